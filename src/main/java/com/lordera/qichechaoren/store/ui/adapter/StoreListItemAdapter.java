/*
 * Fills the rows of a store list from StoreBean entries and routes taps either to store detail or
 * straight to order confirmation. getView inflates or recycles a row, reuses the ViewHolder kept
 * in its tag, and hands it to bindItem. bindItem sets text, images, tag icons, the first service's
 * price and promotion, and the click listeners. Detail taps go through jumpToStoreDefault to
 * jumpToStore, which opens OrderNavigator's store detail with this adapter's sourceType. The buy
 * button first asks the application for login and calls openOrderSure only on result code 0. A
 * presetServiceId of -1 means no preset service; it decides whether the buy button shows and
 * whether buyService asks for login.
 */
package com.lordera.qichechaoren.store.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.framework.entity.OrderSureOnlyServiceVo;
import com.lordera.qichechaoren.framework.entity.OrderSureOnlyServiceVo.Coupon;
import com.lordera.qichechaoren.framework.entity.ServerStoreBean;
import com.lordera.qichechaoren.ordersure.OrderSureOnlyServiceActivity;
import com.lordera.qichechaoren.store.data.model.StoreBean;
import com.lordera.qichechaoren.utils.OrderNavigator;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.framework.utils.ImageLoader;
import com.lordera.qichechaoren.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务超市门店适配器
 *
 */
@Deprecated
public class StoreListItemAdapter extends BaseAdapter{

    Context context;
    private int sourceType;//打开订单时来源类型
    /**
     * -1 means none; any other value hides the buy button and is passed to jumpToStore by
     * buyService.
     */
    private int presetServiceId;//打开订单时预选服务类型
    /**
     * Held by reference, not copied; getCount, getItem and jumpToStore all read it directly, so a
     * position must still point at the same store when a tap arrives.
     */
    private ArrayList<StoreBean> storeList;
    /**
     * Position of the first bound row whose store has business status 0, or -1 until one is found.
     * It is set once and never reset in this class, so only that one row shows the closed banner.
     */
    private int closedStorePosition = -1;

    public StoreListItemAdapter(Context context, ArrayList<StoreBean> storeList, int sourceType, int presetServiceId) {
        this.context = context;
        this.storeList = storeList;
        this.sourceType = sourceType;
        this.presetServiceId = presetServiceId;
    }

    @Override
    public int getCount() {
        return storeList.size();
    }

    @Override
    public Object getItem(int position) {
        return storeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the ID, so IDs change if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = convertView;
        // Only a freshly inflated row gets a new ViewHolder; recycled rows keep the one stored in
        // their tag, which avoids repeated view lookups.
        if(convertView == null){
            itemView = View.inflate(context, R.layout.item_store, null);
            itemView.setTag(new ViewHolder(itemView));
        }
        ViewHolder viewHolder = (ViewHolder)itemView.getTag();
        // Guard keeps bindItem from reading past the list's end; a row outside it is returned with
        // whatever it showed before.
        if(storeList != null && storeList.size() > position){
            bindItem(storeList.get(position), viewHolder, position);
        }

        return itemView;
    }

    private void bindItem(final StoreBean bean, final ViewHolder viewHolder, final int position) {
        // The recorded position follows the order in which rows are bound, not list order; when
        // scrolling starts from the top, the first status-0 store reached gets the marker.
        if(closedStorePosition == -1 && bean.getBusStatus() == 0){
            closedStorePosition = position;
        }
        // Cleared first because a recycled row still holds icons from the store it last showed.
        viewHolder.llIcon.removeAllViews();
        if(bean.getStoreServerTagList() != null && bean.getStoreServerTagList().size()>0){
            List<StoreBean.ImgTag> tags = bean.getStoreServerTagList();
            addImageTags(tags, viewHolder.llIcon);
        }
        if (closedStorePosition == position) {//单个枚举 标记
            viewHolder.ll_close_store.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ll_close_store.setVisibility(View.GONE);
        }
        viewHolder.mTvShopName.setText(bean.getStoreName());
        // Caps the name so that the name and the icon strip fit within the screen width; getWidth
        // returns 0 until the strip has been laid out.
        viewHolder.mTvShopName.setMaxWidth(ScreenUtils.getScreenWidth(context) - viewHolder.llIcon.getWidth());
        viewHolder.mTvDistance.setText(bean.getDistance());
        viewHolder.mTvAddress.setText(bean.getStoreAdd());
        ImageLoader.loadImage(context, bean.getImgUrl(), viewHolder.mIvPic);
        // With a preset service the buy button is hidden; otherwise it shows, but it is enabled
        // only when business status is 1, and any other status disables it.
        if (presetServiceId != -1) {
            viewHolder.tvBuy.setVisibility(View.GONE);
        } else {
            viewHolder.tvBuy.setVisibility(View.VISIBLE);
        }
        if (bean.getBusStatus() == 1) {
            viewHolder.tvBuy.setEnabled(true);
        } else {
            viewHolder.tvBuy.setEnabled(false);
        }
        // Only the first store list tag is shown, as a single status image.
        if(bean.getStoreListTagList() != null && bean.getStoreListTagList().size()>0){
            viewHolder.mIvPicStatus.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(context, bean.getStoreListTagList().get(0).getUrl(), viewHolder.mIvPicStatus);
        }else {
            viewHolder.mIvPicStatus.setVisibility(View.GONE);
        }
        viewHolder.mRbRating.setRating(bean.getAverage());
        viewHolder.mRbRating.setIsIndicator(true);
        viewHolder.mTvRating.setText(context.getString(R.string.rating, bean.getAverage()));
        // Zero comments shows the fixed no-comments text instead of a formatted count.
        viewHolder.mTvCommentsNum.setText( bean.getCommentCount()!= 0 ? (PriceFormatter.formatCount(bean.getCommentCount()) + "条评论")
                : "暂无评论");
        if(bean.getBuyCount() == 0){
            viewHolder.tv_buy_num.setVisibility(View.GONE);
        }else{
            viewHolder.tv_buy_num.setVisibility(View.VISIBLE);
            viewHolder.tv_buy_num.setText(context.getString(R.string.buy_num, PriceFormatter.formatCount(bean.getBuyCount())));
        }


        // Only the first service is shown, and openOrderSure reads the same element, so the row
        // and the order it starts match.
        if(bean.getServiceList() != null && bean.getServiceList().size()>0){
            ServerStoreBean sever = bean.getServiceList().get(0);
            viewHolder.ll_tag.removeAllViews();
            if (sever.getPreferentialTagList() != null && sever.getPreferentialTagList().size() > 0) {
                List<ServerStoreBean.PreferentialTagListEntity> tags = sever.getPreferentialTagList();
                addPreferentialTags(tags, viewHolder.ll_tag);
            }
            viewHolder.ll_have_service.setVisibility(View.VISIBLE);
            viewHolder.tv_server_name.setText(sever.getName());
            viewHolder.tv_off_price.setText(PriceFormatter.format(sever.getOffPrice()));
            // The hint row is hidden only when both parts are
            // empty.
            if (StringUtils.isEmpty(sever.getPromotionName()) &&
                    StringUtils.isEmpty(sever.getPormotionCycleDesc())) {
                viewHolder.layout_more.setVisibility(View.GONE);
            } else {
                viewHolder.layout_more.setVisibility(View.VISIBLE);
                if (StringUtils.isEmpty(sever.getPormotionCycleDesc())) {
                    viewHolder.tv_serve_hint.setText(sever.getPromotionName());
                } else {
                    // For example, promotion "Spring sale" with cycle "weekdays" shows as "Spring
                    // sale(weekdays)"; when there is no cycle, the name alone is shown.
                    viewHolder.tv_serve_hint.setText(String.format(
                            "%s(%s)",
                            sever.getPromotionName(),
                            sever.getPormotionCycleDesc()));
                }
            }
        }else{
            // Hiding layout_more here too keeps a recycled row from showing the previous store's
            // promotion hint.
            viewHolder.ll_have_service.setVisibility(View.GONE);
            viewHolder.layout_more.setVisibility(View.GONE);
        }

        //跳转订单，购买服务
        viewHolder.tvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QicheChaorenApplication.attach(context).requireLogin(context, new com.lordera.qccr.login.LoginCallback() {
                    @Override
                    public void onResult(int resultCode) {
                        // Only result code 0 continues to the order; any other code drops the tap.
                        if (resultCode == 0) {
                            openOrderSure(bean);
                        }
                    }
                });
            }
        });
        //门店详情
        viewHolder.shore_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToStoreDefault(position);
            }
        });
        //门店服务
        viewHolder.rl_ser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToStoreDefault(position);
            }
        });
        //门店更多
        viewHolder.layout_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToStoreDefault(position);
            }
        });
    }
    /**
     * 购买跳转门店详情（未预选服务时先登录）
     */
    public void buyService(final int position) {
        // With no preset service the user must log in before store detail opens; with one, detail
        // opens at once on that service with no login check.
        if (presetServiceId == -1) {
            QicheChaorenApplication.attach(context).requireLogin(context, new com.lordera.qccr.login.LoginCallback() {
                @Override
                public void onResult(int resultCode) {
                    if (resultCode == 0) {
                        jumpToStoreDefault(position);
                    }
                }
            });
        } else {
            jumpToStore(position, presetServiceId);
        }
    }

    /**
     * 默认跳转到门店详情
     */
    public void jumpToStoreDefault(int position) {
        // A service ID of -1 means no service is preselected, the same convention as
        // presetServiceId.
        jumpToStore(position, -1);
    }

    /**
     * 指定跳转到门店详情
     */
    public void jumpToStore(int position, int serviceId) {
        // Reads the list at tap time, so the position is resolved against the list's current
        // contents.
        OrderNavigator.openStoreDetail(context, storeList.get(position), sourceType,
                -1, serviceId, 0);
    }

    /**
     * 跳转订单 直接购买服务
     */
    private void openOrderSure(StoreBean bean) {
        // Needs a non-empty service list, since every service field comes from element 0.
        OrderSureOnlyServiceVo vo = new OrderSureOnlyServiceVo();
        vo.setServerStoreId(bean.getServiceList().get(0).getId());
        // The server ID is sent as a string.
        vo.setServerId(String.valueOf(
                bean.getServiceList().get(0).getServerId()));
        vo.setStoreId(bean.getStoreId());
        vo.setOffPrice(bean.getServiceList().get(0).getOffPrice());
        vo.setSprice(bean.getServiceList().get(0).getSprice());
        vo.setActivityId(bean.getServiceList().get(0).getPromotionId());
        vo.setActivityName(bean.getServiceList().get(0).getPromotionName());
        vo.setGoodName(bean.getServiceList().get(0).getName());
        //直接购买服务
        Coupon coupon = new Coupon();
        vo.setCoupon(coupon);
        Intent intentService = new Intent(context, OrderSureOnlyServiceActivity.class);
        // The value object is passed under the extra key orderService.
        intentService.putExtra("orderService", vo);
        context.startActivity(intentService);
    }

    /**
     * 门店头部tag
     */
    private void addImageTags(List<StoreBean.ImgTag> list, LinearLayout container){
        for(StoreBean.ImgTag imgTag : list){
            ImageView iv = new ImageView(context);
            // 2 dp of padding, converted to pixels for the screen density, spaces the icons apart.
            int padding2 = ScreenUtils.dpToPx(context, 2);
            iv.setPadding(padding2, padding2, padding2, padding2);
            ImageLoader.loadImage(context, imgTag.getUrl(), iv);
            container.addView(iv);
        }
    }
    /**
     * 门店活动列表 tag
     */
    private void addPreferentialTags(List<ServerStoreBean.PreferentialTagListEntity> list,
                                     LinearLayout ll_tag) {
        for (ServerStoreBean.PreferentialTagListEntity tag : list) {
            ImageView iv = new ImageView(context);
            int padding2 = ScreenUtils.dpToPx(context, 2);
            iv.setPadding(padding2, padding2, padding2, padding2);
            // A fixed 18 by 18 dp size with FIT_XY stretches each tag image to fill the square
            // regardless of its aspect ratio.
            int height = ScreenUtils.dpToPx(context, 18);
            int width = ScreenUtils.dpToPx(context, 18);
            iv.setLayoutParams(new LinearLayout.LayoutParams(width, height));
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageLoader.loadImage(context, tag.getUrl(), iv);
            ll_tag.addView(iv);
        }
    }
}
