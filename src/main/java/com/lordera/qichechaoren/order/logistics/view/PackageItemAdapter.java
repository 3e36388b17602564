/*
 * Lists package items with a separator after each one: a short LINE between items and a LONG_LINE
 * after the last item of each batch. Both addAll overloads insert the separator strings.
 * getViewType then maps items and separators to the goods, line and long-line holders.
 */
package com.lordera.qichechaoren.order.logistics.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.framework.oldsupport.logistics.entity.OrderPackageItem;

import java.util.ArrayList;
import java.util.Collection;

public class PackageItemAdapter extends RecyclerArrayAdapter<Object> {
    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_LINE = 1;
    private static final int TYPE_LONG_LINE = 2;
    private static final int TYPE_ERROR = -1;
    private static final String LONG_LINE = "--------";
    private static final String LINE = "----";

    public PackageItemAdapter(Context context) {
        super(context);
    }

    @Override
    public void addAll(Collection<?> collection) {
        Collection<Object> list = new ArrayList<>();
        int index = 0;
        // For [a, b, c] the list becomes a, LINE, b, LINE, c, LONG_LINE, and an empty collection
        // adds nothing. Each call ends its own batch with a LONG_LINE.
        for (Object object : collection) {
            list.add(object);
            if (index == collection.size() - 1) {
                list.add(LONG_LINE);
            } else {
                list.add(LINE);
            }
            index++;
        }
        super.addAll(list);
    }

    @Override
    public void addAll(Object... items) {
        // Uses the same interleaving as the collection overload, with the array length giving the
        // last index.
        Collection<Object> list = new ArrayList<>();
        int index = 0;
        for (Object object : items) {
            list.add(object);
            if (index == items.length - 1) {
                list.add(LONG_LINE);
            } else {
                list.add(LINE);
            }
            index++;
        }
        super.addAll(list);
    }

    @Override
    public int getViewType(int position) {
        Object object = getItem(position);
        if (object instanceof OrderPackageItem) {
            return TYPE_NORMAL;
        } else if (object instanceof String) {
            String str = (String) object;
            // TextUtils.equals compares content, so any String item equal to LINE or LONG_LINE
            // maps to a separator type, not only these constants.
            if (TextUtils.equals(str, LINE)) {
                return TYPE_LINE;
            } else if (TextUtils.equals(str, LONG_LINE)) {
                return TYPE_LONG_LINE;
            }
        }
        // Other types, including strings that match neither separator, become TYPE_ERROR, which
        // matches no case in OnCreateViewHolder.
        return TYPE_ERROR;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = null;
        switch (viewType) {
            case TYPE_NORMAL:
                baseViewHolder = new GoodsViewHolder(parent);
                break;
            case TYPE_LINE:
                baseViewHolder = new LineViewHolder(parent);
                break;
            case TYPE_LONG_LINE:
                baseViewHolder = new LongLineViewHolder(parent);
                break;
            default:
                break;
        }
        return baseViewHolder;
    }

}
