/*
 * Shows a non-cancelable voice verification code dialog for the cashier desk. show inflates the
 * layout and wires three buttons. Get-code asks the presenter to send a code, confirm hands the
 * typed code to the registered listener, and close notifies the listener and dismisses. Each click
 * is passed to VdsAgent and then, in a finally block, reported to the click collector. setListener
 * must be called before confirm or close is pressed. The button helpers at the end need
 * dialogViews, which only show builds.
 */
package com.lordera.qichechaoren.order.payment.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import cn.lanbedex.vcbutton.CountdownButton;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.evvatro.nebulaapi.action.ActionCollect;
import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.utils.EnableWatcher;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.order.payment.presenter.ICashierDeskPresenter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class OrderSureVoiceDialog implements DialogInterface.OnDismissListener {

    /**
     * Fixed at construction; used only by the get-code button.
     */
    private final ICashierDeskPresenter presenter;

    /**
     * Null until show runs; dismiss() checks for that.
     */
    private AlertDialog dialog;

    /**
     * Null before show; onDismiss guards against it, but disableGetCodeButton, enableGetCodeButton
     * and startCountdown do not, so call those only after show.
     */
    DialogViews dialogViews;
    /**
     * Read by the confirm and close handlers without a null check, so it must be set before those
     * buttons are pressed.
     */
    private OnGetCodeBtnListener listener;
    /**
     * Kept from show so the confirm handler can show its toast.
     */
    private Context context;

    /**
     * onClick receives the typed code only when it is non-empty. onClose runs before the dialog is
     * dismissed.
     */
    public interface OnGetCodeBtnListener {
        void onClick(String code);

        void onClose();
    }

    public OrderSureVoiceDialog(ICashierDeskPresenter presenter) {
        this.presenter = presenter;
    }

    public static OrderSureVoiceDialog create(ICashierDeskPresenter presenter) {
        return new OrderSureVoiceDialog(presenter);
    }

    // join point describing a listener's onClick, reported to the click collector
    private static JoinPoint.StaticPart clickStaticPart(Class<?> listenerClass, String listenerName, int line) {
        // The line number goes into the join point only as its source location.
        Factory factory = new Factory("OrderSureVoiceDialog.java", listenerClass);
        return factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", listenerName, "android.view.View", "v", "", "void"), line);
    }

    /**
     * A null context returns without showing anything. Each call inflates new views and a new
     * dialog, replacing dialogViews and dialog.
     */
    public void show(Context context) {

        if (context == null) {
            return;
        }
        this.context = context;
        View viewOrder = View.inflate(context, R.layout.dialog_order_sure_voice_code, null);

        dialogViews = new DialogViews((viewOrder));

        // The confirm button is enabled only while the trimmed input is non-empty, so an input of
        // "   " leaves it disabled.
        EnableWatcher watcher = new EnableWatcher(dialogViews.authButton, new EnableWatcher.Judgement() {
            @Override
            public boolean onJudge() {
                return !TextUtils.isEmpty(VdsAgent.trackEditTextSilent(dialogViews.voiceCodeInput).toString().trim());
            }
        });

        dialogViews.voiceCodeInput.addTextChangedListener(watcher);

        dialogViews.getCodeButton.setOnClickListener(new View.OnClickListener() {
            private final JoinPoint.StaticPart clickPart = clickStaticPart(getClass(),
                    "com.lordera.qichechaoren.order.payment.view.OrderSureVoiceDialog$2", 62);

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                JoinPoint point = Factory.makeJP(clickPart, this, this, v);
                // The presenter call sits in try so the click is still reported if it throws. A
                // failure of the collector itself is rethrown wrapped in a RuntimeException.
                try {
                    presenter.beginSendValidateCode();
                } finally {
                    try {
                        ActionCollect.aspectOf().onActionClick(point);
                    } catch (Throwable t) {
                        throw new RuntimeException(t);
                    }
                }
            }
        });

        dialogViews.authButton.setOnClickListener(new View.OnClickListener() {
            private final JoinPoint.StaticPart clickPart = clickStaticPart(getClass(),
                    "com.lordera.qichechaoren.order.payment.view.OrderSureVoiceDialog$3", 68);

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                JoinPoint point = Factory.makeJP(clickPart, this, this, v);
                try {
                    // Unlike the watcher, this check does not trim, and the untrimmed text goes to
                    // the listener, so " 1234" arrives with its leading space.
                    String validateCodeStr = VdsAgent.trackEditTextSilent(dialogViews.voiceCodeInput).toString();

                    if (TextUtils.isEmpty(validateCodeStr)) {
                        ToastUtils.show(OrderSureVoiceDialog.this.context, "请输入验证码");
                    } else {
                        listener.onClick(validateCodeStr);
                    }
                } finally {
                    try {
                        ActionCollect.aspectOf().onActionClick(point);
                    } catch (Throwable t) {
                        throw new RuntimeException(t);
                    }
                }
            }
        });

        dialogViews.closeButton.setOnClickListener(new View.OnClickListener() {
            private final JoinPoint.StaticPart clickPart = clickStaticPart(getClass(),
                    "com.lordera.qichechaoren.order.payment.view.OrderSureVoiceDialog$4", 79);

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                JoinPoint point = Factory.makeJP(clickPart, this, this, v);
                try {
                    // The listener is told first. dismiss then fires onDismiss, which cancels the
                    // countdown.
                    listener.onClose();
                    dialog.dismiss();
                } finally {
                    try {
                        ActionCollect.aspectOf().onActionClick(point);
                    } catch (Throwable t) {
                        throw new RuntimeException(t);
                    }
                }
            }
        });

        // Not cancelable, so the back key does not close it; only the close button or dismiss()
        // does.
        dialog = new AlertDialog.Builder(context).setView(viewOrder)
                .setCancelable(false).create();
        // Registered so that every way of dismissing the dialog cancels the running countdown.
        dialog.setOnDismissListener(this);
        VdsAgent.showDialog(dialog);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The guard covers a dismissal before show has bound the views.
        if (dialogViews != null && dialogViews.getCodeButton != null) {
            // 清除计时
            dialogViews.getCodeButton.cancelCountdown();
        }
    }

    public void setListener(
            OrderSureVoiceDialog.OnGetCodeBtnListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing if show has never built a dialog.
     */
    public void dismiss() {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }

    /**
     * Looks up the dialog's views once and configures the countdown button.
     */
    static class DialogViews {
        EditText voiceCodeInput;
        CountdownButton getCodeButton;
        Button authButton;
        ImageView closeButton;

        DialogViews(View view) {
            voiceCodeInput = (EditText) view.findViewById(R.id.et_voice_code);
            getCodeButton = (CountdownButton) view.findViewById(R.id.bt_get_code);
            // 60 * 1000 gives a 60000 ms countdown for the get-code button.
            getCodeButton.resetTimer(60 * 1000);

            // The same getcode string is used as both the initial and the finished text, so the
            // button returns to its starting label once the countdown ends.
            String initialText = view.getContext().getString(R.string.getcode);
            String countdownFormat = view.getContext().getString(R.string.remind);
            String finishText = view.getContext().getString(R.string.getcode);
            getCodeButton.setTexts(initialText, countdownFormat, finishText);

            authButton = (Button) view.findViewById(R.id.bt_auth);
            closeButton = (ImageView) view.findViewById(R.id.bt_close);
        }
    }

    public void disableGetCodeButton() {
        dialogViews.getCodeButton.setEnabled(false);
    }

    public void enableGetCodeButton() {
        dialogViews.getCodeButton.setEnabled(true);
    }

    /**
     * The library's CountdownException propagates to the caller.
     */
    public void startCountdown() throws cn.lanbedex.vcbutton.CountdownException {
        dialogViews.getCodeButton.startCountdown();
    }
}
