/*
 * Callbacks a panel view in ExpandTabView can implement to learn when its popup opens or closes.
 */
package com.lordera.qichechaoren.framework.widget.topview;

public interface TabPanel {

    public void onOpen();

    public void onClose();
}
