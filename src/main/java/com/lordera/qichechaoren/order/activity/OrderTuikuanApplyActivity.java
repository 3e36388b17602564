/*
 * Collects an after-sale application for one bought item and sends it along one of three request
 * paths. The intent's canReplacement flag and the item's after-sale support choose between two
 * modes: a replacement/return mode with a type popup and a count to check, and a refund-only mode
 * that hides reasonLayout. submitApplication tells the two modes apart by that layout's
 * visibility. Five evidence-image slots are backed by imageUrls; they are filled through a picker
 * and onActivityResult and emptied through an IndexEvent round trip on the event bus. Refund
 * reasons are fetched once at start, and each submit path disables the button until SubmitResult
 * handles the answer.
 */
package com.lordera.qichechaoren.order.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evvatro.superapi.http.JsonCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.activity.BaseActivity;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.bean.UploadImgBean;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.event.IndexEvent;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderItem;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderRo;
import com.lordera.qichechaoren.framework.widget.ImageSourceDialog;
import com.lordera.qichechaoren.order.confirm.presenter.ImageHttpHelper;
import com.lordera.qichechaoren.request.GsonRequest;
import com.lordera.qichechaoren.framework.entity.OrderRefundReasonResponseInfo;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.util.PhotoPicker;
import com.lordera.qichechaoren.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 申请退款退货页面
 */
public class OrderTuikuanApplyActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 申请类型
     */
    TextView typeText;
    /**
     * 申请原因
     */
    private TextView reasonTitleText;
    /**
     * 选择的申请原因
     */
    TextView reasonHintText;

    /**
     * 数量标题
     */
    private TextView reasonLabel;

    /**
     * 说明标题
     */
    private TextView descriptionLabel;
    /**
     * 申请类型选择图标
     */
    private ImageView reasonIcon;

    /**
     * reasonLayout is hidden in refund-only mode, and submitApplication reads its GONE state as
     * meaning that mode.
     */
    private LinearLayout reasonLayout;
    private RelativeLayout typeLayout, reasonLayoutContainer;

    /**
     * The item applied for, from the intent; its after-sale support turns replacement off and
     * routes submission through uploadHelper.applyAfterSale.
     */
    private OrderItem goods;

    //请求数据源对象
    private OrderRo orderRo;
    //创建popupWindow所需的数据
    List<OrderRefundReasonResponseInfo> refundReasons;
    private EditText countEdit;
    private EditText remarkEdit;

    //可换货
    boolean canReplacement;

    /**
     * Disabled when a request goes out and enabled again by SubmitResult on any answer, so the
     * button cannot resend while a request is pending.
     */
    Button submitButton;

    /**
     * Holds the most recently shown popup; both popup item listeners dismiss whatever it holds.
     */
    PopupWindow popupWindow;

    /**
     * Five slots in layout order; imageUrls gets the same length in bindViews, and index i in one
     * matches index i in the other.
     */
    List<ImageView> imageViews = new ArrayList<ImageView>(5);
    String[] imageUrls;
    /**
     * Slot the picker was last opened for; it stays -1 until an empty slot is tapped.
     */
    int selectedImageIndex = -1;

    private ImageHttpHelper uploadHelper = new ImageHttpHelper("OrderTuikuanApplyActivity");

    /**
     * One listener instance of each kind serves all five slots; each finds the tapped slot by
     * comparing views.
     */
    private View.OnClickListener imageClickListener = new RefundImageClickListener(this);

    private View.OnLongClickListener imageLongClickListener = new RefundImageLongClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated into the base activity's container; bindViews takes most views from the
        // returned view, but the image slots from the activity.
        View view = getLayoutInflater().inflate(R.layout.order_tuikuan_apply, contentContainer);

        //解析意图数据
        loadIntentData();
        //绑定控件
        bindViews(view);
        //初始数据
        initData();

        // Registering lets onEventMainThread receive the IndexEvent posted by a long press;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Cancels the Volley requests tagged with the class name, which loadRefundReasons and both
        // submit methods set.
        QicheChaorenApplication.appService.cancelAll("OrderTuikuanApplyActivity");
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a successful result for request codes 1, 2 or 3 reaches the photo handling;
        // anything else is ignored.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 1:
                    case 2:
                    case 3:
                        // The file name depends only on the user id, so every pick in this screen
                        // writes the same path.
                        String imagePath2Mem = getFilesDir() + "/" + QicheChaorenApplication.getInstance().getUserId() + "_userImg.jpg";
                        // If orderRo is missing, the exception is swallowed and 0 is passed as the
                        // order id.
                        long orderId = 0;
                        try {
                            orderId = orderRo.getOrderId();
                        } catch (Exception e) {
                        }
                        // The callback stores the returned URL in the slot recorded in
                        // selectedImageIndex.
                        PhotoPicker.handleResult(this, orderId, requestCode, resultCode, intent, imagePath2Mem, new RefundImagePickedListener(this));
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_submit:
                submitApplication();
                break;
            case R.id.rl_type:
                if (canReplacement) {
                    showApplyTypePopup(v);
                }
                break;
            case R.id.rl_reason:
                showRefundReasonPopup(v);
                break;
            default:
                break;
        }
    }

    /**
     * 删除图片
     */
    public void onEventMainThread(IndexEvent event) {
        // Removes one image and closes the gap. For imageUrls [a, b, c, null, null] and index 1,
        // the loop shifts c left and the last slot is nulled, giving [a, c, null, null, null].
        if (event.index < 0 || event.index > imageUrls.length) {
            return;
        }
        for (int i = event.index; i < imageUrls.length - 1; i++) {
            imageUrls[i] = imageUrls[i + 1];
        }
        imageUrls[imageUrls.length - 1] = null;
        // Refreshing afterwards moves the add slot to just after the last remaining image.
        refreshImages();
    }

    /**
     * 解析Intent数据
     */
    private void loadIntentData() {
        // Replacement is allowed unless the intent says otherwise.
        canReplacement = (getIntent().getBooleanExtra("canReplacement", true));
        //获取数据源对象
        orderRo = (OrderRo) getIntent().getParcelableExtra("dataOrder");
        //获取数据源对象
        goods = (OrderItem) getIntent().getParcelableExtra("goods");

        //支持售后时不能换货
        if (goods.isSupportAfterSale()) {
            // After-sale support forces refund-only mode regardless of the intent flag.
            canReplacement = false;
        }
    }

    /**
     * 绑定控件
     */
    private void bindViews(View view) {
        //数量
        reasonLayout = (LinearLayout) view.findViewById(R.id.ll_reason);
        reasonLabel = (TextView) view.findViewById(R.id.tv_count_label);
        reasonIcon = (ImageView) view.findViewById(R.id.iv_show_reason);

        countEdit = (EditText) view.findViewById(R.id.et_count);

        descriptionLabel = (TextView) view.findViewById(R.id.tv_description);
        remarkEdit = (EditText) view.findViewById(R.id.et_remark);

        //申请类型
        typeText = (TextView) view.findViewById(R.id.tv_type);
        reasonTitleText = (TextView) view.findViewById(R.id.tv_reason_title);
        reasonHintText = (TextView) view.findViewById(R.id.tv_reason2);
        typeLayout = (RelativeLayout) view.findViewById(R.id.rl_type);
        reasonLayoutContainer = (RelativeLayout) view.findViewById(R.id.rl_reason);
        submitButton = (Button) view.findViewById(R.id.btn_submit);
        // The image slots are looked up on the activity, not on the inflated view passed in.
        imageViews.add((ImageView) findViewById(R.id.iv_add0));
        imageViews.add((ImageView) findViewById(R.id.iv_add1));
        imageViews.add((ImageView) findViewById(R.id.iv_add2));
        imageViews.add((ImageView) findViewById(R.id.iv_add3));
        imageViews.add((ImageView) findViewById(R.id.iv_add4));
        // imageUrls starts all null, one entry per slot.
        imageUrls = new String[imageViews.size()];

        // Runs last here because it writes to labels and layouts bound just above.
        updateViewsByMode();
    }

    /**
     * 初始数据
     */
    private void initData() {

        // The type popup's entries: applyType is position + 1, so applyType 1 names the first
        // entry, and submitApplication reads replacementReasons.get(applyType - 1) to name the
        // chosen type in its messages.
        replacementReasons = new ArrayList<OrderRefundReasonResponseInfo>();
        replacementReasons.add(new OrderRefundReasonResponseInfo(1, "换货"));
        replacementReasons.add(new OrderRefundReasonResponseInfo(2, "退货"));

        //申请类型
        typeLayout.setOnClickListener(this);

        //申请原因
        reasonLayoutContainer.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        for (ImageView imageView : imageViews) {
            imageView.setOnClickListener(imageClickListener);
            imageView.setOnLongClickListener(imageLongClickListener);
        }
        // With every URL empty, this hides all slots but the first, which becomes the add button.
        refreshImages();

        // Fetched now so the reason popup has entries; until the answer arrives, a tap on the
        // reason row does nothing.
        loadRefundReasons();
    }

    private void updateViewsByMode() {
        // Replacement mode shows the tips and uses the replacement wording; refund-only hides the
        // quantity row, the type icon and the tips, and fixes the type text to refund only.
        if (canReplacement) {
            setTitle(R.string.order_apply);
            setApplyLabels("换货");
            findViewById(R.id.tip0).setVisibility(View.VISIBLE);
            findViewById(R.id.tip1).setVisibility(View.VISIBLE);
        } else {
            reasonLayout.setVisibility(View.GONE);
            reasonIcon.setVisibility(View.GONE);
            typeText.setText("仅退款");
            setApplyLabels("退款");
            findViewById(R.id.tip0).setVisibility(View.GONE);
            findViewById(R.id.tip1).setVisibility(View.GONE);
        }
    }

    //申请原因类型选择
    int applyType = 1;

    //退款货原因选择
    int reasonIndex = -1;

    /**
     * Checks the form and sends it. Refund-only mode needs just a reason; the other mode checks
     * type, reason, then count, stopping at the first failure with a toast.
     */
    public void submitApplication() {

        if (reasonLayout.getVisibility() == View.GONE) {
            // reasonIndex stays -1 until a reason is picked from the popup, which stores position
            // + 1.
            if (reasonIndex < 0) {
                ToastUtils.show(context, "您还没有选择退款理由");
            } else if (goods.isSupportAfterSale()) {
                // The button is disabled before each request so a second tap cannot send the
                // application again.
                submitButton.setEnabled(false);
                uploadHelper.applyAfterSale(orderRo.getOrderNo(), orderRo.getOrderId(), 0,
                        goods.getEntityId(), remarkEdit.getText().toString().trim(),
                        1, "", reasonIndex, new RefundOnlyAfterSaleCallback(this));
            } else {
                submitButton.setEnabled(false);
                submitRefundOnlyRequest();
            }
        } else if (applyType < 1) {
            ToastUtils.show(context, "您还没有选择服务类型");
        } else if (reasonIndex < 0) {
            ToastUtils.show(context, "您还没有选择" + replacementReasons.get(applyType - 1).getName() + "理由");
        } else if (TextUtils.isEmpty(countEdit.getText().toString().trim())) {
            ToastUtils.show(context, replacementReasons.get(applyType - 1).getName() + "必须填写数量");
        } else if (parseCount(countEdit.getText().toString().trim()) < 1) {
            ToastUtils.show(context, replacementReasons.get(applyType - 1).getName() + "数量不能小于1");
        } else if (parseCount(countEdit.getText().toString().trim()) > goods.getBuyNum()) {
            ToastUtils.show(context, replacementReasons.get(applyType - 1).getName() + "数量不能大于购买数量");
        } else {
            submitButton.setEnabled(false);
            // A goods item with after-sale support goes through the helper; other items post the
            // form to the after-sale URL.
            if (goods.isSupportAfterSale()) {
                uploadHelper.applyAfterSale(orderRo.getOrderNo(), orderRo.getOrderId(), 0,
                        goods.getEntityId(), remarkEdit.getText().toString().trim(),
                        1, "", reasonIndex, new ReturnAfterSaleCallback(this));
            } else {
                submitAfterSaleRequest();
            }

        }
    }

    /**
     * A count with more digits than an int holds counts as more than was bought.
     */
    private int parseCount(String s) {
        // Non-numeric text such as "abc" also maps to Integer.MAX_VALUE and is refused as more
        // than was bought; empty text never gets here because it is checked first.
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return Integer.MAX_VALUE;
        }
    }

    /**
     * 退款原因选择
     */
    private void showRefundReasonPopup(View realSelect) {
        if (refundReasons != null && refundReasons.size() > 0) {
            ListView contentView = new ListView(this);
            contentView.setOnItemClickListener(new RefundReasonItemClickListener(this));

            showReasonPopup(realSelect, refundReasons, contentView);

        }

    }

    List<OrderRefundReasonResponseInfo> replacementReasons = new ArrayList<OrderRefundReasonResponseInfo>();

    /**
     * 申请类型选择
     */
    private void showApplyTypePopup(View realSelect) {
        // Only reachable when canReplacement is true, as onClick checks.
        ListView contentView = new ListView(this);
        contentView.setOnItemClickListener(new ApplyTypeItemClickListener(this));

        showReasonPopup(realSelect, replacementReasons, contentView);
    }

    /**
     * Builds a fresh popup on each call, listing names in list order, so the clicked position
     * indexes straight back into the same list.
     */
    private void showReasonPopup(View realSelect, List<OrderRefundReasonResponseInfo> list, ListView contentView) {
        ArrayList<String> applyTypes = new ArrayList<String>();
        for (OrderRefundReasonResponseInfo reason : list) {
            applyTypes.add(reason.getName());
        }

        contentView.setBackgroundColor(getResources().getColor(R.color.white));
        contentView.setAdapter(new ArrayAdapter<String>(this, R.layout.maus_refund_reason_item, R.id.tv_reason,
                applyTypes));
        contentView.setPadding(0, 0, 0, 0);
        contentView.setDivider(this.getResources().getDrawable(R.color.white));
        // Full width below the tapped row, only as tall as its items.
        popupWindow = new PopupWindow(contentView, RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xff00ff00));
        // Focusable so the popup takes input while shown.
        popupWindow.setFocusable(true);
        // This white drawable replaces the green background set just before it.
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.white));

        if (!(popupWindow instanceof PopupWindow)) {
            popupWindow.showAsDropDown(realSelect);
        }else {
            VdsAgent.showAsDropDown(popupWindow, realSelect);
        }
    }

    /**
     * Rewrites the title and the four labels around one word; setApplyLabels("退款") gives the title
     * "申请退款" and a count label ending in a red asterisk.
     */
    private void setApplyLabels(String text) {
        setTitle("申请" + text);
        reasonLabel.setText(Html.fromHtml(text + "数量 <font color=\"red\">*</font>"));
        reasonTitleText.setText(Html.fromHtml(text + "原因 <font color=\"red\">*</font>"));
        descriptionLabel.setText(String.format("%s说明（可不填）", text));
        reasonHintText.setHint("请选择" + text + "原因");
    }

    /**
     * 刷新图片
     */
    final void refreshImages() {
        // Shows filled slots with their images, hides empty ones, then shows the slot after the
        // last filled one, blank, as the place to add the next image.
        try {
            // Ends as the index of the last filled slot, or -1 when there is none.
            int imageIndex = -1;
            // This relies on filled slots being contiguous from slot 0: taps reach only visible
            // slots, the only visible empty one is the add slot, and removal shifts later images
            // left.
            for (int i = 0; i < imageUrls.length; i++) {
                if (TextUtils.isEmpty(imageUrls[i])) {
                    imageViews.get(i).setVisibility(View.INVISIBLE);
                } else {
                    //加载图片
                	ImageLoadUtil.loadImage(context, imageUrls[i], imageViews.get(i));
                    imageViews.get(i).setVisibility(View.VISIBLE);
                    imageIndex = i;
                }
            }
            //显示下一个添加图片的位置
            if (imageIndex + 1 >= 0 && imageIndex + 1 < imageViews.size()) {
                imageViews.get(imageIndex + 1).setImageBitmap(null);
                imageViews.get(imageIndex + 1).setVisibility(View.VISIBLE);
            }
        } catch (IndexOutOfBoundsException e) {
        }
    }

    /**
     * 获取退款原因
     */
    private void loadRefundReasons() {
        // Requests the reason list, parsed with the generic type held by RefundReasonTypeToken;
        // answers go to the two listeners below.
        GsonRequest request = new GsonRequest<>(ApiUrls.REFUND_REASONS,
                new RefundReasonTypeToken(this).getType(), new RefundReasonResponseListener(this),
                new RefundReasonErrorListener(this));
        // The tag lets onDestroy cancel the request.
        request.setTag("OrderTuikuanApplyActivity");
        QicheChaorenApplication.appService.add(request);
    }

    /**
     * 订单列表界面的列表刷新
     */
    final void notifyOrderListRefresh() {

        //订单列表界面的列表刷新
        if (OrderListTabActivity.handler != null) {
            // Message 0 to the order list's static handler, sent only when that screen has set
            // one.
            OrderListTabActivity.handler.sendEmptyMessage(0);
        }

    }

    //发送申请
    private void submitAfterSaleRequest() {
        Map<String, String> params = new HashMap<>();
        // The count is sent as typed, after trimming; submitApplication has already checked it.
        params.put("num", countEdit.getText().toString().trim());
        // logisticsNo is always sent as "1".
        params.put("logisticsNo", "1");
        params.put("opNote", remarkEdit.getText().toString().trim());
        // askImgs is left out entirely when no slot holds an image.
        if (hasImages())
            params.put("askImgs", toImageJson(imageUrls));
        // Identifies the item by its group entity id, while the applyAfterSale path passes
        // goods.getEntityId().
        params.put("id", "" + goods.getGroupEntityId());
        // type is the 1-based applyType, and reason the 1-based reasonIndex.
        params.put("type", "" + applyType);
        params.put("reason", "" + reasonIndex);

        GsonRequest request = new GsonRequest<>(Request.Method.POST, ApiUrls.SUBMIT_AFTER_SALE, params,
                new AfterSaleApplyTypeToken(this).getType(), new AfterSaleApplyResponseListener(this),
                new AfterSaleApplyErrorListener(this));
        request.setTag("OrderTuikuanApplyActivity");
        QicheChaorenApplication.appService.add(request);
    }

    //发送退款
    private void submitRefundOnlyRequest() {
        Map<String, String> params = new HashMap<>();
        // Refund-only requests name the order rather than the item, and send the current user id
        // as operator and a fixed source of "1".
        params.put("operator", "" + QicheChaorenApplication.getInstance().getUserId());
        params.put("orderId", orderRo.getOrderId() + "");
        params.put("reason", reasonIndex + "");
        params.put("source", "1");
        params.put("remark", remarkEdit.getText().toString().trim());

        GsonRequest request = new GsonRequest<>(Request.Method.POST, ApiUrls.APPLY_CANCEL, params,
                new RefundApplyTypeToken(this).getType(), new RefundApplyResponseListener(this),
                new RefundApplyErrorListener(this));
        request.setTag("OrderTuikuanApplyActivity");
        QicheChaorenApplication.appService.add(request);
    }

    /**
     * True as soon as any slot holds a non-empty URL.
     */
    public boolean hasImages() {
        boolean hasImages = false;
        for (String imageUrl : imageUrls) {
            if (!TextUtils.isEmpty(imageUrl)) {
                hasImages = true;
                break;
            }
        }

        return hasImages;
    }

    /**
     * Empty slots are skipped, so [a, null, c] yields a JSON array of two image objects.
     */
    public String toImageJson(String[] imageUrls) {
        List<UploadImgBean> images = new ArrayList<>();
        for (String imageUrl : imageUrls) {
            if (!TextUtils.isEmpty(imageUrl)) {
                images.add(new UploadImgBean(imageUrl));
            }
        }
        return new Gson().toJson(images);
    }

    /** Tapping an empty image slot opens the camera/album choice for that slot. */
    static class RefundImageClickListener implements View.OnClickListener {
        private final OrderTuikuanApplyActivity activity;

        RefundImageClickListener(OrderTuikuanApplyActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Finds the tapped slot by comparing view references, then stops at the first match.
            for (int i = 0; i < activity.imageViews.size(); i++) {
                if (activity.imageViews.get(i) == v) {
                    // A tap on a filled slot does nothing; removing it needs a long press.
                    if (TextUtils.isEmpty(activity.imageUrls[i])) {
                        activity.selectedImageIndex = i;
                        new ImageSourceDialog(activity).show(activity.imageViews.get(i));
                    }
                    break;
                }
            }
        }
    }

    /** A long press on a filled slot asks for the image to be removed (handled in onEventMainThread). */
    static class RefundImageLongClickListener implements View.OnLongClickListener {
        private final OrderTuikuanApplyActivity activity;

        RefundImageLongClickListener(OrderTuikuanApplyActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onLongClick(View v) {
            for (int i = 0; i < activity.imageViews.size(); i++) {
                if (activity.imageViews.get(i) == v) {
                    if (!TextUtils.isEmpty(activity.imageUrls[i])) {
                        // Only a filled slot posts the event; a long press on an empty slot is
                        // consumed with no effect.
                        EventBus.getDefault().post(new IndexEvent(i));
                    }
                    break;
                }
            }
            // Returning true consumes the long press, so no click follows it.
            return true;
        }
    }

    /** The picked (and uploaded) picture goes into the slot the picker was opened for. */
    static class RefundImagePickedListener implements PhotoPicker.PhotoCallback {
        private final OrderTuikuanApplyActivity activity;

        RefundImagePickedListener(OrderTuikuanApplyActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResult(String photoUrl, long photoId) {
            // Guards against a result arriving before any slot was tapped.
            if (activity.selectedImageIndex > -1) {
                // The URL goes into the recorded slot and the strip is redrawn, moving the add
                // slot along.
                activity.imageUrls[activity.selectedImageIndex] = photoUrl;
                activity.refreshImages();
            }
        }
    }

    /** Picking a reason from the popup. */
    static class RefundReasonItemClickListener implements AdapterView.OnItemClickListener {
        private final OrderTuikuanApplyActivity activity;

        RefundReasonItemClickListener(OrderTuikuanApplyActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position indexes refundReasons directly because showReasonPopup listed its names in
            // the same order.
            activity.reasonHintText.setText(activity.refundReasons.get(position).getName());
            // Stored 1-based, so the first reason is 1 and -1 still means none chosen.
            activity.reasonIndex = position + 1;
            activity.popupWindow.dismiss();
        }
    }

    /** Picking replacement or return relabels the page and clears the reason picked for the other. */
    static class ApplyTypeItemClickListener implements AdapterView.OnItemClickListener {
        private final OrderTuikuanApplyActivity activity;

        ApplyTypeItemClickListener(OrderTuikuanApplyActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // applyType is 1-based: picking the second entry gives 2 and relabels the page with
            // that entry's name.
            activity.applyType = position + 1;
            String name = activity.replacementReasons.get(position).getName();
            activity.typeText.setText(name);
            activity.setApplyLabels(name);
            activity.reasonIndex = -1;
            activity.reasonHintText.setText("");
            activity.popupWindow.dismiss();
        }
    }

    /**
     * Subclassing TypeToken keeps the full generic type at runtime, so Gson can parse the response
     * envelope together with its list.
     */
    static class RefundReasonTypeToken extends TypeToken<TwlResponse<List<OrderRefundReasonResponseInfo>>> {
        RefundReasonTypeToken(OrderTuikuanApplyActivity activity) {
        }
    }

    /** The reasons the reason popup offers; none loaded leaves the popup closed. */
    static class RefundReasonResponseListener implements Response.Listener<TwlResponse<List<OrderRefundReasonResponseInfo>>> {
        private final OrderTuikuanApplyActivity activity;

        RefundReasonResponseListener(OrderTuikuanApplyActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(TwlResponse<List<OrderRefundReasonResponseInfo>> response) {
            // On success the list replaces any earlier one; a refused answer shows its message,
            // and a null answer is ignored.
            if (response != null && response.isSuccess()) {
                activity.refundReasons = response.getInfo();
            } else if (response != null) {
                ToastUtils.show(activity.context, response.getMsg());
            }
        }
    }

    /**
     * A network or parse failure shows a fixed message and leaves refundReasons as it was.
     */
    static class RefundReasonErrorListener implements Response.ErrorListener {
        private final OrderTuikuanApplyActivity activity;

        RefundReasonErrorListener(OrderTuikuanApplyActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            ToastUtils.show(activity.context, "退款原因加载失败");
        }
    }

    /**
     * Both Volley submit paths expect the same response shape with an untyped body.
     */
    static class AfterSaleApplyTypeToken extends TypeToken<TwlResponse<Object>> {
        AfterSaleApplyTypeToken(OrderTuikuanApplyActivity activity) {
        }
    }

    static class RefundApplyTypeToken extends TypeToken<TwlResponse<Object>> {
        RefundApplyTypeToken(OrderTuikuanApplyActivity activity) {
        }
    }

    /** A submitted application closes the page and refreshes the order list; a refused one says why. */
    static class SubmitResult {
        final OrderTuikuanApplyActivity activity;

        SubmitResult(OrderTuikuanApplyActivity activity) {
            this.activity = activity;
        }

        /**
         * The button is re-enabled before the outcome is checked, so it comes back whether the
         * answer is success or refusal.
         */
        void done(TwlResponse<Object> response) {
            activity.submitButton.setEnabled(true);
            if (response != null && response.isSuccess()) {
                ToastUtils.show(activity.context, "您的申请已提交完成！");
                activity.notifyOrderListRefresh();
                activity.finish();
            } else {
                // Shows the server's message when there is one, otherwise the generic failure
                // text.
                ToastUtils.show(activity.context, response == null || TextUtils.isEmpty(response.getMsg()) ? "您的申请提交失败" : response.getMsg());
            }
        }

        /**
         * A transport failure re-enables the button and shows the generic failure text.
         */
        void failed() {
            activity.submitButton.setEnabled(true);
            ToastUtils.show(activity.context, "您的申请提交失败");
        }

        /**
         * Wraps done in runOnUiThread, which runs it at once on the main thread or posts it there
         * from any other thread.
         */
        void doneOnUiThread(final TwlResponse<Object> response) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    done(response);
                }
            });
        }

        void failedOnUiThread() {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    failed();
                }
            });
        }
    }

    /**
     * Volley delivers listener calls on the main thread, so these four listeners call done and
     * failed directly.
     */
    static class AfterSaleApplyResponseListener extends SubmitResult implements Response.Listener<TwlResponse<Object>> {
        AfterSaleApplyResponseListener(OrderTuikuanApplyActivity activity) {
            super(activity);
        }

        @Override
        public void onResponse(TwlResponse<Object> response) {
            done(response);
        }
    }

    static class AfterSaleApplyErrorListener extends SubmitResult implements Response.ErrorListener {
        AfterSaleApplyErrorListener(OrderTuikuanApplyActivity activity) {
            super(activity);
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            failed();
        }
    }

    static class RefundApplyResponseListener extends SubmitResult implements Response.Listener<TwlResponse<Object>> {
        RefundApplyResponseListener(OrderTuikuanApplyActivity activity) {
            super(activity);
        }

        @Override
        public void onResponse(TwlResponse<Object> response) {
            done(response);
        }
    }

    static class RefundApplyErrorListener extends SubmitResult implements Response.ErrorListener {
        RefundApplyErrorListener(OrderTuikuanApplyActivity activity) {
            super(activity);
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            failed();
        }
    }

    /** The after-sale service's answer to a refund of goods only, on the main thread. */
    static class RefundOnlyAfterSaleCallback extends JsonCallback<TwlResponse<Object>> {
        final SubmitResult result;

        RefundOnlyAfterSaleCallback(OrderTuikuanApplyActivity activity) {
            result = new SubmitResult(activity);
        }

        @Override
        public void onFailure(Exception e) {
            // Both JsonCallback paths go through the UI-thread variants of SubmitResult.
            result.failedOnUiThread();
        }

        @Override
        public void onResponse(TwlResponse<Object> response) {
            result.doneOnUiThread(response);
        }
    }

    /** The after-sale service's answer to a return of goods, on the main thread. */
    static class ReturnAfterSaleCallback extends JsonCallback<TwlResponse<Object>> {
        final SubmitResult result;

        ReturnAfterSaleCallback(OrderTuikuanApplyActivity activity) {
            result = new SubmitResult(activity);
        }

        @Override
        public void onFailure(Exception e) {
            result.failedOnUiThread();
        }

        @Override
        public void onResponse(TwlResponse<Object> response) {
            result.doneOnUiThread(response);
        }
    }
}
