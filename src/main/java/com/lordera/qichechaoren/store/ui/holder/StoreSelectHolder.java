/*
 * Binds one row of a store-picking list. setData hands a non-null bean to bindData, which runs the
 * superclass binding and then sets the delivery view, the select button, the off-price text, the
 * price, the promotion tags and the info-area click. The row whose id matches the already-chosen
 * storeId gets a disabled "已选" button. Other rows post an AddressStoreEvent on the default
 * EventBus and finish the host activity. Tapping the info area first ensures login and then opens
 * the store detail in choose mode.
 */
package com.lordera.qichechaoren.store.ui.holder;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordera.qccr.login.LoginManager;
import com.lordera.qichechaoren.framework.base.BaseActivity;
import com.lordera.qichechaoren.framework.entity.StoreBean_V2;
import com.lordera.qichechaoren.framework.entity.new_store.NewStoreListBean;
import com.lordera.qichechaoren.framework.event.AddressStoreEvent;
import com.lordera.qichechaoren.framework.module.app.IAppModule;
import com.lordera.qichechaoren.framework.service.store.StoreModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.framework.widget.DeliveryView;
import com.lordera.qichechaoren.store.R;

public class StoreSelectHolder extends StoreListHolder  {

    /**
     * Taken from the parent at construction; used for module calls, strings and finishing the host
     * activity.
     */
    private Context context;
    /**
     * Id of the store already chosen; the row with the same id gets the disabled select button.
     */
    private long storeId;
    /**
     * Passed unchanged to openStoreDetailToChoose.
     */
    private String source;
    /**
     * The off-price text shows only when this is true and the row's total price is non-zero.
     */
    private boolean showOffPrice;
    RelativeLayout storeInfoLayout;
    TextView servicePriceView;
    TextView selectButton;
    LinearLayout closeStoreLayout;
    TextView offPriceView;
    LinearLayout tagLayout;
    DeliveryView deliveryView;

    public StoreSelectHolder(ViewGroup parent,long storeId,String source,boolean showOffPrice) {
        super(parent, R.layout.store_select_item);
        context = parent.getContext();
        this.storeId = storeId;
        this.source = source;
        this.showOffPrice = showOffPrice;
        storeInfoLayout = (RelativeLayout) $(R.id.shore_info);
        servicePriceView = (TextView) $(R.id.tv_service_price);
        selectButton = (TextView) $(R.id.tv_select_btn);
        closeStoreLayout = (LinearLayout) $(R.id.ll_close_store);
        LinearLayout flowLayout = (LinearLayout) $(R.id.flow_layout);
        offPriceView = (TextView) $(R.id.tv_off_price_text);
        tagLayout = (LinearLayout) $(R.id.biaoqian);
        deliveryView = (DeliveryView) $(R.id.ll_delivery);
    }

    /**
     * Opens the store's detail in choose mode with only the id set. It passes the select button's
     * enabled state, which is false for the current store.
     */
    private void selectStore(StoreBean_V2 bean) {
        if (null == bean) {
            return;
        }
        StoreModule storeModule = (StoreModule) ModuleRegistry.getInstance().get("IStoreModule");
        NewStoreListBean newStoreListBean = new NewStoreListBean();
        newStoreListBean.setId(String.valueOf(bean.getStoreId()));
        storeModule.openStoreDetailToChoose(context, newStoreListBean, source, selectButton.isEnabled(), 1);
    }

    private void bindStoreClick(final StoreBean_V2 storeBean){
        storeInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkLoginAndSelect(storeBean);
            }
        });
    }

    /**
     * 绑定商品价格
     * @param storeBean
     */
    private void bindPrice(StoreBean_V2 storeBean){
        if(storeBean==null){
            return;
        }
        // A total price of 0 hides the price view entirely.
        if(storeBean.getTotalPrice()==0){
            servicePriceView.setVisibility(View.GONE);
        }else {
            servicePriceView.setVisibility(View.VISIBLE);
            String price = PriceFormatter.formatPrice(storeBean.getTotalPrice());
            // Strings longer than one character get two sizes: the first character uses small_size
            // and the rest large_size. A four-character price, for example, is styled 0–1 small
            // and 1–4 large. Empty or one-character strings are set plain.
            if (!TextUtils.isEmpty(price) && price.length() > 1) {
                SpannableString stringSpan = new SpannableString(price);
                stringSpan.setSpan(new TextAppearanceSpan(getContext(), com.lordera.qichechaoren.store.R.style.small_size), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                stringSpan.setSpan(new TextAppearanceSpan(getContext(), com.lordera.qichechaoren.store.R.style.large_size), 1, price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                servicePriceView.setText(stringSpan, TextView.BufferType.SPANNABLE);
            } else {
                servicePriceView.setText(price);
            }
        }
    }

    /**
     * 绑定促销信息
     * @param storeBean
     */
    private void bindTags(StoreBean_V2 storeBean) {
        if(storeBean==null){
            return;
        }
        // Rows are reused, so earlier tags are removed before new ones are added.
        tagLayout.removeAllViews();
        // The layout is visible when there is a coupon or either promotion name is non-empty. The
        // tags are then added in the order coupon, merchant promotion, platform promotion, each
        // only when its own condition holds.
        if (storeBean.isAvailableCoupon()||(storeBean.getProduct()!=null&&!TextUtils.isEmpty(storeBean.getProduct().getMerchantPromotionName()))||(storeBean.getProduct()!=null&&!TextUtils.isEmpty(storeBean.getProduct().getPlatformPromotionName()))) {
            tagLayout.setVisibility(View.VISIBLE);
        }else {
            tagLayout.setVisibility(View.GONE);
        }
        if (storeBean.isAvailableCoupon()) {
            int textId = R.drawable.label_voucher_ling_1;//领取优惠券
            addTagView(context.getString(R.string.store_can_be_accept_coupon), textId, tagLayout);
        }
        if (storeBean.getProduct()!=null&&!TextUtils.isEmpty(storeBean.getProduct().getMerchantPromotionName())) {
            int merchantId = R.drawable.label_merchant_line_y;//商城活动标签
            addTagView(storeBean.getProduct().getMerchantPromotionName(), merchantId, tagLayout);
            tagLayout.setVisibility(View.VISIBLE);
        }
        if (storeBean.getProduct()!=null&&!TextUtils.isEmpty(storeBean.getProduct().getPlatformPromotionName())) {
            int textId = R.drawable.label_merchant_line_r;// 平台活动标签
            addTagView(storeBean.getProduct().getPlatformPromotionName(), textId, tagLayout);
            tagLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void bindData(final StoreBean_V2 storeBean) {
        if(storeBean==null){
            return;
        }
        // Binding stops on null before the superclass binding runs.
        super.bindData(storeBean);
        deliveryView.setData(storeBean.getOriginalDistributions());
        //是否歇业：隐藏
        if(storeBean.getTag()==10){
            closeStoreLayout.setVisibility(View.GONE);
        }else {
            closeStoreLayout.setVisibility(View.GONE);
        }
        // The chosen store's row gets a gray, disabled "已选" button. Other rows get an enabled red
        // "选择" button with a new listener bound to this row's bean.
        if(storeId==storeBean.getStoreId()){
            //不可编辑
            selectButton.setEnabled(false);
            selectButton.setTextColor(Color.parseColor("#cccccc"));
            selectButton.setText("已选");
        }else {
            //可编辑
            selectButton.setEnabled(true);
            selectButton.setTextColor(Color.parseColor("#F32F34"));
            selectButton.setText("选择");
            selectButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    de.greenrobot.event.EventBus.getDefault().post(new AddressStoreEvent(storeBean));
                    // The activity is finished only when the context is a BaseActivity; otherwise
                    // the event is still posted and the screen stays.
                    if(context instanceof BaseActivity){
                        ((BaseActivity)context).finish();
                    }
                }
            });
        }
        // Off-price visibility depends on both a non-zero total price and showOffPrice; a zero
        // price hides it regardless.
        if(storeBean.getTotalPrice()!=0){
            //立减金额
            if(showOffPrice){
                offPriceView.setVisibility(View.VISIBLE);
            }else {
                offPriceView.setVisibility(View.GONE);
            }

        }else {
            offPriceView.setVisibility(View.GONE);
        }
        // Called on every bind; in this class it always hides rootLayout, and subclasses can
        // override it.
        hideRootLayout(storeBean);
        setLabels(storeBean);
        //商品价格
        bindPrice(storeBean);
        //促销标签
        bindTags(storeBean);
        //门店点击
        bindStoreClick(storeBean);
    }

    @Override
    public void setData(StoreBean_V2 storeBean) {
        // super.setData runs even for null; only bindData is skipped in that case.
        super.setData(storeBean);
        if(storeBean==null){
            return;
        }
        bindData(storeBean);

    }

    protected void hideRootLayout(StoreBean_V2 bean) {
        rootLayout.setVisibility(View.GONE);
    }

    /**
     * 检测登录后选择门店
     * @param storeBean
     */
    public void checkLoginAndSelect(final StoreBean_V2 storeBean){
        if(storeBean==null){
            return;
        }
        IAppModule module = (IAppModule) ModuleRegistry.getInstance().get("IAppModule");
        module.ensureLogin(context, new LoginManager.LoginListener() {
            @Override
            public void LoginResult(int resultCode) {
                // Only result codes 0 and 1 go on to selectStore; any other code leaves the row as
                // it is.
                if( resultCode==0||resultCode==1){
                    selectStore(storeBean);
                }
            }
        });
    }


}
