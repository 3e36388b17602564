/*
 * List adapter for the chat screen. It keeps a list of UDIMMessage objects and maps each type to
 * one of five view types. It creates one holder per inflated row and stores it as the row's tag.
 * On every getView it sets the message, chooses the side from the type's lowest bit, and binds.
 * Layout, view, drawable, colour and string resources are resolved by name once in the
 * constructor, and holders read them as package fields. Image bitmaps are decoded when messages
 * are added and cached by local path. changeImState and changeVideoTime update a visible row in
 * place when it still shows the given msgId.
 */
package cn.udesk.saas.sdk.activity;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.udesk.imageLoader.cache.MemoryCache;
import cn.udesk.saas.sdk.ResIdLoader;
import cn.udesk.saas.sdk.model.UDIMMessage;
import cn.udesk.saas.sdk.model.UdeskCommodityItem;

import java.util.ArrayList;

public class UDIMChatAdatper extends BaseAdapter {
    /**
     * Untyped list whose elements are cast to UDIMMessage wherever they are read.
     */
    public ArrayList list = new ArrayList();
    Context mContext;
    MemoryCache mLruImageCache;
    /**
     * One Rect shared by every holder's hit test; its contents only mean something during a single
     * test call.
     */
    Rect mHitRect = new Rect();

    public UDIMChatAdatper(Context context) {
        mContext = context;
        mLruImageCache = MemoryCache.instance();
        // Must run before any getView, since holders read the ids it fills.
        initResId(mContext);
    }

    int LAYOUT_ID_TIME, LAYOUT_ID_TEXT, LAYOUT_ID_IMAGE, LAYOUT_ID_RECORD, LAYOUT_ID_COMMODITY,
            itemTime, itemText, itemImage, imState, idAvatar,
            idBgLeft, idBgRight, idDefaultAgentAvastar, idDefaultUserAvatar,
            idPlayLeft, idPlayRight, recordPlay, recordDuration, udesk_im_record_item_content,
            textColorLeft, textColorRight, idPlayLeftDefault, idPlayRightDefault,
            udesk_im_commondity_thumbnail, udesk_im_commondity_title,
            udesk_im_commondity_subtitle, udesk_im_commondity_link;

    String mTimeAm, mTimePm, mTimeYes, mTimeQt, mTimeDate, userAvatarHttp, customerAvatarHttp;
    private OnRetryListener mRetryListener;
    private int itemRetry, itemWait;
    private int udesk_agent_state;

    private void initResId(Context context) {
        ResIdLoader idLoader = ResIdLoader.getResIdLoaderInstance(mContext);
        Resources res = context.getResources();
        LAYOUT_ID_TIME = idLoader.getResLayoutID("udesk_im_time_item");
        LAYOUT_ID_TEXT = idLoader.getResLayoutID("udesk_im_text_item");
        LAYOUT_ID_IMAGE = idLoader.getResLayoutID("udesk_im_image_item");
        LAYOUT_ID_RECORD = idLoader.getResLayoutID("udesk_im_record_item");
        LAYOUT_ID_COMMODITY = idLoader.getResLayoutID("udesk_im_commodity_item");

        itemTime = idLoader.getResIdID("udesk_im_item_time");
        itemText = idLoader.getResIdID("udesk_im_text");
        itemRetry = idLoader.getResIdID("udesk_im_retry");
        itemWait = idLoader.getResIdID("udesk_im_wait");
        itemImage = idLoader.getResIdID("udesk_im_image");
        imState = idLoader.getResIdID("udesk_im_state");
        idAvatar = idLoader.getResIdID("udesk_im_avatar");

        recordPlay = idLoader.getResIdID("udesk_im_item_record_play");
        recordDuration = idLoader.getResIdID("udesk_im_item_record_duration");
        udesk_im_record_item_content = idLoader.getResIdID("udesk_im_record_item_content");
        udesk_agent_state = idLoader.getResIdID("udesk_agent_state");
        udesk_im_commondity_thumbnail = idLoader.getResIdID("udesk_im_commondity_thumbnail");
        udesk_im_commondity_title = idLoader.getResIdID("udesk_im_commondity_title");
        udesk_im_commondity_subtitle = idLoader.getResIdID("udesk_im_commondity_subtitle");
        udesk_im_commondity_link = idLoader.getResIdID("udesk_im_commondity_link");

        idBgLeft = idLoader.getResDrawableID("udesk_im_item_bg_left");
        idBgRight = idLoader.getResDrawableID("udesk_im_item_bg_right");
        idDefaultAgentAvastar = idLoader.getResDrawableID("udesk_im_default_agent_avatar");
        idDefaultUserAvatar = idLoader.getResDrawableID("udesk_im_default_user_avatar");
        // Colours are stored as resolved colour values, not resource ids like the other fields.
        textColorLeft = res.getColor(idLoader.getResColorID("udesk_color_im_text_left"));
        textColorRight = res.getColor(idLoader.getResColorID("udesk_color_im_text_right"));
        idPlayLeftDefault = idLoader
                .getResDrawableID("udesk_im_record_left_default");
        idPlayRightDefault = idLoader
                .getResDrawableID("udesk_im_record_right_default");

        idPlayLeft = idLoader.getResDrawableID("udesk_im_record_play_left");
        idPlayRight = idLoader.getResDrawableID("udesk_im_record_play_right");
        mTimeAm = res.getString(idLoader
                .getResStringID("udesk_im_time_format_am"));
        mTimePm = res.getString(idLoader
                .getResStringID("udesk_im_time_format_pm"));
        mTimeYes = res.getString(idLoader
                .getResStringID("udesk_im_time_format_yday"));
        mTimeQt = res.getString(idLoader
                .getResStringID("udesk_im_time_format_dby"));
        mTimeDate = res.getString(idLoader
                .getResStringID("udesk_im_time_format_date"));
    }

    @Override
    public int getCount() {
        // list is null after dispose, and then the count is 0.
        return list != null ? list.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        UDIMMessage item = (UDIMMessage) list.get(position);
        int type = item.type;
        // the lowest bit only marks the sender, not the content type
        type = type & 0xFFFFFFFE;
        // Example: type 5 becomes 4 after masking and maps to view type 0 (image); 16 is record, 2
        // is text and 8 is time, matching getHolderByType.
        if (type == 4) {
            return 0;
        } else if (type == 16) {
            return 1;
        } else if (type == 2) {
            return 2;
        } else if (type == 8) {
            return 3;
        } else if (item instanceof UdeskCommodityItem) {
            return 4;
        } else {
            // Any other type throws, so every message in the list must carry one of these types or
            // be a commodity item.
            throw new RuntimeException(" illgel value ");
        }
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of cases in getHolderByType, and getItemViewType must stay within
        // 0 to 4.
        return 5;
    }

    public void addHistoryArray(ArrayList array) {
        if (array != null) {
            // Walking from the end and inserting each at index 0 keeps the batch's order at the
            // front: [a, b] inserts b, then a, giving [a, b, ...older].
            for (int i = array.size() - 1; i >= 0; i--) {
                list.add(0, array.get(i));
                addLocalBitmap((UDIMMessage) array.get(i));
            }

            notifyDataSetChanged();
        }
    }

    public void addItem(UDIMMessage item) {
        if (item != null) {
            list.add(item);
            addLocalBitmap(item);
            notifyDataSetChanged();
        }
    }

    public void addCommodityInfo(String title, String thumbHttpUrl, String subTitle, String commodityUrl) {
        UdeskCommodityItem item = new UdeskCommodityItem();
        // new String throws on null, so all four arguments must be non-null.
        item.commodityUrl = new String(commodityUrl);
        item.subTitle = new String(subTitle);
        item.thumbHttpUrl = new String(thumbHttpUrl);
        item.title = new String(title);
        addItem(item);
    }

    @Override
    public UDIMMessage getItem(int position) {
        UDIMMessage item = null;
        // Out-of-range positions return null instead of throwing.
        if (position >= 0 && position < list.size()) {
            item = (UDIMMessage) list.get(position);
        }
        return item;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids change when history is inserted at the front.
        return position;
    }

    private ItemHolder getHolderByType(int type) {
        ItemHolder holder = null;
        switch (type) {
            case 0:
                holder = new ImageHolder(this);
                break;
            case 1:
                holder = new RecordHolder(this);
                break;
            case 2:
                holder = new TextHolder(this);
                break;
            case 3:
                holder = new TimeHolder(this);
                break;
            case 4:
                holder = new CommodityHolder(this);
                break;
            default:
                throw new RuntimeException("illgeal type ");
        }
        return holder;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder = null;
        // A holder is made only for a new view. Recycled views come back with their holder in the
        // tag, and the list reuses views of the same view type.
        if (convertView == null) {
            int type = getItemViewType(position);
            holder = getHolderByType(type);
            convertView = LayoutInflater.from(mContext).inflate(holder.getLayoutResId(), parent, false);
            holder.initUI(convertView);
            convertView.setTag(holder);
            if (holder instanceof TextHolder) {
                TextHolder textHolder = (TextHolder) holder;
                // The text view also carries the holder, so code given only that view can reach it
                // through getTextViewForContentItem or changeImState.
                textHolder.getSubjectContent().setTag(holder);
            }
        } else {
            holder = (ItemHolder) convertView.getTag();
        }
        UDIMMessage item = (UDIMMessage) list.get(position);
        // The message must be set before toRight/toLeft, because toRight reads message.state and
        // RecordHolder reads message.isPlaying; bind runs last.
        holder.setMessage(item);
        // messages with the lowest type bit set are shown on the right side
        if ((item.type & 1) == 1) {
            holder.toRight();
        } else {
            holder.toLeft();
        }
        holder.bind(mContext);
        return convertView;
    }

    private void addLocalBitmap(UDIMMessage item) {
        // Bit 4 marks image messages on either side, e.g. types 4 and 5.
        if ((item.type & 4) == 4) {
            if (!TextUtils.isEmpty(item.localPath)) {
                // A file that cannot be decoded yields null and is not cached, so ImageHolder
                // later shows an empty image.
                if (BitmapFactory.decodeFile(item.localPath) != null) {
                    mLruImageCache.put(item.localPath, BitmapFactory.decodeFile(item.localPath));
                }
            }
        }
    }

    /**
     * Updates only if the view's holder still shows msgId, since rows are recycled. Both the state
     * view and message.state are set so the next toRight shows the same state. msgId must not be
     * null.
     */
    public boolean changeImState(View view, String msgId, int imState) {
        Object obj = view.getTag();
        if (obj != null && obj instanceof NormalHolder) {
            NormalHolder holder = (NormalHolder) obj;
            if (msgId.equals(holder.message.msgId)) {
                holder.getStateView().changeUiState(imState);
                holder.message.state = imState;
                return true;
            }
        }
        return false;
    }

    /**
     * Same in-place check as changeImState, for a record row's duration; writing message.duration
     * lets later binds show the time instead of loading it again.
     */
    public boolean changeVideoTime(View view, String msgId, int time) {
        Object obj = view.getTag();
        if (obj != null && obj instanceof RecordHolder) {
            RecordHolder holder = (RecordHolder) obj;
            if (holder.message == null) {
                return false;
            }
            if (msgId.equals(holder.message.msgId)) {
                holder.getDuration().setText(time + "\"");
                holder.message.duration = time;
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the text view of a text row, or null for other rows; throws if the holder's message
     * lacks bit 2, e.g. types 2 and 3 pass.
     */
    public View getTextViewForContentItem(View view) {
        Object obj = view.getTag();
        if (obj != null && obj instanceof TextHolder) {
            TextHolder holder = (TextHolder) obj;
            int type = holder.message.type;
            if ((type & 2) != 2) {
                throw new RuntimeException("  we need text type ");
            }
            return holder.getSubjectContent();
        } else {
            return null;
        }
    }

    public void setRetryListener(OnRetryListener listener) {
        mRetryListener = listener;
    }

    /**
     * With no listener set, retry taps are ignored.
     */
    final void onRertyMesssage(UDIMMessage message) {
        if (mRetryListener != null) {
            mRetryListener.onRetryMessage(message);
        }
    }

    /**
     * Drops the context, list and listener; afterwards getCount returns 0.
     */
    public void dispose() {
        if (mContext != null) {
            mContext = null;
        }
        if (list != null) {
            list.clear();
            list = null;
        }
        if (mRetryListener != null) {
            mRetryListener = null;
        }
    }

    /**
     * Receives the message whose retry control was tapped on a right-side row.
     */
    public interface OnRetryListener {
        void onRetryMessage(UDIMMessage msgItem);
    }
}
