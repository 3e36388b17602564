/*
 * Shows a bottom-anchored dialog that requests the user's upgrade info as soon as it is
 * constructed, then fills in a level icon, a congratulation line and a privilege-count description
 * when the response arrives. The constructor builds the window and views before it starts the
 * request, so the callback always finds the views in place. Clicks go through onClick: the card
 * link opens the card package through the module registry. The center link opens the VIP center
 * only when source is 0, and close just dismisses. A failed request is only logged, so the views
 * keep whatever the layout shows.
 */
package com.lordera.qichechaoren.framework.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.base.net.TwlApi;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.UserUpgradeInfo;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.module.user.UserModule;
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.lordera.qichechaoren.framework.util.ScreenUtils;

public class UserUpgradeDialog extends Dialog implements View.OnClickListener {

    private final Context context;
    ImageView levelIcon;
    TextView levelText;
    TextView levelDesc;
    TextView toCardText;
    TextView toCenterText;
    ImageView closeButton;
    /**
     * Replaced by the constructor argument; only the value 0 makes the center link open the VIP
     * center.
     */
    int source = -1;

    public UserUpgradeDialog(Context context, int source) {
        super(context, R.style.top_delete_dialog);
        this.context = context;
        this.source = source;
        // Views must exist before the request starts, because showUpgradeInfo writes straight into
        // them from the callback.
        initViews();
        loadUpgradeInfo();
    }

    private void initViews() {
        setupWindow();
        setContentView(R.layout.dialog_user_upgrade);

        levelIcon = (ImageView) findViewById(R.id.user_level_icon);
        levelText = (TextView) findViewById(R.id.user_level_text);
        levelDesc = (TextView) findViewById(R.id.user_level_desc);
        toCenterText = (TextView) findViewById(R.id.user_to_center);
        toCardText = (TextView) findViewById(R.id.user_to_card);
        closeButton = (ImageView) findViewById(R.id.user_level_close);

        closeButton.setOnClickListener(this);
        toCenterText.setOnClickListener(this);
        toCardText.setOnClickListener(this);
    }

    /**
     * Runs before setContentView, from initViews. With 20dp of side padding on the decor view and
     * match-parent size, the content is inset 20dp from each screen edge and slides in from the
     * bottom.
     */
    private void setupWindow() {
        int margin = ScreenUtils.dp2px(context, 20.0F);

        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        View decorView = window.getDecorView();
        decorView.setPadding(margin, 0, margin, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    private void loadUpgradeInfo() {
        TwlApi api = new TwlApi("UserUpgradeDialog");
        api.getUserUpgradeInfo(new TwlCallback<UserUpgradeInfo>() {
            @Override
            public void onSuccess(TwlResponse<UserUpgradeInfo> response) {
                // A null response or a response without info leaves the dialog showing only the
                // layout's defaults; nothing is retried.
                if (response != null && response.getInfo() != null) {
                    UserUpgradeInfo info = response.getInfo();
                    showUpgradeInfo(info);
                }
            }

            @Override
            public void onFailed(String msg) {
                LogUtils.debug("UserUpgradeDialog", msg);
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        // The user module is looked up on every click, including close, and cast from the registry
        // entry under the "IUserModule" key.
        UserModule userModule = (UserModule) ModuleRegistry.getInstance().get("IUserModule");

        if (v.getId() == R.id.user_to_card) {
            userModule.openCardPackage(context);
            dismiss();
        } else if (v.getId() == R.id.user_to_center) {
            // For any source other than 0, the center link only closes the dialog.
            if (source == 0) {
                RouteHelper.openVipCenter(getContext());
                dismiss();
            } else {
                dismiss();
            }
        } else if (v.getId() == R.id.user_level_close) {
            dismiss();
        }
    }

    /**
     * Called from the network callback. It can also be called directly to refill the views, since
     * it only overwrites their content.
     */
    public void showUpgradeInfo(UserUpgradeInfo info) {
        levelText.setText("恭喜升级至" + info.getLevelName() + "等级");
        // The privilege count is formatted into the user_upgrade_desc string resource.
        levelDesc.setText(context.getString(R.string.user_upgrade_desc, info.getPrivilegeNum()));

        // Codes outside 1 to 4 keep this default, so a levelCode of 7 shows icon 1.
        int iconId = R.drawable.user_level_icon_1;
        switch (info.getLevelCode()) {
            case 1:
                iconId = R.drawable.user_level_icon_1;
                break;
            case 2:
                iconId = R.drawable.user_level_icon_2;
                break;
            case 3:
                iconId = R.drawable.user_level_icon_3;
                break;
            case 4:
                iconId = R.drawable.user_level_icon_4;
                break;
        }

        levelIcon.setImageResource(iconId);
    }
}
