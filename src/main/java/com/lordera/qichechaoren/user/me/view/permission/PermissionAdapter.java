/*
 * Binds a list of UserPermission items to list rows, each built by PermissionViewHolder, which
 * fills the row and handles its click.
 */
package com.lordera.qichechaoren.user.me.view.permission;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.user.me.entity.UserPermission;

import java.util.List;

/**
 * 权限列表适配器
 */

public class PermissionAdapter extends RecyclerArrayAdapter<UserPermission> {

    public PermissionAdapter(Context context, List<UserPermission> objects) {
        super(context, objects);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder, so all rows share one layout.
        return new PermissionViewHolder(parent);
    }
}
