/*
 * Shows a car's maintenance cards in a bottom-anchored, full-screen dialog. The constructor builds
 * the view, then fetches the card list for the car through BaoyangCardModel, tagging the request
 * with TAG. The dialog shows itself only when the response is usable and the host Activity is
 * still alive, and then fills its RecyclerView with an adapter bound to the same car. Dismissing
 * cancels every network request carrying TAG.
 */
package com.lordera.qichechaoren.user.cardbag.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lordera.qichechaoren.framework.base.net.Callback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.modules.manager.ModuleManager;
import com.lordera.qichechaoren.framework.modules.network.INetworkModule;
import com.lordera.qichechaoren.user.R;
import com.lordera.qichechaoren.user.cardbag.bean.BaoyangCard;
import com.lordera.qichechaoren.user.cardbag.model.BaoyangCardModel;

import java.util.List;

public class BaoyangCardDialog extends Dialog {

    /**
     * Kept so the response callback can check whether the host Activity is finishing before
     * showing.
     */
    private final Context mContext;
    private RecyclerView mData;
    public static final String TAG = "BaoyangCardDialog";

    public BaoyangCardDialog(Context context, UserCar car) {
        super(context, R.style.top_delete_dialog);
        mContext = context;
        initView();
        // Must run after initView so that mData exists by the time the callback fills it.
        setInfo(car);
    }

    private void initView(){
        setDialogTheme();
        setContentView(R.layout.user_baoyang_card_dialog);
        mData = (RecyclerView)findViewById(R.id.data);
        mData.setLayoutManager(new LinearLayoutManager(getContext()));
        findViewById(R.id.iv_custom_dialog_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                dismiss();
            }
        });
    }

    // The dialog is only shown once the car has at least one maintenance card
    private void setInfo(final UserCar car) {
        BaoyangCardModel baoyangCardModel = new BaoyangCardModel(TAG);
        baoyangCardModel.getBaoyangCardList(car, new Callback<List<BaoyangCard>>() {
            // On failure nothing happens, so the dialog is never shown.
            @Override public void onFailed(String msg) {

            }

            @Override public void onSuccess(TwlResponse<List<BaoyangCard>> response) {
                // A negative code, a null list or an empty list leaves the dialog hidden.
                if (response.getCode() < 0 || response.getInfo() == null || response.getInfo().isEmpty()) {
                    return;
                }
                // Showing a dialog whose Activity is finishing fails with a bad window token, so
                // the late response is dropped instead.
                if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
                    return;
                }
                // The list is filled right after showing; the RecyclerView was already given its
                // layout manager in initView.
                BaoyangCardDialog.this.show();
                initData(response.getInfo(),car);
            }
        });
    }

    private void initData(List<BaoyangCard> list,UserCar car) {
        BaoyangCardListAdapter baoyangCardListAdapter = new BaoyangCardListAdapter(getContext(),car);
        mData.setAdapter(baoyangCardListAdapter);
        baoyangCardListAdapter.addAll(list);
    }

    @Override public void dismiss() {
        ((INetworkModule)ModuleManager.getInstance().getModule(INetworkModule.class.getSimpleName())).cancelAllRequestByTag(TAG);
        super.dismiss();
    }

    private void setDialogTheme(){
        setCanceledOnTouchOutside(true);
        Window window=getWindow();
        //设置显示动画，可选
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        // Clearing the decor view padding lets the content reach the screen edges together with
        // the MATCH_PARENT size below.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;

        window.setAttributes(wl);
    }
}
