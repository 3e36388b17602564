/*
 * Drives an order-confirmation screen as the view half of an MVP pair, where OrderConfirmPresenter
 * holds the logic and calls back into this activity. onCreate binds every view, disables paying,
 * wires click listeners and then asks the presenter to load the launch data. The presenter then
 * fills the screen through the view callbacks: home or store address, contact, price summary,
 * coupons, prompts and optional wheel service. User actions go back to the presenter through
 * onClick and the anonymous listeners. The three prompt lines share one container, and
 * showMessage, showError, showOrderSummary and the close button each keep it hidden only when no
 * line inside is visible.
 */
package com.lordera.qichechaoren.order.confirm.view;

import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galtedor.supertextview.SuperTextView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.framework.base.coupon.modle.UserCouponBean;
import com.lordera.qichechaoren.framework.base.mvp.MvpActivity;
import com.lordera.qichechaoren.framework.entity.AddressBean;
import com.lordera.qichechaoren.framework.entity.Distributions;
import com.lordera.qichechaoren.framework.entity.FreeDetectionServiceInfo;
import com.lordera.qichechaoren.framework.entity.Goods;
import com.lordera.qichechaoren.framework.entity.StoreBean_V2;
import com.lordera.qichechaoren.framework.entity.TextDesc;
import com.lordera.qichechaoren.framework.entity.TireInsurance;
import com.lordera.qichechaoren.framework.service.network.NetworkModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.module.user.UserModule;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.framework.util.LogController;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.WheelService;
import com.lordera.qichechaoren.framework.widget.IconFontTextView;
import com.lordera.qichechaoren.framework.widget.composite.GoodsPreviewView;
import com.lordera.qichechaoren.framework.widget.composite.PaymentLayout;
import com.lordera.qichechaoren.framework.widget.composite.PricePreviewView;
import com.lordera.qichechaoren.framework.widget.dialog.BottomDeleteDialog;
import com.lordera.qichechaoren.framework.widget.dialog.ConfirmDialog;
import com.lordera.qichechaoren.framework.widget.dialog.TopDeleteDialog;
import com.lordera.qichechaoren.framework.widget.fastdeliver.FastDelivery;
import com.lordera.qichechaoren.framework.widget.fastdeliver.FastDeliveryItem;
import com.lordera.qichechaoren.order.R;
import com.lordera.qichechaoren.order.api.OrderConfirmView;
import com.lordera.qichechaoren.order.confirm.OrderConfirmPresenter;
import com.lordera.qichechaoren.order.confirm.widget.CouponListView;
import com.lordera.qichechaoren.order.confirm.widget.OrderConfirmListView;
import com.lordera.qichechaoren.order.confirm.widget.WheelPositionView;

import java.util.List;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

public class OrderConfirmActivity extends MvpActivity<OrderConfirmPresenter> implements
        com.lordera.qichechaoren.order.api.OrderConfirmView, View.OnClickListener {

    //头部部分
    IconFontTextView addAddressButton;

    TextView shippingTypeHomeView;

    TextView homeAddressView;

    LinearLayout homeAddressLayout;

    SuperTextView contactView;

    LinearLayout contactLayout;

    SuperTextView shippingTypeStoreView;

    TextView storeAddressView;

    LinearLayout storeAddressLayout;

    /**
     * Delivery-option picker, shown only when the selected store has a non-empty distributions
     * list.
     */
    private FastDelivery fastDelivery;

    //订单部分
    WheelPositionView wheelPositionView;

    GoodsPreviewView goodsPreviewView;

    TextView msgTipView;

    TextView couponTextView;

    RelativeLayout couponLayout;

    PricePreviewView pricePreviewView;

    TextView promptTitleView;

    TextView promptTitle2View;

    TextView promptTitle3View;

    IconFontTextView closePromptButton;

    /**
     * Holds promptTitleView (message), promptTitle2View (delivery prompt) and promptTitle3View
     * (error); the close button hides it directly without telling the presenter.
     */
    RelativeLayout prompLayout;

    //价格与付款部分
    PaymentLayout paymentLayout;

    /**
     * Visibility follows setLoadingEnabled; it is also the anchor for the one-time showcase and
     * popups.
     */
    View supportFreeDetectionIcon;

    /**
     * Created on the first showTitle call together with richTextContainer and richTextView, then
     * reused; later calls only replace the text.
     */
    TopDeleteDialog richTextDialog;

    private TextView richTextView;
    private ViewGroup richTextContainer;

    /**
     * Created once on the first showOrderItems call; each later call swaps in a newly built list
     * view.
     */
    TopDeleteDialog recommendDialog;
    /**
     * couponDialog and couponAdapter are created together on the first showCoupons call, and the
     * item-click handler reads couponAdapter, so neither is set without the other.
     */
    BottomDeleteDialog couponDialog;
    private CouponListView couponAdapter;

    /**
     * Its text is set through showToast, not through a toast.
     */
    private TextView invoiceStatusView;

    /**
     * Hidden by showNoTire along with the other address entry views.
     */
    private View mailAddressView;
    /**
     * 打开商品列表
     */
    private View.OnClickListener previewListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            presenter.showGoodsList();
        }
    };

    /**
     * Pay button handler; the presenter handles login before submitting the order.
     */
    private View.OnClickListener payListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            presenter.loginAndSubmit();
        }
    };

    private View.OnClickListener wheelDetailListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            presenter.showServiceDescription();
        }
    };

    /**
     * Pushes the wheel-service checkbox state to the presenter on every change; setAgreeChecked is
     * the reverse path from presenter to checkbox.
     */
    private CompoundButton.OnCheckedChangeListener wheelCheckedListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            presenter.setWheelServiceChecked(isChecked);
        }
    };

    /**
     * The wheel-service row starts hidden and appears only when the presenter calls
     * showWheelService with a non-null value.
     */
    private void initData() {
        presenter.loadIntentData();
        showWheelService(null);
    }

    /**
     * Needs the fields bound in onCreate first; called before that, each setter would hit a null
     * field.
     */
    private void initView() {
        setTitle(R.string.order_confirm);
        addAddressButton.setOnClickListener(this);
        homeAddressLayout.setOnClickListener(this);
        storeAddressLayout.setOnClickListener(this);
        contactLayout.setOnClickListener(this);
        goodsPreviewView.setOnPreviewListener(previewListener);
        wheelPositionView.setOnDetailListener(wheelDetailListener);
        wheelPositionView.setOnSelectedListener(wheelCheckedListener);
        couponLayout.setOnClickListener(this);
        closePromptButton.setOnClickListener(this);
        paymentLayout.setOnPayListener(payListener);
    }

    @Override
    public void showProgress() {
        paymentLayout.setPayEnabled(false);
    }

    @Override
    public void hideProgress() {
        paymentLayout.setPayEnabled(true);
    }

    @Override
    public void showNoTire() {
        storeAddressLayout.setVisibility(View.GONE);
        homeAddressLayout.setVisibility(View.GONE);
        addAddressButton.setVisibility(View.GONE);
        mailAddressView.setVisibility(View.GONE);
    }

    @Override
    public void showSuccess() {
        ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder("请完善联系人信息");
        builder.setNegativeText("取消");
        builder.setPositiveText("去完善");
        builder.setClickListener(new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_NEGATIVE:
                        break;
                    case DialogInterface.BUTTON_POSITIVE:
                        presenter.openAddressEdit();
                        break;
                }
            }
        });
        builder.build().show(getSupportFragmentManager(), "contact");
    }

    @Override
    public void showNoCoupon() {
        LogController.getInstance().release();
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_addAddress) {
            presenter.navigateByOrderType();
        } else if (id == R.id.layout_addressForHome) {
            presenter.navigateByOrderType();
        } else if (id == R.id.layout_addressForStore) {
            presenter.navigateByOrderType();
        } else if (id == R.id.layout_goodsPreview) {
            presenter.showGoodsList();
        } else if (id == R.id.layout_contact) {
            presenter.openAddressEdit();
        } else if (id == R.id.layout_coupon) {
            presenter.showCouponDialog();
        } else if (id == R.id.closePrompt) {
            prompLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.order_activity_order_confirm, container);

        addAddressButton = (IconFontTextView) findViewById(R.id.btn_addAddress);

        shippingTypeHomeView = (TextView) findViewById(R.id.tv_shippingTypeHome);

        homeAddressView = (TextView) findViewById(R.id.tv_homeAddress);
        ImageView homeArrow = (ImageView) findViewById(R.id.tv_arrow_right);

        homeAddressLayout = (LinearLayout) findViewById(R.id.layout_addressForHome);

        contactView = (SuperTextView) findViewById(R.id.tv_contact);
        IconFontTextView tv_addressEdit = (IconFontTextView) findViewById(R.id.tv_addressEdit);

        contactLayout = (LinearLayout) findViewById(R.id.layout_contact);

        shippingTypeStoreView = (SuperTextView) findViewById(R.id.tv_shippingTypeStore);

        storeAddressView = (TextView) findViewById(R.id.tv_storeAddress);
        ImageView storeArrow = (ImageView) findViewById(R.id.tv_arrow_right2);

        fastDelivery = (FastDelivery) findViewById(R.id.fastDelivery);

        storeAddressLayout = (LinearLayout) findViewById(R.id.layout_addressForStore);

        wheelPositionView = (WheelPositionView) findViewById(R.id.wheelPositioning);

        goodsPreviewView = (GoodsPreviewView) findViewById(R.id.goodsPreview);

        msgTipView = (TextView) findViewById(R.id.tv_msg_tip);

        couponTextView = (TextView) findViewById(R.id.tv_couponText);

        couponLayout = (RelativeLayout) findViewById(R.id.layout_coupon);

        pricePreviewView = (PricePreviewView) findViewById(R.id.pricePreview);

        promptTitleView = (TextView) findViewById(R.id.promptTitle);

        promptTitle2View = (TextView) findViewById(R.id.promptTitle2);
        promptTitle3View = (TextView) findViewById(R.id.promptTitle3);

        closePromptButton = (IconFontTextView) findViewById(R.id.closePrompt);

        prompLayout = (RelativeLayout) findViewById(R.id.promptLayout);

        paymentLayout = (PaymentLayout) findViewById(R.id.payment);

        supportFreeDetectionIcon = findViewById(R.id.supportFreeDetectionIcon);

        invoiceStatusView = (TextView) findViewById(R.id.invoiceStatus);
        findViewById(R.id.invoiceLayout).setOnClickListener(this);
        mailAddressView = findViewById(R.id.address_mail);

        showProgress();

        getIntentData();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        ((NetworkModule) ModuleRegistry.getInstance().get("INetworkModule")).cancelRequest(getTag());
        super.onDestroy();
    }

    private void getIntentData() {

    }

    @Override
    public void showCoupons(List<UserCouponBean> userCouponList) {
        if (couponDialog == null) {
            couponDialog = new BottomDeleteDialog(getContext());
            couponAdapter = new CouponListView(getContext());
            couponAdapter.setOnItemClick(new RecyclerArrayAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    UserCouponBean couponBean = couponAdapter.getCoupon(position);
                    presenter.selectCoupon(couponBean, position);
                    couponDialog.dismiss();
                }
            });
        }
        couponAdapter.setCouponList(userCouponList);
        couponDialog.setCustomView(couponAdapter);
    }

    @Override
    protected OrderConfirmPresenter createPresenter() {
        return new OrderConfirmPresenter(this);
    }

    @Override
    public String getTag() {
        return "OrderConfirmActivity";
    }

    @Override
    public void showDefaultAddress(AddressBean addressBean) {
        if (addressBean != null && !TextUtils.isEmpty(addressBean.getContacts())) {
            // The contact name is cut to 6 characters by limitLength before formatting with the
            // phone.
            contactView.setText(getString(R.string.contact, PriceFormatter.limitLength(addressBean.getContacts(), 6), addressBean.getPhoneFormat()));
        } else {
            // With no contact, the value from getUsername is shown instead, grouped with spaces at 3
            // and 8. For example, "13812345678" becomes "138 12345678" and then "138 1234 5678".
            // Values of 3 characters or fewer get no space.
            String phone = ((UserModule) ModuleRegistry.getInstance().get("IUserModule")).getUsername();
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(phone);
            if (stringBuilder.length() > 3) {
                stringBuilder.insert(3, ' ');
            }
            // The length here already includes the first space, so index 8 falls after four more
            // characters. For example, "1234567" becomes "123 4567" (length 8) and gets no second
            // space.
            if (stringBuilder.length() > 8) {
                stringBuilder.insert(8, ' ');
            }
            contactView.clear();
            // Built as three styled segments; clear() first removes any segments added by earlier
            // calls, and the middle segment gets its own font colour.
            contactView.text("联系人: ").add()
                    .text("请完善   ").setFontColor(0xFFE62D46).add()
                    .text(stringBuilder.toString()).add();
        }
    }

    @Override
    public void showMessage(String offer) {
        if (TextUtils.isEmpty(offer)) {
            prompLayout.setVisibility(View.GONE);
            promptTitleView.setVisibility(View.GONE);
        } else {
            promptTitleView.setVisibility(View.VISIBLE);
            prompLayout.setVisibility(View.VISIBLE);
            promptTitleView.setText(offer);
            promptTitle3View.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String offer) {
        if (!TextUtils.isEmpty(offer)) {
            prompLayout.setVisibility(View.VISIBLE);
            promptTitleView.setVisibility(View.GONE);
            promptTitle3View.setText(offer);
            promptTitle3View.setVisibility(View.VISIBLE);
        }else{
            if(promptTitleView.getVisibility()==View.GONE){
                prompLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setAgreeChecked(boolean checked) {
        wheelPositionView.setChecked(checked);
    }

    @Override
    public void showTitle(String title) {
        if (richTextDialog == null) {
            richTextDialog = new TopDeleteDialog(getContext());
            richTextContainer = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.rich_text, null);
            richTextView = (TextView) richTextContainer.findViewById(R.id.rich_text);
        }
        richTextView.setText(Html.fromHtml(title));
        richTextDialog.setCustomView(richTextContainer);
    }

    @Override
    public void showToast(String content) {
        invoiceStatusView.setText(content);
    }

    @Override
    public void showFieldText(String icon, CharSequence text) {
        goodsPreviewView.setPreviewIcon(icon);
        goodsPreviewView.setPreviewText(text);
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        msgTipView.setVisibility(isEnabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void refresh() {
        LogController.getInstance().enableLogging(this);
    }

    @Override
    public void showOrderItems(List<Goods> goodsList, List<Goods> accessory1List, List<Goods> accessory2List, TireInsurance tireInsurance, List<Goods> serviceList, List<TextDesc> userCustomeServices, FreeDetectionServiceInfo faultInfo) {
        OrderConfirmListView orderConfirmListView = new OrderConfirmListView(getContext());
        orderConfirmListView.setConfirmItems(goodsList, accessory1List, accessory2List, tireInsurance, serviceList, userCustomeServices, faultInfo);
        if (recommendDialog == null) {
            recommendDialog = new TopDeleteDialog(getContext());
        }
        recommendDialog.setCustomView(orderConfirmListView);
    }

    /**
     * Shows a showcase highlight and two popups on the anchor. Closing the full-screen text popup
     * (outside touch or the confirm button) also closes the small popup and calls hide() on the
     * showcase.
     */
    private void showPopup(final View anchorView) {
        MaterialShowcaseView.Builder builder = new MaterialShowcaseView.Builder(OrderConfirmActivity.this);
        builder.setTarget(anchorView);
        builder.setDelay(0);
        // The id includes the current thread time, so it changes from call to call and the
        // library's single-use record does not stop later showings.
        builder.singleUse(getTag() + SystemClock.currentThreadTimeMillis());
        builder.setMaskColour(0xAA000000);
        final MaterialShowcaseView showcase = builder.show();

        View popView = View.inflate(mContext, R.layout.view_order_confirm_pop, null);
        final PopupWindow popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Both popups drop down from the same anchor; the full-screen text popup is shown second,
        // so it sits on top and receives the touches.
        popupWindow.showAsDropDown(anchorView);

        View popTextView = View.inflate(mContext, R.layout.view_order_confirm_pop_text, null);
        final PopupWindow textPopupWindow = new PopupWindow(popTextView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A background drawable, together with focusable and outside-touchable, lets a touch
        // outside the text popup dismiss it, which then runs the dismiss listener below.
        textPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        textPopupWindow.setTouchable(true);
        textPopupWindow.setFocusable(true);
        textPopupWindow.setOutsideTouchable(true);
        textPopupWindow.showAsDropDown(anchorView);
        textPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow.dismiss();
                showcase.hide();
            }
        });
        popTextView.findViewById(R.id.tv_i_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textPopupWindow.dismiss();
            }
        });

    }

    @Override
    public void setLoadingEnabled(boolean isLoading) {
        supportFreeDetectionIcon.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        if (isLoading && AppPrefs.isFirstCommitFree()) {
            AppPrefs.resetFirstCommitFree();
            supportFreeDetectionIcon.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showPopup(supportFreeDetectionIcon);
                }
            }, 100L);
        }
    }

    @Override
    public void showOrderSummary(CharSequence m1, CharSequence m2, CharSequence m3, CharSequence m4, CharSequence discount) {
        pricePreviewView.setCosts(m1, m2, m3);
        pricePreviewView.setDiscount(discount);
        paymentLayout.setActualCost(m4);
        if (m1.equals("无需配送") || PriceFormatter.formatPrice(0L).equals(m1.toString())) {
            promptTitle2View.setVisibility(View.GONE);
            //其他提示都不显示时，隐藏整个提示区域
            if (promptTitleView.getVisibility() == View.GONE && promptTitle3View.getVisibility() == View.GONE) {
                prompLayout.setVisibility(View.GONE);
            }
        } else {
            prompLayout.setVisibility(View.VISIBLE);
            promptTitle2View.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showAddress(AddressBean addressBean) {
        pricePreviewView.setServiceMoneyVisible(false);
        if (addressBean != null && addressBean.isCompletionInfo()) {
            storeAddressLayout.setVisibility(View.GONE);
            homeAddressLayout.setVisibility(View.VISIBLE);
            addAddressButton.setVisibility(View.GONE);
            setEnabled(false);
            shippingTypeHomeView.setText(getString(R.string.shipping_home, PriceFormatter.limitLength(addressBean.getContacts(), 6), PriceFormatter.hidePhone(addressBean.getPhone())));
            homeAddressView.setText(addressBean.getDetail());
        } else {
            storeAddressLayout.setVisibility(View.GONE);
            homeAddressLayout.setVisibility(View.GONE);
            addAddressButton.setVisibility(View.VISIBLE);
            setEnabled(false);
        }
    }

    @Override
    public void showStoreAddress(StoreBean_V2 selectedStore, AddressBean addressBean) {
        pricePreviewView.setServiceMoneyVisible(true);

        storeAddressLayout.setVisibility(View.VISIBLE);
        homeAddressLayout.setVisibility(View.GONE);
        addAddressButton.setVisibility(View.GONE);
        if (selectedStore != null) {
            storeAddressView.setVisibility(View.VISIBLE);
            shippingTypeStoreView.setText(selectedStore.getStoreName());
            storeAddressView.setText(selectedStore.getStoreAddress());
            showDistributions(selectedStore);
        } else {
            storeAddressView.setVisibility(View.GONE);
            shippingTypeStoreView.clear();
            shippingTypeStoreView.text(getString(R.string.please_choose_store)).setFontColor(getResources().getColor(R.color.comment_yellew))
                    .add();
        }
        showDefaultAddress(addressBean);
    }

    private void showDistributions(StoreBean_V2 selectedStore) {
        // A null or empty list hides the picker. Otherwise the presenter gets the store's full
        // list at once, and later each list the user chooses through the picker.
        if (selectedStore.getDistributions() == null || selectedStore.getDistributions().isEmpty()) {
            fastDelivery.setVisibility(View.GONE);
        } else {
            presenter.onDistributionsLoaded(selectedStore.getDistributions());
            fastDelivery.setVisibility(View.VISIBLE);
            fastDelivery.setDistributions(selectedStore.getDistributions(), new FastDeliveryItem.OnChooseListener() {
                @Override
                public void onChoose(List<Distributions> distributionsList) {
                    presenter.onDistributionsLoaded(distributionsList);
                }
            });
        }
    }

    @Override
    public void showWheelService(WheelService wheelService) {
        if (wheelService != null) {
            wheelPositionView.setVisibility(View.VISIBLE);
            String wheelSKU = wheelService.getProductName() + PriceFormatter.formatPrice(wheelService.getAppPrice());
            SpannableString spannableString = new SpannableString(wheelSKU);
            int markIndex = wheelSKU.indexOf('\uFFE5');
            if (markIndex > 0) {
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_red)), markIndex, wheelSKU.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            wheelPositionView.setData(spannableString);
        } else {
            wheelPositionView.setVisibility(View.GONE);
        }
    }

    @Override
    public void selectCoupon(UserCouponBean couponBean, int count) {
        if (couponBean != null && couponBean.getId() != 0L) {
            couponTextView.setText(couponBean.getShownCouponNameString());
        } else {
            pricePreviewView.setDiscount(null);
            if (count == 0) {
                couponTextView.setText(R.string.no_coupons);
            } else {
                couponTextView.setText(R.string.no_use_coupons);
            }
        }
    }
}
