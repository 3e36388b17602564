/*
 * Looks up product details for a clipboard key and, when the lookup returns data, clears the
 * clipboard and shows a full-screen dialog with image, sale price, struck-through market price and
 * name. A go button opens either the item's group detail web link or, when that link is empty, the
 * goods page by item id, then closes the dialog. Requests are made with the tag "ClipDialog", and
 * dismiss passes that same tag to the network module's cancelRequest. The static
 * AppConstants.lastClipKey is shared state: a key whose lookup returned no info is remembered
 * there and skipped on the next call.
 */
package com.lordera.qichechaoren.framework.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.base.net.TwlApi;
import com.lordera.qichechaoren.framework.base.net.ClipInfo;
import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.tags.AppConstants;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.service.network.NetworkModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.framework.util.ClipboardUtil;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.util.PriceFormatter;

public class ClipDialog extends Dialog {

    /**
     * Stored so that callbacks created later can clear the clipboard and route to other pages with
     * the same context the dialog was built with.
     */
    private final Context context;
    private ImageView imageView;
    private TextView priceView;
    private TextView marketPriceView;
    private TextView nameView;

    public ClipDialog(Context context) {
        super(context, R.style.top_delete_dialog);
        this.context = context;
        initViews();
    }

    /**
     * Dialog.cancel also ends in dismiss, so the request cancel runs for the close icon, the go
     * button, outside touches and back presses alike. The cast requires the registry entry for
     * "INetworkModule" to be a NetworkModule.
     */
    @Override
    public void dismiss() {
        ((NetworkModule) ModuleRegistry.getInstance().get("INetworkModule")).cancelRequest("ClipDialog");
        super.dismiss();
    }

    private void initViews() {
        configureWindow();

        setContentView(R.layout.clip_dialog);

        imageView = (ImageView) findViewById(R.id.img);
        priceView = (TextView) findViewById(R.id.price);
        marketPriceView = (TextView) findViewById(R.id.price_hint);
        // Strike-through is added to the existing paint flags, which are kept.
        marketPriceView.getPaint().setFlags(marketPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        nameView = (TextView) findViewById(R.id.name);

        findViewById(R.id.iv_custom_dialog_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void configureWindow() {
        // Outside touches close this dialog; because the height is MATCH_PARENT, the window covers
        // the whole screen.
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

    public void loadClipInfo(final String clipKey) {
        // skip a key that was already looked up without a result
        if (AppConstants.lastClipKey.equals(clipKey)) {
            return;
        }
        // A new TwlApi is made on each call, tagged with the string that dismiss cancels.
        TwlApi api = new TwlApi("ClipDialog");
        api.getClipInfo(clipKey, new TwlCallback<ClipInfo>() {
            @Override
            public void onSuccess(TwlResponse<ClipInfo> twlResponse) {
                // When handleApiError reports an error, nothing is shown and lastClipKey is left
                // unchanged, so the same key is requested again next time.
                if (ApiErrorHandler.handleApiError(getContext(), twlResponse.getCode(), twlResponse.getMsg())) {
                    return;
                }
                final ClipInfo info = twlResponse.getInfo();
                // No info marks the key as seen. For example, after key "A" returns no info, a
                // later loadClipInfo("A") returns at once while a different key still sends a
                // request.
                if (info == null) {
                    AppConstants.lastClipKey = clipKey;
                    return;
                }

                // The clipboard is cleared only once a product is found. The dialog is then shown
                // before its views are filled.
                ClipboardUtil.clearClipboard(context);
                show();
                ImageLoadUtil.loadImage(getContext(), info.getLagerImg(), imageView);
                priceView.setText(PriceFormatter.formatPrice(info.getSalePrice()));
                marketPriceView.setText(PriceFormatter.formatPrice(info.getMarketPrice()));
                nameView.setText(info.getItemName());
                // The go listener is replaced on each successful load and captures this response's
                // info, so a click always acts on the latest product shown.
                findViewById(R.id.go).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(info.getGroupDetailPageLink())) {
                            RouteHelper.openGoodsPage(context, info.getItemId());
                        } else {
                            RouteHelper.openWebPage(context, info.getGroupDetailPageLink());
                        }
                        dismiss();
                    }
                });
            }

            // Failures are dropped: nothing is shown and lastClipKey keeps its old value.
            @Override
            public void onFailed(String failedMsg) {

            }

        });
    }
}
