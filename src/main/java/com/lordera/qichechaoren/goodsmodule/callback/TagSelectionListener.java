/*
 * Callback for tag selection that receives the TagLayout and a list of Integer positions.
 */
package com.lordera.qichechaoren.goodsmodule.callback;

import com.lordera.qichechaoren.goodsmodule.list.view.TagLayout;

import java.util.List;

/**
 * TagSelection的时候的回调
 */
public interface TagSelectionListener {

    void onTagsSelected(TagLayout tagLayout, List<Integer> posSet);
}
