/*
 * Binds one store-comment row: author, date, text, star score, the first store reply, car model,
 * service count, avatar and a grid of comment photos. setData first resets the views that depend
 * on optional data, because holders are reused, and then fills in what the bean provides. Photos
 * go through findStoreCommentById, which inflates one square thumbnail per URL, tags it with its
 * group and index, and records the URLs and views in listUrls and listImgs. The holder handles
 * thumbnail taps in onClick, which reads the tag back and opens ImageViewer over that group at the
 * tapped photo. Tapping the comment body opens its detail page through the evaluation module.
 */
package com.lordera.qichechaoren.store.store.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galtedor.imageviewerlib.ImageViewer;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.framework.entity.comment.V2CommentBaseViewRO;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.modules.evaluation.IEvaluationModule;
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.store.R;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class StoreCommentRecyclerHolder extends BaseViewHolder<V2CommentBaseViewRO> implements View.OnClickListener {
    /**
     * Counts the image groups this holder has appended since the last bind. It always equals listUrls.size() after an
     * append, so a group's index is its value at append time.
     */
    private int                            imgPosit;
    TextView                               tv_comment_content;
    TextView                               tv_comment_name;
    TextView                               tv_comment_date;
    private Context                        mContext;
    View                                   v_comment;
    ImageView                              user_img;
    FlowLayout                         ll_commentImg;
    TextView                               tv_reply;
    private SimpleRatingBar                ratingBar_comment;
    TextView                               tv_comment_distance;
    TextView                               tv_comment_service;
    ImageView                              iv_comment_car_model;
    TextView                               tv_comment_car_model;
    View                                   v_comment_car_model;
    private List<List<String>> list               =new ArrayList<>();
    /**
     * listUrls and listImgs grow in step: entry k holds the URLs and ImageViews of group k. They
     * are cleared on each bind, together with the old image views, so only the current row's group is kept.
     */
    ArrayList<ArrayList<Object>>           listUrls = new ArrayList<>();
    ArrayList<ArrayList<ImageView>>        listImgs = new ArrayList<>();

    /**
     * The context passed in, not the parent's, is kept for loading photos and opening the detail
     * page.
     */
    public StoreCommentRecyclerHolder(ViewGroup parent, Context context) {
        super(parent, R.layout.store_activity_comment_store_item);
        this.mContext = context;
        tv_comment_content = (TextView) $(R.id.tv_comment_content);
        tv_comment_name = (TextView) $(R.id.tv_comment_name);
        tv_comment_date = (TextView) $(R.id.tv_comment_date);
        v_comment = $(R.id.v_store_comment);
        user_img = (ImageView) $(R.id.user_img);
        ll_commentImg = $(R.id.ll_commentImg);
        tv_reply = (TextView) $(R.id.tv_reply);
        tv_comment_distance = (TextView) $(R.id.tv_store_comment_distance);
        tv_comment_service = (TextView) $(R.id.tv_store_comment_service);
        iv_comment_car_model = (ImageView) $(R.id.iv_store_comment_car_model);
        tv_comment_car_model = (TextView) $(R.id.tv_store_comment_car);
        v_comment_car_model = $(R.id.rl_store_comment_car_model);
        ratingBar_comment = $( R.id.v_store_comment_rating );

    }
    @Override
    public void setData(final V2CommentBaseViewRO data) {

        super.setData(data);
        if(data==null) return;
        v_comment.setTag(data);
        tv_comment_content.setText(data.getContent());
        tv_comment_date.setText(data.getCommentTime());
        tv_comment_name.setText(data.getNick());
        // Old thumbnails are removed and the grid is hidden first; it becomes visible again only
        // if this comment has at least one photo.
        ll_commentImg.removeAllViews();
        ll_commentImg.setVisibility(View.GONE);
        // A new listener on each bind captures this row's bean, so the detail page gets this
        // comment's id, business id and type; the last argument is always 1.
        v_comment.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IEvaluationModule evaluationCompt = (IEvaluationModule) ModuleRegistry.getInstance().get("IEvaluationModule");
                evaluationCompt.gotoEvaluateDetailPage(mContext,data.getCommentId(),data.getBizId(),data.getBizType(), 1);
            }
        } );
        ratingBar_comment.setRating((float) data.getScore());
        // Only the first reply is shown, after a fixed prefix; a null or empty reply list hides
        // the line.
        if (data.getReplies() != null && data.getReplies().size() > 0) {
            tv_reply.setVisibility(View.VISIBLE);
            tv_reply.setText(String.format("[商城回复]：%s", data.getReplies().get(0).getReplyContent()));
        } else {
            tv_reply.setVisibility(View.GONE);
        }
        // The car model name governs both the model text and the mileage, shown for example as
        // "1200km"; the car picture below separately governs the whole car-model block.
        if (TextUtils.isEmpty(data.getCarModelName())) {
            tv_comment_car_model.setVisibility(View.GONE);
            tv_comment_distance.setVisibility(View.GONE);
        } else {
            tv_comment_distance.setVisibility(View.VISIBLE);
            tv_comment_distance.setText(data.getMileage() + "km");
            tv_comment_car_model.setVisibility(View.VISIBLE);
            tv_comment_car_model.setText(data.getCarModelName());
        }
        if (TextUtils.isEmpty(data.getCarModelPic())) {
            v_comment_car_model.setVisibility(View.GONE);
        } else {
            v_comment_car_model.setVisibility(View.VISIBLE);
            ImageLoadUtil.loadImage(getContext(), data.getCarModelPic(), iv_comment_car_model);
        }
        // The suffix is added only for a positive count: 3 services give the service name followed
        // by "(共3项服务)", while 0 gives the name alone.
        int len = data.getServiceNum();
        String   service      = "";
        if (len > 0) {
            service = "(共" + len + "项服务)";
        }
        tv_comment_service.setText(data.getServiceName() + service);
        // The logo is set before any load, so a reused holder never shows the previous author's
        // avatar; a face URL then replaces it at 100x100.
        user_img.setImageResource(R.drawable.ic_logo);
        if(!TextUtils.isEmpty(data.getFace())){
            ImageLoadUtil.loadImageSized(mContext, data.getFace(), user_img,100,100);
        }else{
            user_img.setImageResource(R.drawable.ic_logo);
        }
        //图片数据
        listUrls.clear();
        listImgs.clear();
        imgPosit = 0;
        // Only a non-null, non-empty list builds a group; imgPosit is incremented after the call,
        // so it stays equal to the number of groups built.
        if(data.getCommentImages()!=null&&data.getCommentImages().size()>0){
            findStoreCommentById(data.getCommentImages(),imgPosit);
            imgPosit++;
       }
    }
    /**
     * The parameter imgPosit shadows the field and is the group index written into each tag. Each
     * URL becomes one inflated item, loaded at 100x100 and sized square by getLayoutParams, with
     * 2dp margins on every side.
     */
    private void findStoreCommentById(List<String> list, int imgPosit) {
        FlowLayout  ll_img = ll_commentImg;
        ll_img.removeAllViews();
        int size = list.size();
        int imageIndex = 0;
        ArrayList<Object>   listUrl = new ArrayList<>();
        ArrayList<ImageView>img     = new ArrayList<>();

        for (int j = 0; j < size; j++) {
            // Set inside the loop, so an empty list would leave the grid hidden.
            ll_commentImg.setVisibility(View.VISIBLE);
            View view = View.inflate(mContext, R.layout.item_comment_img, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.comment_img);
            ImageLoadUtil.loadImageSized(mContext, list.get(j), imageView,100,100);
            LinearLayout.LayoutParams layout_image = getLayoutParams();
            int padding = ScreenUtils.dp2px(mContext, 2.0F);
            layout_image.setMargins(padding, padding, padding, padding);
            imageView.setLayoutParams(layout_image);
            ll_img.addView(view);
            // tag: {image group index, index within the group}
            imageView.setTag(new int[]{imgPosit, imageIndex++});
            listUrl.add(list.get(j));
            img.add(imageView);
            // Taps go to this holder's onClick, which depends on the tag set above.
            imageView.setOnClickListener(this);
        }
        // The group's lists are appended only after all of its items are built, one entry per call
        // in each list.
        listUrls.add(listUrl);
        listImgs.add(img);
    }
    @Override
    public void onClick(View v) {
        // Only views with the thumbnail id are handled. tag[0] picks the group's views and URLs,
        // and tag[1] is the photo the viewer opens at, so a tag of {0, 2} opens the first group at
        // its third photo.
        if (v.getId() == R.id.comment_img) {
            ImageViewer imageViewer = new ImageViewer();
            imageViewer.open(mContext, listImgs.get(((int[]) v.getTag())[0]), listUrls.get(((int[]) v.getTag())[0]), ((int[]) v.getTag())[1]);
        }
    }
    @NonNull
    LinearLayout.LayoutParams getLayoutParams() {
        // The side length is a quarter of the shorter screen side less 90dp, so the size does not
        // change with orientation. For example, a 1080px side with 90dp at 270px gives (1080 -
        // 270) / 4 = 202px, with the division truncating.
        int screenMinWH = Math.min(ScreenUtils.getScreenWidth(getContext()), ScreenUtils.getScreenHeight(getContext()));
        int imageSize = (screenMinWH - ScreenUtils.dp2px(getContext(), 90.0F)) / 4;
        return new LinearLayout.LayoutParams(imageSize, imageSize);
    }
}
