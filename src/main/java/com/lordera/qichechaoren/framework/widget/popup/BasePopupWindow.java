/*
 * Focusable popup around a given content view that dismisses on outside touches and looks up child
 * views in that content.
 */
package com.lordera.qichechaoren.framework.widget.popup;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

public class BasePopupWindow extends PopupWindow {

	protected View contentView;

	public BasePopupWindow(View contentView, int width, int height) {
		super(contentView, width, height, true);
		this.contentView = contentView;
		setFocusable(true);
		setOutsideTouchable(true);
		// An empty ColorDrawable background lets outside touches dismiss the popup on older
		// Android versions.
		setBackgroundDrawable(new ColorDrawable());
		setTouchable(true);
	}

	public View findViewById(int id) {
		return contentView.findViewById(id);
	}
}
