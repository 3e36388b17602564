/*
 * Deprecated screen for claiming a wash-car coupon. onCreate inflates the layout into the
 * container from BaseActivity, binds the views, makes this the click listener of three buttons,
 * and fills in the rule text and a fixed coupon line. The claim button opens an ActionDialog whose
 * send-code, confirm and cancel listeners live in separate classes; requestSmsCode and
 * showVoiceNoteDialog are package-visible for them. Requests use the tag "WashCarCouponsActivity",
 * the same tag onDestroy passes to cancelRequest, and onStart closes the screen whenever the user
 * is not logged in.
 */
package com.lordera.qichechaoren.framework.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.base.BaseActivity;
import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.network.NetworkModule;
import com.lordera.qichechaoren.framework.service.store.StoreModule;
import com.lordera.qichechaoren.framework.module.user.UserModule;
import com.lordera.qichechaoren.framework.request.HttpRequestProxy;
import com.lordera.qichechaoren.framework.widget.ActionDialog;
import com.lordera.qichechaoren.framework.widget.NoticeDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 洗车券领取页面，已废弃
 */
@Deprecated
public class WashCarCouponsActivity extends BaseActivity implements View.OnClickListener {

    private TextView statusText;
    private TextView ruleText;
    private Button storeButton;
    private Button couponsButton;
    private Button getCouponButton;
    private LinearLayout getCouponsLayout;
    private ImageView couponImage;

    private TextView couponDescription;
    /**
     * Raw HTML from the "data" extra; it is kept after display but only read in getIntentData.
     */
    private String dataText;
    /**
     * Kept so a second claim dialog cannot open while one is still showing.
     */
    ActionDialog actionDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view;
        // Inflating into container attaches the layout to the base activity's content area; the
        // returned view is used for the lookups in initView.
        view = this.getLayoutInflater().inflate(R.layout.activity_getcoupons, container);
        // Order matters: initData and getIntentData use the fields that initView sets.
        initView(view);
        initData();
        getIntentData();
    }

    private void initView(View view) {
        setTitle(R.string.title_yfqxc);
        couponImage = (ImageView) view.findViewById(R.id.iv_yfq);
        couponDescription = (TextView) view.findViewById(R.id.tv_yfqxc);
        getCouponButton = (Button) view.findViewById(R.id.btn_getcon);
        ruleText = (TextView) view.findViewById(R.id.tv_hdgz);
        getCouponsLayout = (LinearLayout) view.findViewById(R.id.ll_getcoupons);
        storeButton = (Button) view.findViewById(R.id.btn_tyxc);
        couponsButton = (Button) view.findViewById(R.id.btn_ckyhq);
        statusText = (TextView) view.findViewById(R.id.tv_gxn);
    }

    private void initData() {
        couponsButton.setOnClickListener(this);
        storeButton.setOnClickListener(this);
        getCouponButton.setOnClickListener(this);
    }

    private void getIntentData() {
        dataText = getIntent().getStringExtra("data");
        // The rule text is set only when the extra is present and non-empty; otherwise the
        // layout's own text stays.
        if (!TextUtils.isEmpty(dataText)) {
            ruleText.setText(Html.fromHtml(dataText));
        }
        couponDescription.setText(Html.fromHtml("您有一张 <font color=#FF9900 >1分钱洗车券</font>可领"));
        couponImage.setImageResource(R.drawable.yfq_1);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Dispatches by view id; clicks from any other id are ignored.
        if (id == R.id.btn_getcon) {
            showActionDialog();
        } else if (id == R.id.btn_tyxc) {
            StoreModule storeModule = (StoreModule) ModuleRegistry.getInstance().get("IStoreModule");
            storeModule.openStoreListOnMap(this);
        } else if (id == R.id.btn_ckyhq) {
            RouteHelper.openUserCoupons(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        UserModule userModule = (UserModule) ModuleRegistry.getInstance().get("IUserModule");
        // Checked on every start, including a return from the background, so a logged-out user is
        // sent out of this screen.
        if (!userModule.isLogin()) {
            this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels by the same tag that requestSmsCode gives its HttpRequestProxy, before the base
        // class tears down.
        NetworkModule networkModule = (NetworkModule) ModuleRegistry.getInstance().get("INetworkModule");
        networkModule.cancelRequest("WashCarCouponsActivity");
        super.onDestroy();
    }

    private void showActionDialog() {
        // Returns early while the previous dialog is still showing; a dismissed one is replaced by
        // a new instance.
        if (actionDialog != null && actionDialog.isShowing()) {
            return;
        }
        actionDialog = new ActionDialog(mContext);
        actionDialog.builder();
        actionDialog.setSendCodeButton("", new SendCodeListener(this));
        actionDialog.setPositiveButton("", new ConfirmListener(this));
        actionDialog.setNegativeButton("", new CancelListener(this));
        actionDialog.show();
    }

    final void showVoiceNoteDialog() {
        NoticeDialog dialog = new NoticeDialog(mContext);
        dialog.builder();
        dialog.setMessage(getString(R.string.dialog_voice_note));
        dialog.setPositiveButton("", new VoiceNoteConfirmListener(this));
        dialog.setNegativeButton("", new VoiceNoteCancelListener(this));
        dialog.show();
    }

    /**
     * Builds the verification code request: the type is always the string "4", sendType is passed
     * on as text, and the result reaches smsCallback through SmsCodeResponseListener.
     */
    final void requestSmsCode(String phone, int sendType, final SmsCallback smsCallback) {

        String tag = "WashCarCouponsActivity";
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("type", String.valueOf(4));
        params.put("sendType", String.valueOf(sendType));
        HttpRequestProxy httpRequestProxy = new HttpRequestProxy(tag);
        httpRequestProxy.request(2, ApiUrls.SEND_VERIFY_CODE, params, new SmsCodeType(this).getType(),
                new SmsCodeResponseListener(this, smsCallback));
    }

    /**
     * Inner and non-static, so each instance holds the activity; callers implement success and
     * failure for the code request.
     */
    abstract class SmsCallback {

        public abstract void onSuccess();

        public abstract void onFailure();
    }
}
