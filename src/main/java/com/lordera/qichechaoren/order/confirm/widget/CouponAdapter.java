package com.lordera.qichechaoren.order.confirm.widget;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.framework.base.coupon.modle.UserCouponBean;

import java.util.List;

/**
 * Adapter for the coupon picker; an item with id 0 is the placeholder for "no coupon" and gets its
 * own row layout.
 */
public class CouponAdapter extends RecyclerArrayAdapter<UserCouponBean> {
    private static final int COUPON = 0;
    private static final int EMPTY_COUPON = -1;

    public CouponAdapter(Context context) {
        super(context);
    }

    public CouponAdapter(Context context, UserCouponBean[] objects) {
        super(context, objects);
    }

    public CouponAdapter(Context context, List<UserCouponBean> objects) {
        super(context, objects);
    }

    /**
     * Return the view type of the item at position for the purposes
     * of view recycling.
     *
     * @param position position to query
     * @return {@link #EMPTY_COUPON} for the placeholder item with id 0, otherwise {@link #COUPON}
     */
    @Override
    public int getViewType(int position) {
        UserCouponBean bean = getItem(position);
        // The id check comes first, so a placeholder item always uses EMPTY_COUPON whatever its
        // other fields hold.
        if(bean.getId() == 0){
            return EMPTY_COUPON;
        }
        return COUPON;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Each type from getViewType must map to a holder here; a new view type has to be added in
        // both methods.
        switch (viewType){
            case EMPTY_COUPON:
                return new EmptyCouponViewHolder(parent);
            case COUPON:
                return new CouponViewHolder(parent);

        }
        return null;
    }
}
