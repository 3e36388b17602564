/*
 * Shows a bottom-anchored, full-screen dialog whose four text blocks are filled from a network
 * reply requested as the dialog is built. The constructor styles the window and inflates the
 * layout first, so the four TextViews exist before the request can answer. The request carries
 * TAG, and dismiss passes the same tag to the network module found in the module registry, so an
 * unfinished request is cancelled when the dialog closes.
 */
package com.lordera.qichechaoren.goodsmodule.detail.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.framework.base.net.Callback;
import com.lordera.qichechaoren.framework.base.net.NetworkRequest;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.network.NetworkModule;
import com.lordera.qichechaoren.framework.util.JsonUtils;
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.lordera.qichechaoren.goodsmodule.R;

import java.util.Map;

public class JiSHuDaDialog extends Dialog{

    private final Context mContext;
    private TextView mData1;
    private TextView mData2;
    private TextView mData3;
    private TextView mData4;
    public static final String TAG = "JiSHuDaDialog";


    public JiSHuDaDialog(Context context) {
        super(context, R.style.top_delete_dialog);
        this.mContext = context;
        initView();
        setInfo();
    }

    private void initView() {
        setDialogTheme();
        setContentView(R.layout.goods_jishuda_dialog);

        mData1 = (TextView) findViewById(R.id.data_1);
        mData2 = (TextView) findViewById(R.id.data_2);
        mData3 = (TextView) findViewById(R.id.data_3);
        mData4 = (TextView) findViewById(R.id.data_4);
        findViewById(R.id.iv_custom_dialog_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void setInfo() {
        // One request asks for the four keys listed in the JSON array; the reply info is parsed as
        // a JSON object mapping string to string.
        new NetworkRequest(TAG).request("[\"jisupei_lijizhuang\",\"jisupei_chaorenshanpei\",\"jisupei_cirida\",\"jisupei_tuihuanzhengce\"]", new Callback<String>() {
            @Override
            public void onSuccess(TwlResponse<String> response) {

                if(response != null && response.getInfo() !=null && response !=null && response.getInfo() !=null){
                    // Each key fills one TextView, in the same order as the request; a key missing
                    // from the map makes get return null.
                    Map<String,String> strMap  = JsonUtils.fromJson(response.getInfo(),new TypeToken<Map<String,String>>(){}.getType());
                    mData1.setText(strMap.get("jisupei_lijizhuang"));
                    mData2.setText(strMap.get("jisupei_chaorenshanpei"));
                    mData3.setText(strMap.get("jisupei_cirida"));
                    mData4.setText(strMap.get("jisupei_tuihuanzhengce"));
                }
            }

            @Override
            public void onFailed(String msg) {
                // A failure is only logged, so the four views keep the text from the layout.
                LogUtils.errorMessage(TAG,msg);
            }

        });
    }

    @Override
    public void dismiss() {
        ((NetworkModule) ModuleRegistry.getInstance().get("INetworkModule")).cancelRequest(
                TAG
        );
        super.dismiss();
    }
    private void setDialogTheme() {
        // Tapping outside also ends in dismiss, so it cancels the request as well.
        setCanceledOnTouchOutside(true);
        Window w = getWindow();
        w.setGravity(Gravity.BOTTOM);
        w.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        View v = w.getDecorView();
        // Zero decor padding together with match-parent width and height lets the content fill the
        // screen, with the window pinned to the bottom for the sheet animation style.
        v.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        w.setAttributes(lp);
    }
}
