/*
 * Shows the product detail page of the goods screen. It reads the goods id, user car and tire spec
 * from its arguments, creates a GoodsDetailPresenter and asks it for data in loadData. It then
 * renders what the presenter returns through the GoodsDetailView callbacks showGoodsDetail,
 * showRedBag, showComments and refreshPrice. Taps on the red-bag, how-to-buy and comment rows
 * either open a dialog or post EventBus events for other components to handle. goodsDetail and
 * redBag keep the last loaded data for later callbacks and click handlers. Views are bound in
 * onCreateView and unbound in onDestroyView, so any callback touching views must arrive between
 * the two.
 */
package com.lordera.qichechaoren.goods.datail.view;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.galtedor.supertextview.SuperTextView;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.evvatro.widget.swipelayoutlib.SwipeLayout;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.adapter.GiftGoodsAdapter;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.bean.TireFootprint;
import com.lordera.qichechaoren.bean.UserCar;
import com.lordera.qichechaoren.fragment.BaseFragment;
import com.lordera.qichechaoren.goods.data.GoodsCommentList;
import com.lordera.qichechaoren.goods.data.GoodsDetail;
import com.lordera.qichechaoren.goods.data.RedBag;
import com.lordera.qichechaoren.goods.datail.GoodsDetailView;
import com.lordera.qichechaoren.goods.datail.event.CommentTabEvent;
import com.lordera.qichechaoren.goods.datail.event.GoodsDetailEvent;
import com.lordera.qichechaoren.goods.datail.event.ShoppingFlowEvent;
import com.lordera.qichechaoren.goods.datail.presenter.GoodsDetailPresenter;
import com.lordera.qichechaoren.goods.datail.helper.CommentViewHelper;
import com.lordera.qichechaoren.utils.CacheUtils;
import com.lordera.qichechaoren.utils.DensityUtils;
import com.lordera.qichechaoren.utils.ImageLoader;
import com.lordera.qichechaoren.utils.StringUtils;
import com.lordera.qichechaoren.utils.ToastUtils;
import com.lordera.qichechaoren.widget.GoodsImgViewPage;
import com.lordera.qichechaoren.widget.IconFontTextView;
import com.lordera.qichechaoren.widget.SpanTag;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 商品详情店铺页
 */
public class GoodsFragment extends BaseFragment implements GoodsDetailView {
    /**
     * Read from the "goodsId" argument; it is -1 when that key is absent.
     */
    private long goodsId;
    /**
     * May be null. showCarInfo can replace it with the car from the cached tire footprint.
     */
    private UserCar userCar;
    /**
     * Tire spec from the "Tire_Params" argument. When it is empty and the goods is in category
     * "ABABAC", it is filled from the cached footprint.
     */
    private String tireParams;
    boolean initialized;
    /**
     * Holds the last detail passed to showGoodsDetail. It is null until then, which toHowToBuy
     * checks before use.
     */
    GoodsDetail goodsDetail;//商品详情
    GoodsDescFragment descFragment;//商品详情用的富文本
    @Bind(R.id.tv_drag_note)
    TextView mTvDragNote;
    @Bind(R.id.sl_container)
    SwipeLayout mSlContainer;
    @Bind(R.id.sv_surface)
    ScrollView mSvSurface;
    @Bind(R.id.good_img)
    GoodsImgViewPage mGoodImg;
    @Bind(R.id.rl_good_img)
    RelativeLayout mRlGoodImg;
    @Bind(R.id.tv_hot_tag1)
    TextView mTvHotTag1;
    @Bind(R.id.tv_hot_tag2)
    TextView mTvHotTag2;
    @Bind(R.id.tv_goods_name)
    SuperTextView mTvGoodsName;
    @Bind(R.id.tv_goods_nameHint)
    SuperTextView mTvGoodsNameHint;
    @Bind(R.id.tv_app_price)
    SuperTextView mTvAppPrice;
    @Bind(R.id.tv_sale_num)
    SuperTextView mTvSaleNum;
    @Bind(R.id.tv_oprice)
    TextView mTvOPrice;
    @Bind(R.id.tv_purchase)
    SuperTextView mTvPurchase;
    @Bind(R.id.tv_act)
    SuperTextView mTvAct;
    @Bind(R.id.ll_gift_goods)
    ListView mLlGiftGoods;
    @Bind(R.id.line_gift)
    View mLineGift;
    @Bind(R.id.tv_regbag)
    SuperTextView mTvRegbag;
    @Bind(R.id.layout_regbag)
    RelativeLayout mLayoutRegbag;
    @Bind(R.id.tv_received)
    SuperTextView mTvReceived;
    @Bind(R.id.vTags)
    View mVTags;
    @Bind(R.id.glTags2)
    GridLayout mGlTags2;
    @Bind(R.id.layout_how_to_buy)
    View mLayoutHowToBuy;
    @Bind(R.id.img_how_to_buy)
    ImageView mImgHowToBuy;
    @Bind(R.id.tv_comment_num)
    TextView mTvCommentNum;
    @Bind(R.id.rb_comment_rating)
    SimpleRatingBar mRbCommentRating;
    @Bind(R.id.tv_comment_ratnum)
    TextView mTvCommentRatnum;
    @Bind(R.id.rl_comment)
    RelativeLayout mRlComment;
    @Bind(R.id.ll_comment)
    LinearLayout mLlComment;
    @Bind(R.id.ll_more_comment)
    LinearLayout mLlMoreComment;
    @Bind(R.id.tv_pay_note)
    TextView mTvPayNote;
    @Bind(R.id.tv_car_categoryId)
    SuperTextView mTvCarCategoryId;
    @Bind(R.id.tv_car_tyre)
    SuperTextView mTvCarTyre;
    @Bind(R.id.layput_car)
    LinearLayout mLayputCar;
    @Bind(R.id.tv_tire_hint)
    IconFontTextView mTvTireHint;
    @Bind(R.id.layout_tire_hint)
    RelativeLayout mLayoutTireHint;
    @Bind(R.id.iv_how_to_buy)
    View mIvHowToBuy;
    /**
     * Kept so showRedBag can push fresh red-bag data into a dialog that is already open.
     */
    private GoodsRedbagDialog redbagDialog;
    private RedBag redBag;
    private GoodsDetailPresenter mPresenter;

    @Override
    public Activity getHostActivity(){
        // Returns the fragment's host activity, which is null while the fragment is not attached.
        return super.getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_goods_new, container, false);
        // getArguments() must be non-null here or this line throws, so the fragment has to be
        // created with a Bundle.
        goodsId = getArguments().getLong("goodsId", -1);
        userCar = (UserCar) getArguments().getParcelable("userCar");
        tireParams = getArguments().getString("Tire_Params");
        // Binding must come before initViews, which uses mSlContainer, mGoodImg and mRlGoodImg.
        ButterKnife.bind(this, view);
        // The presenter receives the userCar read from arguments. If showCarInfo later assigns a
        // cached car to the field, the presenter still holds this original object.
        mPresenter = new GoodsDetailPresenter(this,userCar);
        initViews();
        return view;
    }

    @OnClick(R.id.bt_close)
    void hideTireHint() {
        // Only hides the hint. showGoodsDetail shows it again on a later load that has
        // recommendation text.
        mLayoutTireHint.setVisibility(View.GONE);
    }

    @OnClick(R.id.layout_regbag)
    void openRedbag() {
        // A new dialog is built on each tap from the current redBag, which stays null until
        // showRedBag has run.
        redbagDialog = new GoodsRedbagDialog(getActivity(), redBag, mPresenter);
        if (!redbagDialog.isShowing())
            redbagDialog.show();
    }

    @OnClick(R.id.layout_how_to_buy)
    void toHowToBuy() {
        // Does nothing before goodsDetail arrives or when it has no shopping-flow URL. The same
        // URL test decides whether mIvHowToBuy is shown.
        if (goodsDetail != null && !StringUtils.isEmpty(goodsDetail.getShoppingFlowUrl()))
            EventBus.getDefault().post(new ShoppingFlowEvent(goodsDetail.getShoppingFlowUrl()));
    }


    @OnClick({R.id.ll_more_comment, R.id.rl_comment})
    void toComment() {
        // The 2 is passed unchanged to CommentTabEvent for whichever subscriber handles it.
        EventBus.getDefault().post(new CommentTabEvent(2));
    }

    private void initViews() {
        descFragment = new GoodsDescFragment();
        // commitAllowingStateLoss lets the add go through even after the activity has saved its
        // state. The cost is that the transaction may be lost if that state is restored.
        getChildFragmentManager().beginTransaction().add(R.id.container_desc, descFragment).commitAllowingStateLoss();
        mSlContainer.setSwipeEnableHandler(new SwipeEnableHandler(this));
        // The Handler is bound to the current thread's looper, so DelayedInitRunnable runs about
        // 100 ms later, after this method and onCreateView have returned.
        new Handler().postDelayed(new DelayedInitRunnable(this), 100);
        mGoodImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // 图片区域高度为屏幕宽度的 0.8 倍
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.getScreenWidth(getContext()), (int) (DensityUtils.getScreenWidth(getContext()) * 0.8F));
        // Example: a screen 1080 px wide gives an image area of 1080 × 864 px.
        mRlGoodImg.setLayoutParams(params);
    }

    @Override
    public String getPageName2() {
        return "GoodsFragment";
    }

    @Override
    protected void loadData() {
        // 0 is sent when no car is known.
        long twoCategoryId = 0;
        if (userCar != null) {
            twoCategoryId = userCar.getTwoCategoryId();
        }
        mPresenter.loadGoodsDetail(twoCategoryId, goodsId);
    }

    @Override
    public void showGoodsDetail(GoodsDetail goodsDetail) {
        // Stored before the event is posted, so subscribers of GoodsDetailEvent and later calls in
        // this fragment see the same object.
        this.goodsDetail = goodsDetail;
        EventBus.getDefault().post(new GoodsDetailEvent(goodsDetail));
        // The same category check chooses the car-info display here and the how-to-buy icon
        // further down.
        if ("ABABAC".equals(this.goodsDetail.getCategoryCode())) {
            showCarInfo();
        }
        // 不支持APP购买，加文字提示
        if (!this.goodsDetail.isAppSale())
            mTvPayNote.setVisibility(View.VISIBLE);
        // A server-supplied out-of-purchase message takes priority. The fixed toast shows only
        // when there is no such message and the promotion cannot be bought.
        if (!TextUtils.isEmpty(goodsDetail.getPromotionOutOfPurchaseMessage()))
            ToastUtils.showToast(getContext(), goodsDetail.getPromotionOutOfPurchaseMessage());
        else if (goodsDetail.isPromotion() && !goodsDetail.canBuyPromotion())
            ToastUtils.showToast(getContext(), "超出活动限购数量，恢复为日常价格。");
        cn.galtedor.imageviewerlib.c_2 viewer = new cn.galtedor.imageviewerlib.c_2();
        List<GoodsDetail.ImagesEntity> imagesList = this.goodsDetail.getImages();
        // Both lists receive the same large-image URLs but are separate objects: one goes to the
        // pager, the other to the click listener.
        List<String> urlList = new ArrayList<>();
        List<String> clickImgUrl = new ArrayList<>();
        // With no images both lists stay empty, yet the pager is still made visible and given the
        // empty list.
        if (imagesList != null && imagesList.size() > 0)
            for (GoodsDetail.ImagesEntity img : imagesList) {
                urlList.add(img.getLarge());
                clickImgUrl.add(img.getLarge());
            }
        mGoodImg.setVisibility(View.VISIBLE);
        mGoodImg.setViewData(urlList);
        mGoodImg.setOnItemClick(new ImageItemClickListener(this, viewer, clickImgUrl));
        viewer.a(mGoodImg.getmViewPager());
        if (!StringUtils.isEmpty(this.goodsDetail.getRecommendatoryText())) {
            mLayoutTireHint.setVisibility(View.VISIBLE);
            mTvTireHint.setText(getString(R.string.text_tire_hint, this.goodsDetail.getRecommendatoryText()));
        }
        mTvGoodsName.a();
        // getOriginalText must not be null because length() is called on it. Empty text skips the
        // tag and leaves only the name.
        if (this.goodsDetail.getOriginalText().length() > 0)
            mTvGoodsName.a(" " + this.goodsDetail.getOriginalText() + " ").a(0.7f).a(new SpanTag(getContext(), R.color.red, R.color.bg_spicillo,5,0.9f)).c().a(" ").c();
        // The item name is parsed as HTML and appended after any tag.
        mTvGoodsName.append(Html.fromHtml(this.goodsDetail.getItemName()));
        if (!TextUtils.isEmpty(this.goodsDetail.getCaption())) {
            mTvGoodsNameHint.setVisibility(View.VISIBLE);
            mTvGoodsNameHint.setText(this.goodsDetail.getCaption());
        } else {
            mTvGoodsNameHint.setVisibility(View.GONE);
        }
        mTvSaleNum.a();
        mTvSaleNum.a(String.valueOf(this.goodsDetail.getSaleCount())).a(getResources().getColor(R.color.red)).c().a("人购买").c();
        showPrice();
        // Strike-through is added to the existing paint flags.
        mTvOPrice.getPaint().setFlags(mTvOPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The market price goes through StringUtils.formatPrice and is drawn with the
        // strike-through flag set above.
        mTvOPrice.setText(String.format("原价:￥%s", StringUtils.formatPrice(this.goodsDetail.getMarketPrice())));
        if ("ABABAC".equals(this.goodsDetail.getCategoryCode()))
            mImgHowToBuy.setImageResource(R.drawable.ic_buy_by_sel);
        else
            mImgHowToBuy.setImageResource(R.drawable.ic_buy_by);
        mIvHowToBuy.setVisibility(StringUtils.isEmpty(this.goodsDetail.getShoppingFlowUrl()) ? View.GONE : View.VISIBLE);
        // Only the first promotion tag is shown.
        if (this.goodsDetail.getPromotionTags() != null && this.goodsDetail.getPromotionTags().size() > 0) {
            mTvAct.setVisibility(View.VISIBLE);
            mTvAct.setText(this.goodsDetail.getPromotionTags().get(0).getTagName());

        } else
            mTvAct.setVisibility(View.GONE);
        // Up to two dynamic tags are shown. These views are only ever made visible here, so with
        // fewer tags they keep whatever visibility they already had.
        if (this.goodsDetail.getDynamicTags() != null && this.goodsDetail.getDynamicTags().size() > 0) {
            mTvHotTag1.setVisibility(View.VISIBLE);
            mTvHotTag1.setText(this.goodsDetail.getDynamicTags().get(0).getTagName());
            if (this.goodsDetail.getDynamicTags().size() > 1) {
                mTvHotTag2.setVisibility(View.VISIBLE);
                mTvHotTag2.setText(this.goodsDetail.getDynamicTags().get(1).getTagName());
            }
        }
        mTvPurchase.setVisibility(this.goodsDetail.isPurchase() ? View.VISIBLE : View.GONE);
        // getPurchase() is dereferenced only when isPurchase() is true.
        if (this.goodsDetail.isPurchase())
            mTvPurchase.setText(" 限购" + this.goodsDetail.getPurchase().getLimitNum() + "件 ");
        showServiceTags(this.goodsDetail.getServiceTags());
        showGifts(this.goodsDetail.getGifts());
    }

    private void showPrice() {
        mTvAppPrice.a();
        // Called from both showGoodsDetail and refreshPrice, and always reads the goodsDetail
        // field.
        mTvAppPrice.a("￥").a(0.7f).c().a(StringUtils.formatPrice(goodsDetail.getAppPrice())).c();
    }

    private void showServiceTags(List<GoodsDetail.TagsEntity> tagsEntityList) {
        if (tagsEntityList == null || tagsEntityList.size() == 0) {
            mGlTags2.setVisibility(View.GONE);
            return;
        }
        // Clearing first stops repeated loads from stacking duplicate tag views.
        mGlTags2.removeAllViews();
        mGlTags2.setVisibility(View.VISIBLE);
        for (int i = 0; i < tagsEntityList.size(); i++) {
            GoodsDetail.TagsEntity tagsEntity = tagsEntityList.get(i);
            // Inflated with no parent, so addView attaches it with the grid's default layout
            // params.
            View view = View.inflate(getContext(), R.layout.item_server_tag1, null);
            TextView tag_name = (TextView) view.findViewById(R.id.tv_name);
            ImageView tag_img = (ImageView) view.findViewById(R.id.iv_image);
            tag_name.setText(tagsEntity.getTagName());
            ImageLoader.load(getContext(), tagsEntity.getTagIcon(), tag_img);
            mGlTags2.addView(view);
        }
        if (tagsEntityList.size() < 1) {
            mGlTags2.setVisibility(View.GONE);
        }
    }

    private void showGifts(List<GoodsDetail> giftGoods) {
        if (giftGoods == null || giftGoods.size() < 1) {
            mLlGiftGoods.setVisibility(View.GONE);
            mLineGift.setVisibility(View.GONE);
            return;
        }
        GiftGoodsAdapter adapter = new GiftGoodsAdapter(getContext(), giftGoods);
        // The list gets a fixed height computed from the gift count. For example, 3 gifts give 3 ×
        // 24 + 20 = 92 dp, which dip2px converts to pixels.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(getActivity(), giftGoods.size() * 24 + 20));
        mLlGiftGoods.setLayoutParams(params);
        mLlGiftGoods.setAdapter(adapter);
        mLlGiftGoods.setVisibility(View.VISIBLE);
        mLineGift.setVisibility(View.VISIBLE);

    }

    @Override
    public void showRedBag(RedBag redbag) {
        // Stored even when null, in which case openRedbag later builds a dialog with no data.
        this.redBag = redbag;
        if (redBag == null || redBag.getRedBagProROs() == null || redBag.getRedBagProROs().isEmpty()) {
            mLayoutRegbag.setVisibility(View.GONE);
        } else {
            mTvReceived.setVisibility(redBag.isHasReceived() ? View.VISIBLE : View.GONE);
            mTvRegbag.setText(redBag.getGiftRedbagName());
            mLayoutRegbag.setVisibility(View.VISIBLE);
        }
        // An open dialog is refreshed in place with the new red-bag data.
        if (redbagDialog != null && redbagDialog.isShowing())
            redbagDialog.updateRedBag(redBag);
    }

    @Override
    public void showComments(GoodsCommentList commentList) {
        // Returns without touching any view when there are no comments, leaving the section as the
        // layout defines it.
        if (commentList == null || commentList.getGoodsCommentList() == null || commentList.getGoodsCommentList().size() < 1) {
            return;
        }
        // The average is set first, then overwritten with 0 and hint texts when getNum() reports
        // no comments.
        mRbCommentRating.setRating(commentList.getAverage());
        mTvCommentRatnum.setText(String.format("%s分", commentList.getAverage()));
        mTvCommentNum.setText("用户评价（" + commentList.getNum() + "）");
        if (commentList.getNum() < 1) {//未有评论
            mRbCommentRating.setRating(0);
            mTvCommentRatnum.setText(R.string.rating_hint);
            mTvCommentNum.setText(getResources().getString(R.string.str_me_comment));
        }
        // The more-comments row appears only when the count exceeds one, since one comment is
        // already shown below.
        if (commentList.getNum() > 1)
            mLlMoreComment.setVisibility(View.VISIBLE);
        else
            mLlMoreComment.setVisibility(View.GONE);
        // Only the first comment in the list is rendered.
        CommentViewHelper.showComment(getContext(), commentList.getGoodsCommentList().get(0), mLlComment);
    }


    @Override
    public void refreshPrice(GoodsDetail goodsDetail) {
        // The argument is ignored and the price is redrawn from the goodsDetail field. The new
        // price appears only if that object already holds it.
        showPrice();
    }

    @Override
    public void onDestroyView() {
        // Cancels requests tagged "GoodsFragment", the same string getPageName2 returns.
        // Cancelling comes before unbinding; a callback arriving after unbind would find null view
        // fields.
        QicheChaorenApplication.appService.cancelRequests("GoodsFragment");
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    public GoodsDetailPresenter getPresenter() {
        return mPresenter;
    }

    /**
     * 显示车型与轮胎规格
     */
    private void showCarInfo() {
        // When cached values are used, both fields are overwritten and stay set for later calls.
        if (TextUtils.isEmpty(tireParams)) {//未传入轮胎规格时取缓存的轮胎足迹
            TireFootprint footprint = CacheUtils.getTireFootprint();
            if (footprint != null) {
                userCar = footprint.getCar();
                tireParams = footprint.getTireModel();
            }
        }
        // Car, brand string and tire spec are all required; if any is missing, the car row is
        // hidden.
        if (userCar == null || TextUtils.isEmpty(userCar.getBrandString()) || TextUtils.isEmpty(tireParams)) {
            mLayputCar.setVisibility(View.GONE);
            return;
        }
        mLayputCar.setVisibility(View.VISIBLE);
        mTvCarCategoryId.a();
        mTvCarCategoryId.a("车型：").c().a(userCar.getBrandString()).c();
        mTvCarTyre.a();
        mTvCarTyre.a("轮胎规格：").c().a(tireParams).c();
    }
}
