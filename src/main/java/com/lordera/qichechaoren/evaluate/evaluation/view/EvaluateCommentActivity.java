/*
 * Drives a screen for writing one order review. onCreate inflates the layout, initView creates the
 * OrderCommentPresenter, the ad list and a CommentDataModel, and initData asks the presenter to
 * loadArguments. showOrderComment builds the review card: the related item list, a comment box,
 * rating labels, up to eight preview images, a photo picker fragment and one star bar, and it
 * hands the box, picker and star bar to commentPresenter. The star rating chooses between the good
 * and bad label sets kept in labelColumn, tapping a label appends its text to the box, and the
 * toolbar's publish text calls commentPresenter.submit. Context, toasts, tag, activity and bundle
 * are delegated to pageHost.
 */
package com.lordera.qichechaoren.evaluate.evaluation.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvatro.selectimage.ImageLoader;
import com.evvatro.selectimage.bean.Image;
import com.evvatro.selectimage.callback.ImageLoadCallback;
import com.evvatro.selectimage.fragment.ImageListSelectFragment;
import com.lordera.qichechaoren.evaluate.R;
import com.lordera.qichechaoren.evaluate.list.AdvertiseAdapter;
import com.lordera.qichechaoren.evaluate.list.OrderCommentPresenter;
import com.lordera.qichechaoren.framework.base.BaseActivity;
import com.lordera.qichechaoren.framework.base.mvp.ActivityHost;
import com.lordera.qichechaoren.framework.base.mvp.PageHost;
import com.lordera.qichechaoren.framework.comment.CommentDataModel;
import com.lordera.qichechaoren.framework.comment.CommentOrderUtil;
import com.lordera.qichechaoren.framework.comment.LabelView;
import com.lordera.qichechaoren.framework.entity.AdvertiseBean;
import com.lordera.qichechaoren.framework.entity.EvaluateOrderCommentsItem;
import com.lordera.qichechaoren.framework.entity.Evaluatev3OrderServiceAndItemROList;
import com.lordera.qichechaoren.framework.entity.comment.EvaluationLabelColumn;
import com.lordera.qichechaoren.framework.entity.comment.LabelItem;
import com.lordera.qichechaoren.framework.util.BitmapUtils;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.util.LogController;
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.framework.widget.DividerItemDecoration;
import com.lordera.qichechaoren.framework.widget.EvaluateCommentImgView;
import com.lordera.qichechaoren.evaluate.evaluation.view.StarBar;
import com.lordera.qichechaoren.framework.widget.recylerview.LayoutManagerUnScrollable;
import com.lordera.qichechaoren.framework.widget.recylerview.RecycleViewUnScrollable;
import com.lordera.qichechaoren.framework.widget.tag.FixTagFlowLayout;
import com.lordera.qichechaoren.framework.widget.tag.TagAdapter;
import com.lordera.qichechaoren.framework.widget.tag.TagFlowBaseLayout;

import java.util.ArrayList;
import java.util.List;

public class EvaluateCommentActivity extends BaseActivity implements EvaluateOrderView, LabelView<EvaluationLabelColumn> {

    private EvaluateContentAdapter commentAdapter;
    private OrderCommentPresenter commentPresenter;

    /**
     * Set to this in onCreate before anything is inflated; showOrderComment and its label views
     * inflate through it.
     */
    private Context context;

    /**
     * Backs getContext, finish2, both showToast overloads, getTag, getActivity and getBundle.
     */
    private PageHost pageHost = new ActivityHost(this, "EvaluateCommentActivity");
    private RecyclerView adRecyclerView;
    private LinearLayout commentContainer;
    private AdvertiseAdapter adAdapter;
    private CommentDataModel commentHelper;
    /**
     * The same list instance is handed to the TagAdapter in showOrderComment. showLabels clears
     * and refills it in place and then calls notifyDataChanged.
     */
    private List<LabelItem> labelItems = new ArrayList<>();
    private TagAdapter<LabelItem> tagAdapter;
    FixTagFlowLayout labelFlowLayout;
    /**
     * Holds the label sets from showLabel; showLabels does nothing until it is set. commentType
     * below records which set is showing, so a star change swaps labels only when it crosses
     * between 3 and 4 stars.
     */
    private EvaluationLabelColumn labelColumn;
    //2 好评标签，1 差评标签
    private int commentType = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        LayoutInflater.from(context).inflate(R.layout.evaluate_comment_activity, container);
        // initView creates commentPresenter, so it must run before initData and before any
        // callback that uses the presenter.
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Relies on initView having created commentPresenter during onCreate.
        commentPresenter.clearViews();
    }

    @Override
    public Context getContext() {
        return pageHost.getContext();
    }


    /**
     * toolbar_right_title comes from BaseActivity. Here it becomes the publish action, colored
     * with the big red button color, and every tap calls commentPresenter.submit.
     */
    private void initToolbarRight() {
        toolbar_right_title.setVisibility(View.VISIBLE);
        toolbar_right_title.setText(R.string.evaluate_publish);
        toolbar_right_title.setTextColor(getResources().getColor(R.color.btn_red_big_bg));
        toolbar_right_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentPresenter.submit();
            }
        });
    }

    private void initData() {
        commentPresenter.loadArguments();
    }

    private void initView() {
        setTitle(getString(R.string.evaluate_comment_title));

        initToolbarRight();
        //本期评论成功
        TextView evaluateSuccessText = (TextView) findViewById(R.id.evaluate_success_text);
        //您已体验并评论成功本期项目
        LinearLayout evaluateHasSuccessLayout = (LinearLayout) findViewById(R.id.evaluate_has_success_layout);

        // The presenter is created before the remaining views because initData and the callbacks
        // below use it; this activity is passed as both arguments.
        commentPresenter = new OrderCommentPresenter(this, this);

        //评论布局
        LinearLayout evaluateLayout = (LinearLayout) findViewById(R.id.evaluate_layout);
        //广告背景
        adRecyclerView = (RecyclerView) findViewById(R.id.banner);
        //广告适配器
        adAdapter = new AdvertiseAdapter(getContext());

        commentContainer = (LinearLayout) findViewById(R.id.evaluate_comment_content);
        adRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adRecyclerView.setAdapter(adAdapter);
        // The ad list stays hidden until showAdvertises receives a first banner that has ads.
        adRecyclerView.setVisibility(View.GONE);
        // This activity implements LabelView (showLabel, showLabelError and clearLabels below);
        // showOrderComment later calls submitEvaluateLabels on this model.
        commentHelper = new CommentDataModel(this, null, this, "EvaluateCommentActivity");
    }

    @Override
    public void showOrderItems(List<Object> comments) {
        // commentAdapter exists only after showOrderComment has run, so earlier calls are ignored
        // and later ones replace the rows.
        if (commentAdapter != null) {
            commentAdapter.clear();
            commentAdapter.addAll(comments);
        }
    }


    @Override
    @SuppressLint("ResourceType")
    public void showOrderComment(EvaluateOrderCommentsItem comment) {
        if (comment == null) {
            return;
        }
        // Removes the previous card so each call leaves one card. The item adapter, the tag
        // adapter and the label layout reference are rebuilt with it.
        commentContainer.removeAllViews();
        View view = LayoutInflater.from(context).inflate(R.layout.evaluate_comment_list, null);
        //评论商品或服务图片
        EvaluateCommentImgView evaluatePicture = (EvaluateCommentImgView) view.findViewById(R.id.evaluate_picture);
        //门店或商品编号号
        TextView evaluateNumberTv = (TextView) view.findViewById(R.id.evaluate_number);
        //门店名或商品名
        TextView evaluateNameTv = (TextView) view.findViewById(R.id.evaluate_name);
        //评论服务项目
        TextView evaluateSevice = (TextView) view.findViewById(R.id.evaluate_service);
        //评星
        LinearLayout evaluateStarLayout = (LinearLayout) view.findViewById(R.id.evaluate_star_layout);
        //商品项目列表
        RecycleViewUnScrollable itemList = (RecycleViewUnScrollable) view.findViewById(R.id.lv_evaluate_item);
        TextView tvEvaluateMore = (TextView) view.findViewById(R.id.tv_evaluate_more_content);
        View llEvaluateMore = view.findViewById(R.id.ll_evaluate_item_more);
        // Toggles the item list: a hidden list is shown with the bottom icon, and a visible one is
        // hidden with the top icon. setBounds is needed because setCompoundDrawables draws each
        // drawable at its own bounds, which are empty otherwise.
        tvEvaluateMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Drawable drawable = getResources().getDrawable(R.drawable.icon_evaluate_content_bottom);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                if (itemList.getVisibility() == View.GONE) {
                    itemList.setVisibility(View.VISIBLE);
                    tvEvaluateMore.setCompoundDrawables(null, null, drawable, null);
                } else {
                    itemList.setVisibility(View.GONE);
                    drawable = getResources().getDrawable(R.drawable.icon_evaluate_content_top);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvEvaluateMore.setCompoundDrawables(null, null, drawable, null);
                }
            }
        });
        commentAdapter = new EvaluateContentAdapter(context, commentPresenter);
        itemList.setItemAnimator(new DefaultItemAnimator());
        itemList.addItemDecoration(new DividerItemDecoration(context, 1));
        itemList.setLayoutManager(new LayoutManagerUnScrollable(context));
        itemList.setAdapter(commentAdapter);

        EditText evaluateEdit = (EditText) view.findViewById(R.id.evaluate_edit);
        // The store id is kept on the box as an Integer tag.
        evaluateEdit.setTag(Integer.valueOf(comment.getStoreId()));
        final EditText tempEdit = evaluateEdit;
        // Input passes through a WordLimitFilter built with this activity and 200.
        evaluateEdit.setFilters(new InputFilter[]{new WordLimitFilter(this, 200)});

        //请初始化评论信息项
        if (comment.getV3OrderServiceAndItemROList() != null && comment.getV3OrderServiceAndItemROList().size() > 0) {
            //关联项目
            List v3ServiceAndItemROList = comment.getV3OrderServiceAndItemROList();
            // The rows come from commentPresenter.buildResultItems, not from this list; the list
            // only decides whether rows and names are filled.
            if (v3ServiceAndItemROList != null && v3ServiceAndItemROList.size() > 0) {
                commentAdapter.clear();
                commentAdapter.addAll(commentPresenter.buildResultItems());
                // When showMore is true, the expand controls are shown and the order-level biz and
                // associate names are used. Otherwise the controls are hidden and the name comes
                // from the first associate of the first group, which requires that group's
                // associate list to be non-empty.
                if (comment.showMore()) {
                    tvEvaluateMore.setVisibility(View.VISIBLE);
                    llEvaluateMore.setVisibility(View.VISIBLE);
                    evaluateNameTv.setText(comment.getOrderBizName());
                    evaluateSevice.setText(comment.getOrderAssociateName());
                } else {
                    tvEvaluateMore.setVisibility(View.GONE);
                    llEvaluateMore.setVisibility(View.GONE);
                    //门店名称或商品标题
                    evaluateNameTv.setText(((Evaluatev3OrderServiceAndItemROList) v3ServiceAndItemROList.get(0))
                            .getV2OrderAssociateROList().get(0).getAssociateName());
                    // For order type 1, the associate name moves to the service line, the store
                    // name takes the name line, and the picture is resized to 80 by 60 dp with a
                    // 10 dp left margin.
                    if (comment.getOrderType() == 1) {
                        //门店或商品规格
                        evaluateSevice.setText(((Evaluatev3OrderServiceAndItemROList) v3ServiceAndItemROList.get(0))
                                .getV2OrderAssociateROList().get(0).getAssociateName());
                        //门店名或商品名
                        evaluateNameTv.setText(comment.getStoreName());
                        RelativeLayout.LayoutParams imgParam = new RelativeLayout.LayoutParams(ScreenUtils.dp2px(context, 80), ScreenUtils.dp2px(context, 60));
                        imgParam.setMargins(ScreenUtils.dp2px(context, 10), 0, 0, 0);
                        evaluatePicture.setLayoutParams(imgParam);
                    }
                }
            }
        }

        //标签
        labelFlowLayout = (FixTagFlowLayout) view.findViewById(R.id.tag_view);
        // Each label view carries its position as its tag. A tap writes the label into the box: a
        // blank box gets only the label, and otherwise a full-width comma joins the trimmed text
        // and the label, so "Fast " plus "Friendly" gives "Fast，Friendly". The cursor then moves
        // to the end.
        tagAdapter = new TagAdapter<LabelItem>(labelItems) {
            @Override
            public View getView(TagFlowBaseLayout parent, int position, final LabelItem labelItem) {
                View convertView = LayoutInflater.from(context).inflate(R.layout.item_comment_label, parent, false);
                ((TextView) convertView.findViewById(R.id.tag)).setText(labelItem.getLabelName());
                convertView.setTag(position);
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String inputText = tempEdit.getText().toString().trim();
                        if (TextUtils.isEmpty(inputText)) {
                            tempEdit.setText(labelItem.getLabelName());
                        } else {
                            tempEdit.setText(inputText + "，" + labelItem.getLabelName());
                        }
                        tempEdit.setSelection(tempEdit.getText().length());
                    }
                });
                return convertView;
            }
        };

        // Labels are capped at three lines and stay hidden until showLabel; this comment's labels
        // are then requested from commentHelper.
        labelFlowLayout.setMaxLines(3);
        labelFlowLayout.setAdapter(tagAdapter);
        labelFlowLayout.setVisibility(View.GONE);
        commentHelper.submitEvaluateLabels(comment);

        // At most 8 preview images are added, in list order.
        List<String> imgs = commentPresenter.getImageUrls();
        if (imgs != null && imgs.size() > 0) {
            int count = imgs.size() > 8 ? 8 : imgs.size();
            for (int i = 0; i < count; i++) {
                ImageView image = new ImageView(getContext());
                ImageLoadUtil.loadImage(getContext(), imgs.get(i), image);
                evaluatePicture.addView((image));
            }
            //添加查看全部图片图标
            if (evaluatePicture.getChildCount() == 8) {
                // A "view all" icon is added when the picture view holds exactly 8 children after
                // the loop. For example, 12 URLs give 8 images plus the icon, and 5 URLs give 5
                // images and no icon.
                ImageView goAll = new ImageView(getContext());
                goAll.setImageResource(R.drawable.evaluate_item_img);
                evaluatePicture.addView(goAll);
            }
        }
        commentPresenter.addCommentEdit(evaluateEdit);
        // The card is attached before the picker is added, so the frame with id 1 is already in
        // the activity's view tree when the fragment transaction looks for its container.
        commentContainer.addView(view);
        FrameLayout frameLayout = (FrameLayout) view.findViewWithTag("framelayout_image");
        // The frame tagged "framelayout_image" gets id 1 because FragmentTransaction.replace
        // places a fragment by container id, and takePhoto(1) passes that same id.
        frameLayout.setId(1);
        takePhoto(1);
        addStarBar(evaluateStarLayout, comment.isService());
    }

    @Override
    public void showAdvertises(List<AdvertiseBean> banners) {
        if (banners == null || banners.isEmpty() || banners.get(0) == null || banners.get(0).adList == null || banners.get(0).adList.size() == 0) {
            adRecyclerView.setVisibility(View.GONE);
            return;
        }
        adRecyclerView.setVisibility(View.VISIBLE);
        adAdapter.addAll(banners);
    }


    @Override
    public void finish2() {
        pageHost.finish2();
    }

    @Override
    public void showToast(String toastMsg, Object... toastParams) {
        pageHost.showToast(toastMsg, toastParams);
    }

    @Override
    public void showToast(int toastResId, Object... toastParams) {
        pageHost.showToast(toastResId, toastParams);
    }

    @Override
    public String getTag() {
        return pageHost.getTag();
    }

    /**
     * Creates an image picker fragment sized by the presenter's max image count and span count.
     * Its callbacks draw chosen images through loadSelectedImage and empty slots through
     * showTakePhotoIcon. commitAllowingStateLoss lets the commit run even after state is saved, at
     * the cost of that change not being restored. The presenter is given the fragment, and any
     * exception is only logged.
     */
    private void takePhoto(int layoutId) {
        try {
            ImageListSelectFragment fragment = ImageListSelectFragment.newInstance();
            fragment.setConfig(commentPresenter.getMaxImageCount(), commentPresenter.getSpanCount(), new ImageLoadCallback() {
                @Override
                public void displayImage(ImageView imageView, Image image) {
                    EvaluateCommentActivity.this.loadSelectedImage(imageView, image);
                }

                @Override
                public void showPlaceholder(ImageView imageView) {
                    EvaluateCommentActivity.this.showTakePhotoIcon(imageView);
                }
            });

            FragmentTransaction mFragmentTransaction = getSupportFragmentManager().beginTransaction();
            mFragmentTransaction.replace(layoutId, fragment);
            mFragmentTransaction.commitAllowingStateLoss();
            commentPresenter.addImageFragment(fragment);
        } catch (Exception e) {
            LogUtils.debug("EvaluateCommentActivity", "take photo error");
        }
    }

    /**
     * Returns a square cell: the shorter screen side minus 60 dp, divided by the span count. For a
     * 1080 by 1920 px screen, with 60 dp as 180 px and a span of 4, that is (1080 − 180) / 4 =
     * 225, so 225 by 225 px.
     */
    LinearLayout.LayoutParams computeImageSize() {
        int width = Math.min(ScreenUtils.getScreenWidth(this), ScreenUtils.getScreenHeight(this));
        width -= ScreenUtils.dp2px(this, 60);
        width /= commentPresenter.getSpanCount();
        return new LinearLayout.LayoutParams(width, width);
    }

    private void showTakePhotoIcon(ImageView iv) {
        if (iv != null) {
            iv.setLayoutParams(computeImageSize());
            iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // The placeholder is the picker library's takephone mipmap scaled by 2.5 and centered
            // without cropping, in the same cell size as chosen images.
            iv.setImageBitmap(BitmapUtils.scaleResource(this, 2.5f, com.evvatro.selectimage.R.mipmap.takephone));
        }
    }

    private void loadSelectedImage(ImageView iv, Image img) {
        if (iv != null) {
            iv.setLayoutParams(computeImageSize());
            // Loads from the image's path through an ImageLoader obtained with the span count and
            // LIFO order.
            ImageLoader.getInstance(commentPresenter.getSpanCount(), ImageLoader.LoadOrder.LIFO).loadImage(img.getPath(), iv, commentPresenter.getSpanCount());
        }
    }

    @Override
    public void hideLoading() {
        LogController.getInstance().release();
    }

    @Override
    public void showLoading() {
        LogController.getInstance().enableLogging(this);
    }

    @Override
    public Activity getActivity() {
        return pageHost.getActivity();
    }

    @Override
    public Bundle getBundle() {
        return pageHost.getBundle();
    }

    /**
     * Adds one star row whose title depends on whether the order is a service or goods.
     */
    private void addStarBar(LinearLayout layout, boolean isService) {
        if (isService) {
            addStarItem(layout, getString(R.string.evaluate_service));
        } else {
            addStarItem(layout, getString(R.string.evaluate_good));
        }
    }

    private void addStarItem(LinearLayout layout, String name) {
        View starView = LayoutInflater.from(this).inflate(R.layout.evaluate_star_item, null);
        TextView title = (TextView) starView.findViewById(R.id.text);
        StarBar starBar = (StarBar) starView.findViewById(R.id.star_bar);
        title.setText(name);
        // Ratings are whole stars and start at 5, which matches the default good-label state.
        starBar.setIntegerMark(true);
        starBar.setStarMark(5);
        starBar.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
            @Override
            public void onStarChange(float mark) {
                // The mark is truncated to int before the label check. Bad labels switch to good
                // only above 3, and good labels switch to bad only below 4, so 4–5 stars show good
                // labels and 1–3 show bad, and moving within a band does not reload them. For
                // example, going from 5 to 3 swaps to bad, and then 3 to 2 leaves them as they
                // are. The presenter gets the untruncated mark, with -1 as the first argument.
                int m = (int) mark;
                if (commentType == 1 && m > 3) {
                    showLabels(true);
                } else if (commentType == 2 && m < 4) {
                    showLabels(false);
                }
                commentPresenter.onRatingChanged(-1, mark);
            }
        });
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(this, 48));
        layout.addView(starView, params);
        commentPresenter.bindStarBar(starBar);
    }

    /**
     * Does nothing until showLabel has stored labelColumn. Otherwise it sets commentType first and
     * then refills labelItems with the interleaved good or bad set; a missing or empty set hides
     * the layout and leaves the list empty.
     */
    private void showLabels(boolean isGood) {
        if (labelColumn == null) return;
        labelItems.clear();
        if (isGood) {
            commentType = 2;
            if (labelColumn.getGoodLabels() != null && labelColumn.getGoodLabels().size() > 0) {
                labelItems.addAll(CommentOrderUtil.interleaveLabels(labelColumn.getGoodLabels()));
                labelFlowLayout.setVisibility(View.VISIBLE);
                tagAdapter.notifyDataChanged();
            } else {
                //没有好评标签
                labelFlowLayout.setVisibility(View.GONE);
            }
        } else {
            commentType = 1;
            if (labelColumn.getBadLabels() != null && labelColumn.getBadLabels().size() > 0) {
                labelItems.addAll(CommentOrderUtil.interleaveLabels(labelColumn.getBadLabels()));
                labelFlowLayout.setVisibility(View.VISIBLE);
                tagAdapter.notifyDataChanged();
            } else {
                //没有差评标签
                labelFlowLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showLabel(EvaluationLabelColumn labelColumn) {
        // Shows the good set first, matching commentType's starting value of 2 and the initial
        // 5-star mark.
        this.labelColumn = labelColumn;
        labelFlowLayout.setVisibility(View.VISIBLE);
        showLabels(true);
    }

    @Override
    public void showLabelError(String errorString) {
        // Only hides the layout; labelItems and labelColumn keep their values.
        labelFlowLayout.setVisibility(View.GONE);
    }

    @Override
    public void clearLabels() {
        // Like showLabelError, this only hides the layout and leaves the stored labels in place.
        labelFlowLayout.setVisibility(View.GONE);
    }
}
