/*
 * Handles an exchange or return request for one item, or a refund-only request for a whole order,
 * chosen by the "canReplacement" extra. With replacement allowed, the user picks a service type
 * and reason, enters a count checked against the purchase count, and submitRefund posts item-level
 * data to APPLY_REFUND. Without it the type section is hidden and submitSimpleRefund posts
 * order-level data to ORDER_REFUND. Up to five photos are kept in imagePaths, index-aligned with
 * imageViews: tapping an empty slot picks a photo, and long-pressing a filled one posts an
 * ImageDeleteEvent that this activity receives itself through EventBus. Refund reasons come from
 * the server into serverReasons, while the local reasons list holds the two service types.
 */
package com.lordera.qichechaoren.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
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

import com.android.volley.Request.Method;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.external.lib.util.text.StringUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.bean.Goods;
import com.lordera.qichechaoren.bean.OrderVO;
import com.lordera.qichechaoren.bean.ResultInfo;
import com.lordera.qichechaoren.bean.UploadImgBean;
import com.lordera.qichechaoren.constants.ApiConstants;
import com.lordera.qichechaoren.event.ImageDeleteEvent;
import com.lordera.qichechaoren.request.GsonRequest;
import com.lordera.qichechaoren.response.info.OrderRefundReasonResponseInfo;
import com.lordera.qichechaoren.utils.ImageLoader;
import com.lordera.qichechaoren.utils.PhotoHelper;
import com.lordera.qichechaoren.utils.ToastUtil;
import com.lordera.qichechaoren.widget.PhotoPickerDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 退换货申请
 */
public class OrderTuikuanApplyActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout typeContainer;
	private TextView countLabel, descLabel, reasonLabel;
	TextView typeLabel, reasonView;
	private EditText numberEdit, remarkEdit;              //请输入数量 / /请输入原因说明
	private RelativeLayout replaceSelector;               //选择服务类型
	private RelativeLayout refundSelector;                //选择原因
	private Button submitButton;                              //提交
    private ImageView replaceIcon;

    /**
     * Five slot views, in the same order as imagePaths.
     */
    List<ImageView> imageViews = new ArrayList<ImageView>(5); //存放图片
	/**
	 * Created with the same length as imageViews; an empty entry is a free slot, and deletes shift
	 * later paths left so filled slots stay at the front.
	 */
	String[] imagePaths; //存放图片路径
	/**
	 * The slot awaiting a photo, or -1 before any slot is tapped.
	 */
	int selectedIndex = -1;
    /**
     * Finds the tapped slot by identity and opens the picker only when that slot is empty, so
     * tapping an existing photo does nothing.
     */
    private View.OnClickListener imageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            for ( int i=0;i<imageViews.size();i++) {
                if ( imageViews.get(i) == v ) {

                    if ( TextUtils.isEmpty(imagePaths[i]) ) {
                        selectedIndex = i;
                        new PhotoPickerDialog(OrderTuikuanApplyActivity.this).show(imageViews.get(i));
                    }
                    break;
                }

            }
        }
    };

    /**
     * Only a filled slot posts a delete event; returning true consumes the long press, so no click
     * follows it.
     */
    private View.OnLongClickListener imageLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            for ( int i=0;i<imageViews.size();i++) {
                if ( imageViews.get(i) == v ) {
                    if ( !TextUtils.isEmpty(imagePaths[i]) ) {
                        EventBus.getDefault().post(new ImageDeleteEvent(i));
                    }
                    break;
                }

            }
            return true;
        }
    };

	private Goods goods;
	private OrderVO order;

	/**
	 * 1 for exchange or 2 for return, that is, the picked position in reasons plus one; it is sent
	 * as "flow" and starts at 1.
	 */
	int serviceType = 1;
	/**
	 * -1 means no reason is chosen; otherwise it is the picked position in serverReasons plus one.
	 * It is reset to -1 whenever the service type changes.
	 */
	int reasonIndex = -1;
	boolean canReplace;
    List<OrderRefundReasonResponseInfo> reasons = new ArrayList<OrderRefundReasonResponseInfo>();

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = getLayoutInflater().inflate(R.layout.activity_order_tuikuan_apply, contentContainer);
		readIntentExtras();
		initViews(view);
		initListeners();
        // Registration lets onEventMainThread receive the delete events posted by the long-press
        // listener; onDestroy unregisters it.
        EventBus.getDefault().register(this);
	}

    @Override
    protected void onDestroy() {
        QicheChaorenApplication.requestQueue.cancelAll("OrderTuikuanApplyActivity");
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results with request codes 1 to 3 are handed to PhotoHelper; all others
        // are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                case 2:
                case 3:
                    // User id and time in milliseconds make the crop file name distinct per user
                    // and per pick.
                    String cutPhotoName = getFilesDir() + "/" + QicheChaorenApplication.getInstance().getUserId() + "_" + System.currentTimeMillis() + "_userImg.jpg";
                    PhotoHelper.handleActivityResult(this, order.getId().intValue(), requestCode, resultCode, data, cutPhotoName, new PhotoHelper.Callback() {
                        @Override
                        public void onCut(int type, String cutPhotoName, Uri cutPhotoUri) {
                            // The path lands in the slot that was last tapped, and refreshImages
                            // then redraws every slot.
                            if (selectedIndex > -1) {
                                imagePaths[selectedIndex] = cutPhotoName;
                                refreshImages();
                            }
                        }

                        @Override
                        public void onRecyle(int nextState, int lastState) {

                        }
                    });
                    break;
                default:
                    break;
            }
        }
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
        case R.id.rl_order_tuikuan_replace:
            // With replacement disabled, tapping the type selector does nothing.
            if (canReplace)
                showReplaceReasons(v);
            break;

        case R.id.rl_order_tuikuan_reason_refund:
            showServerReasons(v);
            break;

		case R.id.btn_order_tuikuan_submit:
			validateAndSubmit();
			break;
		}

	}

    /**
     * EventBus calls this on the main thread. Removing an index shifts later paths left and clears
     * the last slot; for example, [a,b,c,null,null] with index 1 becomes [a,c,null,null,null].
     */
    public void onEventMainThread(ImageDeleteEvent event) {
        if ( event.getIndex() >= 0 && event.getIndex() <= imagePaths.length ) {

            for (int i = event.getIndex();i<imagePaths.length-1;i++)
                imagePaths[i] = imagePaths[i+1];

            imagePaths[imagePaths.length-1] = null;

            refreshImages();
        }
    }

	private void readIntentExtras(){
        // Missing extra means replacement is allowed.
        canReplace = getIntent().getBooleanExtra("canReplacement", true);
		String json = getIntent().getStringExtra("data");
		goods = new Gson().fromJson(json, Goods.class);
		json = getIntent().getStringExtra("dataOrder");
		order = new Gson().fromJson(json, OrderVO.class);
	}
	private void initViews(View view){
        typeContainer = (LinearLayout) view.findViewById(R.id.ll_order_tuikuan_type);
		countLabel = (TextView) view.findViewById(R.id.tv_order_tuikuan_count);
		replaceIcon = (ImageView) view.findViewById(R.id.iv_order_tuikuan_replace);
        numberEdit = (EditText) view.findViewById(R.id.tv_order_tuikuan_count_value);
		descLabel = (TextView) view.findViewById(R.id.tv_order_tuikuan_desc);
		remarkEdit = (EditText) view.findViewById(R.id.tv_order_tuikuan_desc_value);
		typeLabel = (TextView) view.findViewById(R.id.tv_order_tuikuan_type);
		reasonLabel = (TextView) view.findViewById(R.id.tv_order_tuikuan_reason);
		reasonView = (TextView) view.findViewById(R.id.tv_order_tuikuan_reason_value);
        replaceSelector = (RelativeLayout) view.findViewById(R.id.rl_order_tuikuan_replace);
		refundSelector = (RelativeLayout) view.findViewById(R.id.rl_order_tuikuan_reason_refund);
		submitButton = (Button) view.findViewById(R.id.btn_order_tuikuan_submit);

        // Looked up on the activity rather than on view; the layout was already inflated into
        // contentContainer, so these ids resolve.
        imageViews.add((ImageView) findViewById(R.id.iv_order_tuikuan_img_1));
        imageViews.add((ImageView) findViewById(R.id.iv_order_tuikuan_img_2));
        imageViews.add((ImageView) findViewById(R.id.iv_order_tuikuan_img_3));
        imageViews.add((ImageView) findViewById(R.id.iv_order_tuikuan_img_4));
        imageViews.add((ImageView) findViewById(R.id.iv_order_tuikuan_img_5));

        // Sizing from imageViews keeps both containers at five entries, so index i names the same
        // slot in each.
        imagePaths = new String[imageViews.size()];
        // Must run after the lookups above, because it changes those views.
        applyTypeUi();
	}
	private void initListeners(){
        reasons = new ArrayList<OrderRefundReasonResponseInfo>();
        reasons.add(new OrderRefundReasonResponseInfo(1,"换货"));
        reasons.add(new OrderRefundReasonResponseInfo(2,"退货"));
        replaceSelector.setOnClickListener(this);
		refundSelector.setOnClickListener(this);
		submitButton.setOnClickListener(this);

        for ( ImageView i : imageViews ) {
            i.setOnClickListener(imageClickListener);
            i.setOnLongClickListener(imageLongClickListener);
        }

        // With no paths yet, every slot is hidden except slot 0, which is shown blank as the add
        // target.
        refreshImages();
		requestReasons();

	}

    /**
     * Without replacement it hides the type selector and required marks and labels everything for
     * refund; otherwise it labels everything for exchange, matching the default serviceType of 1.
     */
    private void applyTypeUi() {

        if (!canReplace) {
            typeContainer.setVisibility(View.GONE);
            replaceIcon.setVisibility(View.GONE);
            typeLabel.setText("仅退款");
            applyLabels("退款");
            findViewById(R.id.iv_order_tuikuan_count_requied).setVisibility(View.GONE);
            findViewById(R.id.iv_order_tuikuan_reason_required).setVisibility(View.GONE);
        } else {
            setTitle(R.string.order_tuikuan__title_replace);
            applyLabels("换货");
            findViewById(R.id.iv_order_tuikuan_count_requied).setVisibility(View.VISIBLE);
            findViewById(R.id.iv_order_tuikuan_reason_required).setVisibility(View.VISIBLE);
        }
    }


	/**
	 * Picks the mode from typeContainer's visibility, which applyTypeUi sets to GONE exactly when
	 * replacement is not allowed. Refund only needs a reason. Otherwise the checks run in order:
	 * type, reason, count present, at least 1, at most the purchase count. The button is made
	 * unclickable before sending and restored in the callbacks, which blocks double submits.
	 */
	public void validateAndSubmit() {
		if ( typeContainer.getVisibility() == View.GONE ) {
			if ( reasonIndex < 0 ) {
				ToastUtil.show(context, "您还没有选择退款理由");
			} else {
				submitButton.setClickable(false);
				submitButton.setBackgroundResource(R.drawable.app_button_enabled_background);
                submitSimpleRefund();
			}
		} else {
			if (serviceType < 1) {
				ToastUtil.show(context, "您还没有选择服务类型");
			} else if ( reasonIndex < 0 ) {
				// The service name comes from reasons by serviceType; serviceType 2 gives "退货".
				ToastUtil.show(context, "您还没有选择" + reasons.get(serviceType-1).getName() + "理由");
			} else if ( TextUtils.isEmpty(numberEdit.getText().toString().trim()) ) {
				ToastUtil.show(context, reasons.get(serviceType-1).getName() + "必须填写数量");
			} else if ( parseCount(numberEdit.getText().toString().trim()) < 1 ) {
				ToastUtil.show(context, reasons.get(serviceType-1).getName() + "数量不能小于1");
			} else if ( parseCount(numberEdit.getText().toString().trim()) > goods.getBuyNum() ) {
				ToastUtil.show(context, reasons.get(serviceType-1).getName() + "数量不能大于购买数量");
			} else {				
				submitButton.setClickable(false);
				submitButton.setBackgroundResource(R.drawable.app_button_enabled_background);
				submitRefund();
			}
		}
	}

	/**
	 * Text that is not a number or overflows an int, such as "99999999999", returns
	 * Integer.MAX_VALUE, which the purchase-count check then rejects.
	 */
	private int parseCount(String s) {
		try {
			return Integer.parseInt(s);
		} catch (NumberFormatException e) {
			return Integer.MAX_VALUE;
		}
	}

	/**
	 * Holds the popup opened most recently, so the item listeners dismiss whichever popup is open.
	 */
	PopupWindow popupWindow;

    /**
     * Stays null until the reasons request returns a non-null list.
     */
    List<OrderRefundReasonResponseInfo> serverReasons ;


    private void showServerReasons(View view) {
        // The popup opens only when server reasons are loaded and non-empty; otherwise the tap
        // does nothing.
        if (serverReasons != null && serverReasons.size() > 0) {
            ListView listview = new ListView(this);
            listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    reasonView.setText(serverReasons.get(position).getName());
                    // Stored as a 1-based value, so picking the first item gives 1, which is sent
                    // as "reason".
                    reasonIndex = position + 1;
                    popupWindow.dismiss();
                }
            });
            showReasonPopup(view, serverReasons, listview);
        }
    }

    private void showReplaceReasons(View view) {
        ListView listview = new ListView(this);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 gives serviceType 1 (exchange) and position 1 gives 2 (return).
                serviceType = position + 1;
                typeLabel.setText(reasons.get(position).getName());
                applyLabels(reasons.get(position).getName());
                // With no server reasons, choosing exchange disables the reason selector; choosing
                // return always enables it again.
                if (serviceType == 1) {
                    //判断有无安装服务,更新理由
                    if (serverReasons == null || serverReasons.size() < 1) {
                        if (goods.getSerName() == null) {
                            reasonView.setHint("请选择" + reasons.get(position).getName() + "原因");
                        }
                        refundSelector.setEnabled(false);
                    }
                } else {
                    refundSelector.setEnabled(true);
                }
                // Clearing the reason stops a reason chosen under the old type from being
                // submitted under the new one.
                reasonIndex = -1;
                reasonView.setText("");
                popupWindow.dismiss();
            }
        });
        showReasonPopup(view, reasons, listview);
    }

    /**
     * Fills an ArrayAdapter with the reason names and shows a new full-width, focusable
     * PopupWindow anchored below the tapped view.
     */
    private void showReasonPopup(View view, List<OrderRefundReasonResponseInfo> reasons, ListView listview) {
        List<String> strings = new ArrayList<String>();
        for ( OrderRefundReasonResponseInfo reason : reasons )
            strings.add(reason.getName());

        listview.setBackgroundColor(getResources().getColor( 2131492987 ));

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(OrderTuikuanApplyActivity.this, R.layout.item_choose_view, R.id.items ,strings);

        listview.setAdapter(adapter);
		listview.setPadding(0, 0, 0, 0);
        listview.setDivider(getResources().getDrawable(2131492987));
		popupWindow = new PopupWindow(listview, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.GREEN));
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable( getResources().getDrawable(2131492987));
		popupWindow.showAsDropDown(view);
    }

    /**
     * For example, "退货" sets the title to "申请退货" and adds a red required star through Html to the
     * count and reason labels.
     */
    private void applyLabels(String s) {
        setTitle("申请" + s);
        countLabel.setText(Html.fromHtml(s + "数量 <font color=\"red\">*</font>"));
        reasonLabel.setText(Html.fromHtml(s + "原因 <font color=\"red\">*</font>"));
        descLabel.setText( s + "说明（可不填）");
        reasonView.setHint("请选择" + s + "原因");
    }

    /**
     * Loads and shows each filled slot, hides each empty one, then shows the slot right after the
     * last filled one as a blank add target. For [a,b,null,null,null], slots 0 and 1 show photos,
     * 2 shows blank, and 3 and 4 are hidden.
     */
    final void refreshImages() {

        int lastVisible = -1;

        try {
            for ( int i=0;i<imagePaths.length;i++) {
                if ( !StringUtil.isEmpty(imagePaths[i])) {

                    ImageLoader.load(context, imagePaths[i], imageViews.get(i));
                    imageViews.get(i).setVisibility(View.VISIBLE);

                    lastVisible = i;
                } else {
                    imageViews.get(i).setVisibility(View.INVISIBLE);
                }
            }

            // When all five slots are filled, lastVisible+1 is 5, which fails this range check, so
            // no add slot is shown.
            if ( lastVisible+1 >= 0 && lastVisible+1 < imageViews.size() ) {
                imageViews.get(lastVisible + 1).setImageBitmap(null);
                imageViews.get(lastVisible + 1).setVisibility(View.VISIBLE);
            }
        } catch (IndexOutOfBoundsException e) { }
    }

	private void requestReasons(){

		GsonRequest<List<OrderRefundReasonResponseInfo>> request = new GsonRequest<List<OrderRefundReasonResponseInfo>>(ApiConstants.REFUND_REASONS,
				new TypeToken<ResultInfo<List<OrderRefundReasonResponseInfo>>>() {
				}.getType(), new Listener<List<OrderRefundReasonResponseInfo>>() {

					@Override
					public void onResponse(List<OrderRefundReasonResponseInfo> response) {
						// A non-null but empty list disables the reason selector and, when the
						// item has no service name, sets the hint from the first local type, "换货".
						// A null response leaves serverReasons null.
						if (response != null) {
                            serverReasons = response;
                            if (serverReasons == null || serverReasons.size() < 1) {
                                if (goods.getSerName() == null)
                                    reasonView.setHint("请选择" + reasons.get(0).getName() + "原因");
                                refundSelector.setEnabled(false);
                            }
						}
					}
				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						
					}
		});
		request.setTag("OrderTuikuanApplyActivity");
		QicheChaorenApplication.requestQueue.add(request);
	}
	
	/**
	 * Sends the item id, its category, the user id, serviceType as "flow", the 1-based reason, the
	 * trimmed remark and the already validated count text; "askImgs" is added only when a photo
	 * exists.
	 */
	private void submitRefund(){
		Map<String ,String> params = new HashMap<String ,String>();
		params.put("id", "" + goods.getId());
		params.put("type", "" + goods.getCategoryId());
		params.put("operator", "" + QicheChaorenApplication.getInstance().getUserId());
		params.put("flow", "" + serviceType);
		params.put("reason", "" + reasonIndex);
		params.put("remark", this.remarkEdit.getText().toString().trim());
		params.put("num", numberEdit.getText().toString().trim());
        if (hasImages()) {
            params.put("askImgs", toJsonImages(imagePaths));
        }
		GsonRequest<String> request = new GsonRequest<String>(Method.POST,
				ApiConstants.APPLY_REFUND,
				params,
				new TypeToken<ResultInfo<String>>() {
				}.getType(), new Listener<String>() {

					@Override
					public void onResponse(String response) {
						submitButton.setClickable(true);
						submitButton.setBackgroundResource(R.drawable.app_blue_button_background_selector);
						// Only a result equal to "1000" counts as success; any other value shows
						// the failure message and keeps the screen open.
						if(!TextUtils.isEmpty(response) && response.equals("1000")){
							ToastUtil.show(context,"您的申请已提交完成！");
                            notifyOrderTabRefresh();
                            OrderTuikuanApplyActivity.this.finish();
						}else{
							ToastUtil.show(context,"您的申请提交失败");
						}
					}
				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						submitButton.setClickable(true);
						submitButton.setBackgroundResource(R.drawable.app_blue_button_background_selector);
						ToastUtil.show(context,"您的申请提交失败");
					}
		});
		request.setTag("OrderTuikuanApplyActivity");
		QicheChaorenApplication.requestQueue.add(request);
	}

    /**
     * Sends order id, order type, reason and remark, with no count or photos; any response
     * reaching this listener counts as success, whatever Integer it holds.
     */
    private void submitSimpleRefund(){
        Map<String ,String> params = new HashMap<String ,String>();
        params.put("orderId", "" + order.getId());
        params.put("type", "" + order.getType());
        params.put("reason", "" + reasonIndex);
        params.put("remark", this.remarkEdit.getText().toString().trim());

        GsonRequest<Integer> request = new GsonRequest<Integer>(Method.POST,
                ApiConstants.ORDER_REFUND,
                params,
                new TypeToken<ResultInfo<Integer>>() {
                }.getType(), new Listener<Integer>() {

            @Override
            public void onResponse(Integer response) {
                submitButton.setClickable(true);
                submitButton.setBackgroundResource(R.drawable.app_blue_button_background_selector);
                    ToastUtil.show(context,"您的申请已提交完成！");
                    notifyOrderTabRefresh();
                OrderTuikuanApplyActivity.this.finish();
            }
        }, new ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                submitButton.setClickable(true);
                submitButton.setBackgroundResource(R.drawable.app_blue_button_background_selector);
                ToastUtil.show(context,"您的申请提交失败");
            }
        });
        request.setTag("OrderTuikuanApplyActivity");
        QicheChaorenApplication.requestQueue.add(request);
    }

    /**
     * Sends message 0 only while an order tab screen exists, which then reloads its visible page.
     */
    final void notifyOrderTabRefresh() {
        if (OrderTabActivity.refreshHandler != null)
            OrderTabActivity.refreshHandler.sendEmptyMessage(0);
    }

    /**
     * Stops at the first non-empty slot; all-empty or all-null slots give false.
     */
    public boolean hasImages() {
        boolean b = false;
        for (String img : imagePaths){
            if (!TextUtils.isEmpty(img)){
                b = true;
                break;
            }
        }
        return b;
    }
    /**
     * Skips empty slots and wraps each path in an UploadImgBean, so [a,null,null,null,null]
     * becomes a JSON array with one element.
     */
    public String toJsonImages(String[] imgs) {
        List<UploadImgBean> list = new ArrayList<UploadImgBean>();
        for (String img : imgs){
            if (!TextUtils.isEmpty(img))
                list.add(new UploadImgBean(img));
        }
        return new Gson().toJson(list);
    }
}
