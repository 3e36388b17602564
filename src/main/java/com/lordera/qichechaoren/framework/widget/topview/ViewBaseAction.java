/*
 * Declares show and hide actions that views such as ViewCondition implement.
 */
package com.lordera.qichechaoren.framework.widget.topview;

public interface ViewBaseAction {

	void show();

	void hide();
}
