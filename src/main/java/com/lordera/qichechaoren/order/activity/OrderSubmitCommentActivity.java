/*
 * Lets the user rate and review each item of one order. The order detail is requested through the
 * service-order or goods-order call, chosen by an intent flag. buildCommentList, which needs
 * orderRo to hold the loaded order, creates one comment record per item, and renderOrderItems then
 * adds one row per item; both walk the same groups and item lists in the same order, so row i
 * edits record i. A photo tap goes through onImageSelected and a picker dialog, and the result
 * comes back in onActivityResult with the remembered item index. Submitting posts all records as
 * one JSON string.
 */
package com.lordera.qichechaoren.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.activity.BaseActivity;
import com.lordera.qichechaoren.api.ApiUrls;
import com.lordera.qichechaoren.api.AppConstants;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.bean.OrderCommentBean;
import com.lordera.qichechaoren.bean.RedPacket;
import com.lordera.qichechaoren.order.bean.OrderGroup;
import com.lordera.qichechaoren.order.bean.OrderItem;
import com.lordera.qichechaoren.order.bean.OrderRo;
import com.lordera.qichechaoren.order.presenter.OrderApi;
import com.lordera.qichechaoren.order.presenter.OrderApiClient;
import com.lordera.qichechaoren.request.HttpRequestProxy;
import com.lordera.qichechaoren.utils.EventBusHelper;
import com.lordera.qichechaoren.utils.ImageLoader;
import com.lordera.qichechaoren.utils.ImagePickUtil;
import com.lordera.qichechaoren.utils.LoadingManager;
import com.lordera.qichechaoren.utils.LogUtils;
import com.lordera.qichechaoren.utils.OrderNavigator;
import com.lordera.qichechaoren.utils.StringUtils;
import com.lordera.qichechaoren.widget.AvatarPickerDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单提交评论页面
 */
public class OrderSubmitCommentActivity extends BaseActivity implements View.OnClickListener {
    static final Integer CODE_ZERO = 0;
    private static final Integer CODE_NEG_ONE = -1;
    private static final Integer CODE_NEG_TWO = -2;

    /**
     * 订单ID
     */
    private long orderId;
    /**
     * 评论列表
     */
    List<OrderCommentBean> orderCommentList;
    // 请求数据源对象
    OrderRo orderRo;
    // 选择图片的控件
    ImageView selectedImageView;
    /**
     * Photo slot index of the item being edited; onImageSelected sets it together with
     * selectedItemIndex and both image views.
     */
    int selectedImageIndex;

    /**
     * 从第一次购买服务颁发红包的跳转标志
     */
    boolean firstOrder = false;

    /**
     * 是否是服务类的订单
     */
    private boolean serviceOrder = false;
    /**
     * Index of the item whose photo is being picked, kept across the picker round trip and handed
     * to ImagePickUtil.handleResult in onActivityResult.
     */
    private int selectedItemIndex;

    /**
     * 网络请求代理HttpRequestProxy
     */
    private HttpRequestProxy httpRequestProxy = new HttpRequestProxy("OrderSubmitCommentActivity");
    private OrderApi orderLoader;
    ImageView selectedImageView2;

    /**
     * The detail request is keyed by this order number, while submitComment sends orderId instead.
     */
    String orderNo;

    @Bind(R.id.btn_submit_comment)
    TextView btn_submit_comment;

    @Bind(R.id.ll_comment_list)
    LinearLayout ll_comment_list;

    /**
     * 返回时跳转的URL
     */
    String url;

    @Bind(R.id.ll_nodate)
    LinearLayout ll_nodate;

    //提示语布局
    @Bind(R.id.layout_msg_tip)
    View mLayoutMsgTip;
    @Bind(R.id.tv_msg_tip)
    TextView mTvMsgTip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.order_submit_comment, mContainer);
        // 网络请求
        orderLoader = new OrderApiClient("OrderSubmitCommentActivity");

        // Binding runs on the container after the layout has been inflated into it, and before
        // initViews touches btn_submit_comment.
        ButterKnife.bind(this, mContainer);
        // 解析Intent的参数
        loadIntentExtras();
        // 标题
        setupTitle();
        // 初始控件
        initViews();
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        // Uses the same tag string given to httpRequestProxy and orderLoader when they were
        // created.
        QicheChaorenApplication.appService.cancelRequests("OrderSubmitCommentActivity");
        // Static reference set in onImageSelected; cleared so it does not keep this screen alive.
        if (AppConstants.pickImageView == selectedImageView) {
            AppConstants.pickImageView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // A return URL from the intent is opened first; with none, back just posts the event and
        // closes.
        if(!TextUtils.isEmpty(url)){
            OrderNavigator.openUrl(mContext, url);
        }
        EventBusHelper.getInstance().post(CODE_NEG_TWO);
        AppConstants.pickImageView = null;
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The file is named by the current time in milliseconds, so picks made at different
        // moments get different paths under the app's files directory.
        String imagePath2Mem = getFilesDir() + "/" + System.currentTimeMillis() + "_commentImg.jpg";
        // selectedItemIndex still holds the item chosen in onImageSelected before the picker was
        // opened.
        ImagePickUtil.handleResult(this, selectedItemIndex, requestCode, resultCode, data, imagePath2Mem,
                new CommentImagePickedListener(this, imagePath2Mem, requestCode, data));
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the analytics agent before the normal dispatch; only the submit
        // button is handled.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_submit_comment:
                submitComment();
                break;
            default:
                break;
        }
    }

    /**
     * 解析Intent参数
     */
    private void loadIntentExtras() {
        // Absent extras leave orderId 0, both flags false, and orderNo and url null.
        orderId = getIntent().getLongExtra("orderId", 0);
        firstOrder = getIntent().getBooleanExtra("firstOrder", false);
        serviceOrder = getIntent().getBooleanExtra("serviceOrder", false);
        orderNo = getIntent().getStringExtra("orderNo");
        url = getIntent().getStringExtra("url");
    }

    /**
     * 设置标题
     */
    private void setupTitle() {
        setTitle(R.string.submit_comment);
    }

    /**
     * 初始控件
     */
    private void initViews() {
        LoadingManager.getInstance().showLoading(this);
        btn_submit_comment.setOnClickListener(this);
        loadOrderData();
    }

    /**
     * 渲染评论列表
     *
     * @param dataSource 订单商品列表
     */
    private void renderOrderItems(List<OrderItem> dataSource) {

        LoadingManager.getInstance().dismissLoading();
        // An empty list shows the no-data layout, and the loop below adds no rows.
        if(dataSource.size()<1){
            ll_nodate.setVisibility(View.VISIBLE);
        }
        // Row index matches record index: this loop calls orderCommentList.get(index) and hands
        // index to every listener, relying on buildCommentList having added records in this same
        // order.
        for (int index = 0; index < dataSource.size(); ++index) {
            OrderItem item = dataSource.get(index);
            View productView = View.inflate(mContext, R.layout.order_submit_comment_item, null);
            LinearLayout llProduct = ((LinearLayout) productView.findViewById(R.id.ll_product));
            ImageView productImage = (ImageView) productView.findViewById(R.id.iv_productImage);
            TextView tv_productName = (TextView) productView.findViewById(R.id.tv_productName);
            TextView tv_productCount = (TextView) productView.findViewById(R.id.tv_productCount);
            TextView tv_productPrice = (TextView) productView.findViewById(R.id.tv_productPrice);

            TextView tv_productType = (TextView) productView.findViewById(R.id.tv_productType);
            // Order type 3 labels every row as a service product, any other type as goods;
            // isServiceOrder tests the same value.
            if (orderRo.getOrderType() == 3) {
                tv_productType.setText(R.string.service_product);
            } else {
                tv_productType.setText(R.string.goods_product);
            }

            RatingBar rb_starbar = (RatingBar) productView.findViewById(R.id.rb_score);

            // Five stars here and a score of 5.00 on the record below keep the bar and the data in
            // step, so an item left untouched submits a full score.
            rb_starbar.setRating(5.0f);

            ImageView productPhoto1 = (ImageView) productView.findViewById(R.id.iv_photo1);
            ImageView productPhoto2 = (ImageView) productView.findViewById(R.id.iv_photo2);
            ImageView productPhoto3 = (ImageView) productView.findViewById(R.id.iv_photo3);
            EditText commentText = (EditText) productView.findViewById(R.id.et_comment);

            // Each slot's listener gets the item index and its own view; the first two also get
            // the next slot, matching the extra view onImageSelected stores in selectedImageView2.
            productPhoto1.setOnClickListener(new FirstPhotoClickListener(this, index, productPhoto1, productPhoto2));
            productPhoto2.setOnClickListener(new SecondPhotoClickListener(this, index, productPhoto2, productPhoto3));
            productPhoto3.setOnClickListener(new ThirdPhotoClickListener(this, index, productPhoto3));

            if (item.getBuyNum() != 0) {
                tv_productCount.setText(getString(R.string.order_number_, item.getBuyNum()));
            }
            orderCommentList.get(index).setScore(5.00);

            rb_starbar.setOnRatingBarChangeListener(new CommentRatingChangeListener(this, rb_starbar, index, commentText));

            commentText.addTextChangedListener(new CommentTextWatcher(this, commentText, index));

            llProduct.setTag(index);

            ImageLoader.load(mContext, item.getImageUrl(), productImage);
            tv_productName.setText(item.getEntityName());
            tv_productPrice.setText(StringUtils.formatPrice(item.getSalePrice()));
            ll_comment_list.addView(llProduct);

        }
    }

    /**
     * 选择图片
     *
     * @param itemIndex       商品索引
     * @param imgView         控件
     * @param imageIndex      图片索引
     * @param commentContentA 关联的图片控件
     */
    final void onImageSelected(int itemIndex, ImageView imgView, int imageIndex, ImageView commentContentA) {

        // Stored in fields because the picked image comes back later through onActivityResult, not
        // as the result of this call.
        selectedImageView = imgView;
        selectedItemIndex = itemIndex;
        selectedImageIndex = imageIndex;
        selectedImageView2 = commentContentA;

        // The tapped view is also put in a static field shared through AppConstants; onBackPressed
        // and onDestroy clear it.
        AppConstants.pickImageView = imgView;
        AvatarPickerDialog dialog = new AvatarPickerDialog(this);
        dialog.show(imgView);
    }

    /**
     * 获取页面数据
     */
    private void loadOrderData() {
        // The serviceOrder intent flag picks the detail endpoint; both calls are keyed by orderNo
        // and report to their own callback.
        if (serviceOrder) {
            orderLoader.getServiceOrderDetail(orderNo, new ServiceOrderDetailCallback(this));
        } else {
            orderLoader.getOrderDetail(orderNo, new OrderDetailCallback(this));
        }
    }

    protected void buildCommentList() {
        // The list is cleared instead of replaced, so a second run starts empty rather than
        // doubling the records.
        if (orderCommentList == null) {
            orderCommentList = new ArrayList<OrderCommentBean>();
        } else {
            orderCommentList.clear();
        }
        // Null group and item lists are skipped in this walk and in the one below alike, which
        // keeps records and rows aligned.
        if (orderRo.getOrderGroupList() != null) {
            for (OrderGroup group : orderRo.getOrderGroupList()) {
                if (group.getEntityList() != null) {
                    for (OrderItem goods : group.getEntityList()) {
                        OrderCommentBean commentBeanChild = new OrderCommentBean();
                        commentBeanChild.setOrderAssociateId(goods.getGroupEntityId());
                        commentBeanChild.setOrderType(goods.getOrderTypeAdapt());
                        orderCommentList.add(commentBeanChild);
                    }
                }
            }
        }

        // 是否需要显示 添加评论红包
        if (isServiceOrder()) {
            // The tip appears only when isServiceOrder holds, and its text depends on whether a
            // red packet with stock remains.
            mLayoutMsgTip.setVisibility(View.VISIBLE);
            if (hasRedBag()) {
                SpannableString span = new SpannableString(getString(R.string.full_comment_gift_info));
                // Colours the last three characters of the gift message with the promotion red;
                // the rest keeps the default colour.
                span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.promotion_red)), span.length() - 3, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvMsgTip.setText(span);
            } else {
                mTvMsgTip.setText(R.string.full_comment_no_gift);
            }
        } else {
            mLayoutMsgTip.setVisibility(View.GONE);
        }

        // Flattens all groups into one list in group order, matching the order in which the
        // records were added above.
        List<OrderItem> orderItems = new ArrayList<>();
        if (orderRo.getOrderGroupList() != null) {
            for (OrderGroup group : orderRo.getOrderGroupList()) {
                if (group.getEntityList() != null) {
                    orderItems.addAll(group.getEntityList());
                }
            }
        }
        renderOrderItems(orderItems);
    }

    boolean hasRedBag() {
        RedPacket rule = orderRo.getRedBag();
        // A missing rule, or a total of zero or less, means no gift.
        return rule != null && rule.getTotalNum() > 0;
    }

    boolean isServiceOrder() {
        // Needs both order type 3 and the firstOrder extra; a type-3 order opened without the flag
        // shows no tip.
        return 3 == orderRo.getOrderType() && firstOrder;
    }

    /**
     * 提交评论
     */
    private void submitComment() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("orderId", orderId);
        // Nothing is sent while the list has not been built yet.
        if (orderCommentList != null) {
            try {
                // The whole list goes out as a single JSON string value under one key.
                params.put("orderCommentList", new Gson().toJson(orderCommentList));
                // 网络请求
                httpRequestProxy.request(Request.Method.POST, ApiUrls.SUBMIT_ORDER_COMMENT, params,
                        new SubmitCommentTypeToken(this).getType(), new SubmitCommentListener(this));
            } catch (Exception e) {
                // A failure is only logged; the page shows nothing to the user.
                LogUtils.error("OrderSubmitCommentActivity", "httpSubmitComment error:" + e);
            }
        }
    }

    /**
     * 订单列表界面的列表刷新
     */
    final void notifyOrderListRefresh() {
        //订单列表界面的列表刷新
        if (OrderListTabActivity.handler != null) {
            // Sends message 0 to the order list screen's static handler, only when that screen has
            // set one.
            OrderListTabActivity.handler.sendEmptyMessage(0);
        }
    }
}
