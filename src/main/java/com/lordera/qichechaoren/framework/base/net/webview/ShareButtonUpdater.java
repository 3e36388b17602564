/*
 * A Runnable that WebJsInterface.isShare posts to the UI thread to show or hide the toolbar share
 * icon. It captures the page's share arguments when built, and on run looks up the toolbar icon
 * and its click area in the host activity. Type 1 shows both and binds a ShareButtonClickListener
 * that reads these same fields; any other type hides the icon.
 */
package com.lordera.qichechaoren.framework.base.net.webview;

import android.view.View;
import android.widget.ImageView;

import com.lordera.qichechaoren.framework.R;

class ShareButtonUpdater implements Runnable {
    final WebJsInterface webJsInterface;
    final int type;
    final String title;
    final String content;
    final String link;
    final String text;

    ShareButtonUpdater(WebJsInterface webJsInterface, int isShare, String title, String description, String shareUrl, String id) {
        this.webJsInterface = webJsInterface;
        type = isShare;
        this.title = title;
        content = description;
        link = shareUrl;
        text = id;
    }

    public void run() {
        ImageView iv = (ImageView) webJsInterface.mActivity.findViewById(R.id.toolbar_right_image);
        View clickArea = webJsInterface.mActivity.findViewById(R.id.toolbar_right_click);

        // Nothing changes when the current layout lacks either toolbar view.
        if (iv == null || clickArea == null) return;

        // Only exactly 1 shows the button, so 0, 2 or -1 all take the hide path.
        if (type != 1) {
            iv.setVisibility(View.GONE);
        } else {
            iv.setVisibility(View.VISIBLE);
            clickArea.setVisibility(View.VISIBLE);
            iv.setImageResource(R.drawable.iconfont_share);
            iv.setOnClickListener(new ShareButtonClickListener(ShareButtonUpdater.this));
        }
    }
}
