/*
 * A dialog that lists the gifts of one RedBag. The constructor sets up the window, inflates the
 * layout and fills a RedBagGiftAdapter with the red bag's gifts. setRedBag can later replace the
 * whole list. The presenter is passed to each row holder, and the OK button closes the dialog.
 */
package com.lordera.qichechaoren.maintenance.main.view.redbag;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lordera.qichechaoren.maintenance.R;
import com.lordera.qichechaoren.maintenance.contract.MaintenancePresenter;
import com.lordera.qichechaoren.maintenance.entity.RedBag;

/**
 * 红包列表弹窗
 */
public class RedBagDialog extends Dialog implements View.OnClickListener {

    /**
     * This may be null at construction. In that case no adapter exists until setRedBag creates
     * one.
     */
    private RedBag redBag;
    private RedBagGiftAdapter adapter;
    RecyclerView recyclerView;
    TextView okButton;
    private final MaintenancePresenter listener;

    public RedBagDialog(Context context, RedBag redBag, MaintenancePresenter listener) {
        super(context, R.style.top_delete_dialog);
        this.redBag = redBag;
        this.listener = listener;
        initView();
    }

    private void initView() {
        // The window is anchored to the bottom at full width and content height, with no decor
        // padding, and it closes on a touch outside.
        initWindow();
        setContentView(R.layout.maintenance_view_redbay_dialog);
        recyclerView = (RecyclerView) findViewById(R.id.rv_data);
        okButton = (TextView) findViewById(R.id.tv_ok);
        okButton.setOnClickListener(this);

        // With a null red bag the list stays without an adapter. The OK button still dismisses,
        // because its listener is set before this return.
        if (redBag == null){
            return;
        }

        adapter = new RedBagGiftAdapter(getContext(), listener);
        adapter.addAll(redBag.getRedBagProROs());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    private void initWindow() {
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_ok) {
            dismiss();
        }
    }

    /**
     * Creates the adapter if the constructor skipped it, then replaces all rows with the new red
     * bag's gifts. A null redBag here would throw on getRedBagProROs.
     */
    public void setRedBag(RedBag redBag) {
        this.redBag = redBag;
        if (adapter == null) {
            adapter = new RedBagGiftAdapter(getContext(), listener);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(adapter);
        }
        adapter.clear();
        adapter.addAll(this.redBag.getRedBagProROs());
        adapter.notifyDataSetChanged();
    }
}
