/*
 * Tops up the card passed in the intent under "RefuleInfo". On opening and on every amount tap,
 * submitRechargeByCard asks REFUEL_PAY_INFO for the price of the card number and chosen amount,
 * and CardRechargeCallback writes the real cost onto the pay button and unlocks it. Pay opens a
 * confirmation dialog, and confirming calls submitRecharge, which sends the card id and amount to
 * REFUEL_RECHARGE. SellerRechargeCallback then opens FuelCardPayActivity with the returned
 * rechargeId. Each request locks the pay and amount buttons until its callback answers.
 */
package com.lordera.qichechaoren.activity.refuel;

import com.lordera.qichechaoren.utils.CacheUtils;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.activity.BaseActivity;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.refuel.entity.FuelInfo;
import com.lordera.qichechaoren.util.HttpClient;
import com.lordera.qichechaoren.util.AddressCacheHelper;
import com.lordera.qichechaoren.framework.widget.CommonDialog;

public class RechargeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Looked up with findViewById in initViews; these fields are null until it runs.
     */
    LinearLayout llContainer;
    RelativeLayout rlBack;
    TextView tvCardNo;
    RadioButton rbPrice100;
    RadioButton rbPrice200;
    Button btPay;
    TextView tvHint;

    /**
     * Read from the intent in readIntent and dereferenced in bindData, so the extra has to be
     * present.
     */
    private FuelInfo refuleInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_refuel_recharge, contentContainer);
        // Order matters: bindData uses refuleInfo from readIntent and the views found by
        // initViews.
        readIntent();
        initViews(view);
        bindData();
    }

    private void readIntent() {
        refuleInfo = getIntent().getParcelableExtra("RefuleInfo");
    }

    private void initViews(View v) {
        setTitle("油卡充值");
        llContainer =(LinearLayout) v.findViewById(R.id.ll_container);
        rlBack =(RelativeLayout) v.findViewById(R.id.rl_back);
        tvCardNo =(TextView) v.findViewById(R.id.tv_card_no);
        rbPrice100 =(RadioButton) v.findViewById(R.id.rb_price_100);
        rbPrice200 =(RadioButton) v.findViewById(R.id.rb_price_200);
        btPay =(Button) v.findViewById(R.id.bt_pay);
        tvHint =(TextView) v.findViewById(R.id.tv_hint);
        rlBack.setOnClickListener(this);
        btPay.setOnClickListener(this);
        rbPrice100.setOnClickListener(this);
        rbPrice200.setOnClickListener(this);


    }

    private void bindData() {
        tvHint.setText(CacheUtils.getString(context,"RefuelPriceHint"));
        tvCardNo.setText(refuleInfo.getNo());
        // The price is requested straight away, so the pay button stays locked until the first
        // answer.
        submitRechargeByCard();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            // Both amount taps request the price again. The radio button is already checked when
            // its click listener runs, so the request carries the new amount.
            case R.id.rb_price_100:
                submitRechargeByCard();
                break;
            case R.id.rb_price_200:
                submitRechargeByCard();
                break;
            case R.id.bt_pay:
                showConfirmDialog();
                break;

            default:
                break;
        }
    }

    private void showConfirmDialog() {
        CommonDialog dialog = new CommonDialog(context);
        dialog.build();
        dialog.setTitle(getString(R.string.warn));
        // Seller 1 gets the first label and any other value gets the second.
        dialog.setMessage("为确保充值安全，请确认：\n"+"油卡类型："+(refuleInfo.getSeller()==1?"中国石油\n":"中国石化\n")+"卡号：" + refuleInfo.getNo() + "\n充值金额将在24小时内到帐！",17);
        dialog.setPositiveButton("", new RechargeConfirmListener(this));
        dialog.setNegativeButton("", new RechargeCancelListener(this));
        dialog.show();
    }

    /**
     * Unlike the price lookup, this sends the card id rather than the card number.
     */
    final void submitRecharge() {
        btPay.setClickable(false);
        btPay.setBackgroundResource(R.drawable.refuel_btn_bg2);
        rbPrice100.setClickable(false);
        rbPrice200.setClickable(false);

        AddressCacheHelper.init(context);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("cardId", refuleInfo.getCardId());
        // money is sent as text: "100" when the 100 button is checked, otherwise "200".
        params.put("money", "" + (rbPrice100.isChecked()?100:200));
        HttpClient.getInstance(context).request(ApiUrls.REFUEL_RECHARGE, params, new SellerRechargeCallback(this));
    }

    private void submitRechargeByCard() {
        btPay.setClickable(false);
        btPay.setBackgroundResource(R.drawable.refuel_btn_bg2);
        rbPrice100.setClickable(false);
        rbPrice200.setClickable(false);

        AddressCacheHelper.init(context);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("card", refuleInfo.getNo());
        params.put("money", "" + (rbPrice100.isChecked()?100:200));
        HttpClient.getInstance(context).request(ApiUrls.REFUEL_PAY_INFO, params, new CardRechargeCallback(this));
    }

    /** Gives the pay and amount buttons back once a request has its answer. */
    final void enableControls() {
        btPay.setClickable(true);
        btPay.setBackgroundResource(R.drawable.refuel_btn_bg);
        rbPrice100.setClickable(true);
        rbPrice200.setClickable(true);
    }

    /** The price of the chosen amount for this card: shown on the pay button, which can then be tapped. */
    static class CardRechargeCallback implements HttpClient.Callback {
        private final RechargeActivity activity;

        CardRechargeCallback(RechargeActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(com.google.gson.JsonElement answer) {
            com.google.gson.JsonObject reply = answer.getAsJsonObject();
            // A code other than 0 counts as a failure, and the server's msg is shown through
            // onFailure.
            if (reply.get("code").getAsInt() != 0) {
                onFailure(reply.get("msg").getAsString());
                return;
            }
            com.google.gson.JsonObject info = reply.getAsJsonObject("info");
            // A realCost of 95.00, for example, shows as 立即支付 ￥95.00.
            activity.btPay.setText("立即支付 ￥" + info.get("realCost").getAsString());
            activity.enableControls();
        }

        @Override
        public void onFailure(String message) {
            com.lordera.qichechaoren.framework.util.ToastUtils.showShortToast(activity, message);
            // Only the amount buttons are unlocked, so the pay button stays locked and grey until
            // an amount tap brings a new price.
            activity.rbPrice100.setClickable(true);
            activity.rbPrice200.setClickable(true);
        }
    }

    /** The recharge order is placed: its payment page opens. */
    static class SellerRechargeCallback implements HttpClient.Callback {
        private final RechargeActivity activity;

        SellerRechargeCallback(RechargeActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(com.google.gson.JsonElement answer) {
            com.google.gson.JsonObject reply = answer.getAsJsonObject();
            if (reply.get("code").getAsInt() != 0) {
                onFailure(reply.get("msg").getAsString());
                return;
            }
            // The id is read from info.rechargeId and passed on as a long extra named rechargeId.
            long rechargeId = reply.getAsJsonObject("info").get("rechargeId").getAsLong();
            activity.startActivity(new android.content.Intent(activity, com.lordera.qichechaoren.refuel.ui.FuelCardPayActivity.class)
                    .putExtra("rechargeId", rechargeId));
            // Unlocking here leaves the screen usable when the user comes back from the payment
            // page.
            activity.enableControls();
        }

        @Override
        public void onFailure(String message) {
            com.lordera.qichechaoren.framework.util.ToastUtils.showShortToast(activity, message);
            // Unlike a failed price lookup, a failed order unlocks the pay button too.
            activity.enableControls();
        }
    }

    /** Confirmed: the recharge is placed. */
    static class RechargeConfirmListener implements View.OnClickListener {
        private final RechargeActivity activity;

        RechargeConfirmListener(RechargeActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Confirming places the order with whichever amount is checked at that moment.
            activity.submitRecharge();
        }
    }

    /** Not confirmed: the dialog closes itself. */
    static class RechargeCancelListener implements View.OnClickListener {
        RechargeCancelListener(RechargeActivity activity) {
        }

        @Override
        public void onClick(View v) {
        }
    }
}
