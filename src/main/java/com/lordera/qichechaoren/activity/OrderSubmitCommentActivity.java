/*
 * Lets the user rate, comment on and attach photos to each item of one order, then posts every
 * comment in a single request. onCreate reads orderId and binds views, and setListeners starts
 * requestOrder. The ORDER_DETAIL response goes to handleOrder, which builds goodsList from the
 * order's goods plus an extra service entry for each item that has one, and renderGoodsList draws
 * one row per entry. Row listeners write rating, text and cropped photo paths back into those
 * Goods objects, so goodsList is the state that submitComments later reads. A photo slot tap must
 * first record its target through setCurrentImageState, because onActivityResult uses those fields
 * to place the cropped image.
 */
package com.lordera.qichechaoren.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.bean.Goods;
import com.lordera.qichechaoren.bean.OrderCommentBean;
import com.lordera.qichechaoren.bean.OrderVO;
import com.lordera.qichechaoren.bean.ResultInfo;
import com.lordera.qichechaoren.constants.ApiConstants;
import com.lordera.qichechaoren.constants.AppConstants;
import com.lordera.qichechaoren.request.GsonRequest;
import com.lordera.qichechaoren.utils.ImageLoader;
import com.lordera.qichechaoren.utils.LogUtils;
import com.lordera.qichechaoren.utils.PhotoHelper;
import com.lordera.qichechaoren.utils.PriceFormatter;
import com.lordera.qichechaoren.utils.ToastUtil;
import com.lordera.qichechaoren.widget.PhotoPickerDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderSubmitCommentActivity extends BaseActivity implements View.OnClickListener {

	private TextView submitButton;
    private LinearLayout goodsContainer;
	private LinearLayout emptyLayout;

    /**
     * Comes from the "orderId" intent extra and defaults to 0 when absent; it is sent as a string
     * in both requests.
     */
    private int orderId;
    OrderVO order;
    /**
     * Stays null until the order response arrives, and submitComments returns early while it is
     * null, so submitting before the load does nothing.
     */
    List<Goods> goodsList;
    /**
     * Together with previewImage, currentImageIndex and currentGoodsIndex this is set on each
     * photo slot tap and read when the cropped photo comes back, so only the most recently tapped
     * slot receives the image.
     */
    ImageView currentImage;
    ImageView previewImage;
    int currentImageIndex;
    private int currentGoodsIndex;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        View view = this.getLayoutInflater().inflate(
                R.layout.activity_order_submit_comment, contentContainer);
        readIntent();
        initViews(view);
        setListeners();
	}

    @Override
    protected void onDestroy() {
        // Both requests carry this tag, so cancelling it keeps Volley from delivering responses to
        // a destroyed screen.
        QicheChaorenApplication.requestQueue.cancelAll("OrderSubmitCommentActivity");
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Clears the shared selected-image reference so it does not keep pointing at a view of
        // this closing screen.
        AppConstants.selectedImageView = null;
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The current time in milliseconds makes each crop's name distinct, giving paths like
        // filesDir/<millis>_commentImg.jpg.
        String cutPhotoName = getFilesDir() + "/" + System.currentTimeMillis() + "_commentImg.jpg";
        PhotoHelper.handleActivityResult(this, currentGoodsIndex, requestCode, resultCode, data, cutPhotoName, new PhotoHelper.Callback() {
            @Override
            public void onCut(int type, String cutPhotoName, Uri cutPhotoUri) {
                Goods goods = goodsList.get(currentGoodsIndex);
                // The image array is created lazily with five slots, although the three row slots
                // only ever reach indexes 0 to 2.
                if (goods.getUpImage() == null) {
                    goods.setUpImage(new String[5]);
                }
                // The path goes into the slot index chosen by the tap, so picking slot 1 twice
                // replaces the earlier path.
                goods.getUpImage()[currentImageIndex] = cutPhotoName;
                ImageLoader.load(context, cutPhotoName, currentImage);
                // Filling one slot reveals the next one; the third slot has no next view, so
                // previewImage is null then.
                if (previewImage != null) {
                    previewImage.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onRecyle(int nextState, int lastState) {
                AppConstants.selectedImageView = null;
            }
        });
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_order_submit_comment:
			submitComments();
			break;

		}
	}
	private void readIntent(){
		orderId = getIntent().getIntExtra("orderId" , 0);
	}
	private void initViews(View view){
		setTitle(R.string.title_order_submit_comment);
		submitButton = (TextView) view.findViewById(R.id.btn_order_submit_comment);
        goodsContainer = (LinearLayout) view.findViewById(R.id.ll_comment_goods);
		emptyLayout = (LinearLayout) view.findViewById(R.id.ll_empty_comments);
		
	}
	private void setListeners(){
		submitButton.setOnClickListener(this);
		// The order load starts only after the views and the click listener are in place, so its
		// callback can render rows.
		requestOrder();
	}

    /**
     * Appends rows to goodsContainer without clearing it first. Each listener captures goodsIndex,
     * so it updates its own entry in goodsList rather than whichever row changed last.
     */
    private void renderGoodsList(List<Goods> list) {
        // Only shows the empty view; it is never hidden again here.
        if (list.size() < 1) {
            emptyLayout.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < list.size(); i++) {
            final int goodsIndex = i;
            final Goods goods = list.get(goodsIndex);
            View v = View.inflate(context, R.layout.order_submit_comment_item, null);
            LinearLayout outLayout = (LinearLayout) v.findViewById(R.id.ll_comment_goods_out);
            ImageView img = (ImageView) v.findViewById(R.id.iv_goods_img);
            TextView content = (TextView) v.findViewById(R.id.tv_goods_content);
            TextView number = (TextView) v.findViewById(R.id.tv_goods_number);
            TextView subtitle = (TextView) v.findViewById(2131559513);
            TextView count = (TextView) v.findViewById(R.id.tv_goods_count);
            TextView price = (TextView) v.findViewById(R.id.tv_goods_price);
            RatingBar ratingBar = (RatingBar) v.findViewById(R.id.rb_order_submit_comment_rating);
            // The bar starts at 5 and the score is set to 5.0 below, so an item the user never
            // touches is submitted with score 5.
            ratingBar.setRating(5);
            final ImageView img1 = (ImageView) v.findViewById(R.id.iv_order_user_img_1);
            final ImageView img2 = (ImageView) v.findViewById(R.id.iv_order_user_img_2);
            final ImageView img3 = (ImageView) v.findViewById(R.id.iv_order_user_img_3);
            // Each slot passes its own index (0, 1 or 2) and the slot to reveal after it; the
            // third passes null.
            img1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentImageState(goodsIndex, img1, 0, img2);
                }
            });
            img2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentImageState(goodsIndex, img2, 1, img3);
                }
            });
            img3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentImageState(goodsIndex, img3, 2, null);
                }
            });

            // With a buy count of 3 this shows "x3"; a null count leaves the label unchanged.
            if (goods.getBuyNum() != null)
                count.setText("x" + goods.getBuyNum());
            goods.setScore(5.0);
            ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    // The tag is set and read back at once, so the lookup always uses this row's
                    // goodsIndex.
                    ratingBar.setTag(goodsIndex);                                              //记录该ratingBar所属的商品
                    Goods goods = goodsList.get((Integer) ratingBar.getTag());
                    goods.setScore((double) (rating));
                }
            });
            final EditText et_comment = (EditText) v.findViewById(R.id.et_comment_text);
            et_comment.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Each keystroke stores the whole current text, so the comment always matches
                    // the field.
                    et_comment.setTag(goodsIndex);
                    goodsList.get((Integer) et_comment.getTag()).setComment(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            outLayout.setTag(i);
            ImageLoader.load(context, goods.getImage(), img);
            content.setText(goods.getName());
            price.setText(PriceFormatter.formatPrice(goods.getAppPrice()));
            goodsContainer.addView(outLayout);
        }
    }

    /**
     * Records which entry and which slot the next picked photo belongs to, publishes the view
     * through AppConstants.selectedImageView, then opens the picker for that view.
     */
    final void setCurrentImageState(int i, ImageView img, int j, ImageView next) {
        currentImage = img;
        currentGoodsIndex = i;
        currentImageIndex = j;
        previewImage = next;
        AppConstants.selectedImageView = img;
        new PhotoPickerDialog(OrderSubmitCommentActivity.this).show(img);
    }

	private void requestOrder(){
		Map<String, String> params = new HashMap<String, String>();
		params.put("orderId", "" + orderId);
		// POSTs the order id and parses the body as ResultInfo<OrderVO>; a null result and any
		// error are ignored, which leaves the page without rows.
		GsonRequest<OrderVO> request = new GsonRequest<OrderVO>(Method.POST,
				ApiConstants.ORDER_DETAIL,
				params,
				new TypeToken<ResultInfo<OrderVO>>() {
				}.getType(), new Listener<OrderVO>() {

					@Override
					public void onResponse(OrderVO response) {
						if (response != null) {
							handleOrder(response);
						}
					}
				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {

					}
				});
		request.setTag("OrderSubmitCommentActivity");
		QicheChaorenApplication.requestQueue.add(request);
	}

	/**
	 * Reuses goodsList by clearing it. For example, an item with a service name becomes two
	 * entries: the item itself, then a new Goods built from its service fields.
	 */
	protected void handleOrder(OrderVO response) {
		if (goodsList == null) {
			goodsList = new ArrayList<Goods>();
		}
		else {
			goodsList.clear();
		}
        for (Goods g : response.getGoodsList()) {
            goodsList.add(g);
            if (!TextUtils.isEmpty(g.getSerName())) {
                //有安装服务,添加安装服务 Goods bean
                Goods serverBean = new Goods();
                serverBean.setId(g.getServerId());
                serverBean.setName(g.getSerName());
                serverBean.setAppPrice(g.getSerPrice());
                serverBean.setImage(g.getSerImage());
                // Category 2 marks the entry as a service, and submitComments maps it to comment
                // type 1.
                serverBean.setCategoryId(2);
                // The service entry carries the item's package id, so its comment is sent with the
                // same package.
                serverBean.setPackageId(g.getPackageId());
                goodsList.add(serverBean);
            }
        }
        renderGoodsList(goodsList);
	}
	
	/**
	 * Builds one OrderCommentBean per goodsList entry, in list order, and sends them as a JSON
	 * array in the "commentJson" parameter together with orderId.
	 */
	private void submitComments() {
		int len = 0;
		Map<String, String> params = new HashMap<String, String>();
		params.put("orderId", "" + orderId);
		List<OrderCommentBean> commentBeans = new ArrayList<OrderCommentBean>();
		if (goodsList == null) {
			return;
		}
		else {
			len = goodsList.size();
		}

		for(int i = 0; i < len; i++) {
		    OrderCommentBean bean = new OrderCommentBean();
		    Goods goods = goodsList.get(i);
            bean.setComment(goods.getComment());
		    bean.setOrderid(goods.getId().intValue());
		    bean.setScore(goods.getScore());
		    // Category 2 gives type 1 (service); every other category gives type 2 (goods).
		    bean.setType(goods.getCategoryId() == 2?1:2);                  /** 商品类型:1是服务，2是商品*/
            // This is null when no photo was picked, and unfilled slots inside a created array
            // stay null.
            bean.setImgs(goods.getUpImage());                              /** 评论图片地址*/
		    bean.setCommentTime(PriceFormatter.currentTime()); /** 评论的时间*/
            // A package id of 0 is treated as none and left unset on the bean.
            if (goods.getPackageId() != 0)
                bean.setPackageId(goods.getPackageId());
		    commentBeans.add(bean);
		}
		// An exception during serialization or enqueueing is only logged; the user sees no
		// message.
		try {
			String json = new Gson().toJson(commentBeans);
			params.put("commentJson", json);
			GsonRequest<String> request = new GsonRequest<String>(Method.POST,
					ApiConstants.SUBMIT_COMMENT,
					params,
					new TypeToken<ResultInfo<String>>() {
					}.getType(), new Listener<String>() {

						@Override
						public void onResponse(String response) {
                            // Any non-empty result counts as success: it clears the shared image,
                            // refreshes the order tabs and closes the screen.
                            if (!TextUtils.isEmpty(response)) {
                                ToastUtil.show(context,"评论提交成功!");
                                AppConstants.selectedImageView = null;
                                notifyOrderTabRefresh();
                                OrderSubmitCommentActivity.this.finish();
                            }else {
                                ToastUtil.show(context, "评论提交失败");
                            }
						}
					}, new ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							ToastUtil.show(context,"评论提交失败");
						}
					});
			request.setTag("OrderSubmitCommentActivity");
			QicheChaorenApplication.requestQueue.add(request);
		}catch(Exception e){
			LogUtils.error("OrderSubmitCommentActivity", "httpSubmitComment error:" +e);
		}
	}

    /**
     * Sends message 0 only while an order tab screen exists, which then refreshes its visible
     * page.
     */
    final void notifyOrderTabRefresh() {
        if (OrderTabActivity.refreshHandler != null)
            OrderTabActivity.refreshHandler.sendEmptyMessage(0);
    }

}
