/*
 * Adds a fuel card and tops it up: the user picks one of two sellers, enters a card number, phone
 * and name, and picks an amount of 100 or 200. When the card number reaches the full length for
 * the chosen seller, submitOrderByCard asks REFUEL_PAY_INFO for the price. The buy button opens a
 * confirmation dialog, and submitOrder sends the whole order to REFUEL_ADD_CARD. sellerType is the
 * shared state: it picks the length and first-character rules in checkCardNo and showConfirmDialog
 * and is sent with the order.
 */
package com.lordera.qichechaoren.activity.refuel;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.b.a.a.D;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.activity.BaseActivity;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.constant.ApiUrls;
import com.lordera.qichechaoren.bean.RefuelPayInfo;
import com.lordera.qichechaoren.util.AppPrefs;
import com.lordera.qichechaoren.util.StringUtils;
import com.lordera.qichechaoren.util.ToastUtil;
import com.lordera.qichechaoren.util.HttpClient;
import com.lordera.qichechaoren.util.AddressCacheHelper;
import com.lordera.qichechaoren.widget.CommonDialog;

public class AddActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.tv_zsh)
    TextView tvZsh;
    @Bind(R.id.iv_zsh)
    ImageView ivZsh;
    @Bind(R.id.ll_zsh)
    LinearLayout llZsh;
    @Bind(R.id.tv_zsy)
    TextView tvZsy;
    @Bind(R.id.iv_zsy)
    ImageView ivZsy;
    @Bind(R.id.ll_zsy)
    LinearLayout llZsy;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_no)
    EditText etNo;
    @Bind(R.id.rb_price_100)
    RadioButton rb_price_100;
    @Bind(R.id.rb_price_200)
    RadioButton rb_price_200;
    @Bind(R.id.bt_buy)
    Button btBuy;
    @Bind(R.id.sl_add)
    ScrollView slAdd;
    @Bind(R.id.tv_hint)
    TextView tvHint;
    RefuelPayInfo payInfo;
    // 2 = Sinopec (中国石化), 1 = PetroChina (中国石油)
    private int sellerType = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With mContainer as root, inflate attaches the layout there and returns that root, so
        // binding searches inside it.
        View view = getLayoutInflater().inflate(R.layout.activity_refuel_add, mContainer);
        // initViews must run first because it binds the fields that initHint and the listener
        // calls below use; those fields are null until then.
        initViews(view);
        initHint();
        llZsh.setOnClickListener(this);
        llZsy.setOnClickListener(this);
        btBuy.setOnClickListener(this);
        rb_price_100.setOnClickListener(this);
        rb_price_200.setOnClickListener(this);
    }

    private void initViews(View v) {
        setTitle("添加加油卡");
        ButterKnife.bind(this, v);
        // The phone field is prefilled from the application's user phone before the watchers are
        // added, so this prefill never reaches PhoneWatcher.
        etPhone.setText(QicheChaorenApplication.getInstance().getUserPhone());
        etNo.addTextChangedListener(new CardNoWatcher(this));
        etPhone.addTextChangedListener(new PhoneWatcher(this));
    }

    /**
     * Called from the amount taps with the current card text. It first locks the buy button, greys
     * it and resets its label, then applies the seller's rules. Seller 2 needs a leading 1 and 19
     * characters; seller 1 needs a leading 9 and at most 16. A wrong first character clears the
     * field, and for seller 1 an extra character is cut off, so 17 typed characters become the
     * first 16. Text of exactly 19 or 16 characters, matching the seller, starts the price lookup.
     */
    private  void checkCardNo(String str){
        btBuy.setClickable(false);
        btBuy.setBackgroundResource(R.drawable.refuel_btn_bg2);
        btBuy.setText("去支付");
        if (sellerType == 2) {
            if(str.length()==1&&!"1".equals(str)){
                etNo.setText("");
                ToastUtil.show(mContext, "中国石化加油卡是“1”开头的卡号");
            }
            if(str.length()==19){
                autoSubmit();
            }
        } else {
            if(str.length()>16){
                ToastUtil.show(mContext, "中国石油加油卡是16位卡号");
                etNo.setText(str.substring(0,str.length()-1));
            }else{
                if(str.length()==1&&!"9".equals(str)){
                    ToastUtil.show(mContext, "中国石油加油卡是“9”开头的卡号");
                    etNo.setText("");
                }
                if(str.length()==16){
                    autoSubmit();
                }
            }
        }
    }



    private void autoSubmit() {
        submitOrderByCard();
    }


    private void initHint() {
        tvHint.setText(AppPrefs.getString(mContext,"RefuelPriceHint"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_zsh:
                // Switching seller clears the card number because the two sellers' rules differ;
                // tapping the seller already chosen keeps the typed number. The chosen seller's
                // label turns blue and its mark shows, while the other greys out and hides.
                if (sellerType != 2) {
                    etNo.setText("");
                    sellerType = 2;
                    tvZsh.setTextColor(getResources().getColor(R.color.app_customer_btn_blue_normal));
                    ivZsh.setVisibility(View.VISIBLE);
                    tvZsy.setTextColor(getResources().getColor(R.color.font_grade5));
                    ivZsy.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.ll_zsy:
                if (sellerType != 1) {
                    etNo.setText("");
                    sellerType = 1;
                    tvZsh.setTextColor(getResources().getColor(R.color.font_grade5));
                    ivZsh.setVisibility(View.INVISIBLE);
                    tvZsy.setTextColor(getResources().getColor(R.color.app_customer_btn_blue_normal));
                    ivZsy.setVisibility(View.VISIBLE);
                }

                break;

            case R.id.rb_price_100:
                // Re-checks the card text with the new amount, so a complete number triggers a
                // fresh price lookup.
                checkCardNo(etNo.getText().toString());
                break;
            case R.id.rb_price_200:
                checkCardNo(etNo.getText().toString());
                break;
            case R.id.bt_buy:
                showConfirmDialog();
                break;

            default:
                break;
        }
    }

    /**
     * Checks again before asking for confirmation. The phone must pass StringUtils.isPhoneNumber
     * and the card length must be 19 for seller 2 or 16 otherwise; each failure shows a toast and
     * stops. The dialog repeats the seller and card number, and its buttons get
     * ConfirmRechargeListener and CancelRechargeListener.
     */
    private void showConfirmDialog() {
        String phone = etPhone.getText().toString();
        if(!StringUtils.isPhoneNumber(phone)){
            ToastUtil.show(mContext,"手机号码不正确！");
            return;
        }
        if (sellerType == 2) {
            if(etNo.getText().toString().length()!=19){
                ToastUtil.show(mContext,"中国石化是19位卡号");
                return;
            }

        }else{
            if(etNo.getText().toString().length()!=16){
                ToastUtil.show(mContext,"中国石油是16位卡号");
                return;
            }
        }
        CommonDialog dialog = new CommonDialog(mContext);
        dialog.build();
        dialog.setTitle(getString(R.string.warn));
        dialog.setMessage("为确保充值安全，请确认：\n"+"油卡类型："+(sellerType==1?"中国石油\n":"中国石化\n")+"卡号：" + etNo.getText().toString() + "\n充值金额将在24小时内到帐！",17);
        dialog.setPositiveButton("", new ConfirmRechargeListener(this));
        dialog.setNegativeButton("", new CancelRechargeListener(this));
        dialog.show();
    }

    /**
     * Locks the buy and amount buttons, then sends seller, the trimmed card, phone and name, and
     * the amount to REFUEL_ADD_CARD, with SellerPurchaseCallback taking the reply.
     */
    final void submitOrder() {
        btBuy.setClickable(false);
        btBuy.setBackgroundResource(R.drawable.refuel_btn_bg2);
        rb_price_100.setClickable(false);
        rb_price_200.setClickable(false);

        AddressCacheHelper.init(mContext);
        D params = new D();
        params.a("seller", sellerType);
        params.a("card", etNo.getText().toString().trim());
        // money is 100 only when the 100 button is checked; in every other case, even with neither
        // checked, it is 200.
        params.a("money", rb_price_100.isChecked()?100:200);
        params.a("phone", etPhone.getText().toString().trim());
        params.a("name", etName.getText().toString().trim());
        HttpClient.getInstance(mContext).request(ApiUrls.REFUEL_ADD_CARD, params, new SellerPurchaseCallback(this));
    }
    /**
     * Uses the same locking as submitOrder, but only card and amount go to REFUEL_PAY_INFO, with
     * CardPurchaseCallback taking the reply. No seller, phone or name is sent.
     */
    private void submitOrderByCard() {
        btBuy.setClickable(false);
        btBuy.setBackgroundResource(R.drawable.refuel_btn_bg2);
        rb_price_100.setClickable(false);
        rb_price_200.setClickable(false);

        AddressCacheHelper.init(mContext);
        D params = new D();
        params.a("card", etNo.getText().toString().trim());
        params.a("money", rb_price_100.isChecked()?100:200);
        HttpClient.getInstance(mContext).request(ApiUrls.REFUEL_PAY_INFO, params, new CardPurchaseCallback(this));
    }

}
