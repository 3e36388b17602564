package com.lordera.qichechaoren.view;

import android.content.Context;

import java.util.Arrays;

/**
 * The distance tab's panel of the older store lists (written from its callers): all areas, or the
 * stores within 1, 3, 5 or 10 km; a tap tells the listener the option's number (from "1") and its
 * text, and KILOMETRES gives that option's radius (0: no radius).
 */
public class DistanceFilterView extends SortFilterView {
    public static final int[] KILOMETRES = {0, 1, 3, 5, 10};

    public DistanceFilterView(Context context) {
        super(context, Arrays.asList("所有地区", "1千米内", "3千米内", "5千米内", "10千米内"));
    }
}
