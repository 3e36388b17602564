/*
 * Base for chat row holders. The adapter calls initUI once on the view inflated from
 * getLayoutResId. For each row it then calls setMessage, toLeft or toRight, and bind, in that
 * order. Subclasses override getSubjectContent to take part in the default hit test.
 */
package cn.udesk.saas.sdk.activity;

import android.content.Context;
import android.view.View;

import cn.udesk.saas.sdk.model.UDIMMessage;

abstract class ItemHolder {
    final UDIMChatAdatper adapter;

    ItemHolder(UDIMChatAdatper adapter) {
        this.adapter = adapter;
    }

    public void setMessage(UDIMMessage message) {
        this.message = message;
    }

    UDIMMessage message;

    abstract void initUI(View view);

    abstract void bind(Context context);

    abstract int getLayoutResId();

    void toLeft() {
    }

    void toRight() {
    }

    boolean isItemClick() {
        return false;
    }

    public boolean isSubjectClick(View container, int[] position) {
        boolean result = false;
        // With no subject view, no tap counts as a subject click; otherwise the touch is made
        // relative to the container before testing the view's hit rect.
        if (getSubjectContent() != null) {
            getSubjectContent().getHitRect(adapter.mHitRect);
            result = adapter.mHitRect.contains(position[0] - container.getLeft(),
                    position[1] - container.getTop());
        }
        return result;
    }

    View getSubjectContent() {
        return null;
    }
}
