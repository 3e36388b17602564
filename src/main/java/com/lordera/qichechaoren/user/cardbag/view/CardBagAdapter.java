/*
 * Renders a mixed list of coupons, "more" footers and empty placeholders for the card bag screen.
 * getViewType picks a view type from each item's class and, for footers and placeholders, its
 * getType value. OnCreateViewHolder then inflates the matching layout for that type. Footer
 * holders report taps back through show, which asks the presenter to query all coupons.
 */
package com.lordera.qichechaoren.user.cardbag.view;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.user.R;
import com.lordera.qichechaoren.user.cardbag.presenter.ICardBagPresenter;
import com.lordera.qichechaoren.user.me.entity.EmptyCoupon;
import com.lordera.qichechaoren.user.me.entity.MoreCoupon;
import com.lordera.qichechaoren.user.me.entity.UserCoupon;
import com.lordera.qichechaoren.user.me.view.holder.CouponRecyclerEmptyHolder;
import com.lordera.qichechaoren.user.me.view.holder.CouponRecyclerFootHolder;
import com.lordera.qichechaoren.user.me.view.holder.CouponRecyclerItemHolder;

public class CardBagAdapter extends RecyclerArrayAdapter<Object>
    implements CouponRecyclerFootHolder.ShowAllCouponListener {

  private ICardBagPresenter cardBagPresenter;
  /**
   * The five type values must stay distinct, because getViewType and OnCreateViewHolder match on
   * them.
   */
  private static final int TYPE_MORE = -1;
  private static final int TYPE_MORE_1 = 3;
  private static final int TYPE_NORMAL = 0;
  private static final int TYPE_EMPTY = 1;
  private static final int TYPE_EMPTY_1 = 2;

  public CardBagAdapter(Context context,ICardBagPresenter presenter) {
    super(context);
    cardBagPresenter = presenter;
  }

  /**
   * MoreCoupon type 0 gives -1 and type 1 gives 3. EmptyCoupon type 0 gives 1 and type 1 gives 2.
   * Any other class, or another getType value, falls through to TYPE_NORMAL. For example, an
   * EmptyCoupon with type 5 returns 0 and is drawn with the coupon item holder.
   */
  @Override public int getViewType(int position) {
    Object item = this.getItem(position);
    if (item instanceof MoreCoupon) {
      MoreCoupon moreCoupon = (MoreCoupon) item;
      if(moreCoupon.getType() == 0){
        return TYPE_MORE;
      }else if(1 == moreCoupon.getType()){
        return TYPE_MORE_1;
      }
    } else if (item instanceof UserCoupon.UserCouponItem) {
      return TYPE_NORMAL;
    } else if (item instanceof EmptyCoupon) {
      EmptyCoupon couponEmpty = (EmptyCoupon) item;
      if (couponEmpty.getType() == 0) {
        return TYPE_EMPTY;
      } else if (1 == couponEmpty.getType()) {
        return TYPE_EMPTY_1;
      }
    }
    return TYPE_NORMAL;
  }

  @Override public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
    // Both footer variants share one holder class and differ only in layout, and each registers
    // this adapter as its listener.
    if (viewType == TYPE_MORE) {
      CouponRecyclerFootHolder couponRecyclerFootHolder =
          new CouponRecyclerFootHolder(parent, R.layout.user_coupon_expired_content_1);
      couponRecyclerFootHolder.setAllCouponListener(this);
      return couponRecyclerFootHolder;
    } else if(viewType == TYPE_MORE_1){
      CouponRecyclerFootHolder couponRecyclerFootHolder =
          new CouponRecyclerFootHolder(parent,R.layout.user_coupon_expired_content);
      couponRecyclerFootHolder.setAllCouponListener(this);
      return couponRecyclerFootHolder;
    } else if(viewType == TYPE_NORMAL){
      return new CouponRecyclerItemHolder(parent,R.layout.user_activity_coupon_item);
    } else if(viewType == TYPE_EMPTY){
      return new CouponRecyclerEmptyHolder(parent,R.layout.user_activity_coupon_empty);
    } else if(viewType == TYPE_EMPTY_1){
      return new CouponRecyclerEmptyHolder(parent,R.layout.user_activity_coupon_empty_1);
    }
    // Reached only for a viewType that getViewType never returns.
    return null;
  }

  @Override public int getCount() {
    return super.getCount();
  }

  /**
   * Footer tap callback: loading the full coupon list is delegated to the presenter.
   */
  @Override public void show() {
    cardBagPresenter.queryAllCoupon();
  }
}
