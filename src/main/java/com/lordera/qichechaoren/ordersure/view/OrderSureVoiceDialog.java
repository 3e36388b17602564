/*
 * Shows a non-cancelable voice verification code dialog on the order confirmation page and
 * requests a voice code from the server. The shared instance from getInstance keeps the context,
 * dialog, view holder and code-box list across calls to show. Each show inflates a fresh layout,
 * rebuilds the box list and wires listener objects that each receive this instance.
 * fillVoiceCodeViews spreads a code string over the boxes, one character per box. Dismissing the
 * dialog removes the cached countdown runnable from the handler.
 */
package com.lordera.qichechaoren.ordersure.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.api.ApiUrls;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.request.GsonRequest;
import com.lordera.qichechaoren.utils.CacheUtils;
import com.lordera.qichechaoren.utils.StatisticsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单信息确认页语音验证码弹窗
 */
public class OrderSureVoiceDialog implements DialogInterface.OnDismissListener {
    /**
     * Created lazily by getInstance; the public constructor still allows separate instances.
     */
    private static OrderSureVoiceDialog instance;

    /**
     * Created once on demand by getDismissRunnable and then reused, so the object onDismiss
     * removes is the same one the handler may hold.
     */
    private CountdownRunnable dismissRunnable;

    Context context;

    AlertDialog dialog;

    //语音验证码
    private List<TextView> voiceCodeViews;

    /**
     * 语音验证码弹窗控件
     */
    OrderSureVoiceDialog$ViewHolder viewHolder;

    /**
     * 倒计时
     */
    public final int initialCountdown = 60;

    /**
     * Starts at initialCountdown, which is 60. Unlike that final constant, this field can change
     * while the starting value stays available.
     */
    public int countdown = initialCountdown;

    /**
     * 回调接口
     */
    VoiceCodeListener listener;

    /**
     * Created without a Looper argument, so it uses the looper of the thread that constructs this
     * object, and runnables posted to it run on that thread.
     */
    Handler handler = new Handler();

    public static OrderSureVoiceDialog getInstance() {
        if (instance == null) {
            instance = new OrderSureVoiceDialog();
        }
        return instance;
    }

    public OrderSureVoiceDialog() {
        voiceCodeViews = new ArrayList<>();
    }

    final Runnable getDismissRunnable() {
        if (dismissRunnable == null) {
            dismissRunnable = new CountdownRunnable(this);
        }
        return dismissRunnable;
    }

    /**
     * A null context makes show return without a dialog and leaves all earlier state untouched.
     */
    public void show(Context context) {
        if (context == null) {
            return;
        }
        this.context = context;
        View dialogView = View.inflate(context, R.layout.alert_order_sure_voice_code, null);
        //初始化语音验证码输入框
        viewHolder = new OrderSureVoiceDialog$ViewHolder(dialogView);
        // The instance is reused, so without this clear the list would keep boxes from an earlier
        // layout ahead of the new ones. Only the first four of the six bound boxes are added, so
        // fillVoiceCodeViews writes to these four alone.
        voiceCodeViews.clear();
        voiceCodeViews.add(viewHolder.tvVoiceCode1);
        voiceCodeViews.add(viewHolder.tvVoiceCode2);
        voiceCodeViews.add(viewHolder.tvVoiceCode3);
        voiceCodeViews.add(viewHolder.tvVoiceCode4);
        /**
         * 监听验证码输入变化
         */
        viewHolder.etVoiceCode.addTextChangedListener(new VoiceCodeTextWatcher(this));
        //获取语音验证码
        viewHolder.btGetCode.setOnClickListener(new GetCodeClickListener(this));
        //确认按钮
        viewHolder.btAuth.setOnClickListener(new AuthClickListener(this));
        //取消键
        viewHolder.btClose.setOnClickListener(new CloseClickListener(this));
        // setCancelable(false) stops the back key from closing the dialog, which leaves closing to
        // the wired listeners.
        dialog = new AlertDialog.Builder(context)
                .setView(dialogView)
                .setCancelable(false)
                .create();
        // Registering this object means onDismiss runs however the dialog is closed.
        dialog.setOnDismissListener(this);
        VdsAgent.showDialog(dialog);
    }

    /**
     * 填充验证码输入框
     */
    private void fillVoiceCodeViews(CharSequence s) {
        // Fills box i with character i, then blanks every box from index chars.length on; e.g. with
        // four boxes and "12", boxes 0 and 1 show 1 and 2 and boxes 2 and 3 are cleared.
        char[] chars = s.toString().toCharArray();
        for (int i = 0; i < chars.length; i++) {
            voiceCodeViews.get(i).setText(chars[i] + "");
        }
        for (int i = chars.length; i < voiceCodeViews.size(); i++) {
            voiceCodeViews.get(i).setText(null);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // removeCallbacks matches the runnable by identity and drops its pending posts, so nothing
        // queued runs after the dialog is gone.
        handler.removeCallbacks(getDismissRunnable());
    }

    /**
     * Reads the phone number from the cached userName and sends it with fixed type and sendType
     * values. The response and the error go to listener objects that hold this dialog. It uses the
     * context from the last show, so show must run first.
     */
    void requestVoiceCode() {
        StatisticsUtils.onEvent(context, "ZBShop_detail155_buy_get_voice_code", null, 0);
        //发送校验
        Map<String, String> params = new HashMap<>();
        params.put("phone", CacheUtils.getString("userName"));
        params.put("type", String.valueOf(5));
        params.put("sendType", String.valueOf(2));
        GsonRequest request = new GsonRequest(1, ApiUrls.SEND_CODE,
                params, new VoiceCodeTypeToken(this).getType(),
                new VoiceCodeResponseListener(this),
                new VoiceCodeErrorListener(this));
        //将该请求加入队列请求，Tag可任意指定
        request.setTag("OrderSureVoiceDialog");

        QicheChaorenApplication.requestService.addRequest(request);
    }

    public void setListener(VoiceCodeListener listener) {
        this.listener = listener;
    }
}
