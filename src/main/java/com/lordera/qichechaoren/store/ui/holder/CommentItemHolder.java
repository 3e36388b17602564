/*
 * Binds one comment row in a list. setData fills the rating, car model, service, mileage, store,
 * content, reply, counts, avatar and images from a V2CommentBaseViewRO, and sets up the click
 * handlers. Content is highlighted with the keyword given at construction, and text longer than
 * two lines is cut to two with an expand toggle. Tapping the row opens the comment detail. The
 * comment button first ensures login and then opens the detail with the keyboard. The like button
 * hands off to CommentLikeClickListener, which later reads the like button's tag and likeCountView
 * as set here; tapped images open in an image viewer through this holder's onClick.
 */
package com.lordera.qichechaoren.store.ui.holder;

import android.graphics.Color;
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

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qccr.login.LoginManager;
import com.lordera.qichechaoren.framework.entity.comment.V2CommentBaseViewRO;
import com.lordera.qichechaoren.framework.event.QueryState;
import com.lordera.qichechaoren.framework.module.app.IAppModule;
import com.lordera.qichechaoren.framework.module.order.OrderModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.framework.util.TextHighlighter;
import com.lordera.qichechaoren.framework.widget.IconFontTextView;
import com.lordera.qichechaoren.store.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds one comment row. Each bind clears imageUrlGroups and imageViewGroups; a bind that has
 * images then appends one group to each, and imageGroupIndex is the index of the next group, so
 * the two lists stay parallel by group.
 */
public class CommentItemHolder extends BaseViewHolder<V2CommentBaseViewRO> implements View.OnClickListener{

    /**
     * Fixed for the holder's lifetime. When empty, content is shown plain; otherwise matches in
     * the content are highlighted.
     */
    private String keyword;
    private List<ArrayList<Object>> imageUrlGroups = new ArrayList<>();
    private List<ArrayList<ImageView>> imageViewGroups = new ArrayList<>();
    private int imageGroupIndex;
    RelativeLayout commentLayout;
    TextView contentView;
    TextView nameView;
    TextView dateView;
    ImageView avatarView;
    LinearLayout imageLayout1;
    LinearLayout imageLayout2;
    TextView replyView;
    SimpleRatingBar ratingBar;
    /**
     * Shown only when the content needs more than two lines. Its own label also serves as the
     * expand/collapse state, read back by its click listener.
     */
    TextView expandView;

    RelativeLayout statusLayout;
    TextView commentCountView;
    TextView likeCountView;
    IconFontTextView commentButton;
    /**
     * Its tag is the string "isHasVote" or "!isHasVote". LikeLoginCallback compares the clicked
     * view's tag with these exact strings to decide whether to add a like, so the two must stay in
     * step.
     */
    IconFontTextView likeButton;

    TextView carModelView;
    TextView storeNameView;
    TextView distanceView;
    ImageView carModelImage;
    TextView serviceView;
    View carModelLayout;

    public CommentItemHolder(ViewGroup parent,String keyword) {
        super(parent, R.layout.activity_good_commect_item);
        this.keyword = keyword;
        commentLayout = (RelativeLayout) $(R.id.good_comment_view);
        contentView = (TextView) $(R.id.tv_comment_content);
        nameView = (TextView) $(R.id.tv_comment_name);
        dateView = (TextView) $(R.id.tv_comment_date);
        avatarView = (ImageView) $(R.id.user_img);
        imageLayout1 = (LinearLayout) $(R.id.ll_commentImg);
        imageLayout2 = (LinearLayout) $(R.id.ll_commentImg1);
        replyView = (TextView) $(R.id.tv_reply);
        ratingBar = (SimpleRatingBar) $(R.id.good_comment_rating);
        expandView = (TextView) $(R.id.good_comment_show_all);
        statusLayout = (RelativeLayout) $(R.id.comment_status);
        commentCountView = (TextView) $(R.id.comment_num);
        likeCountView = (TextView) $(R.id.lick_num);
        commentButton = (IconFontTextView) $(R.id.comment_btn);
        likeButton = (IconFontTextView) $(R.id.lick_btn);
        carModelView = (TextView) $(R.id.tv_comment_car);
        storeNameView = (TextView) $(R.id.good_comment_store_name);
        distanceView = (TextView) $(R.id.tv_comment_distance);
        carModelImage = (ImageView) $(R.id.iv_comment_car_model);
        serviceView = (TextView) $(R.id.tv_comment_service);
        carModelLayout = $(R.id.rl_comment_car_model);
    }

    @Override
    public void onClick(View v) {
        // Only the image views get this holder as click listener, and each carries an int[] tag
        // {group, position} from bindImages. The viewer opens with that group's views and URLs,
        // starting at the tapped position. setData resets the group index to 0 before binding, so
        // the group is 0; for example, tapping the sixth image gives {0, 5}.
        if (v.getId() == R.id.comment_img) {
            int[] groupTags = (int[]) v.getTag(R.id.comment_img);
            cn.galtedor.imageviewerlib.ImageViewer imageViewer = new cn.galtedor.imageviewerlib.ImageViewer();
            imageViewer.open(getContext(), imageViewGroups.get(groupTags[0]), imageUrlGroups.get(groupTags[0]), groupTags[1]);
        }
    }

    /**
     * Packs the comment into a QueryState with mode 1. The reply count goes in as selected id, the
     * given count as last id and the comment id as position. The state is then passed to
     * the default EventBus.
     */
    static void postCommentEvent(V2CommentBaseViewRO v2CommentBaseViewRO,long count){
        QueryState tag = new QueryState();
        tag.setMode(1);
        tag.setSelectedId(v2CommentBaseViewRO.getReplyCount());
        tag.setLastId(count);
        tag.setPosition(v2CommentBaseViewRO.getCommentId());
        de.greenrobot.event.EventBus.getDefault().post(tag);
    }

    @Override
    public void setData(V2CommentBaseViewRO v2CommentBaseViewRO) {
        final V2CommentBaseViewRO comment = v2CommentBaseViewRO;
        ratingBar.setRating((float) v2CommentBaseViewRO.getScore());

        if (TextUtils.isEmpty(v2CommentBaseViewRO.getCarModelName())) {
            carModelView.setVisibility(View.GONE);
        } else {
            carModelView.setVisibility(View.VISIBLE);
            carModelView.setText(v2CommentBaseViewRO.getCarModelName());
        }

        if (TextUtils.isEmpty(v2CommentBaseViewRO.getCarModelPic())) {
            carModelLayout.setVisibility(View.GONE);
        } else {
            carModelLayout.setVisibility(View.VISIBLE);
            ImageLoadUtil.loadImage(getContext(), v2CommentBaseViewRO.getCarModelPic(), carModelImage);
        }

        // Business types 1 and 2 show the service line. Only type 2 also shows mileage, and only
        // when it is above zero; a mileage of 35 shows "35km".
        if (v2CommentBaseViewRO.getBizType() == 2 || v2CommentBaseViewRO.getBizType() == 1) {
            serviceView.setVisibility(View.VISIBLE);
            serviceView.setText(buildServiceText(v2CommentBaseViewRO.getServiceName(), v2CommentBaseViewRO.getServiceNum()));
        } else {
            serviceView.setVisibility(View.GONE);
        }

        if (v2CommentBaseViewRO.getBizType() == 2 && v2CommentBaseViewRO.getMileage() > 0) {
            distanceView.setVisibility(View.VISIBLE);
            distanceView.setText(v2CommentBaseViewRO.getMileage() + "km");
        } else {
            distanceView.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(v2CommentBaseViewRO.getStoreName())) {
            storeNameView.setVisibility(View.GONE);
        } else {
            storeNameView.setVisibility(View.VISIBLE);
            storeNameView.setText(v2CommentBaseViewRO.getStoreName());
        }

        // With a keyword, TextHighlighter builds a SpannableString that colors the matches in the
        // given color; the plain and highlighted paths both set the text before the line check
        // below.
        if (TextUtils.isEmpty(keyword)) {
            contentView.setText(v2CommentBaseViewRO.getContent());
        } else {
            SpannableString s = TextHighlighter.highlight(Color.parseColor("#F42F34"), v2CommentBaseViewRO.getContent(), keyword);
            contentView.setText(s);
        }
        // The line count exists only after layout, so the check is posted to run once the text has
        // been measured. If the layout is still null at that point, the text is treated as short
        // and the toggle is hidden.
        contentView.post(new Runnable() {
            @Override
            public void run() {
                if (null != contentView.getLayout() && contentView.getLayout().getLineCount() > 2) {
                    contentView.setMaxLines(2);
                    expandView.setVisibility(View.VISIBLE);
                    expandView.setText("全文");
                } else {
                    expandView.setVisibility(View.GONE);
                }
            }
        });
        // The toggle decides from its own label. A label ending in "全文" expands the content to at
        // most 20 lines and relabels to "收起"; any other label collapses it back to two lines and
        // restores "全文".
        expandView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((TextView) v).getText().toString().endsWith("全文")) {
                    contentView.setMaxLines(20);
                    expandView.setVisibility(View.VISIBLE);
                    expandView.setText("收起");
                } else {
                    contentView.setMaxLines(2);
                    expandView.setVisibility(View.VISIBLE);
                    expandView.setText("全文");
                }
            }
        });
        dateView.setText(v2CommentBaseViewRO.getCommentTime());
        nameView.setText(v2CommentBaseViewRO.getNick());
        // Holders are reused, so the image state is reset before rebinding. Without this, groups
        // from an earlier comment would stay in the lists and its image views would stay in the
        // rows.
        imageUrlGroups.clear();
        imageViewGroups.clear();
        imageGroupIndex = 0;
        imageLayout1.removeAllViews();
        imageLayout2.removeAllViews();
        imageLayout1.setVisibility(View.GONE);
        imageLayout2.setVisibility(View.GONE);
        // Only the first reply is shown, after the "[商城回复]：" prefix. A null or empty reply list
        // hides the line.
        if (v2CommentBaseViewRO.getReplies() != null && v2CommentBaseViewRO.getReplies().size() > 0) {
            replyView.setVisibility(View.VISIBLE);
            String replyText = String.format("[商城回复]：%s", v2CommentBaseViewRO.getReplies().get(0).getReplyContent());
            replyView.setText(replyText);
        } else {
            replyView.setVisibility(View.GONE);
        }

        statusLayout.setVisibility(View.VISIBLE);
        // Counts are written as plain numbers because LikeLoginCallback parses likeCountView's
        // text back with Long.parseLong.
        commentCountView.setText(v2CommentBaseViewRO.getReplyCount() + "");
        likeCountView.setText(v2CommentBaseViewRO.getVoteCount() + "");

        // The button's text, color and tag mirror the vote flag. The tag is what the like flow
        // checks later, not the comment object.
        if(v2CommentBaseViewRO.isHasVote()){
            likeButton.setText(com.lordera.qichechaoren.framework.R.string.dianzan);
            likeButton.setTextColor(getContext().getResources().getColor(com.lordera.qichechaoren.framework.R.color.red));
            likeButton.setTag("isHasVote");
        }else {
            likeButton.setText(com.lordera.qichechaoren.framework.R.string.dianzanxianxing);
            likeButton.setTextColor(getContext().getResources().getColor(com.lordera.qichechaoren.framework.R.color.text_666666));
            likeButton.setTag("!isHasVote");

        }

        // A new listener is created on each bind so that it carries this bind's comment, and a
        // like after reuse updates the right item.
        likeButton.setOnClickListener(new CommentLikeClickListener(this,v2CommentBaseViewRO));
        commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OrderModule module = (OrderModule) ModuleRegistry.getInstance().get("IEvaluationModule");
                // Opens the detail screen through the module registered as "IEvaluationModule",
                // passing this comment's id, business id and business type.
                module.openEvaluateDetailWithEntrance(getContext(),comment.getCommentId(),comment.getBizId(),comment.getBizType(),0,0);
            }
        });
        commentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IAppModule module = (IAppModule) ModuleRegistry.getInstance().get("IAppModule");
                // The detail with keyboard opens only when ensureLogin reports result code 0 or 1;
                // any other code does nothing.
                module.ensureLogin(getContext(), new LoginManager.LoginListener() {
                    @Override
                    public void LoginResult(int resultCode) {
                        if(resultCode==0||resultCode==1){
                            OrderModule evaluationModule = (OrderModule) ModuleRegistry.getInstance().get("IEvaluationModule");
                            evaluationModule.openEvaluateDetailWithKeyboard(getContext(),comment.getCommentId(),comment.getBizId(),comment.getBizType(),0,0,true);
                        }
                    }
                });

            }
        });


        // A non-null face URL is loaded at 100×100; a null one shows the framework's ic_logo
        // drawable instead.
        if (v2CommentBaseViewRO.getFace() != null) {
            ImageLoadUtil.loadImageSized(getContext(), v2CommentBaseViewRO.getFace(), avatarView, 100, 100);
        } else {
            avatarView.setImageDrawable(getContext().getResources().getDrawable(com.lordera.qichechaoren.framework.R.drawable.ic_logo));
        }

        // Images are bound only for a non-null, non-empty list. After a bind, the index moves from
        // 0 to 1, matching the single group appended to each list.
        if (v2CommentBaseViewRO.getCommentImages() != null && v2CommentBaseViewRO.getCommentImages().size() > 0) {
            bindImages(v2CommentBaseViewRO.getCommentImages(), imageGroupIndex);
            imageGroupIndex ++;
        }
    }

    /**
     * Returns an empty span for an empty name. Otherwise the count is appended when positive: "洗车"
     * with 3 gives "洗车(共3项服务)", and with 0 gives "洗车". The span covers only the name's length, so
     * the count suffix keeps the TextView's default style.
     */
    private SpannableString buildServiceText(String serviceName, int serviceNum) {
        if (TextUtils.isEmpty(serviceName)) {
            return new SpannableString("");
        }
        SpannableString spannableString;
        if (serviceNum > 0) {
            spannableString = new SpannableString(serviceName + "(" + "共" + serviceNum + "项服务" + ")");
        } else {
            spannableString = new SpannableString(serviceName);
        }
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Removes the link underline and colors the name part with text_333333.
                ds.setUnderlineText(false);
                ds.setColor(ContextCompat.getColor(getContext(), R.color.text_333333));
            }
        }, 0, serviceName.length(), 0);
        return spannableString;
    }

    /**
     * Adds one group of URLs and image views to the parallel lists, with tags pointing at the
     * given group index.
     */
    private void bindImages(List<String> imageUrls, int imageGroupIndex) {
        if (imageUrls == null) {
            return;
        }

        // Trims the given list in place to its first eight entries, the capacity of the two rows.
        while (imageUrls.size() > 8) {
            imageUrls.remove(imageUrls.size() - 1);
        }

        // Clears both rows again so the method does not depend on the caller having emptied them.
        imageLayout1.removeAllViews();
        imageLayout1.setVisibility(View.GONE);
        imageLayout2.removeAllViews();
        imageLayout2.setVisibility(View.GONE);

        ArrayList<Object> mImageUrls = new ArrayList<>();
        ArrayList<ImageView> imageViews = new ArrayList<>();

        // One shared params object for all images: a 65dp square with a 10dp right margin.
        LinearLayout.LayoutParams imageViewParams = new LinearLayout.LayoutParams(ScreenUtils.dp2px(getContext(), 65.0f), ScreenUtils.dp2px(getContext(), 65.0f));
        imageViewParams.setMargins(0, 0, ScreenUtils.dp2px(getContext(), 10.0f), 0);
        for (int i = 0; i < imageUrls.size(); i++) {
            // Indices 0 to 3 go in the first row and 4 to 7 in the second. For example, six images
            // give four in the first row and two in the second, and the second row becomes visible
            // only when an index above 3 exists.
            if (i <= 3) {
                imageLayout1.setVisibility(View.VISIBLE);
                View view = View.inflate(getContext(), com.lordera.qichechaoren.framework.R.layout.item_comment_img, null);
                ImageView mImageView = (ImageView) view.findViewById(com.lordera.qichechaoren.framework.R.id.comment_img);
                ImageLoadUtil.loadImageCropSized(getContext(), imageUrls.get(i), mImageView, 100, 100);
                imageLayout1.addView(view, imageViewParams);
                // The tag {group, i} is what onClick uses to find the lists and the starting
                // position. i is the index across both rows, which matches the order of mImageUrls
                // and imageViews.
                int[] tags = {imageGroupIndex, i};
                mImageView.setTag(R.id.comment_img, tags);
                mImageUrls.add(imageUrls.get(i));

                imageViews.add(mImageView);

                mImageView.setOnClickListener(this);
            } else {
                imageLayout2.setVisibility(View.VISIBLE);
                View view = View.inflate(getContext(), R.layout.item_comment_img, null);
                ImageView mImageView = (ImageView) view.findViewById(R.id.comment_img);
                ImageLoadUtil.loadImageCropSized(getContext(), imageUrls.get(i), mImageView, 100, 100);
                imageLayout2.addView(view, imageViewParams);
                int[] tags = {imageGroupIndex, i};
                mImageView.setTag(R.id.comment_img, tags);
                mImageUrls.add(imageUrls.get(i));

                imageViews.add(mImageView);

                mImageView.setOnClickListener(this);
            }
        }

        // Appended together so that imageUrlGroups and imageViewGroups keep the same index for the
        // same group.
        imageUrlGroups.add(mImageUrls);
        imageViewGroups.add(imageViews);
    }


}
