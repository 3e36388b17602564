/*
 * Shows the page after an order is paid. It reads the order id and number from the launching
 * intent, then sends two requests: one for the order's pay-success record and one for a first page
 * of six goods. When the record arrives it is kept in payInfo and fills the verification-code
 * block with text and a QR image. It also enables the prompt dialog behind the rl_wechat_layout
 * view; until then a tap there does nothing. Both requests use the activity's tag string so
 * onDestroy can cancel them, and onNewIntent repeats the same read-then-load steps for a new
 * order.
 */
package com.lordera.qichechaoren.activity;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.WriterException;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.adapter.GoodsGridAdapter;
import com.lordera.qichechaoren.api.ApiUrls;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.bean.PaySuccessBean;
import com.lordera.qichechaoren.goods.data.GoodsListItem;
import com.lordera.qichechaoren.request.GsonRequest;
import com.lordera.qichechaoren.request.HttpRequestProxy;
import com.lordera.qichechaoren.response.ResponseListData;
import com.lordera.qichechaoren.utils.DensityUtils;
import com.lordera.qichechaoren.utils.LoginUtil;
import com.lordera.qichechaoren.utils.OrderNavigator;
import com.lordera.qichechaoren.utils.QrCodeEncoder;
import com.lordera.qichechaoren.utils.StatisticsUtils;
import com.lordera.qichechaoren.utils.StringUtils;
import com.lordera.qichechaoren.utils.ToastUtils;
import com.lordera.qichechaoren.utils.UrlUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 支付成功
 */
public class PaySuccessActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Defaults to 0 when the intent has no "orderId" extra, and that 0 is then sent to the server
     * as the order id.
     */
    private long orderId;
    private String orderNo;
    /**
     * Set so the first onStart scrolls the page once; later starts, such as a return from another
     * screen, leave the scroll position alone.
     */
    private boolean shouldScroll = true;
    private ScrollView scrollView;
    TextView orderButton;
    TextView copyOrderNoButton;
    TextView backHomeButton;
    RelativeLayout dialogLayout;
    ImageView iconView;
    TextView infoText;
    RecyclerView goodsRecycler;
    private LinearLayout vCodeLayout;
    private ImageView qrCodeImage;
    private TextView vCodeText;
    private TextView validTimeText;
    /**
     * Created on the first goods response and reused after that, so a reload through onNewIntent
     * replaces the items instead of attaching a new adapter.
     */
    GoodsGridAdapter goodsAdapter;
    List<GoodsListItem> goodsList;
    /**
     * Stays null until the order-info request returns at least one item; showPromptDialog checks
     * it and does nothing while it is null.
     */
    PaySuccessBean payInfo;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates straight into the base activity's contentView, so the page sits inside whatever
        // frame BaseActivity sets up.
        View view = getLayoutInflater().inflate(R.layout.activity_pay_success, contentView);
        // Reports the pay_success event once per creation, before any data is loaded.
        StatisticsUtils.onEvent(this, "pay_success", null, 0);
        readIntentExtras();
        bindViews(view);
        loadData();
    }

    @Override protected void onStart() {
        super.onStart();
        // Scrolls 20 pixels down only on the first start, then clears the flag so the user's own
        // scroll position is kept afterwards.
        if (shouldScroll) {
            scrollView.smoothScrollTo(0, 20);
            shouldScroll = false;
        }
    }

    @Override protected void onDestroy() {
        // Cancels by the same tag string that loadOrderInfo sets and that loadGoodsList passes to
        // HttpRequestProxy, so responses do not reach this destroyed activity's views.
        QicheChaorenApplication.appService.cancelRequests("PaySuccessActivity");
        super.onDestroy();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Hands the click to VdsAgent before the switch, so every listed button is reported
        // whichever branch runs.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_order:
                // The two true flags are passed through unchanged to
                // OrderNavigator.openOrderDetail with the id and number read from the intent.
                OrderNavigator.openOrderDetail(context, orderId, orderNo, true, true);
                break;
            case R.id.btn_copy_order_no:
                // Passes only the order number, which may be null if the intent had no "orderNo"
                // extra.
                OrderNavigator.openOrderByNo(context, orderNo);
                break;
            case R.id.btn_back_home:
                // Set before the home activity starts, so the flag is already in place when
                // HomeActivityNew handles the launch; this screen then finishes so back does not
                // return to it.
                HomeActivityNew.pendingTabSwitch = true;
                startActivity(new Intent(context, HomeActivityNew.class));
                finish();
                break;
            case R.id.rl_wechat_layout:
                // Does nothing visible until payInfo has loaded, because showPromptDialog returns
                // early while it is null.
                showPromptDialog();
                break;
        }
    }

    private void readIntentExtras() {
        // Reads from getIntent(), which onNewIntent replaces first, so the new order's extras are
        // read after a relaunch.
        orderId = getIntent().getLongExtra("orderId", 0L);
        orderNo = getIntent().getStringExtra("orderNo");
    }

    private void bindViews(View view) {
        setTitle(R.string.pay_success);
        scrollView = (ScrollView) view.findViewById(R.id.scroll_view);
        orderButton = (TextView) view.findViewById(R.id.btn_order);
        copyOrderNoButton = (TextView) view.findViewById(R.id.btn_copy_order_no);
        backHomeButton = (TextView) view.findViewById(R.id.btn_back_home);
        dialogLayout = (RelativeLayout) view.findViewById(R.id.rl_wechat_layout);
        iconView = (ImageView) view.findViewById(R.id.img_icon);
        infoText = (TextView) view.findViewById(R.id.tv_info);
        goodsRecycler = (RecyclerView) view.findViewById(R.id.rcy_goods_list);
        vCodeLayout = (LinearLayout) view.findViewById(R.id.ll_vcode_info);
        qrCodeImage = (ImageView) view.findViewById(R.id.img_login_qrcode);
        vCodeText = (TextView) view.findViewById(R.id.tv_vcode);
        validTimeText = (TextView) view.findViewById(R.id.tv_valid_time);
        // Two columns, so the six goods asked for in loadGoodsList fill three rows.
        goodsRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        ViewGroup.LayoutParams layoutParams = goodsRecycler.getLayoutParams();
        // Fixes the height for three rows of 275 dp each, rounded to pixels: at density 2.0 this
        // is 275 × 2 × 3 + 0.5 = 1650.5, cast to 1650; at density 1.5 it is 1237.5 + 0.5 = 1238.
        layoutParams.height = (int) (275 * DensityUtils.getDisplayMetrics(context).density * 3 + 0.5f);
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        goodsRecycler.setLayoutParams(layoutParams);
        goodsList = new ArrayList<>();
        orderButton.setOnClickListener(this);
        copyOrderNoButton.setOnClickListener(this);
        backHomeButton.setOnClickListener(this);
        dialogLayout.setOnClickListener(this);
    }

    private void loadData() {
        loadOrderInfo();
        loadGoodsList();
    }

    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // Stores the new intent before readIntentExtras runs, since that method reads getIntent()
        // and would otherwise get the old order's extras.
        setIntent(intent);
        readIntentExtras();
        // Runs both requests again; the goods reuse the existing adapter, and the order info
        // overwrites payInfo only when the new response has items.
        loadData();
    }

    private void loadGoodsList() {
        HttpRequestProxy proxy = new HttpRequestProxy("PaySuccessActivity");
        Map<String, Object> params = new HashMap<String, Object>();
        // Always asks for page 1 with 6 items, matching the three two-column rows the grid height
        // allows for.
        params.put("pageNum", 1);
        params.put("pageSize", 6);
        proxy.request(Request.Method.POST, ApiUrls.PAY_SUCCESS_GOODS, params, new TypeToken<ResponseListData<GoodsListItem>>() {
        }.getType(), new Response.Listener<ResponseListData<GoodsListItem>>() {
            @Override public void onResponse(ResponseListData<GoodsListItem> loader) {
                // Takes the item list from the response without a null check on info.
                List<GoodsListItem> items = loader.getInfo().getItems();
                // The first response creates the adapter; any later response, from an onNewIntent
                // reload, passes the items to setItems instead.
                if (goodsAdapter == null) {
                    goodsAdapter = new GoodsGridAdapter(PaySuccessActivity.this, items, true);
                    goodsRecycler.setAdapter(goodsAdapter);
                } else {
                    goodsAdapter.setItems(true, items);
                }
            }
        });
    }

    private void loadOrderInfo() {
        Map<String, String> params = new HashMap<String, String>();
        // Sent as a query parameter built into the URL, rather than as a request body.
        params.put("orderId", String.valueOf(orderId));
        String paySuccess = UrlUtils.buildUrl(params, ApiUrls.PAY_SUCCESS_INFO);
        GsonRequest<ResponseListData<PaySuccessBean>> gsonRequest =
                new GsonRequest<ResponseListData<PaySuccessBean>>(paySuccess, new TypeToken<ResponseListData<PaySuccessBean>>() {

                }.getType(), new Response.Listener<ResponseListData<PaySuccessBean>>() {
                    @Override
                    public void onResponse(ResponseListData<PaySuccessBean> response) {
                        // Only the first item of the returned list is used; an empty list is
                        // treated like a null response.
                        if (response != null && !response.getInfo().getItems().isEmpty()) {
                            payInfo = response.getInfo().getItems().get(0);
                            showPaySuccessInfo(payInfo);
                        } else {
                            // A null or empty response and a network error all set this text. On
                            // success the layout's text stays.
                            orderButton.setText("查看订单");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override public void onErrorResponse(VolleyError error) {
                orderButton.setText("查看订单");
            }
        });
        // This tag is the one onDestroy cancels by, so it must match that string.
        gsonRequest.setTag("PaySuccessActivity");
        QicheChaorenApplication.appService.addRequest(gsonRequest);
    }

    final void showPromptDialog() {
        // Does nothing until the order info has loaded.
        if (payInfo != null) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.activity_pay_success_dialog);
            TextView mainTitle = (TextView) dialog.findViewById(R.id.tv_style_main_title);
            TextView subTitle = (TextView) dialog.findViewById(R.id.tv_style_sub_title);
            mainTitle.setText(payInfo.getMainTitle());
            subTitle.setText(payInfo.getSubTitle());
            Button btnSingle = (Button) dialog.findViewById(R.id.btn_single);
            ImageView icon = (ImageView) dialog.findViewById(R.id.img_prompt_icon);
            // Stays null for any type not handled below, so the button then gets no click action.
            View.OnClickListener onClickListener = null;

            // The type decides the icon, the button label and what the button does, all from
            // payInfo's subtitle.
            switch (payInfo.getType()) {
                // Type 0 returns before the dialog is shown, so no prompt appears for it.
                case 0:
                    return;
                // Types 1 and 2 copy the subtitle to the clipboard, show a toast and close the
                // dialog.
                case 1:
                case 2 :
                    icon.setImageResource(R.drawable.wechat_icon);
                    onClickListener = new View.OnClickListener() {
                        public void onClick(View v) {
                            String label = "WechatPublic";
                            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText(label, payInfo.getSubTitle());
                            clipboard.setPrimaryClip(clip);
                            ToastUtils.showToast(context, "已复制到剪贴板");
                            dialog.dismiss();
                        }
                    };
                    btnSingle.setText(R.string.btn_copy);
                    break;
                // Type 3 opens a view intent whose URI carries the subtitle, URL-encoded, as a
                // query value; the dialog stays open.
                case 3 :
                    icon.setImageResource(R.drawable.icon_alipay);
                    onClickListener = new View.OnClickListener() {
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            Uri content_url = Uri.parse("alipays://platformapi/startapp?appId=ALIPAY_APP_ID&url=" +
                                    Uri.encode(payInfo.getSubTitle()));
                            intent.setData(content_url);
                            startActivity(intent);
                        }
                    };

                    btnSingle.setText(R.string.btn_alipay);
                    break;
                // Type 4 starts a call intent to the subtitle as a phone number, in a new task;
                // the dialog stays open.
                case 4 :
                    icon.setImageResource(R.drawable.failed_icon2);
                    onClickListener = new View.OnClickListener() {
                        public void onClick(View v) {
                            Intent phoneIntent = new Intent("android.intent.action.CALL",
                                    Uri.parse("tel:" +
                                            payInfo.getSubTitle()));
                            phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(phoneIntent);
                        }
                    };
                    btnSingle.setText(R.string.btn_contact);
                    break;
            }

            // Attached after the switch so every handled type uses the same button; the close icon
            // always just dismisses.
            btnSingle.setOnClickListener(onClickListener);
            ImageView cancelButton = (ImageView) dialog.findViewById(R.id.img_cancel_dialog_button);
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // The dialog is shown through VdsAgent.showDialog, since a Dialog variable always
            // passes the instanceof check.
            if (context != null) {
                if (!(dialog instanceof Dialog)) {
                    dialog.show();
                } else {
                    VdsAgent.showDialog((Dialog) dialog);
                }
            }
        }
    }

    private void showPaySuccessInfo(PaySuccessBean paySuccessBean) {
        // The valid-time line is filled only when the server sends a time; otherwise the layout's
        // own text stays.
        if (!StringUtils.isEmpty(paySuccessBean.getValidSmsTime())) {
            validTimeText.setText(String.format(getString(R.string.valid_time), paySuccessBean.getValidSmsTime()));
        }
        // Renders the code in the #f03060 colour after a localized label, using Html.fromHtml on
        // the assembled markup.
        vCodeText.setText(Html
                .fromHtml(LoginUtil.getResString(this, R.string.vertification_code) + "：" + "<font color='#f03060'>" +
                        paySuccessBean.getvCode() + "</font>"));
        Bitmap qrcode;
        try {
            // If encoding throws, the stack trace is printed and the image view keeps its previous
            // image, but the block below is still shown.
            qrcode = QrCodeEncoder.encode(paySuccessBean.getvCode(), 240);
            qrCodeImage.setImageBitmap(qrcode);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // Makes the code block visible only after a successful order-info response.
        vCodeLayout.setVisibility(View.VISIBLE);
    }
}
