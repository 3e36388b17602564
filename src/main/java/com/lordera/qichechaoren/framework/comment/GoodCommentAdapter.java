/*
 * RecyclerView adapter that binds each comment record to a card with its rating, car model,
 * service, mileage, store, keyword-highlighted text with a collapse toggle, shop reply, counts,
 * avatar and up to eight thumbnails. Each bound comment's thumbnails are stored in slots of
 * imageLists and imageViewLists, indexed by the holder's imageSlot, so a tap can open the image
 * viewer at that picture. A like tap passes through VoteClickListener, VoteLoginCallback and
 * VoteResultCallback, which update the card at once and finally post a QueryState via reportVote.
 * Card and reply taps open the evaluation detail screen through the module registry.
 */
package com.lordera.qichechaoren.framework.comment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galtedor.imageviewerlib.ImageViewer;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.lordera.qccr.login.LoginManager;
import com.lordera.qccr.utils.ScreenUtil;
import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.event.QueryState;
import com.lordera.qichechaoren.framework.entity.comment.V2CommentBaseViewRO;
import com.lordera.qichechaoren.framework.module.app.IAppModule;
import com.lordera.qichechaoren.framework.module.order.OrderModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.framework.util.TextHighlighter;
import com.lordera.qichechaoren.framework.widget.IconFontTextView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 好评列表适配器
 */
public class GoodCommentAdapter extends RecyclerView.Adapter<GoodCommentAdapter.ViewHolder> implements View.OnClickListener{
    /**
     * Passed unchanged to the evaluation detail screen twice; a value of 1 also hides the store
     * name on every card.
     */
    private int pageType;
    /**
     * Next free image slot. A ViewHolder takes one the first time it binds a comment with images,
     * so this grows with the number of holders, not with list positions.
     */
    private int imageIndex;
    /**
     * Search term shown in red inside comment text; null or empty shows the plain text.
     */
    private String keyword;
    private List<V2CommentBaseViewRO> comments;
    /**
     * Slot-indexed URL lists; each inner list matches, index for index, the ImageView list in the
     * same slot of imageViewLists.
     */
    private List<ArrayList<Object>> imageLists = new ArrayList<>();//多图片预览的图片地址
    private List<ArrayList<ImageView>> imageViewLists = new ArrayList<>();//多图片预览对应的视图
    /**
     * Package-visible so VoteClickListener and VoteLoginCallback can reach it for login and
     * colors.
     */
    Context context;

    public GoodCommentAdapter(Context context, List<V2CommentBaseViewRO> comments, int pageType) {
        this.context = context;
        this.comments = comments;
        this.pageType = pageType;
    }

    @Override
    public int getItemCount() {
        return comments == null ? 0 : comments.size();
    }

    @Override
    public void onClick(View v) {
        // Only thumbnails register this listener. Their tag {slot, index} selects the slot's URL
        // and view lists and the picture the viewer starts on, e.g. tag {3, 5} opens slot 3 at its
        // sixth image.
        if (v.getId() == R.id.comment_img) {
            /**
             * 多张图片预览
             */
            int indexes[] = (int[]) v.getTag(R.id.comment_img);
            new ImageViewer().open(context, imageViewLists.get(indexes[0]), imageLists.get(indexes[0]), indexes[1]);
        }

    }


    /**
     * Announces a completed vote on the EventBus as a mode-1 QueryState. The comment's reply count
     * goes in selectedId, the new vote count in lastId and the comment id in position, so
     * subscribers must read the fields in that mapping.
     */
    static void reportVote(V2CommentBaseViewRO comment, long voteCount) {
        QueryState commentEventPack = new QueryState();
        commentEventPack.setMode(1);
        commentEventPack.setSelectedId(comment.getReplyCount());
        commentEventPack.setLastId(voteCount);
        commentEventPack.setPosition(comment.getCommentId());
        EventBus.getDefault().post(commentEventPack);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.activity_good_commect_item, parent, false));
    }

    /**
     * Rebinds every row so the new term is highlighted immediately.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        notifyDataSetChanged();
    }

    /**
     * Builds the service line. An empty name gives empty text, and a positive count appends a
     * suffix, e.g. name X with count 3 gives "X(共3项服务)", while 0 or less shows the name alone.
     */
    private SpannableString buildServiceText(String serviceName, int serviceNum) {
        if (TextUtils.isEmpty(serviceName)) {
            return new SpannableString("");
        }

        SpannableString serviceText;
        if (serviceNum > 0) {
            serviceText = new SpannableString(serviceName + "(共" + serviceNum + "项服务)");
        } else {
            serviceText = new SpannableString(serviceName);
        }

        // Styles the name in color 333333 without underline; its click handler does nothing.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
                ds.setColor(ContextCompat.getColor(context, R.color.text_333333));
            }

            @Override
            public void onClick(View widget) {
            }
        };
        // The span ends at the name's length, so the count suffix keeps the TextView's own style.
        serviceText.setSpan(clickableSpan, 0, serviceName.length(), 0);

        return serviceText;
    }

    /**
     * Fills the two thumbnail rows for one comment and stores its URLs and ImageViews under the
     * given slot, so onClick can find them later.
     */
    private void bindCommentImages(List<String> image_url, final ViewHolder holder, final int imageIndex) {
        if (image_url == null) {
            return;
        }
        // Trims the passed list itself, from the end, to at most eight URLs; e.g. ten URLs lose
        // the last two.
        while (image_url.size() > 8) {
            image_url.remove(image_url.size() - 1);
        }
        LinearLayout commentImage = holder.imageContainer;
        commentImage.removeAllViews();
        commentImage.setVisibility(View.GONE);

        LinearLayout commentImage_1 = holder.moreImageContainer;
        commentImage_1.removeAllViews();
        commentImage_1.setVisibility(View.GONE);
        ArrayList<Object> imagelist = new ArrayList<>();
        ArrayList<ImageView> imageViewlist = new ArrayList<>();
        // Every thumbnail is 65dp square with a 10dp right gap, and its image is loaded cropped at
        // 100 by 100.
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(ScreenUtils.dp2px(context, 65.0F), ScreenUtils.dp2px(context, 65.0F));
        ll.setMargins(0, 0, ScreenUtils.dp2px(context, 10.0F), 0);
        for (int i = 0; i < image_url.size(); i++) {
            // Indexes 0 to 3 fill the first row and 4 to 7 the second; a row becomes visible only
            // once it receives an image.
            if (i <= 3) {
                holder.imageContainer.setVisibility(View.VISIBLE);
                View view = View.inflate(context, R.layout.item_comment_img, null);
                ImageView img = (ImageView) view.findViewById(R.id.comment_img);
                ImageLoadUtil.loadImageCropSized(context, image_url.get(i), img, 100, 100);
                commentImage.addView(view, ll);
                int indexes[] = new int[2];
                indexes[0] = imageIndex;
                indexes[1] = i;
                // Tag holds {slot, index within this comment}, read back by onClick.
                img.setTag(R.id.comment_img, indexes);
                imagelist.add(image_url.get(i));
                imageViewlist.add(img);
                img.setOnClickListener(this);
            } else {
                holder.moreImageContainer.setVisibility(View.VISIBLE);
                View view = View.inflate(context, R.layout.item_comment_img, null);
                ImageView img = (ImageView) view.findViewById(R.id.comment_img);
                ImageLoadUtil.loadImageCropSized(context, image_url.get(i), img, 100, 100);
                commentImage_1.addView(view, ll);
                int indexes[] = new int[2];
                indexes[0] = imageIndex;
                indexes[1] = i;
                img.setTag(R.id.comment_img, indexes);
                imagelist.add(image_url.get(i));
                imageViewlist.add(img);
                img.setOnClickListener(this);
            }
        }
        // Slots are handed out in order and each new slot is bound immediately, so a new slot
        // equals the current size and add puts it at that index. A known slot is overwritten on
        // rebind.
        if (imageIndex < imageLists.size()) {
            imageLists.set(imageIndex, imagelist);
            imageViewLists.set(imageIndex, imageViewlist);
        } else {
            imageLists.add(imagelist);
            imageViewLists.add(imageViewlist);
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final V2CommentBaseViewRO comment = comments.get(position);

        holder.ratingBar.setRating((float) comment.getScore());

        if (TextUtils.isEmpty(comment.getCarModelName())) {
            holder.carText.setVisibility(View.GONE);
        } else {
            holder.carText.setVisibility(View.VISIBLE);
            holder.carText.setText(comment.getCarModelName());
        }
        // 车型
        if (TextUtils.isEmpty(comment.getCarModelPic())) {
            holder.carLayout.setVisibility(View.GONE);
        } else {
            holder.carLayout.setVisibility(View.VISIBLE);
            ImageLoadUtil.loadImage(context, comment.getCarModelPic(), holder.carImage);
        }

        // 服务
        if (comment.getBizType() == 1 || comment.getBizType() == 2) {
            holder.serviceText.setVisibility(View.VISIBLE);
            holder.serviceText.setText(buildServiceText(comment.getServiceName(), comment.getServiceNum()));
        } else {
            holder.serviceText.setVisibility(View.GONE);
        }

        if (comment.getBizType() == 2 && comment.getMileage() > 0) {
            holder.distanceText.setVisibility(View.VISIBLE);
            holder.distanceText.setText(comment.getMileage() + "km");
        } else {
            holder.distanceText.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(comment.getStoreName()) && pageType != 1) {
            // setCompoundDrawables draws using the drawable's own bounds, so they are set to 15dp
            // square first.
            Drawable drawable = context.getResources().getDrawable(R.drawable.icon_comment_store_address);
            drawable.setBounds(0, 0, ScreenUtil.dp2px(context, 15), ScreenUtil.dp2px(context, 15));
            holder.storeText.setCompoundDrawables(drawable, null, null, null);

            holder.storeText.setVisibility(View.VISIBLE);
            holder.storeText.setText(comment.getStoreName());
        } else {
            holder.storeText.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(keyword)) {
            holder.contentText.setText(comment.getContent());
        } else {
            holder.contentText.setText(TextHighlighter.highlight(Color.parseColor("#F42F34"), comment.getContent(), keyword));

        }
        // Line count is known only after layout, so the check is posted. More than two lines
        // collapses the text to two and shows the 全文 toggle; otherwise the toggle is hidden.
        holder.contentText.post(new Runnable() {
            @Override
            public void run() {
                if (holder.contentText.getLayout() != null && holder.contentText.getLayout().getLineCount() > 2) {
                    holder.contentText.setMaxLines(2);
                    holder.expandText.setVisibility(View.VISIBLE);
                    holder.expandText.setText("全文");
                } else {
                    holder.expandText.setVisibility(View.GONE);
                }
            }
        });


        // Toggle state is read from its own label. 全文 expands to at most 20 lines and switches to
        // 收起; any other label collapses back to two lines and restores 全文.
        holder.expandText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String valueString = ((TextView) v).getText().toString();
                if (valueString.endsWith("全文")) {
                    holder.contentText.setMaxLines(20);
                    holder.expandText.setVisibility(View.VISIBLE);
                    holder.expandText.setText("收起");
                } else {
                    holder.contentText.setMaxLines(2);
                    holder.expandText.setVisibility(View.VISIBLE);
                    holder.expandText.setText("全文");
                }

            }
        });

        holder.dateText.setText(comment.getCommentTime());

        holder.nameText.setText(comment.getNick());

        // Cleared on every bind so a recycled holder never keeps another comment's thumbnails when
        // this comment has none.
        holder.imageContainer.removeAllViews();
        holder.moreImageContainer.removeAllViews();
        holder.imageContainer.setVisibility(View.GONE);
        holder.moreImageContainer.setVisibility(View.GONE);

        // Only the first shop reply is shown, prefixed with the shop label.
        if (comment.getReplies() != null && comment.getReplies().size() > 0) {
            holder.replyText.setVisibility(View.VISIBLE);
            holder.replyText.setText(String.format("[商城回复]：%s", comment.getReplies().get(0).getReplyContent()));
        } else {
            holder.replyText.setVisibility(View.GONE);
        }
        holder.statusLayout.setVisibility(View.VISIBLE);
        holder.replyCountText.setText("" + comment.getReplyCount());
        holder.likeCountText.setText("" + comment.getVoteCount());
        // The tag string records vote state for VoteLoginCallback, which sends a vote only when it
        // reads !isHasVote.
        if (comment.isHasVote()) {
            holder.likeButton.setText(R.string.dianzan);
            holder.likeButton.setTextColor(context.getResources().getColor(R.color.red));
            holder.likeButton.setTag("isHasVote");
        } else {
            holder.likeButton.setText(R.string.dianzanxianxing);
            holder.likeButton.setTextColor(context.getResources().getColor(R.color.text_666666));
            holder.likeButton.setTag("!isHasVote");
        }
        // A new listener on each bind ties the click to this holder and this comment.
        holder.likeButton.setOnClickListener(new VoteClickListener(this, holder, comment));

        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderModule module = (OrderModule) ModuleRegistry.getInstance().
                        get("IEvaluationModule");
                module.openEvaluateDetailWithEntrance(context, comment.getCommentId(), comment.getBizId(), comment.getBizType(), pageType, pageType);
            }
        });

        holder.commentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IAppModule appModule = (IAppModule) ModuleRegistry.getInstance().get("IAppModule");
                appModule.ensureLogin(context, new LoginManager.LoginListener() {

                    @Override
                    public void LoginResult(final int loginType) {
                        // Only login results 0 and 1 open the detail with the keyboard; other
                        // results do nothing.
                        if (loginType == 0 || loginType == 1) {
                            OrderModule module = (OrderModule) ModuleRegistry.getInstance().
                                    get("IEvaluationModule");
                            module.openEvaluateDetailWithKeyboard(context, comment.getCommentId(), comment.getBizId(), comment.getBizType(), pageType, pageType, true);
                        }
                    }
                });

            }
        });
        // A null face falls back to the app logo; any non-null value, even empty, goes to the
        // loader.
        if (comment.getFace() != null) {
            ImageLoadUtil.loadImageSized(context, comment.getFace(), holder.avatarImage, 100, 100);
        }
        else {
            holder.avatarImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_logo));
        }

        /**
         * 多张图片预览
         */
        if (comment.getCommentImages() != null && comment.getCommentImages().size() > 0) {
            // A holder keeps its first slot for good, so rebinding it to another comment
            // overwrites that slot instead of growing the lists.
            if (holder.imageSlot < 0) {
                holder.imageSlot = imageIndex++;
            }
            bindCommentImages(comment.getCommentImages(), holder, holder.imageSlot);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout root;
        TextView contentText;
        TextView nameText;
        TextView dateText;
        ImageView avatarImage;
        LinearLayout imageContainer;
        LinearLayout moreImageContainer;
        TextView replyText;
        SimpleRatingBar ratingBar;
        TextView expandText;
        RelativeLayout statusLayout;
        TextView replyCountText;
        TextView likeCountText;
        IconFontTextView commentButton;
        IconFontTextView likeButton;
        TextView carText;
        TextView storeText;
        TextView distanceText;
        ImageView carImage;
        TextView serviceText;
        View carLayout;
        /**
         * -1 means no image slot has been assigned yet.
         */
        int imageSlot = -1;

        public ViewHolder(View view) {
            super(view);
            root = (RelativeLayout) view.findViewById(R.id.good_comment_view);
            contentText = (TextView) view.findViewById(R.id.tv_comment_content);
            nameText = (TextView) view.findViewById(R.id.tv_comment_name);
            dateText = (TextView) view.findViewById(R.id.tv_comment_date);
            avatarImage = (ImageView) view.findViewById(R.id.user_img);
            imageContainer = (LinearLayout) view.findViewById(R.id.ll_commentImg);
            moreImageContainer = (LinearLayout) view.findViewById(R.id.ll_commentImg1);
            replyText = (TextView) view.findViewById(R.id.tv_reply);
            ratingBar = (SimpleRatingBar) view.findViewById(R.id.good_comment_rating);
            expandText = (TextView) view.findViewById(R.id.good_comment_show_all);
            statusLayout = (RelativeLayout) view.findViewById(R.id.comment_status);
            replyCountText = (TextView) view.findViewById(R.id.comment_num);
            likeCountText = (TextView) view.findViewById(R.id.lick_num);
            commentButton = (IconFontTextView) view.findViewById(R.id.comment_btn);
            likeButton = (IconFontTextView) view.findViewById(R.id.lick_btn);

            carText = (TextView) view.findViewById(R.id.tv_comment_car);
            storeText = (TextView) view.findViewById(R.id.good_comment_store_name);
            distanceText = (TextView) view.findViewById(R.id.tv_comment_distance);
            carImage = (ImageView) view.findViewById(R.id.iv_comment_car_model);
            serviceText = (TextView) view.findViewById(R.id.tv_comment_service);
            carLayout = view.findViewById(R.id.rl_comment_car_model);
        }
    }

}
