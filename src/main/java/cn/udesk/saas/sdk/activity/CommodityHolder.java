/*
 * Renders a product card row (thumbnail, title, subtitle and link) in the chat list. The adapter
 * supplies the view ids, the layout id, the shared hit rectangle and the image cache. bind casts
 * the message set by setMessage to UdeskCommodityItem, so this holder must only receive such
 * items. Only taps on the link view count as subject clicks, and every commodity row reports
 * itself as item-clickable.
 */
package cn.udesk.saas.sdk.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.udesk.imgcache.DownloadImageTask;
import cn.udesk.saas.sdk.model.UdeskCommodityItem;

class CommodityHolder extends ItemHolder {
    CommodityHolder(UDIMChatAdatper adapter) {
        super(adapter);
    }

    ImageView thumbnail;
    TextView title, subTitle, link;

    @Override
    boolean isItemClick() {
        return true;
    }

    @Override
    View getSubjectContent() {
        return link;
    }

    @Override
    void initUI(View view) {
        thumbnail = (ImageView) view.findViewById(adapter.udesk_im_commondity_thumbnail);
        title = (TextView) view.findViewById(adapter.udesk_im_commondity_title);
        subTitle = (TextView) view.findViewById(adapter.udesk_im_commondity_subtitle);
        link = (TextView) view.findViewById(adapter.udesk_im_commondity_link);
    }

    @Override
    public boolean isSubjectClick(View container, int[] position) {
        link.getHitRect(adapter.mHitRect);
        // The link's hit rect is in its parent's coordinates, so the touch is shifted by both the
        // container's and the parent's offsets; e.g. touch x 300, container left 0, parent left 40
        // gives 260 to test.
        return adapter.mHitRect.contains(position[0] - container.getLeft() - ((View) link.getParent()).getLeft(),
                position[1] - container.getTop() - ((View) link.getParent()).getTop());
    }

    @Override
    void bind(Context context) {
        UdeskCommodityItem commodityItem = (UdeskCommodityItem) message;
        title.setText(commodityItem.title);
        subTitle.setText(commodityItem.subTitle);
        // Cache hits are keyed by thumbHttpUrl. On a miss this bind clears the thumbnail,
        // and an empty URL starts no download.
        if (adapter.mLruImageCache.get(commodityItem.thumbHttpUrl) != null) {
            thumbnail.setImageBitmap(adapter.mLruImageCache.get(commodityItem.thumbHttpUrl));
        } else {
            thumbnail.setImageBitmap(null);
            if (!TextUtils.isEmpty(commodityItem.thumbHttpUrl)) {
                DownloadImageTask task = new DownloadImageTask();
                task.execute(commodityItem.thumbHttpUrl);
            }
        }
    }

    @Override
    int getLayoutResId() {
        return adapter.LAYOUT_ID_COMMODITY;
    }

}
