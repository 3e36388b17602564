/*
 * On a tap of the toolbar share icon, opens the share dialog with the updater's stored title,
 * content, link and text, then arms onShareSuccess so the page hears the result under the name
 * "isShare".
 */
package com.lordera.qichechaoren.framework.base.net.webview;

import android.view.View;

import com.lordera.qichechaoren.framework.base.share.ShareUtil;

class ShareButtonClickListener implements android.view.View.OnClickListener {
    final ShareButtonUpdater updater;

    ShareButtonClickListener(ShareButtonUpdater shareButtonUpdater) {
        updater = shareButtonUpdater;
    }

    public void onClick(View v) {
        // Fields are passed in the order the updater stored them, with a fixed last argument of 2.
        ShareUtil.showShareDialog(updater.webJsInterface.mActivity, updater.title, updater.content, updater.link, updater.text, 2);
        updater.webJsInterface.onShareSuccess(updater.text, "isShare");
    }
}
