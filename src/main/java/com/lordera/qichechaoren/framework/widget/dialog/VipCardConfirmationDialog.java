/*
 * A full-width, centered dialog with two buttons. Each button closes the dialog and then passes
 * the click to one of the two listeners given to the constructor. The constructor sets up the
 * window, and onCreate inflates the layout and wires both buttons. Each click goes to the
 * GrowingIO agent first and then to ActionCollect in a finally block, so the second report runs
 * even when a listener throws.
 */
package com.lordera.qichechaoren.framework.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.evvatro.nebulaapi.action.ActionCollect;
import com.lordera.qichechaoren.framework.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 会员卡确认弹框
 */
public class VipCardConfirmationDialog extends Dialog implements View.OnClickListener {

    /**
     * Set once by the static initializer, then reused to build a fresh join point on every click.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    private View.OnClickListener mOnClickListener1;
    private View.OnClickListener mOnClickListener2;
    private Context context;

    static {
        initJoinPoints();
    }

    // 点击事件埋点所需的连接点
    private static void initJoinPoints() {
        Factory factory = new Factory("VipCardConfirmationDialog.java", VipCardConfirmationDialog.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.lordera.qichechaoren.framework.widget.dialog.VipCardConfirmationDialog", "android.view.View", "v", "",
                        "void"), 53);
    }

    public VipCardConfirmationDialog(Context context, View.OnClickListener clickListener1, View.OnClickListener clickListener2) {
        super(context, R.style.iosDialog);
        this.context = context;
        mOnClickListener1 = clickListener1;
        mOnClickListener2 = clickListener2;
        Window dialogWindow = getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The width and height changes take effect only when setAttributes is called below.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setGravity(Gravity.CENTER);
        // With CENTER gravity, a y of -100 lifts the dialog 100 pixels above the vertical center.
        lp.y = -100;
        dialogWindow.setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_card_ios_dialog_view);
        // Both buttons share this dialog's onClick, which tells them apart by view id.
        this.findViewById(R.id.user_fragment_card_next_btn).setOnClickListener(this);
        this.findViewById(R.id.user_fragment_card_btn).setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        try {
            VdsAgent.onClick(this, view);
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
            try {
                int id = view.getId();
                if (id == R.id.user_fragment_card_next_btn) {
                    // The dialog closes before the first listener receives the clicked view.
                    dismiss();
                    mOnClickListener1.onClick(view);
                } else if (id == R.id.user_fragment_card_btn) {
                    dismiss();
                    mOnClickListener2.onClick(view);
                }
            } finally {
                ActionCollect.aspectOf().onActionClick(point);
            }
        } catch (Throwable throwable) {
            // Lets any Throwable, checked ones included, propagate unchanged; the throw keyword
            // only satisfies the compiler, since rethrow never returns.
            throw rethrow(throwable);
        }

    }

    // 不声明受检异常地重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown without
        // wrapping.
        throw (T) thrown;
    }

}
