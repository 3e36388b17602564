/*
 * Click callback for the feed views, invoked as nebulaSend first, then feedJump with a url and a
 * source label.
 */
package com.lordera.qichechaoren.user.me.view;

import android.view.View;

public interface FeedsClickListener {

	void feedJump(String url,String title);

	void nebulaSend(View view);
}
