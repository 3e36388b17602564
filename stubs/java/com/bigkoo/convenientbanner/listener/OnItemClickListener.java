/*
 * Stand-in for com.bigkoo:convenientbanner (not served by Maven Central): a tap on a banner page.
 */
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
