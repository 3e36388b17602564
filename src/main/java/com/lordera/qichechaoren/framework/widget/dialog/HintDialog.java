/*
 * Full-screen dialog with a web page, a title and an ok button, used by two flows. showHint loads
 * a fixed page and shows the close control; on ok it verifies a token and, only when the response
 * info is true, dismisses and calls the caller's listener. showServiceAgreement does nothing when
 * the user token equals the stored agreement value. Otherwise it sends operation type 1 and shows
 * the dialog only when the answer is false; ok then sends type 2, updates AppPrefs and dismisses.
 * Every request uses the tag "HintDialog", which dismiss passes to cancelRequest.
 */
package com.lordera.qichechaoren.framework.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.base.net.TwlApi;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.service.network.NetworkModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.framework.util.CommonUtil;

public class HintDialog extends Dialog {

    private TextView nameView;
    private WebView webView;
    private View cleanView;

    public HintDialog(Context context) {
        super(context, R.style.top_delete_dialog);

        initViews();
    }

    private void initViews() {
        configureWindow();

        setContentView(R.layout.hint_dialog);

        webView = (WebView) findViewById(R.id.webView);
        nameView = (TextView) findViewById(R.id.name);
        cleanView = findViewById(R.id.clean);
    }

    private void configureWindow() {
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
    }

    public void showHint(final String token, final View.OnClickListener listener) {
        // The URL is ApiUrls.baseUrl plus a fixed relative path. The close control is made visible
        // here because showServiceAgreement hides it on the same dialog.
        webView.loadUrl(ApiUrls.baseUrl + "appstatic/kefu/quicklyment.html");
        nameView.setText(R.string.text_tongyi_xiexi_zhifu);
        cleanView.setVisibility(View.VISIBLE);
        cleanView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The ok listener is set on each showHint call and replaces any earlier one, including one
        // set by showServiceAgreement.
        findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                TwlApi api = new TwlApi("HintDialog");
                api.verifyChannelToken(token, new TwlCallback<Boolean>() {

                    @Override
                    public void onSuccess(TwlResponse<Boolean> twlResponse) {
                        // Only true info closes the dialog and forwards the clicked ok view to the
                        // caller's listener.
                        if (twlResponse.getInfo()) {
                            dismiss();
                            listener.onClick(v);
                        }
                    }

                    @Override
                    public void onFailed(String failedMsg) {

                    }
                });
            }
        });
        show();
    }

    @Override
    public void dismiss() {
        ((NetworkModule) ModuleRegistry.getInstance().get("INetworkModule")).cancelRequest("HintDialog");
        super.dismiss();
    }

    public void showServiceAgreement() {

        // CommonUtil.getUserToken is called with a null Activity. When its result equals
        // AppPrefs.getUserAgreement(), the user counts as having agreed: nothing is requested,
        // loaded or shown.
        if (CommonUtil.getUserToken((Activity) null).equals(AppPrefs.getUserAgreement())) {
            return;
        }
        // Hiding the close control leaves ok, an outside touch or back as the ways to leave this
        // flow.
        cleanView.setVisibility(View.GONE);
        webView.loadUrl(ApiUrls.baseUrl + "appstatic/kefu/service.html\n");
        nameView.setText(R.string.text_tongyi_xiexi);

        // Declared final so the ok listener below can reuse the same TwlApi for the type 2
        // request.
        final TwlApi api = new TwlApi("HintDialog");
        api.submitOperationType(1, new TwlCallback<Boolean>() {

            @Override
            public void onSuccess(TwlResponse<Boolean> twlResponse) {
                // A handled API error ends the flow without showing anything.
                if (ApiErrorHandler.handleApiError(getContext(), twlResponse.getCode(), twlResponse.getMsg())) {
                    return;
                }
                // False info means agreement is still needed. True info leaves the dialog hidden
                // and the preference unchanged.
                if (!twlResponse.getInfo()) {
                    findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            api.submitOperationType(2, new TwlCallback<Boolean>() {

                                @Override
                                public void onSuccess(TwlResponse<Boolean> twlResponse) {
                                    // The preference is updated on any onSuccess for type 2,
                                    // without checking the code or the info, and the dialog is
                                    // then closed.
                                    AppPrefs.updateUserAgreement();
                                    dismiss();
                                }

                                @Override
                                public void onFailed(String failedMsg) {

                                }
                            });
                        }});
                    // show runs only inside the response callback and after the ok listener is in
                    // place.
                    show();
                }
            }

            @Override
            public void onFailed(String failedMsg) {

            }
        });
    }
}
