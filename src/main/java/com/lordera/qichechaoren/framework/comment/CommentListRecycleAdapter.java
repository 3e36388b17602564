/*
 * Shows a list of comments in a RecyclerView, one shared row layout per comment, with rating, car
 * model, service, mileage, store, text with the search keyword highlighted, a collapsible body,
 * the first reply, vote and reply counts, avatar and up to eight thumbnails. onBindViewHolder
 * fills each row and wires its clicks. Voting and replying first pass through the app module's
 * login check, and a successful vote posts a CommentUpdateEvent on the EventBus. Each row that has
 * images claims a slot index. findStoreCommentById stores that row's URL and image lists at the
 * slot index, and onClick reads them back from the tapped thumbnail's tag to open the image
 * viewer.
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
import com.lordera.qccr.utils.DisplayUtils;
import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.comment.V2CommentBaseViewRO;
import com.lordera.qichechaoren.framework.event.CommentUpdateEvent;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.module.app.IAppModule;
import com.lordera.qichechaoren.framework.module.order.OrderModule;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.framework.util.TextHighlighter;
import com.lordera.qichechaoren.framework.widget.IconFontTextView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CommentListRecycleAdapter extends RecyclerView.Adapter<CommentListRecycleAdapter.ViewHolder> implements View.OnClickListener {
    /**
     * adapterType takes one of these values; STORE_TYPE hides the store name row.
     */
    public final static int STORE_TYPE = 1;
    public final static int GOODS_TYPE = 0;

    /**
     * Parallel to listImgs: the view holder given slot n stores its URL list and image list at
     * index n, and image tags use that n to look them up.
     */
    private List<ArrayList<Object>> listUrls = new ArrayList<>();
    private List<ArrayList<ImageView>> listImgs = new ArrayList<>();

    /**
     * The list is held by reference, not copied, so outside changes to it show up on the next
     * bind.
     */
    private List<V2CommentBaseViewRO> mItemList;
    private Context mContext;
    private int adapterType;
    /**
     * When this is non-empty, each bound comment's text has its matches highlighted in red.
     */
    private String keyWord;
    /**
     * Counts slots handed out to view holders; it equals the next free index in listUrls and
     * listImgs because each new slot is appended exactly once.
     */
    private int imgPosit;

    /**
     * Rebinds every row so visible comments pick up the new highlight at once.
     */
    public void setKeyWord(String keyWord){
        this.keyWord = keyWord;
        notifyDataSetChanged();
    }

    public CommentListRecycleAdapter(Context context, List<V2CommentBaseViewRO> items, int adapterType) {
        mContext = context;
        mItemList = items;
        this.adapterType = adapterType;
    }

    /**
     * Only swaps the reference and does not notify the adapter, so the caller must call a notify
     * method afterwards for the rows to refresh.
     */
    public void setList(List<V2CommentBaseViewRO> items) {
        mItemList = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before data arrives.
        return mItemList == null ? 0 : mItemList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout good_comment_view;
        TextView tv_comment_content;
        TextView tv_comment_name;
        TextView tv_comment_date;
        ImageView user_img;
        LinearLayout ll_commentImg;
        LinearLayout ll_commentImg1;
        TextView tv_reply;
        SimpleRatingBar goodCommentRating;
        TextView goodCommentShowAll;

        RelativeLayout commentStatus;
        TextView commentNum;
        TextView lickNum;
        IconFontTextView commentBtn;
        IconFontTextView lickBtn;

        TextView tvCommentCar;
        TextView tvCommentStoreName;
        TextView tvCommentDistance;
        ImageView ivCommentCarmodel;
        TextView tvCommentServiceName;
        View v_comment_car_model;
        /**
         * Stays -1 until this holder first binds a comment that has images. After that it keeps
         * the same slot across recycling, so rebinding overwrites its old lists instead of growing
         * them.
         */
        int imgSlot = -1;


        public ViewHolder(View itemView) {
            super(itemView);
            good_comment_view = (RelativeLayout) itemView.findViewById(R.id.good_comment_view);
            tv_comment_content = (TextView) itemView.findViewById(R.id.tv_comment_content);
            tv_comment_name = (TextView) itemView.findViewById(R.id.tv_comment_name);
            tv_comment_date = (TextView) itemView.findViewById(R.id.tv_comment_date);
            user_img = (ImageView) itemView.findViewById(R.id.user_img);
            ll_commentImg = (LinearLayout) itemView.findViewById(R.id.ll_commentImg);
            ll_commentImg1 = (LinearLayout) itemView.findViewById(R.id.ll_commentImg1);
            tv_reply = (TextView) itemView.findViewById(R.id.tv_reply);
            goodCommentRating = (SimpleRatingBar) itemView.findViewById(R.id.good_comment_rating);
            goodCommentShowAll = (TextView) itemView.findViewById(R.id.good_comment_show_all);
            commentStatus = (RelativeLayout) itemView.findViewById(R.id.comment_status);
            commentNum = (TextView) itemView.findViewById(R.id.comment_num);
            lickNum = (TextView) itemView.findViewById(R.id.lick_num);
            commentBtn = (IconFontTextView) itemView.findViewById(R.id.comment_btn);
            lickBtn = (IconFontTextView) itemView.findViewById(R.id.lick_btn);

            tvCommentCar = (TextView) itemView.findViewById(R.id.tv_comment_car);
            tvCommentStoreName = (TextView) itemView.findViewById(R.id.good_comment_store_name);
            tvCommentDistance = (TextView) itemView.findViewById(R.id.tv_comment_distance);
            ivCommentCarmodel = (ImageView) itemView.findViewById(R.id.iv_comment_car_model);
            tvCommentServiceName = (TextView) itemView.findViewById(R.id.tv_comment_service);
            v_comment_car_model = itemView.findViewById(R.id.rl_comment_car_model);
        }
    }

    /**
     * Builds a type 1 update carrying the comment id and reply count, with the passed vote count
     * placed in the time field, and posts it on the default EventBus for other screens to sync.
     */
    private static void sendUpdateListEvent(V2CommentBaseViewRO item,long lick) {
        CommentUpdateEvent commentUpdateEvent = new CommentUpdateEvent();

        commentUpdateEvent.setType(1);
        commentUpdateEvent.setReplyCount(item.getReplyCount());
        commentUpdateEvent.setTime(lick);
        commentUpdateEvent.setCommentId(item.getCommentId());


        EventBus.getDefault().post(commentUpdateEvent);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, final int position) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.activity_good_commect_item, viewGroup, false));
    }

    /**
     * Returns an empty span for a null or empty name. When num is positive, a count suffix is
     * added. The clickable styling covers only the name's characters (0 to serviceName.length()),
     * so for a 4-character name with num 3, the suffix after index 4 keeps the view's default
     * style.
     */
    private SpannableString getServiceSpan(String serviceName, int num){
        if(TextUtils.isEmpty(serviceName)){
            return new SpannableString("");
        }

        SpannableString span;

        if(num > 0){
            span = new SpannableString(serviceName+"(\u5171"+num+"\u9879\u670d\u52a1)");
        }else{
            span = new SpannableString(serviceName);
        }

        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
            }

            /** Draws the service name without underline in the regular text color. */
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
                ds.setColor(ContextCompat.getColor(mContext,R.color.text_333333));
            }
        }, 0, serviceName.length(), 0);
        return span;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final V2CommentBaseViewRO item = mItemList.get(position);

        // The score is cast to float for the rating bar.
        holder.goodCommentRating.setRating((float) item.getScore());


        // Every visibility is set on both branches because holders are recycled and could
        // otherwise keep a previous row's state.
        if(TextUtils.isEmpty(item.getCarModelName())){
            holder.tvCommentCar.setVisibility(View.GONE);
        }else{
            holder.tvCommentCar.setVisibility(View.VISIBLE);
            holder.tvCommentCar.setText(item.getCarModelName());
        }

        if(TextUtils.isEmpty(item.getCarModelPic())){
            holder.v_comment_car_model.setVisibility(View.GONE);
        }else{
            holder.v_comment_car_model.setVisibility(View.VISIBLE);
            ImageLoadUtil.loadImage(mContext, item.getCarModelPic(), holder.ivCommentCarmodel);
        }

        // Only business types 1 and 2 show the service line, and mileage is shown only for type 2
        // with a positive value, for example 1200 becomes "1200km".
        if(item.getBizType() == 2 || item.getBizType() == 1){
            holder.tvCommentServiceName.setVisibility(View.VISIBLE);
            holder.tvCommentServiceName.setText(getServiceSpan(item.getServiceName(),item.getServiceNum()));
        }else{
            holder.tvCommentServiceName.setVisibility(View.GONE);
        }

        if(item.getBizType() == 2 && item.getMileage() > 0){
            holder.tvCommentDistance.setVisibility(View.VISIBLE);
            holder.tvCommentDistance.setText(item.getMileage()+"km");
        }else{
            holder.tvCommentDistance.setVisibility(View.GONE);
        }

        // The store line is hidden in store lists (STORE_TYPE) as well as when the name is empty.
        // The icon's bounds must be set to 15dp by 15dp because setCompoundDrawables, unlike the
        // intrinsic-bounds variant, draws nothing without bounds.
        if(TextUtils.isEmpty(item.getStoreName()) || adapterType == STORE_TYPE){
            holder.tvCommentStoreName.setVisibility(View.GONE);
        }else{
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_comment_store_address);
            drawable.setBounds(0, 0, DisplayUtils.dp2px(mContext, 15), DisplayUtils.dp2px(mContext, 15));
            holder.tvCommentStoreName.setCompoundDrawables(drawable, null, null, null);

            holder.tvCommentStoreName.setVisibility(View.VISIBLE);
            holder.tvCommentStoreName.setText(item.getStoreName());
        }


        if(TextUtils.isEmpty(keyWord)){
            holder.tv_comment_content.setText(item.getContent());
        }else{
            holder.tv_comment_content.setText(TextHighlighter.highlight(Color.parseColor("#F42F34"),item.getContent(),keyWord));
        }

        // The line count is only known after the text view is laid out, so the check is posted. A
        // body over two lines is cut to two lines and the toggle appears, otherwise the toggle is
        // hidden.
        holder.tv_comment_content.post(new Runnable() {
            @Override
            public void run() {
                if (holder.tv_comment_content.getLayout() != null && holder.tv_comment_content.getLayout().getLineCount() > 2) {
                    holder.tv_comment_content.setMaxLines(2);
                    holder.goodCommentShowAll.setVisibility(View.VISIBLE);
                    holder.goodCommentShowAll.setText("\u5168\u6587");
                } else {
                    holder.goodCommentShowAll.setVisibility(View.GONE);
                }
            }
        });

        // The toggle's current text decides the direction: if it ends with the label set while
        // truncating, the body grows to 20 lines and the label switches, otherwise it goes back to
        // 2 lines.
        holder.goodCommentShowAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (((TextView) view).getText().toString().endsWith("\u5168\u6587")) {
                    holder.tv_comment_content.setMaxLines(20);
                    holder.goodCommentShowAll.setVisibility(View.VISIBLE);
                    holder.goodCommentShowAll.setText("\u6536\u8d77");
                } else {
                    holder.tv_comment_content.setMaxLines(2);
                    holder.goodCommentShowAll.setVisibility(View.VISIBLE);
                    holder.goodCommentShowAll.setText("\u5168\u6587");
                }
            }
        });
        holder.tv_comment_date.setText(item.getCommentTime());
        holder.tv_comment_name.setText(item.getNick());

        // Both image rows are emptied and hidden on every bind, so a comment without images never
        // shows the thumbnails of the previous row bound to this holder.
        holder.ll_commentImg.removeAllViews();
        holder.ll_commentImg1.removeAllViews();
        holder.ll_commentImg.setVisibility(View.GONE);
        holder.ll_commentImg1.setVisibility(View.GONE);

        // Only the first reply is shown, prefixed with a fixed label.
        if (item.getReplies() != null && item.getReplies().size() > 0) {
            holder.tv_reply.setVisibility(View.VISIBLE);
            holder.tv_reply.setText(String.format("[\u5546\u57ce\u56de\u590d]\uff1a%s",item.getReplies().get(0).getReplyContent()));
        } else {
            holder.tv_reply.setVisibility(View.GONE);
        }

        holder.commentStatus.setVisibility(View.VISIBLE);

        holder.commentNum.setText("" + item.getReplyCount());
        holder.lickNum.setText("" + item.getVoteCount());

        // The tag string records the vote state on the button itself. The click handler reads the
        // tag rather than the item to decide whether a vote can still be cast.
        if (item.isHasVote()) {
            holder.lickBtn.setText(R.string.dianzan);
            holder.lickBtn.setTextColor(mContext.getResources().getColor(R.color.red));
            holder.lickBtn.setTag("isHasVote");
        } else {
            holder.lickBtn.setText(R.string.dianzanxianxing);
            holder.lickBtn.setTextColor(mContext.getResources().getColor(R.color.text_666666));
            holder.lickBtn.setTag("!isHasVote");
        }

        holder.lickBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                IAppModule  appModule = (IAppModule) ModuleRegistry.getInstance().get("IAppModule");

                // The work runs only when the login check reports 0 or 1. Any other result falls
                // through the switch without changes.
                appModule.ensureLogin(mContext, new LoginManager.LoginListener() {

                    @Override
                    public void LoginResult(int result) {
                        switch (result) {
                            case 0:
                            case 1: {
                                try {
                                    Object tag = view.getTag();
                                    // Only an unvoted comment changes, so a second tap after
                                    // voting does nothing. The count is parsed from the displayed
                                    // text and incremented (for example "5" becomes "6"), then
                                    // copied into the item so later binds show it.
                                    if (tag.equals("!isHasVote")) {
                                        holder.lickBtn.setText(R.string.dianzan);
                                        holder.lickBtn.setTextColor(mContext.getResources().getColor(R.color.red));
                                        holder.lickBtn.setTag("isHasVote");
                                        holder.lickNum.setText("" + (Long.valueOf(holder.lickNum.getText().toString()) + 1));
                                        item.setHasVote(true);
                                        item.setVoteCount(Long.valueOf(holder.lickNum.getText().toString()));

                                        OrderModule evaluationModule = (OrderModule) ModuleRegistry.getInstance().get("IEvaluationModule");
                                        // The server request is sent after the local update, and
                                        // onFailed leaves the increased count in place. On success
                                        // the new count is broadcast through sendUpdateListEvent.
                                        evaluationModule.voteComment("Comment", item.getCommentId(), new TwlCallback() {
                                            @Override
                                            public void onSuccess(Object data) {
                                                sendUpdateListEvent(item,item.getVoteCount());
                                            }

                                            @Override
                                            public void onFailed(Object data) {
                                                //do nothing
                                            }
                                        });
                                    }

                                } catch (Exception e) {
                                    // Any exception here, such as a non-numeric count in the text
                                    // view, is printed and the tap has no further effect.
                                    e.printStackTrace();
                                }
                            }
                            break;
                        }
                    }


                });

            }
        });

        holder.good_comment_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OrderModule evaluationModule = (OrderModule) ModuleRegistry.getInstance().get("IEvaluationModule");
                // Opens the comment's detail page, passing adapterType for both entrance
                // arguments.
                evaluationModule.openEvaluateDetailWithEntrance(mContext,item.getCommentId(),item.getBizId(),item.getBizType(),adapterType,adapterType);
            }
        });

        holder.commentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                IAppModule  appModule = (IAppModule) ModuleRegistry.getInstance().get("IAppModule");
                // Replying also needs login first. On result 0 or 1 it opens the detail page with
                // the final flag set to true, unlike the row click.
                appModule.ensureLogin(mContext, new LoginManager.LoginListener() {

                    @Override
                    public void LoginResult(int result) {
                        switch (result) {
                            case 0:
                            case 1: {
                                OrderModule evaluationModule = (OrderModule) ModuleRegistry.getInstance().get("IEvaluationModule");
                                evaluationModule.openEvaluateDetailWithKeyboard(mContext,item.getCommentId(),item.getBizId(),item.getBizType(),adapterType,adapterType,true);

                            }
                            break;
                        }
                    }
                });


            }
        });

        if (item.getFace() != null) {
            // A comment without an avatar URL gets the app logo, so a recycled holder does not
            // keep another user's face.
            ImageLoadUtil.loadImageSized(mContext, item.getFace(), holder.user_img, 100, 100);
        } else {
            holder.user_img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_logo));
        }


        // Rows without images claim no slot and leave both image rows hidden from the reset above.
        if (item.getCommentImages() != null && item.getCommentImages().size() > 0) {
            // Each holder gets one slot, so the tags match the index where its lists are stored.
            if (holder.imgSlot < 0) {
                holder.imgSlot = imgPosit;
                imgPosit ++;
            }
            findStoreCommentById(item.getCommentImages(),holder,holder.imgSlot);
        }
    }

    /**
     * Adds up to 8 thumbnails in two rows and stores this comment's URLs and images at index od.
     * Does nothing for a null list.
     */
    private void findStoreCommentById(final List<String> imgs, final ViewHolder holder, final int od) {
        if (null == imgs) {
            return;
        }
        // Trims the passed list itself, so the item's own image list is cut to 8 entries.
        while (imgs.size() > 8){
            imgs.remove(imgs.size()-1);
        }

        holder.ll_commentImg.removeAllViews();
        holder.ll_commentImg.setVisibility(View.GONE);
        holder.ll_commentImg1.removeAllViews();
        holder.ll_commentImg1.setVisibility(View.GONE);
        final ArrayList<Object> listUrl = new ArrayList<>();
        final ArrayList<ImageView> listImg = new ArrayList<>();


        // One 65dp square LayoutParams instance with a 10dp right margin is shared by every
        // thumbnail.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ScreenUtils.dip2px(mContext, 65), ScreenUtils.dip2px(mContext, 65));
        lp.setMargins(0, 0, ScreenUtils.dip2px(mContext, 10), 0);
        for (int i = 0; i < imgs.size(); i++) {
            // Indices 0 to 3 fill the first row and 4 to 7 the second. For 6 images, the first row
            // gets four, the second gets two, and their tags run from {od,0} to {od,5}.
            if(i <= 3){
                holder.ll_commentImg.setVisibility(View.VISIBLE);
                View view = View.inflate(mContext, R.layout.item_comment_img, null);
                ImageView img = (ImageView) view.findViewById(R.id.comment_img);
                ImageLoadUtil.loadImageCropSized(mContext, imgs.get(i), img, 100, 100);
                holder.ll_commentImg.addView(view, lp);
                // The tag pairs the slot with the image's index in listUrl and listImg, since both
                // lists receive it at this same position.
                img.setTag(new int[] {od,i});

                listUrl.add(imgs.get(i));
                listImg.add(img);


                img.setOnClickListener(this);
            }else{
                holder.ll_commentImg1.setVisibility(View.VISIBLE);
                View view = View.inflate(mContext, R.layout.item_comment_img, null);
                ImageView img = (ImageView) view.findViewById(R.id.comment_img);
                ImageLoadUtil.loadImageCropSized(mContext, imgs.get(i), img, 100, 100);
                holder.ll_commentImg1.addView(view, lp);
                img.setTag(new int[] {od,i});

                listUrl.add(imgs.get(i));
                listImg.add(img);

                img.setOnClickListener(this);
            }

        }

        // A rebind replaces the slot's lists in place. A newly issued slot equals the current
        // size, so appending stores it at index od.
        if (od < listUrls.size()) {
            listUrls.set(od, listUrl);
            listImgs.set(od, listImg);
        } else {
            listUrls.add(listUrl);
            listImgs.add(listImg);
        }
    }

    @Override
    public void onClick(View view) {
        // Uses the tag's slot to pick this row's image and URL lists, and the tag's index as the
        // picture to open first.
        new ImageViewer().open(mContext, listImgs.get(((int[])view.getTag())[0]), listUrls.get(((int[])view.getTag())[0]), ((int[])view.getTag())[1]);
    }
}
