package com.lordera.qichechaoren.user.cardbag.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.request.HttpRequestProxy;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.framework.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Exchanges the typed code. The page closes with the kind of what was got (coupon_type 1 a coupon,
 * 2 a card), so the card bag shows that tab; a refused code is told in a toast.
 */
class ExchangeClickListener implements View.OnClickListener {
    private final CardBagExchangeActivity activity;

    ExchangeClickListener(CardBagExchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String code = activity.exchangeInput.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show(activity, "请输入兑换码");
            return;
        }
        activity.logger.log("exchange %s", code);
        Map<String, Object> params = new HashMap<>();
        params.put("code", code);
        new HttpRequestProxy("CardBagExchangeActivity").request(2, ApiUrls.SUPER_CARD_EXCHANGE, params,
                new TypeToken<TwlResponse<JsonObject>>() {
                }.getType(), new TwlCallback<JsonObject>() {
                    @Override
                    public void onSuccess(TwlResponse<JsonObject> response) {
                        if (response == null || !response.isSuccess() || response.getInfo() == null) {
                            ToastUtils.show(activity, response == null ? "兑换失败" : response.getMsg());
                            return;
                        }
                        Intent data = new Intent();
                        data.putExtra("coupon_type", response.getInfo().get("couponType").getAsLong());
                        activity.setResult(CardBagExchangeActivity.RESULT_OK, data);
                        activity.finish();
                    }

                    @Override
                    public void onFailed(String error) {
                        ToastUtils.show(activity, error);
                    }
                });
    }
}
