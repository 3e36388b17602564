/*
 * Shows a RedBag's gifts as a full-width sheet at the bottom of the screen. The constructor styles
 * the window, inflates the layout and, when a RedBag is given, fills a RedBagAdapter that passes
 * the presenter on for receive actions. refresh replaces the rows with a new RedBag's gifts, and
 * either the OK button or a touch outside closes the dialog.
 */
package com.lordera.qichechaoren.maintenance.main.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lordera.qichechaoren.maintenance.R;
import com.lordera.qichechaoren.maintenance.entity.RedBag;
import com.lordera.qichechaoren.maintenance.main.IHomeMaintenance;

public class RedBagDialog extends Dialog implements View.OnClickListener {
    RecyclerView mRvData;
    TextView mTvOk;
    private RedBag mRedBag;
    private final IHomeMaintenance.IPresenter mPresenter;
    private RedBagAdapter adapter;

    public RedBagDialog(Context context, RedBag redBag, IHomeMaintenance.IPresenter presenter) {
        super(context, R.style.top_delete_dialog);
        mRedBag = redBag;
        mPresenter = presenter;
        initView();
    }

    private void initView() {
        setDialogTheme();
        setContentView(R.layout.maintenance_view_redbay_dialog);
        mRvData = (RecyclerView) findViewById(R.id.rv_data);
        mTvOk = (TextView) findViewById(R.id.tv_ok);
        mTvOk.setOnClickListener(this);

        // With a null RedBag no adapter is created, so refresh is usable only on a dialog built
        // with a non-null RedBag.
        if (mRedBag == null) {
            return;
        }
        adapter = new RedBagAdapter(getContext(), mPresenter);
        adapter.addAll(mRedBag.getRedBagProROs());
        mRvData.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvData.setAdapter(adapter);
    }

    public void refresh(RedBag redBag) {
        mRedBag = redBag;
        // Clearing before addAll replaces the rows instead of appending the new gifts after the
        // old ones.
        adapter.clear();
        adapter.addAll(mRedBag.getRedBagProROs());
        adapter.notifyDataSetChanged();
    }


    private void setDialogTheme() {
        setCanceledOnTouchOutside(true);

        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation); // 添加动画
        WindowManager.LayoutParams wl = window.getAttributes();
        window.getDecorView().setPadding(0, 0, 0, 0);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full screen width, with the height sized to
        // the content. Zero decor padding lets the sheet reach the screen edges.
        wl.width = -1;
        wl.height = -2;
        window.setAttributes(wl);
    }


    @Override
    @Instrumented
    public void onClick(View v) {
        // Only the OK view dismisses here; touches outside are handled by
        // setCanceledOnTouchOutside.
        if (v.getId() == R.id.tv_ok) {
            dismiss();
        }
    }

}
