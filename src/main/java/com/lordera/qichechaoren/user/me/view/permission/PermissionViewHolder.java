/*
 * Shows one permission row with its name, a tip and an opened or not-opened label whose colour
 * follows the item's open flag; tapping the row opens the permission settings screen.
 */
package com.lordera.qichechaoren.user.me.view.permission;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.framework.base.BaseActivity;
import com.lordera.qichechaoren.framework.util.ActivityNavigator;
import com.lordera.qichechaoren.user.R;
import com.lordera.qichechaoren.user.me.entity.UserPermission;

/**
 * 权限列表ViewHolder
 */

public class PermissionViewHolder extends BaseViewHolder<UserPermission> {

    private TextView nameText;
    private TextView openText;
    private TextView tipText;
    private View rootView;

    /**
     * The four views are looked up once per holder, so setData, which runs on every rebind, only
     * updates them.
     */
    public PermissionViewHolder(ViewGroup parent) {
        super(parent, R.layout.user_activity_user_permission_item);
        nameText = $(R.id.name);
        openText = $(R.id.tv_open);
        tipText = $(R.id.tip_message);
        rootView = $(R.id.root);
    }

    @Override
    public void setData(UserPermission data) {
        super.setData(data);
        if (data == null) {
            return;
        }
        nameText.setText(data.getPermissionName());
        tipText.setText(data.getPermissionTip());
        // Open items get the 999999 text colour and the opened label; closed items get the main
        // colour and the not-opened label.
        if (data.isOpen()) {
            openText.setTextColor(ContextCompat.getColor(getContext(), R.color.text_999999));
            openText.setText("已开启");
        } else {
            openText.setTextColor(ContextCompat.getColor(getContext(), R.color.main_color));
            openText.setText("未开启");
        }
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every row opens the same settings screen whatever its item; the cast requires
                // the list to be shown inside a BaseActivity, otherwise it throws
                // ClassCastException.
                ActivityNavigator.openPermissionSettings((BaseActivity) getContext());
            }
        });

    }
}
