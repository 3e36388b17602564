/*
 * Listener that receives the TagLayout and the list of selected positions after the selection
 * changes.
 */
package com.lordera.qichechaoren.goodsmodule.list.listener;

import com.lordera.qichechaoren.goodsmodule.list.view.TagLayout;

import java.util.List;

public interface OnTagSelectListener {
    void onItemSelect(TagLayout parent, List<Integer> selectedList);
}
