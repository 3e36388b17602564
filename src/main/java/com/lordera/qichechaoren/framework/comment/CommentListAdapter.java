/*
 * Binds comment records into reusable list rows and wires each row's actions. getView keeps one
 * ViewHolder per inflated row view and sets or hides every field on each bind, because a recycled
 * view still holds the previous row's state. The like and reply buttons first go through a login
 * check fetched from ModuleRegistry. A like updates the row and the item at once, sends the vote,
 * and on success posts a CommentUpdateEvent on EventBus. findStoreCommentById builds the
 * thumbnails and records per-slot URL and ImageView lists, which the adapter's own onClick reads
 * through each thumbnail's tag to open ImageViewer on that row's images.
 */
package com.lordera.qichechaoren.framework.comment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galtedor.imageviewerlib.ImageViewer;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.lordera.qccr.login.LoginManager;
import com.lordera.qccr.utils.DisplayUtils;
import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.adapter.MyBaseAdapter;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.comment.V2CommentBaseViewRO;
import com.lordera.qichechaoren.framework.event.CommentUpdateEvent;
import com.lordera.qichechaoren.framework.module.app.IAppModule;
import com.lordera.qichechaoren.framework.module.order.OrderModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.widget.IconFontTextView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class CommentListAdapter extends MyBaseAdapter implements View.OnClickListener {

    /**
     * Next free slot index, given to a holder the first time it shows images. It only ever
     * increases, and each slot indexes both listUrls and listImgs.
     */
    private int imagePosition;

    public static final int GOODS_TYPE = 0;//商品
    public static final int STORE_TYPE = 1;//店铺
    /**
     * Holds GOODS_TYPE or STORE_TYPE. STORE_TYPE hides the store name, and the value is passed
     * twice to both detail-screen calls.
     */
    private int adapterType;

    /**
     * Parallel lists indexed by slot. findStoreCommentById always sets or adds both in the same
     * call, so they keep the same length.
     */
    private List<ArrayList<Object>> listUrls = new ArrayList<>();
    private List<ArrayList<ImageView>> listImgs = new ArrayList<>();

    /**
     * Keeps the caller's list reference in the inherited mItemList rather than making a copy.
     */
    public CommentListAdapter(Context context, List<V2CommentBaseViewRO> itemList, int adapterType) {
        super(context);
        this.mItemList = itemList;
        this.adapterType = adapterType;
    }

    /**
     * Posts a type 1 event carrying the item's reply count, the given like count and the comment
     * id, for any EventBus subscriber to pick up.
     */
    private static void sendUpdateListEvent(V2CommentBaseViewRO item,long likeNum) {
        final CommentUpdateEvent event = new CommentUpdateEvent();
        event.setType(1);
        event.setReplyCount(item.getReplyCount());
        event.setVoteCount(likeNum);
        event.setCommentId(item.getCommentId());
        EventBus.getDefault().post(event);
    }

    /**
     * Only swaps the reference; nothing here redraws the list.
     */
    public void setList(List<V2CommentBaseViewRO> itemList) {
        this.mItemList = itemList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final V2CommentBaseViewRO item = (V2CommentBaseViewRO) mItemList.get(position);
        final ViewHolder holder;
        // A null convertView means a fresh row, so it is inflated, its views are looked up once
        // and the holder is stored as the view's tag. Otherwise the holder is read back from that
        // tag.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.activity_good_commect_item, null);
            holder = new ViewHolder();
            holder.bindViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.ratingBar.setRating((float) item.getScore());

        if (TextUtils.isEmpty(item.getCarModelName())) {
            holder.carModelText.setVisibility(View.GONE);
        } else {
            holder.carModelText.setVisibility(View.VISIBLE);
            holder.carModelText.setText(item.getCarModelName());
        }

        if (TextUtils.isEmpty(item.getCarModelPic())) {
            holder.carModelLayout.setVisibility(View.GONE);
        } else {
            holder.carModelLayout.setVisibility(View.VISIBLE);
            ImageLoadUtil.loadImage(mContext, item.getCarModelPic(), holder.carModelImage);
        }

        // With more than one service, a span is shown; for example "Wash" with 3 gives
        // "Wash(共3项服务)". Otherwise it falls back to getServerName, a different getter from
        // getServiceName, and the line is hidden if that is empty.
        if (item.getServiceNum() > 1) {
            holder.serviceText.setVisibility(View.VISIBLE);
            holder.serviceText.setText(getServiceSpan(item.getServiceName(), item.getServiceNum()));
        } else if (!TextUtils.isEmpty(item.getServerName())) {
            holder.serviceText.setVisibility(View.VISIBLE);
            holder.serviceText.setText(item.getServerName());
        } else {
            holder.serviceText.setVisibility(View.GONE);
        }

        // Mileage shows only when bizType is 2 and the value is positive; for example 1200 becomes
        // "1200km".
        if (item.getBizType() == 2 && item.getMileage() > 0) {
            holder.distanceText.setVisibility(View.VISIBLE);
            holder.distanceText.setText(item.getMileage() + "km");
        } else {
            holder.distanceText.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(item.getStoreName()) || adapterType == STORE_TYPE) {
            holder.storeNameText.setVisibility(View.GONE);
        } else {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_comment_store_address);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set here to a
            // 15dp square first.
            drawable.setBounds(0, 0, DisplayUtils.dip2px(mContext, 15), DisplayUtils.dip2px(mContext, 15));
            holder.storeNameText.setCompoundDrawables(drawable, null, null, null);
            holder.storeNameText.setVisibility(View.VISIBLE);
            holder.storeNameText.setText(item.getStoreName());
        }

        holder.contentText.setText(item.getContent());//评论详情
        final ViewHolder viewHolder = holder;
        //实现评论折叠
        holder.contentText.post(new Runnable() {
            @Override
            public void run() {
                if (viewHolder.contentText.getLayout() != null && viewHolder.contentText.getLayout().getLineCount() > 2) {
                    viewHolder.contentText.setMaxLines(2);
                    viewHolder.showAllText.setVisibility(View.VISIBLE);
                    viewHolder.showAllText.setText("全文");
                } else {
                    viewHolder.showAllText.setVisibility(View.GONE);
                }
            }
        });
        // The toggle reads its own label. Text ending in "全文" expands to 20 lines and switches to
        // "收起"; any other text collapses back to 2 lines. The listener is replaced on every bind.
        holder.showAllText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView textView = (TextView) v;
                String text = textView.getText().toString();
                if (text.endsWith("全文")) {
                    viewHolder.contentText.setMaxLines(20);
                    viewHolder.showAllText.setVisibility(View.VISIBLE);
                    viewHolder.showAllText.setText("收起");
                } else {
                    viewHolder.contentText.setMaxLines(2);
                    viewHolder.showAllText.setVisibility(View.VISIBLE);
                    viewHolder.showAllText.setText("全文");
                }
            }
        });


        holder.dateText.setText(item.getCommentTime());
        holder.nameText.setText(item.getNick());

        // Both thumbnail rows are cleared before the image check, so a recycled row whose new item
        // has no images shows none.
        holder.imageContainer.removeAllViews();
        holder.extraImageContainer.removeAllViews();
        holder.imageContainer.setVisibility(View.GONE);
        holder.extraImageContainer.setVisibility(View.GONE);

        // Only the first reply is shown, with the "[商城回复]" prefix.
        if (item.getReplies() == null || item.getReplies().size() <= 0) {
            holder.replyText.setVisibility(View.GONE);
        } else {
            holder.replyText.setVisibility(View.VISIBLE);
            holder.replyText.setText(String.format("[商城回复]：%s",
                    item.getReplies().get(0).getReplyContent()));
        }
        holder.statusLayout.setVisibility(View.VISIBLE);
        holder.commentCountText.setText("" + item.getReplyCount());
        holder.likeCountText.setText("" + item.getVoteCount());
        // The tag string on likeButton records the vote state, and the like listener reads that
        // tag rather than item.isHasVote.
        if (item.isHasVote()) {
            holder.likeButton.setText(R.string.dianzan);
            holder.likeButton.setTextColor(mContext.getResources().getColor(R.color.red));
            holder.likeButton.setTag("isHasVote");
        } else {
            holder.likeButton.setText(R.string.dianzanxianxing);
            holder.likeButton.setTextColor(mContext.getResources().getColor(R.color.text_666666));
            holder.likeButton.setTag("!isHasVote");
        }
        holder.likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final View clickedView = v;
                ((IAppModule) ModuleRegistry.getInstance().get("IAppModule")).ensureLogin(mContext,
                        new LoginManager.LoginListener() {
                    @Override
                    public void LoginResult(int code) {
                        // Login codes 0 and 1 go ahead; any other code does nothing.
                        switch (code) {
                            case 0:
                            case 1:
                                try {
                                    // Only a button tagged "!isHasVote" acts, so tapping an
                                    // already-liked button does nothing. The count shown is parsed
                                    // and incremented, e.g. "5" becomes "6". The item is then set
                                    // from that text before the vote request goes out.
                                    if (clickedView.getTag().equals("!isHasVote")) {
                                        holder.likeButton.setText(R.string.dianzan);
                                        holder.likeButton.setTextColor(mContext.getResources()
                                                .getColor(R.color.red));
                                        holder.likeButton.setTag("isHasVote");
                                        holder.likeCountText.setText(""
                                                + (Long.valueOf(holder.likeCountText.getText().toString()) + 1));
                                        item.setHasVote(true);
                                        item.setVoteCount(Long.valueOf(holder.likeCountText.getText().toString()));
                                        ((OrderModule) ModuleRegistry.getInstance().get("IEvaluationModule"))
                                                .voteComment("Comment", item.getCommentId(), new TwlCallback() {

                                                    @Override
                                                    public void onSuccess(Object data) {
                                                        sendUpdateListEvent(item,
                                                                item.getVoteCount());
                                                    }

                                                    @Override
                                                    public void onFailed(Object errMsg) {
                                                    }
                                                });//上传点赞后的评论
                                    }
                                } catch (Exception e) {
                                    // Non-numeric count text makes Long.valueOf throw. The
                                    // exception is printed and the remaining steps are skipped,
                                    // but the button label, colour and tag have already changed by
                                    // then.
                                    e.printStackTrace();
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
        });
        // Tapping the row body opens the detail screen with no keyboard. The comment button below
        // opens it only after login and passes true to show the keyboard.
        holder.commentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((OrderModule) ModuleRegistry.getInstance().get("IEvaluationModule")).openEvaluateDetailWithEntrance(mContext,item.getCommentId(),item.getBizId(),item.getBizType(),adapterType,adapterType);
            }
        });
        holder.commentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((IAppModule) ModuleRegistry.getInstance().get("IAppModule")).ensureLogin(mContext,
                        new LoginManager.LoginListener() {
                    @Override
                    public void LoginResult(int code) {
                        switch (code) {
                            case 0:
                            case 1:
                                ((OrderModule) ModuleRegistry.getInstance().get("IEvaluationModule"))
                                        .openEvaluateDetailWithKeyboard(mContext,item.getCommentId(), item.getBizId(), item.getBizType(), adapterType, adapterType, true);
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
        });
        // Only a null face falls back to the bundled logo; any other value goes to the image
        // loader.
        if (item.getFace() == null) {
            holder.userAvatar.setImageDrawable(mContext.getResources().getDrawable(
                    R.drawable.ic_logo));
        } else {
            ImageLoadUtil.loadImageSized(mContext, item.getFace(), holder.userAvatar, 100,100);
        }
        // Thumbnails are rebuilt only when images exist; otherwise the clearing above leaves both
        // rows hidden.
        if (item.getCommentImages() != null && item.getCommentImages().size() > 0) {//加载评论中图片
            // Each holder gets one slot, so every tag's first element points at the lists built
            // for that row.
            if (holder.imageSlot < 0) {
                // Because the slot belongs to the recycled row view and not to the item, rebinding
                // that view overwrites the same slot. The number of slots therefore grows only
                // with the number of row views that ever showed images.
                holder.imageSlot = imagePosition++;
            }
            findStoreCommentById(item.getCommentImages(), holder, holder.imageSlot);
        }
        return convertView;
    }

    /**
     * An empty name gives an empty span. A positive count appends the "(共N项服务)" suffix. The
     * ClickableSpan covers only the name, for example indices 0 to 4 for "Wash", and draws it
     * without underline in text_333333, with a click that does nothing.
     */
    private SpannableString getServiceSpan(String serviceName, int serviceNum) {
        SpannableString serviceSpan;
        if (TextUtils.isEmpty(serviceName)) {
            serviceSpan = new SpannableString("");
            return serviceSpan;
        }

        if (serviceNum > 0) {
            serviceSpan = new SpannableString(serviceName + "(共" + serviceNum + "项服务)");
        } else {
            serviceSpan = new SpannableString(serviceName);
        }

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
                ds.setColor(ContextCompat.getColor(mContext, R.color.text_333333));
            }
        };
        serviceSpan.setSpan(clickableSpan, 0, serviceName.length(), 0);
        return serviceSpan;
    }

    /**
     * Builds the thumbnail rows for one bound item and stores one URL list and one ImageView
     * list at index finalPosition, always as a pair, so listUrls and listImgs stay the same
     * length. Each thumbnail's tag under R.id.comment_img (Glide keeps the plain tag) is
     * {finalPosition, j}, read back in onClick.
     */
    private void findStoreCommentById(final List<String> urlList, final ViewHolder holder, final int finalPosition) {
        // getView only calls this with a non-empty list, so this return never leaves the
        // containers half built.
        if (urlList == null) {
            return;
        }
        //如果大于8张则只显示前8张
        if (urlList.size() > 8) {
            int sub = urlList.size() - 1;
            for (int i = sub; i >= 8; i--) {
                urlList.remove(i);
            }
        }
        LinearLayout imageContainer = holder.imageContainer;
        imageContainer.removeAllViews();
        imageContainer.setVisibility(View.GONE);
        LinearLayout extraImageContainer = holder.extraImageContainer;
        extraImageContainer.removeAllViews();
        extraImageContainer.setVisibility(View.GONE);

        ArrayList<Object> urls = new ArrayList<>();
        ArrayList<ImageView> imageViews = new ArrayList<>();
        // One LayoutParams object, 65dp square with a 10dp right margin, is shared by every
        // thumbnail added below.
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ScreenUtils.dp2px(mContext, 65.0F),
                ScreenUtils.dp2px(mContext, 65.0F));
        p.setMargins(0, 0, ScreenUtils.dp2px(mContext, 10.0F), 0);

        for (int j = 0; j < urlList.size(); j++) {
            // Indices 0 to 3 go to the first row and 4 to 7 to the second. After the trim, each
            // row holds at most four images, and both branches are otherwise the same.
            if (j <= 3) {//设置四张小图的显示
                holder.imageContainer.setVisibility(View.VISIBLE);
                View view = View.inflate(mContext, R.layout.item_comment_img, null);
                final ImageView img = (ImageView) view.findViewById(R.id.comment_img);
                ImageLoadUtil.loadImageCropSized(mContext, urlList.get(j), img,100,100);
                imageContainer.addView(view,p);
                // j is also the image's index in urls and imageViews, since both lists are filled
                // in the same loop order.
                img.setTag(R.id.comment_img, new int[]{finalPosition, j});
                urls.add(urlList.get(j));
                imageViews.add(img);

                img.setOnClickListener(this);
            } else {
                holder.extraImageContainer.setVisibility(View.VISIBLE);
                View view = View.inflate(mContext, R.layout.item_comment_img, null);
                final ImageView img = (ImageView) view.findViewById(R.id.comment_img);
                ImageLoadUtil.loadImageCropSized(mContext, urlList.get(j), img,100,100);
                extraImageContainer.addView(view,p);
                img.setTag(R.id.comment_img, new int[]{finalPosition, j});
                urls.add(urlList.get(j));
                imageViews.add(img);

                img.setOnClickListener(this);
            }

        }
        // A slot below the current size replaces its entries. A new slot is handed out just before
        // its first call, so it equals the current size and appending places it at that index.
        if (finalPosition < listUrls.size()) {
            listUrls.set(finalPosition, urls);
            listImgs.set(finalPosition, imageViews);
        } else {
            listUrls.add(urls);
            listImgs.add(imageViews);
        }
    }


    /**
     * Caches the views looked up once per inflated row. imageSlot stays -1 until the row first
     * shows images.
     */
    static class ViewHolder {
        RelativeLayout commentView;
        TextView contentText;
        TextView nameText;
        TextView dateText;
        ImageView userAvatar;
        LinearLayout imageContainer;
        LinearLayout extraImageContainer;
        TextView replyText;
        SimpleRatingBar ratingBar;
        TextView showAllText;

        RelativeLayout statusLayout;
        TextView commentCountText;
        TextView likeCountText;
        IconFontTextView commentButton;
        IconFontTextView likeButton;

        ImageView carModelImage;
        TextView storeNameText;
        TextView carModelText;
        TextView serviceText;
        TextView distanceText;
        View carModelLayout;
        int imageSlot = -1;

        private void bindViews(View view) {
            commentView = (RelativeLayout) view.findViewById(R.id.good_comment_view);
            contentText = (TextView) view.findViewById(R.id.tv_comment_content);
            nameText = (TextView) view.findViewById(R.id.tv_comment_name);
            dateText = (TextView) view.findViewById(R.id.tv_comment_date);
            userAvatar = (ImageView) view.findViewById(R.id.user_img);
            imageContainer = (LinearLayout) view.findViewById(R.id.ll_commentImg);
            extraImageContainer = (LinearLayout) view.findViewById(R.id.ll_commentImg1);
            replyText = (TextView) view.findViewById(R.id.tv_reply);
            ratingBar = (SimpleRatingBar) view.findViewById(R.id.good_comment_rating);
            showAllText = (TextView) view.findViewById(R.id.good_comment_show_all);

            statusLayout = (RelativeLayout) view.findViewById(R.id.comment_status);
            commentCountText = (TextView) view.findViewById(R.id.comment_num);
            likeCountText = (TextView) view.findViewById(R.id.lick_num);
            commentButton = (IconFontTextView) view.findViewById(R.id.comment_btn);
            likeButton = (IconFontTextView) view.findViewById(R.id.lick_btn);

            carModelText = (TextView) view.findViewById(R.id.tv_comment_car);
            storeNameText = (TextView) view.findViewById(R.id.good_comment_store_name);
            distanceText = (TextView) view.findViewById(R.id.tv_comment_distance);
            carModelImage = (ImageView) view.findViewById(R.id.iv_comment_car_model);
            serviceText = (TextView) view.findViewById(R.id.tv_comment_service);
            carModelLayout = view.findViewById(R.id.rl_comment_car_model);
        }
    }

    /**
     * Registered only on thumbnails. The int[] tag's first element selects the slot's ImageView
     * and URL lists, and the second gives the image to open first.
     */
    @Override
    public void onClick(View v) {
        new ImageViewer().open(mContext,listImgs.get(((int[]) v.getTag(R.id.comment_img))[0]),listUrls.get(((int[]) v.getTag(R.id.comment_img))[0]),((int[]) v.getTag(R.id.comment_img))[1]);//查看图片详情的类
    }
}
