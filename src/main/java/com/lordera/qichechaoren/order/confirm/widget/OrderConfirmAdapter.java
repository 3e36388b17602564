/*
 * Maps each mixed item of the order confirmation list to a row kind. String items become titles,
 * TextDesc items become descriptions, and free detection info gets its own row. Goods split into
 * service, package-title, promotion and ordinary rows by object type and team type. getViewType
 * picks an integer for each item, and OnCreateViewHolder turns that integer into the matching
 * holder.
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

public class OrderConfirmAdapter extends RecyclerArrayAdapter<Object> {

    public OrderConfirmAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder;
        switch (viewType) {
            case -1:
                viewHolder = new TitleViewHolder2(parent);
                break;
            case -5:
                viewHolder = new FreeDetectionViewHolder(parent);
                break;
            case -4:
                viewHolder = new PromotionGoodsViewHolder(parent);
                break;
            case -3:
                viewHolder = new PackageTitleViewHolder(parent);
                break;
            case -2:
                viewHolder = new TextDescViewHolder(parent);
                break;
            case 0:
                viewHolder = new GoodsViewHolder(parent);
                break;
            case 1:
                viewHolder = new GoodsServiceViewHolder(parent);
                break;
            default:
                viewHolder = null;
        }

        return viewHolder;
    }

    /**
     * The order of tests matters. Object type -1 is tested before the team types, so a Goods with
     * that object type renders as a service row even when its team type is 2 or 3. Team types 2
     * and 3 in turn win over object type 0. A Goods that matches no branch falls through to
     * RecyclerArrayAdapter's default view type.
     */
    @Override
    public int getViewType(int position) {
        Object data = getItem(position);
        boolean isGoods = data instanceof Goods;
        if (isGoods && ((Goods) data).getObjectType() == -1) {
            return 1;
        } else if (isGoods && ((Goods) data).getGoodsTeamType() == 2) {
            return -3;
        } else if (isGoods && ((Goods) data).getGoodsTeamType() == 3) {
            return -4;
        } else if (data instanceof String) {
            return -1;
        } else if (data instanceof TextDesc) {
            return -2;
        } else if (isGoods && ((Goods) data).getObjectType() == 0) {
            return 0;
        } else if (data instanceof FreeDetectionServiceInfo) {
            return -5;
        } else if (data instanceof TireInsurance) {
            return -6;
        }

        return super.getViewType(position);
    }
}
