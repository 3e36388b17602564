/*
 * Bottom-anchored, full-screen dialog that lists the user's maintenance cards for one car and
 * shows itself only once they load. The constructor builds the window and list first, then starts
 * the request. The success callback calls show() and fills a fresh BaoyangCardAdapter, while a
 * failure or an empty result leaves the dialog hidden. dismiss cancels outstanding requests under
 * the tag the model was created with, then closes.
 */
package com.lordera.qichechaoren.user.baoyang.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.network.NetworkModule;
import com.lordera.qichechaoren.user.R;
import com.lordera.qichechaoren.user.baoyang.api.BaoyangCardModel;
import com.lordera.qichechaoren.user.cardbag.bean.BaoyangCard;

import java.util.List;

public class BaoyangCardDialog extends Dialog {

    private RecyclerView recyclerView;

    public BaoyangCardDialog(@NonNull Context context, UserCar car) {
        super(context, R.style.top_delete_dialog);
        // initView must run before loading, because the success callback writes into recyclerView.
        initView();
        loadBaoyangCards(context, car);
    }


    /**
     * Zero decor padding together with MATCH_PARENT width and height makes the window fill the
     * screen, and taps outside it cancel the dialog.
     */
    private void initWindow() {
        setCanceledOnTouchOutside(true);
        Window win = getWindow();
        win.setGravity(Gravity.BOTTOM);
        win.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        View decorView = win.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(lp);
    }

    @Override
    public void dismiss() {
        // 取消此对话框发出的请求
        NetworkModule module = (NetworkModule) ModuleRegistry.getInstance().get("INetworkModule");
        // Uses the same tag string given to BaoyangCardModel in loadBaoyangCards; change both
        // together.
        module.cancelRequest("BaoyangCardDialog");
        super.dismiss();
    }

    private void initView() {
        initWindow();
        setContentView(R.layout.user_baoyang_card_dialog);
        recyclerView = findViewById(R.id.data);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        findViewById(R.id.iv_custom_dialog_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void loadBaoyangCards(final Context context, final UserCar car) {
        BaoyangCardModel model = new BaoyangCardModel("BaoyangCardDialog");
        model.fetchBaoyangCards(car, new TwlCallback<List<BaoyangCard>>() {
            @Override
            public void onSuccess(TwlResponse<List<BaoyangCard>> callbackResponse) {
                // A negative code, a null list or an empty list ends here silently, so the dialog
                // is never shown; a code of 0 with one card continues.
                if (callbackResponse.getCode() < 0 || callbackResponse.getInfo() == null || callbackResponse.getInfo().isEmpty()) {
                    return;
                }
                // Skips showing over an Activity that is finishing; for a non-Activity context
                // this check does not apply.
                if (context instanceof Activity && ((Activity) context).isFinishing()) {
                    return;
                }
                BaoyangCardDialog.this.show();
                showCards(callbackResponse.getInfo(), car);
            }

            @Override
            public void onFailed(String errorMsg) {}
        });
    }

    private void showCards(List<BaoyangCard> cards, UserCar car) {
        // A new adapter is created per load, carrying the car for its row holders.
        RecyclerArrayAdapter<BaoyangCard> adapter = new BaoyangCardAdapter(getContext(), car);
        recyclerView.setAdapter(adapter);
        adapter.addAll(cards);
    }

}
