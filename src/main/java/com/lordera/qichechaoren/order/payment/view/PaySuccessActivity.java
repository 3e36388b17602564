/*
 * Shows the page after a payment as the view half of an MVP pair. onCreate inflates the layout and
 * wires the clickable views to onClick, then asks PaySuccessPresenterImpl to init; the presenter
 * calls back into showNormalOrder, showSuperCardOrder, showShareInfo, showRedBag or
 * showHomeElement to fill the page, and taps are routed back to presenter actions. PageHost
 * methods are forwarded to an ActivityHost delegate. The page also listens on the default EventBus
 * so an event can close it, and can show a red-bag dialog or an image dialog loaded by
 * RedBagImageTask.
 */
package com.lordera.qichechaoren.order.payment.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.lordera.qichechaoren.framework.base.BaseActivity;
import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.base.mvp.ActivityHost;
import com.lordera.qichechaoren.framework.base.mvp.PageHost;
import com.lordera.qichechaoren.framework.base.share.ShareUtil;
import com.lordera.qichechaoren.framework.entity.PaySuccessBean;
import com.lordera.qichechaoren.framework.entity.jump.HomeElement;
import com.lordera.qichechaoren.framework.event.IntEvent;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.module.user.UserModule;
import com.lordera.qichechaoren.framework.tags.AppConstants;
import com.lordera.qichechaoren.framework.util.CommonUtil;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.framework.util.QrCodeUtils;
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.framework.widget.dialog.PromptDialog;
import com.lordera.qichechaoren.order.R;
import com.lordera.qichechaoren.order.payment.presenter.PaySuccessPresenter;
import com.lordera.qichechaoren.order.payment.presenter.PaySuccessPresenterImpl;

public class PaySuccessActivity extends BaseActivity
    implements PaySuccessView, View.OnClickListener {
    /**
     * Supplies the PageHost methods this class forwards (context, activity, toasts, tag, bundle,
     * finish2), tagged with this page's name.
     */
    private final PageHost mvpDelegate = new ActivityHost(this,"PaySuccessActivity");


    private PaySuccessPresenter presenter;

    private ScrollView scrollView;
    /**
     * True until the first onStart has run, so the initial scroll happens once and not each time
     * the page comes back.
     */
    private boolean firstStartPending = true;
    private TextView evaluateOrderView;          //评价按钮
    TextView gotoOrderDetailView;        //去订单详情按钮
    TextView backToHomeView;             //返回首页按钮
    private View shareOptionalView;
    TextView gotoCardOrderDetailView; // 跳转卡订单详情

    private ImageView shareTypeIcon;
    private TextView shareTipView;

    private RecyclerView recommendList;
    private View verifyCodeLayout;
    private ImageView qrCodeView;  //二维码
    private TextView verifyCodeView;
    private TextView verifyTimeView;
    private View normalOrderLayout, superCardLayout;
    private ImageView receiveSuperCardView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates this page's layout into container, a view held by BaseActivity, instead of
        // replacing the whole content view.
        getLayoutInflater().inflate(R.layout.order_activity_pay_success, container);
        // Matched by de.greenrobot.event.EventBus.getDefault().unregister(this) in onDestroy; keep the two calls paired.
        de.greenrobot.event.EventBus.getDefault().register(this);

        // The presenter is built before initView and init runs after it, because init may call
        // show methods that use the views found in initView.
        presenter = new PaySuccessPresenterImpl(this);
        initView();
        presenter.init();
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initView() {
        setTitle(R.string.title_pay_success);

        scrollView = (ScrollView) findViewById(R.id.scrollView_pay_success);
        evaluateOrderView = (TextView) findViewById(R.id.evaluateOrder);
        gotoOrderDetailView = (TextView) findViewById(R.id.gotoOrderDetail);
        backToHomeView = (TextView) findViewById(R.id.backToHome);
        shareOptionalView = findViewById(R.id.shareOptional);
        gotoCardOrderDetailView = (TextView) findViewById(R.id.gotoCardOrderDetail);

        shareTypeIcon = (ImageView) findViewById(R.id.shareTypeIcon);
        shareTipView = (TextView) findViewById(R.id.shareTip);

        recommendList = (RecyclerView) findViewById(R.id.rv_recommend);
        verifyCodeLayout = findViewById(R.id.verifyCodeLayout);
        qrCodeView = (ImageView) findViewById(R.id.QRCode);
        verifyCodeView = (TextView) findViewById(R.id.verifyCode);
        verifyTimeView = (TextView) findViewById(R.id.verifyTime);

        // Two columns; with the fixed height set below, three rows of 275dp fit, so six items show
        // without the list scrolling itself.
        recommendList.setLayoutManager(new GridLayoutManager(this, 2));

        normalOrderLayout = findViewById(R.id.normalOrderLayout);
        superCardLayout = findViewById(R.id.entranceOfSuperCardLayout);
        receiveSuperCardView = (ImageView) findViewById(R.id.iv_receiveSuperCard);
        receiveSuperCardView.setOnClickListener(this);

        TextView superCardTip = (TextView) findViewById(R.id.superCardTip);
        SpannableString ss = new SpannableString("车主认证需行驶证信息，若您行驶证不在手边，我们还有其他助攻宝典！点击查看");
        int color = getResources().getColor(R.color.qccr_c_blue);
        // Range 32 to 36 is the last four characters of the text, the tap-to-view phrase,
        // underlined and coloured blue to look like a link; the click target is still the whole
        // TextView.
        ss.setSpan(new UnderlineSpan(), 32, 36, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(color), 32, 36, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        superCardTip.setText(ss);
        superCardTip.setOnClickListener(this);
        ViewGroup.LayoutParams layoutParams = recommendList.getLayoutParams();
        // Height is three rows of 275dp in pixels, rounded: at density 2.0 it is 2 × 275 × 3 + 0.5
        // = 1650.5, truncated to 1650 px. Width -1 equals MATCH_PARENT.
        layoutParams.height = (int) (ScreenUtils.getDisplayMetrics(mContext).density * 275F * 3F + 0.5f);
        layoutParams.width = -1;
        recommendList.setLayoutParams(layoutParams);

        evaluateOrderView.setOnClickListener(this);
        gotoOrderDetailView.setOnClickListener(this);
        backToHomeView.setOnClickListener(this);
        shareOptionalView.setOnClickListener(this);
        gotoCardOrderDetailView.setOnClickListener(this);
    }

    @Override
    public void showSuperCardProfile() {
        PromptDialog.Builder builder = new PromptDialog.Builder("知道了");
        builder.setLayout(R.layout.order_layout_super_card_profile);
        builder.build().show(getSupportFragmentManager(),"superCardProfile");
    }

    @Override
    public void showSuperCardOrder(PaySuccessBean paySuccessBean) {
        // Switches to the super-card layout and also hides the verify-code block, which
        // showNormalOrder may have shown on an earlier init.
        normalOrderLayout.setVisibility(View.GONE);
        superCardLayout.setVisibility(View.VISIBLE);
        verifyCodeLayout.setVisibility(View.GONE);
    }


    @Override
    public void showRedBag(PaySuccessBean paySuccessBean) {
        showRedBagDialog(paySuccessBean);
    }

    @Override
    public void showShareInfo(PaySuccessBean paySuccessBean) {
        // With share data the icon and tip are filled in; without it the whole share entry is
        // hidden, and nothing here shows it again, so it stays hidden on a later init.
        if (paySuccessBean.hasShareData()) {
            shareTypeIcon.setImageResource(paySuccessBean.getTypeDrawable());
            shareTipView.setText(paySuccessBean.getSubTitle());
        } else {
            shareOptionalView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNormalOrder(PaySuccessBean paySuccessBean) {
        normalOrderLayout.setVisibility(View.VISIBLE);
        superCardLayout.setVisibility(View.GONE);
        String validSmsTime = paySuccessBean.getValidSmsTime();
        String vCode = paySuccessBean.getvCode();
        // The evaluate button shows only when the presenter says evaluation is needed and there is
        // no verify code; otherwise back-to-home shows. A card order then overrides this: card
        // detail shows, order detail and home hide, and evaluate is hidden only when the global
        // AppConstants.orderCardType is 1.
        if (presenter.isNeedEvaluate() && TextUtils.isEmpty(vCode)) {
            evaluateOrderView.setVisibility(View.VISIBLE);
            backToHomeView.setVisibility(View.GONE);
            gotoCardOrderDetailView.setVisibility(View.GONE);
        } else {
            evaluateOrderView.setVisibility(View.GONE);
            gotoCardOrderDetailView.setVisibility(View.GONE);
            backToHomeView.setVisibility(View.VISIBLE);
        }

        if (paySuccessBean.isCardOrder()) {
            gotoCardOrderDetailView.setVisibility(View.VISIBLE);
            gotoOrderDetailView.setVisibility(View.GONE);
            backToHomeView.setVisibility(View.GONE);
            evaluateOrderView.setVisibility(AppConstants.orderCardType == 1 ? View.GONE : View.VISIBLE);
            gotoCardOrderDetailView.setText(getString(AppConstants.orderCardType == 1 ? R.string.order_card_car_detail
                    : R.string.order_card_detail));
        }
        // A non-empty verify code shows its block with the code in colour, its valid time if one
        // is given, and a QR code of the code built with size 240.
        if (TextUtils.isEmpty(vCode)) {
            verifyCodeLayout.setVisibility(View.GONE);
        } else {
            verifyCodeLayout.setVisibility(View.VISIBLE);
            // A blank valid time leaves the view's previous text as it was.
            if (!PriceFormatter.isBlank(validSmsTime)) {
                verifyTimeView.setText(String.format(getString(R.string.text_hexiaoma_hint), validSmsTime));
            }
            verifyCodeView.setText(Html.fromHtml(CommonUtil.getStringRes(this, R.string.he_xiao_ma_text)
                    + "：<font color='#f03060'>" + vCode + "</font>"));
            try {
                Bitmap qrCodeBitmap = QrCodeUtils.createQrCode(vCode, 240);
                qrCodeView.setImageBitmap(qrCodeBitmap);
            } catch (WriterException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * This, finish2, getActivity, both showToast overloads, getTag and getBundle all pass straight
     * through to mvpDelegate.
     */
    @Override
    public Context getContext() {
        return mvpDelegate.getContext();
    }

    @Override
    public void onClick(View v) {
        // Each clickable view maps to one presenter action and other ids are ignored; the share
        // entry goes through the presenter instead of opening the dialog directly.
        int id = v.getId();
        if (id == R.id.evaluateOrder) {
            presenter.openEvaluation();
        } else if (id == R.id.gotoOrderDetail) {
            presenter.openOrderDetail();
        } else if (id == R.id.backToHome) {
            presenter.goHome();
        } else if (id == R.id.shareOptional) {
            presenter.showRedBag();
        } else if (id == R.id.iv_receiveSuperCard) {
            presenter.openVipCardReceive();
        } else if (id == R.id.superCardTip) {
            presenter.showSuperCardProfile();
        } else if (id == R.id.gotoCardOrderDetail) {
            presenter.openMemberPage();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first: getIntent keeps returning the old intent until it is
        // replaced, and init then runs again for the new delivery.
        setIntent(intent);
        presenter.init();
    }

    @Override
    public void showHomeElement(final HomeElement element) {
        // The image download runs off the main thread in RedBagImageTask, which shows the dialog
        // only if a bitmap arrives.
        new RedBagImageTask(this, element).execute(element.getImageUrl());
    }

    /**
     * Called by EventBus for posted IntEvents through the registration made in onCreate; value 7
     * finishes the page and all other values are ignored.
     */
    public void onEvent(IntEvent intEvent) {
        switch (intEvent.value) {
            case 7:
                finish();
                break;
            default:
                break;
        }
    }
    /**
     * Builds a dialog from the bean's titles, then picks icon, button text and action by type: 1
     * and 2 dismiss and open a share sheet for the red-bag URL, 3 opens the activity URL with the
     * user token appended as userId, 4 opens the user's coupons. Other types keep the layout's
     * icon and text and get a null button listener. Only the share action dismisses on tap; the
     * close button dismisses for every type.
     */
    public void showRedBagDialog(final PaySuccessBean paySuccess) {
        if (paySuccess == null) {
            return;
        }
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_share_red_bag);
        TextView contentView = (TextView) dialog.findViewById(R.id.tv_share_content);
        TextView descView = (TextView) dialog.findViewById(R.id.tv_share_desc);
        contentView.setText(paySuccess.getMainTitle());
        descView.setText(paySuccess.getSubTitle());
        final Button btnShare = (Button) dialog.findViewById(R.id.btn_share);
        ImageView icon = (ImageView)dialog.findViewById(R.id.iv_icon);
        View.OnClickListener clickListener = null;
        switch (paySuccess.getType()) {
            // type 0 shows no dialog
            case 0:
                return;
            case 1:
            case 2: {
                icon.setImageResource(R.drawable.superman_red_packet_round);
                clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        ShareUtil.showShareDialog(mContext, paySuccess.getRedBagShareMainTitle(), paySuccess
                                        .getRedBagShareSubTitle(), null,
                                paySuccess.getShareRedBagUrl(),
                                1);
                    }
                };
                btnShare.setText(R.string.pay_success_red_btn_share);
                break;
            }
            case 4: {
                icon.setImageResource(R.drawable.coupons_bomb_box);
                clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((UserModule) ModuleRegistry.getInstance().get("IUserModule"))
                                .openCoupons(PaySuccessActivity.this);
                    }
                };
                btnShare.setText(R.string.pay_success_red_btn_coupon);
                break;
            }
            case 3: {
                icon.setImageResource(R.drawable.scratch_bomb_box);
                clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String str = paySuccess.getActivityUrl()+"?userId="+ CommonUtil.getUserToken(PaySuccessActivity.this);
                        RouteHelper.openWebPage(mContext,str);
                    }
                };
                btnShare.setText(R.string.pay_success_red_btn_scratch);
                break;
            }
            default:
                break;
        }
        btnShare.setOnClickListener(clickListener);
        ImageView closeButton = (ImageView) dialog.findViewById(R.id.btn_cancel);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        if (mContext != null) {
            dialog.show();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Scrolls 20 px down only on the first start; later onStart calls leave the scroll
        // position alone.
        if (firstStartPending) {
            scrollView.smoothScrollTo(0, 20);
            firstStartPending = false;
            return;
        }
    }

    @Override
    public void finish2() {
        mvpDelegate.finish2();
    }

    @Override
    public Activity getActivity() {
        return mvpDelegate.getActivity();
    }

    @Override
    public void showToast(String content, Object... args) {
        mvpDelegate.showToast(content, args);
    }

    @Override
    public void showToast(int id, Object... args) {
        mvpDelegate.showToast(id, args);
    }

    @Override
    public String getTag() {
        return mvpDelegate.getTag();
    }

    @Override
    public Bundle getBundle() {
        return mvpDelegate.getBundle();
    }
}
