package com.lordera.qichechaoren.baoyang.adapter;

/** Told when a maintenance item of the older maintenance page is checked or unchecked. */
public interface GoodsListener {
    void onItemChecked(int groupPosition);
}
