/*
 * Listener for a click on one child view of a TagLayout, passed with that child's position.
 */
package com.lordera.qichechaoren.goodsmodule.list.listener;

import android.view.View;

import com.lordera.qichechaoren.goodsmodule.list.view.TagLayout;

public interface OnTagClickListener {
    void onItemClick(TagLayout parent, View view, int position);
}
