/*
 * Shows the details of one after-sale request and lets the user act on it. onCreate inflates the
 * layout into the base activity's container, binds the views and registers with EventBus;
 * initViews then reads the request id from the intent and schedules the first load.
 * loadAftersaleDetail fetches the record and, on success, showSale fills the screen in a fixed
 * order: updateStatus, then showDetails, showLogistics, highlightTexts and the operation buttons.
 * Pull-to-refresh, a DurationEvent and a successful confirm or cancel all repeat the same load.
 * The string "AfterSaleDetailActivity" links the API object to the cancelAll call in onDestroy.
 */
package com.lordera.qichechaoren.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evvatro.ptr.PtrFrameLayout;
import com.evvatro.ptr.handler.PtrHandler;
import com.evvatro.ptr.handler.PtrHelper;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.order.aftersale.api.AfterSaleApi;
import com.lordera.qichechaoren.order.aftersale.api.AfterSaleApiImpl;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.order.common.button.OperationButtonHelper;
import com.lordera.qichechaoren.order.common.view.AfterSaleOperationView;
import com.lordera.qichechaoren.framework.entity.AfterSale;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.framework.event.DurationEvent;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderOperationButton;
import com.lordera.qichechaoren.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class AfterSaleDetailActivity extends BaseActivity implements PtrHandler, AfterSaleOperationView {

    @Bind(R.id.pull_refresh_view)
    PtrFrameLayout mAbPullToRefreshView;
    @Bind(R.id.ll_mainlayout)
    LinearLayout mMainLayout;
    @Bind(R.id.iv_succeedflag)
    ImageView ivSucceedflag;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.ll_hide)
    RelativeLayout mLl_num;
    @Bind(R.id.tv_goodNum)
    TextView mTv_goodNum;
    @Bind(R.id.ll_money)
    LinearLayout mLl_money;
    @Bind(R.id.tv_moneyTitle)
    TextView tvMoneyTitle;
    @Bind(R.id.money)
    TextView money;
    @Bind(R.id.ll_time)
    LinearLayout mLl_time;
    @Bind(R.id.tv_time_title)
    TextView tvTimeTitle;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.tv_goodName)
    TextView tvGoodName;
    @Bind(R.id.tv_aftersaletype)
    TextView tvAftersaletype;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.line3)
    View mLine3;
    @Bind(R.id.tv_reason)
    TextView tvReason;
    @Bind(R.id.tv_detail)
    TextView tvDetail;
    @Bind(R.id.empty)
    View empty;
    @Bind(R.id.tv_numid)
    TextView tvNumid;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_logistics)
    TextView tvLogistics;
    @Bind(R.id.order_buttons)
    LinearLayout mBottomContainer;
    @Bind(R.id.layout_bottom_left)
    RelativeLayout mBottomLayout;

    /**
     * Set by updateStatus from the record and read by showDetails to build titles, so updateStatus
     * has to run first on every refresh.
     */
    private String refundStatusName;
    private final String cancelText = "取消申请";
    private final String confirmText = "确认收货";

    private long aftersaleId;
    private List<ImageView> imageViews = new ArrayList<ImageView>(5);

    private int aftersaleType = 1;
    private AfterSaleApi afterSaleApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates into the base activity's contentContainer instead of calling setContentView, so
        // ButterKnife.bind must come after this line to find the views.
        getLayoutInflater().inflate(R.layout.activity_aftersale_detail, contentContainer);
        afterSaleApi = new AfterSaleApiImpl("AfterSaleDetailActivity");
        ButterKnife.bind(this);
        initViews();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregisters so later DurationEvents do not reach a destroyed activity, then asks
        // appService to cancel everything under the string the API object was created with.
        EventBus.getDefault().unregister(this);
        QicheChaorenApplication.appService.cancelAll("AfterSaleDetailActivity");
        super.onDestroy();
    }

    private void initViews() {
        imageViews.add((ImageView) findViewById(R.id.iv_1));
        imageViews.add((ImageView) findViewById(R.id.iv_2));
        imageViews.add((ImageView) findViewById(R.id.iv_3));
        imageViews.add((ImageView) findViewById(R.id.iv_4));
        imageViews.add((ImageView) findViewById(R.id.iv_5));

        // The main content stays hidden until showSale finishes a first successful load, so the
        // empty layout is never shown.
        mMainLayout.setVisibility(View.GONE);

        Intent intent = getIntent();
        if (intent != null) {
            aftersaleId = intent.getLongExtra("aftersaleid", -1);
            aftersaleType = intent.getIntExtra("KEY_AFTERSALETYPR", 1);
        }

        mAbPullToRefreshView.setPtrHandler(this);
        // The first load is posted to the refresh view and runs 100 ms later, rather than running
        // inside onCreate.
        mAbPullToRefreshView.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadAftersaleDetail();
            }
        }, 100);

        // Hides btn_right and btn_left, which are looked up by id across the whole activity;
        // nothing in this class shows them again.
        setActionsVisible(false);
    }

    /**
     * EventBus delivers a posted DurationEvent here on the main thread, and the record is
     * reloaded.
     */
    public void onEventMainThread(DurationEvent event) {
        loadAftersaleDetail();
    }

    /**
     * Fetches the record by id. A null response or one without info is routed to onFailed, so both
     * paths stop the pull-to-refresh indicator and only a real record reaches showSale.
     */
    final void loadAftersaleDetail() {
        afterSaleApi.getAfterSaleDetail(String.valueOf(aftersaleId), new TwlCallback<AfterSale>() {
            @Override
            public void onSuccess(TwlResponse<AfterSale> result) {
                AfterSale sale = result == null ? null : result.getInfo();
                if (sale == null) {
                    onFailed(result == null ? null : result.getMsg());
                    return;
                }
                mAbPullToRefreshView.refreshComplete();
                showSale(sale);
            }

            @Override
            public void onFailed(String message) {
                mAbPullToRefreshView.refreshComplete();
                ToastUtils.showShortToast(AfterSaleDetailActivity.this, message == null ? "网络异常，请稍后再试" : message);
            }
        });
    }

    @SuppressWarnings("ResourceType")
    private void updateStatus(AfterSale sale) {
        final int status = sale.getStatus();
        // Starts from one icon and a hidden time row, and resets the money rows to visible. A
        // reload can change the status, and the views would otherwise keep the previous refresh's
        // state.
        int imageRes = 2130837603;
        int logisticsVisible = View.GONE;
        setMoneyVisible(true);
        // The status code picks the icon, whether the money rows show, and whether the time row
        // (mLl_time) is visible. Codes 11 and 13 keep the starting values, and unlisted codes take
        // the default branch's icon.
        switch (status) {
            case 11:
            case 13:
                break;
            case 12:
                setMoneyVisible(false);
                break;
            case 14:
                imageRes = 2130837770;
                logisticsVisible = View.VISIBLE;
                break;
            case 21:
                imageRes = 2130838232;
                break;
            // 37 has no break: it hides the money rows and then falls through to the 24/38/44
            // branch, taking that icon and showing the time row.
            case 37:
                setMoneyVisible(false);
            case 24:
            case 38:
            case 44:
                imageRes = 2130838549;
                logisticsVisible = View.VISIBLE;
                break;
            case 31:
                setMoneyVisible(false);
                imageRes = 2130837766;
                break;
            case 36:
                setMoneyVisible(false);
                imageRes = 2130837766;
                break;
            case 41:
                imageRes = 2130838232;
                break;
            case 46:
                logisticsVisible = View.VISIBLE;
                imageRes = 2130838232;
                break;
            default:
                imageRes = 2130838549;
                break;
        }
        mLl_time.setVisibility(logisticsVisible);
        refundStatusName = sale.getRefundStatusName();
        ivSucceedflag.setImageResource(imageRes);
        setTitle(String.format("%s详情", refundStatusName));
    }

    /**
     * Fills the status header and the detail rows. It relies on refundStatusName having been set
     * by updateStatus, and highlightTexts later re-reads and colours these texts.
     */
    private void showDetails(AfterSale sale) {
        tvStatus.setText(sale.getStatusName());

        String moneyTitle;
        String moneyText;
        String timeTitle;
        // For status 14 the money row shows the service note as the close reason instead of an
        // amount. Otherwise the titles use the type name: for example, 退款 gives "退款金额: " and
        // "退款时间: ".
        if (sale.getStatus() == 14) {
            moneyTitle = "关闭原因:";
            moneyText = sale.getKfNote();
            timeTitle = "关闭时间";
        } else {
            moneyTitle = String.format("%s金额: ", refundStatusName);
            moneyText = PriceFormatter.formatAmount(sale.getRefundSum());
            timeTitle = String.format("%s时间: ", refundStatusName);
        }
        tvMoneyTitle.setText(moneyTitle);
        money.setText(moneyText);
        tvTimeTitle.setText(timeTitle);
        time.setText(sale.getRefundStartTime());

        if(sale.getRefundStatus() == 0){//全单退
            // A whole-order request hides the quantity row and shows a fixed label in place of a
            // goods name.
            mLl_num.setVisibility(View.GONE);
            tvGoodName.setText("整单退");
        }else{
            mLl_num.setVisibility(View.VISIBLE);
            tvGoodName.setText(sale.getGoodsName());
            mTv_goodNum.setText(getString(R.string.afterdetail_goodnum, sale.getRefundNum()));
        }

        // The return address appears only for statuses 41 and 31 with a non-empty address. Status
        // 31 uses the _nomoney string resource and 41 uses the other one; every other case hides
        // the row.
        if ((sale.getStatus() == 41
                || sale.getStatus() == 31)
                && !StringUtils.isEmpty(sale.getAfterSaleAddress())) {
            tvAddress.setVisibility(View.VISIBLE);
            if (sale.getStatus() == 31) {
                tvAddress.setText(getString(R.string.afterdetail_billback_address_nomoney, sale.getAfterSaleAddress()));
            } else {
                tvAddress.setText(getString(R.string.afterdetail_billback_address, sale.getAfterSaleAddress()));
            }
        } else {
            tvAddress.setVisibility(View.GONE);
        }

        // Each row is a label, two spaces and the value. highlightTexts later colours the first
        // four characters, for example 售后类型 in "售后类型  换货".
        tvAftersaletype.setText(String.format("售后类型  %s", sale.getRefundStatusName()));
        tvMoney.setText(String.format("%s金额  %s", refundStatusName, PriceFormatter.formatAmount(sale.getRefundSum())));
        tvReason.setText(String.format("%s原因  %s", refundStatusName,sale.getRefundReason()));
        tvDetail.setText(String.format("%s说明  %s", refundStatusName, sale.getRefundNote()));
        tvNumid.setText(String.format("%s编号  %s", refundStatusName, sale.getId()));
        tvTime.setText(String.format("申请时间  %s", sale.getRefundStartTime()));
    }

    private void showLogistics(AfterSale sale) {
        // The logistics row shows only when a logistics code is present. With a code such as
        // ABC123 it reads "物流单号  ABC123", with the first four characters coloured.
        if (!StringUtils.isEmpty(sale.getLogisticsCode())) {
            tvLogistics.setVisibility(View.VISIBLE);
            String logistics = String.format("物流单号  %s", sale.getLogisticsCode());
            tvLogistics.setText(highlightPrefix(logistics));
        } else {
            tvLogistics.setVisibility(View.GONE);
        }
    }

    private void setMoneyVisible(boolean isShow) {

        if (isShow) {
            mLl_money.setVisibility(View.VISIBLE);
            mLine3.setVisibility(View.VISIBLE);
            tvMoney.setVisibility(View.VISIBLE);
        } else {
            mLl_money.setVisibility(View.GONE);
            mLine3.setVisibility(View.GONE);
            tvMoney.setVisibility(View.GONE);
        }
    }

    private void setActionsVisible(boolean isVisible) {
        if(isVisible){
            findViewById(R.id.btn_right).setVisibility(View.VISIBLE);
            findViewById(R.id.btn_left).setVisibility(View.VISIBLE);
        }else{
            findViewById(R.id.btn_right).setVisibility(View.GONE);
            findViewById(R.id.btn_left).setVisibility(View.GONE);
        }
    }

    @Override
    public void confirmReceipt(final long afterSaleId) {
        // Both operations send the id as a decimal string and report through Done, which reloads
        // the record on success.
        afterSaleApi.confirmAfterSale(String.valueOf(afterSaleId), new Done(confirmText));
    }

    @Override
    public void cancelApply(final long afterSaleId) {
        afterSaleApi.cancelAfterSale(String.valueOf(afterSaleId), new Done(cancelText));
    }

    /** After the server confirms an operation: its name with 成功, then the record reloads. */
    private class Done implements TwlCallback<Object> {
        private final String operation;

        Done(String operation) {
            this.operation = operation;
        }

        @Override
        public void onSuccess(TwlResponse<Object> result) {
            // A response counts as success only when it is present with code 0; anything else goes
            // to onFailed with the server's message, if there is one.
            if (result == null || result.getCode() != 0) {
                onFailed(result == null ? null : result.getMsg());
                return;
            }
            ToastUtils.showShortToast(AfterSaleDetailActivity.this, operation + "成功");
            loadAftersaleDetail();
        }

        @Override
        public void onFailed(String message) {
            ToastUtils.showShortToast(AfterSaleDetailActivity.this, message == null ? "网络异常，请稍后再试" : message);
        }
    }

    final void showSale(AfterSale sale) {
        updateStatus(sale);
        showDetails(sale);
        showLogistics(sale);
        highlightTexts();

        OperationButtonHelper buttonFactory = new OperationButtonHelper(this, this);

        // The container is cleared first so that each reload replaces the previous buttons instead
        // of adding to them.
        mBottomContainer.removeAllViews();

        final List<OrderOperationButton> buttons = sale.getButtonRoList();
        if (buttons != null && !buttons.isEmpty()) {
            mBottomLayout.setVisibility(View.VISIBLE);
            for (OrderOperationButton button : buttons) {
                // Each button is inflated without being attached. The handler that
                // OperationButtonHelper picks for that button then binds it with the record and
                // the container.
                TextView view = (TextView) getLayoutInflater().inflate(R.layout.button_operation_new, mBottomContainer, false);
                buttonFactory.getHandler(button).bind(button, sale, mBottomContainer, view);
            }
        }
        // Visibility follows the container's child count after binding, not the list, so the bar
        // stays hidden when no view was added.
        if(mBottomContainer.getChildCount() > 0){
            mBottomLayout.setVisibility(View.VISIBLE);
        }else{
            mBottomLayout.setVisibility(View.GONE);
        }
        mMainLayout.setVisibility(View.VISIBLE);
    }


    /**
     * Must run after showDetails, because it reads each row's current text back and replaces it
     * with a coloured copy.
     */
    private void highlightTexts() {
        tvAftersaletype.setText(highlightPrefix(tvAftersaletype.getText().toString()));
        tvMoney.setText(highlightPrefix(tvMoney.getText().toString()));
        tvReason.setText(highlightPrefix(tvReason.getText().toString()));
        tvDetail.setText(highlightPrefix(tvDetail.getText().toString()));
        // The line count is only known after layout, so the check waits for the next pre-draw
        // pass.
        tvDetail.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself first so it acts once per call; returning true lets
                // the frame draw.
                tvDetail.getViewTreeObserver().removeOnPreDrawListener(this);
                // Detail text that wraps to two or more lines shows the empty spacer and gets
                // extra line spacing from afterdetail_goodlinespace; a single line hides the
                // spacer.
                if (tvDetail.getLineCount() > 1) {
                    empty.setVisibility(View.VISIBLE);
                    tvDetail.setLineSpacing(getResources().getDimension(R.dimen.afterdetail_goodlinespace), 1.0f);
                } else {
                    empty.setVisibility(View.GONE);
                }
                return true;
            }
        });
        tvNumid.setText(highlightPrefix(tvNumid.getText().toString()));
        tvTime.setText(highlightPrefix(tvTime.getText().toString()));
    }

    // Colors the four-character label at the start of the text
    private SpannableStringBuilder highlightPrefix(String text){
        // Texts shorter than four characters return null, and setText(null) then leaves the
        // TextView empty.
        if(text.length() < 4){
            return null;
        }
        SpannableStringBuilder result = new SpannableStringBuilder();
        SpannableString title = new SpannableString(text);
        // Colours characters 0 through 3 with game_title_color. The exclusive flags keep text
        // inserted at either edge out of the span.
        title.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.game_title_color)),
                0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        result.append(title);
        return result;
    }

    @Override
    public boolean checkCanDoDownRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
        return PtrHelper.checkContentCanBePulledDown(ptrFrameLayout, content, header);
    }

    @Override
    public boolean checkCanDoUpLoad(PtrFrameLayout ptrFrameLayout, View content, View header) {
        // Pull-up loading is turned off, so onLoadBegin below has nothing to do.
        return false;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        // A pull-down reruns the same load, and either of its callbacks ends the refresh
        // indicator.
        loadAftersaleDetail();
    }

    @Override
    public void onLoadBegin(PtrFrameLayout ptrFrameLayout) {

    }
}
