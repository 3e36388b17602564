/*
 * Shows a centered, full-width membership prompt dialog for one store. The constructor keeps the
 * store id and builds the window and layout at once. The confirm button opens the store's
 * membership center page with that id and then closes the dialog, while the close button only
 * dismisses it.
 */
package com.lordera.qichechaoren.store.category.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.store.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 开通会员提示Dialog
 */

public class StoreVipDialog extends Dialog implements View.OnClickListener {

    /**
     * Sent unchanged as the storeId argument of the membership page.
     */
    private final String storeId;

    public StoreVipDialog(Context context, String storeId) {
        super(context, R.style.top_delete_dialog);
        this.storeId = storeId;
        // initView runs inside the constructor, so the dialog is ready to show as soon as it is
        // created.
        initView();
    }

    private void initView() {
        initWindow();
        setContentView(R.layout.store_vip_dialog);
        findViewById(R.id.tv_ok).setOnClickListener(this);
        findViewById(R.id.close).setOnClickListener(this);
    }

    private void initWindow() {
        // Tapping outside the dialog also dismisses it, in addition to the close button.
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        // 动画
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        // Clearing the decor view padding, together with the MATCH_PARENT width below, lets the
        // content reach both screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);

        // == LayoutParams
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度
        window.setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both buttons share this listener, so the id of the clicked view picks the action.
        if (id == R.id.close) {
            dismiss();
        } else if (id == R.id.tv_ok) {
            Map<String, Object> params = new HashMap<String, Object>();
            // The opened page is asked to hide both bars, and storeId tells it which store's
            // membership to show.
            params.put("statusBarHidden", true);
            params.put("navigationBarHidden", true);
            params.put("storeId",storeId);
            RouteHelper.openWeexPageWithArgs(getContext(),
                    "storeVip/storeVipCenter", params);
            // The dialog closes after the page is opened, so returning to this screen leaves no
            // prompt behind.
            dismiss();
        }
    }

}
