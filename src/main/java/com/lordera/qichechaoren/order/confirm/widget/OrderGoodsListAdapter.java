/*
 * Maps each mixed row object of the order goods list to a view type and creates the matching
 * holder. getViewType inspects the item's class and, for Goods, its object type and goods team
 * type; OnCreateViewHolder then turns the returned code into a holder. Both methods share the
 * private constants, so a new row kind needs a constant, a branch in getViewType and a case in
 * OnCreateViewHolder.
 */
package com.lordera.qichechaoren.order.confirm.widget;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.framework.entity.FreeDetectionServiceInfo;
import com.lordera.qichechaoren.framework.entity.Goods;
import com.lordera.qichechaoren.framework.entity.TextDesc;
import com.lordera.qichechaoren.framework.entity.TireInsurance;

import java.util.List;

public class OrderGoodsListAdapter extends RecyclerArrayAdapter<Object> {

    /**
     * View type codes: GOODS and SERVICE are 0 and 1, and the other kinds use distinct negative
     * values so no two kinds share a code.
     */
    private static final int SERVICE = 1;
    private static final int GOODS = 0;
    private static final int TITLE = -1;
    private static final int SERVICE_DESC = -2;
    private static final int PACKAGE_TITLE = -3;
    private static final int PACKAGE_GOODS = -4;
    private static final int FREE_DETECTION_SERVICE = -5;
    private static final int TIRE_INSURANCE = -6;


    public OrderGoodsListAdapter(Context context) {
        super(context);
    }

    public OrderGoodsListAdapter(Context context, Object[] objects) {
        super(context, objects);
    }

    public OrderGoodsListAdapter(Context context, List<Object> objects) {
        super(context, objects);
    }

    @Override
    public int getViewType(int position) {
        Object o = getItem(position);
        boolean isGoods = (o instanceof Goods);
        // The order of checks decides ties: a Goods with object type -1 is a service row even when
        // its team type is 2 or 3, and team types 2 and 3 win over object type 0, so object type 0
        // with team type 2 becomes PACKAGE_TITLE, not GOODS.
        if (isGoods && ((Goods) o).getObjectType() == -1) {
            return SERVICE;
        }
        if(isGoods && ((Goods) o).getGoodsTeamType() == 2){
            return PACKAGE_TITLE;
        }
        if(isGoods && ((Goods) o).getGoodsTeamType() == 3){
            return PACKAGE_GOODS;
        }
        // Strings are the section headings that the preview view puts into the list.
        if (o instanceof String) {
            return TITLE;
        }
        if (o instanceof TextDesc) {
            return SERVICE_DESC;
        }
        if (isGoods && ((Goods) o).getObjectType() == 0) {
            return GOODS;
        }
        if (o instanceof FreeDetectionServiceInfo) {
            return FREE_DETECTION_SERVICE;
        }
        if (o instanceof TireInsurance) {
            return TIRE_INSURANCE;
        }

        // Anything unmatched, such as a Goods whose object type is neither -1 nor 0 and whose team
        // type is not 2 or 3, falls back to the base adapter's view type.
        return super.getViewType(position);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Each case creates a fresh holder attached to parent for the code that getViewType
        // returned.
        switch (viewType) {
            case SERVICE:
                return new ServiceStyle2ViewHolder(parent);
            case GOODS:
                return new GoodsStyle2ViewHolder(parent);
            case TITLE:
                return new TitleViewHolder(parent);
            case SERVICE_DESC:
                return new ServiceDescViewHolder(parent);
            case PACKAGE_TITLE :
                return new PackageTitleViewHolder(parent);
            case PACKAGE_GOODS  :
                return new PackageGoodsViewHolder(parent);
            case FREE_DETECTION_SERVICE:
                return new FreeDetectionDescViewHolder(parent);

            default:
                return null;
        }
    }
}
