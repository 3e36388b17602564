/*
 * Lists the user's refuel cards and lets the user pick one as the current card, delete one with a
 * long press, or open AddActivity to add a new one. onCreate reads the CARD_ID extra as the
 * preselected card and loads the list. showCards builds the adapter, listeners and footer once and
 * only refreshes data on later calls. Results leave this screen through EventBus: picking a card
 * posts its id and finishes, deletions post events describing the new state, and a posted Boolean
 * true or an OK result from AddActivity also closes it. onDestroy releases the EventBus
 * registration made in onCreate and cancels the requests tagged "CardListActivity".
 */
package com.lordera.qichechaoren.refuel.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.evvatro.superapi.http.JsonCallback;
import com.lordera.qichechaoren.framework.base.BaseActivity;
import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.entity.BaseResponse;
import com.lordera.qichechaoren.framework.request.HttpRequestProxy;
import com.lordera.qichechaoren.framework.service.network.NetworkModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.framework.util.LogController;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.refuel.R;
import com.lordera.qichechaoren.refuel.data.event.RefuelAddSessueEvent;
import com.lordera.qichechaoren.refuel.entity.FuelInfo;
import com.lordera.qichechaoren.refuel.entity.RefuleListResponse;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p/>
 * 加油卡列表
 * <p/>
 *
 */
public class CardListActivity extends BaseActivity implements View.OnClickListener {
    private HttpRequestProxy requestProxy;

    ListView cardListView;
    LinearLayout emptyLayout;
    Button addButton;

    /**
     * Null until the first non-empty list arrives; showCards uses that null to decide whether to
     * set up the listeners and footer.
     */
    private RefuelListAdapt adapter;
    /**
     * Card id from the CARD_ID extra, used only when the adapter is first built, to mark the
     * matching card as chosen.
     */
    private String selectedCardId;
    /**
     * Shared by the adapter, the click handlers and deleteCard; the row positions they receive
     * index this list, so every change is followed by notifyDataSetChanged.
     */
    private List<FuelInfo> fuelInfoList;

    /**
     * 加载加油卡列表
     */
    private void loadCards() {
        LogController.getInstance().enableLogging(mContext);
        // The list request sends no parameters.
        Map<String, Object> params = new HashMap<>();
        requestProxy.request(1, ApiUrls.REFUEL_CARD_LIST, params, new JsonCallback<RefuleListResponse>() {
            @Override
            public void onResponse(RefuleListResponse response) throws IOException {
                LogController.getInstance().disableLogging(mContext);
                if (response != null) {

                    if (ApiErrorHandler.handleApiError(mContext, response.getCode(), response.getMsg())) {
                        return;
                    } else {
                        //有卡时显示列表
                        if (response.getInfo() != null && response.getInfo().getData().size() > 0) {
                            // Only a non-empty list hides the empty layout; a null info or an
                            // empty list leaves the screen as the layout defines it.
                            emptyLayout.setVisibility(View.GONE);
                            fuelInfoList = response.getInfo().getData();
                            showCards();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
                LogController.getInstance().disableLogging(mContext);
                ToastUtils.showToast(mContext, "网络请求失败！");
            }
        });
    }

    /**
     * 显示添加加油卡列表
     */
    private void showCards() {
        if (adapter == null) {
            // Preselection happens only on the first build; later refreshes keep whatever choose
            // flags the new data carries. With CARD_ID "42", the card whose id equals "42" is
            // marked and all others are unmarked.
            if (!PriceFormatter.isEmpty(selectedCardId)) {
                for (FuelInfo cardData : fuelInfoList) {
                    if (cardData.getCardId().equals(selectedCardId)) {
                        cardData.setChoose(true);
                    } else {
                        cardData.setChoose(false);
                    }
                }
            }
            adapter = new RefuelListAdapt(mContext, R.layout.refuel_adapter_refuel_item);
            adapter.setDatas(fuelInfoList);
            cardListView.setAdapter(adapter);

            /** 选择加油卡 */
            cardListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Positions at or past the list size belong to the footer added below, because
                    // ListView numbers footer rows after the adapter's items; those taps are
                    // ignored here and the footer's own button handles them.
                    if (i >= fuelInfoList.size()) {
                        return;
                    }
                    for (FuelInfo info : fuelInfoList) {
                        info.setChoose(false);
                    }
                    fuelInfoList.get(i).setChoose(true);
                    adapter.notifyDataSetChanged();
                    // Selection is single: every flag is cleared and one is set, then the chosen
                    // id goes out on EventBus and the screen closes.
                    de.greenrobot.event.EventBus.getDefault().post(new RefuelAddSessueEvent(fuelInfoList.get(i).getCardId()));
                    finish();

                }
            });
            cardListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                    if (i >= fuelInfoList.size()) {
                        return false;
                    }
                    // Returning true consumes the long press, so the short-click handler above
                    // does not also select the card.
                    confirmDelete(i);
                    return true;
                }
            });

            // Added once, on the first build; the footer's bt_ok button goes to onClick and opens
            // AddActivity like the add button.
            View view = View.inflate(mContext, R.layout.foot_refuel_activity, null);
            view.findViewById(R.id.bt_ok).setOnClickListener(this);
            cardListView.addFooterView(view);
        } else {
            // Later loads just swap in the new data and redraw.
            adapter.setDatas(fuelInfoList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 初始化数据
     */
    private void getData() {
        Intent intent = getIntent();
        // Read before loading so that showCards can preselect the matching card.
        selectedCardId = intent.getStringExtra("CARD_ID");
        loadCards();
    }

    /**
     * 删除卡号
     *
     * @param position
     */
    private void deleteCard(final int position) {
        Map<String, Object> params = new HashMap<>();
        // position is the long-pressed row index, captured when the dialog was shown and used
        // again in onResponse to remove that same entry.
        params.put("cardId", fuelInfoList.get(position).getCardId());
        requestProxy.request(2, ApiUrls.DELETE_REFUEL_CARD, params, new JsonCallback<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response) throws IOException {
                if (response != null) {
                    if (ApiErrorHandler.handleApiError(mContext, response.getCode(), response.getMsg())) {
                        return;
                    } else {
                        ToastUtils.showToast(mContext, "删除成功");
                        // Deleting the chosen card while others remain posts a no-argument event
                        // and closes the screen. Deleting any other card, or the last remaining
                        // one, just removes it and stays. With three cards and index 1 chosen,
                        // deleting index 1 finishes; deleting index 0 leaves two cards listed.
                        if (fuelInfoList.get(position).isChoose() && fuelInfoList.size() != 1) {
                            fuelInfoList.remove(position);
                            de.greenrobot.event.EventBus.getDefault().post(new RefuelAddSessueEvent());
                            finish();
                        } else {
                            fuelInfoList.remove(position);
                        }
                        // Runs after either branch but fires only when the last card was removed.
                        // Deleting the only card leaves size 0, which shows the empty layout and
                        // posts an event built with 1.
                        if (fuelInfoList.size() == 0) {
                            emptyLayout.setVisibility(View.VISIBLE);
                            de.greenrobot.event.EventBus.getDefault().post(new RefuelAddSessueEvent(1));
                        }

                        // Needed so the list redraws after the removal from fuelInfoList.
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
                ToastUtils.showToast(mContext, "删除失败");
            }
        });

    }

    private void confirmDelete(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("请确认");
        // The message shows the pressed row's seller name and spaced card number; cancelling only
        // dismisses, since the negative listener is null.
        builder.setMessage("确认删除" + fuelInfoList.get(position).getSellerName() + "卡（" + fuelInfoList.get(position).getNoWithSpace() + "）");
        builder.setPositiveButton("确认删除", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                deleteCard(position);
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    //显示使用说明
    void showServiceHint() {
        // The page address comes from the stored preference SERVICE_HINT and the title from the
        // service_intro string.
        RouteHelper.openWebPage(mContext, AppPrefs.getString("SERVICE_HINT"), getString(R.string.service_intro));
    }

    /**
     * Called when an activity you launched exits, giving you the requestCode
     * you started it with, the resultCode it returned, and any additional
     * data from it.  The <var>resultCode</var> will be
     * {@link #RESULT_CANCELED} if the activity explicitly returned that,
     * didn't return any result, or crashed during its operation.
     * <p/>
     * <p>You will receive this call immediately before onResume() when your
     * activity is re-starting.
     *
     * @param requestCode The integer request code originally supplied to
     *                    startActivityForResult(), allowing you to identify who this
     *                    result came from.
     * @param resultCode  The integer result code returned by the child activity
     *                    through its setResult().
     * @param data        An Intent, which can return result data to the caller
     *                    (various data can be attached to Intent "extras").
     * @see #startActivityForResult
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 2 matches the request code that onClick uses to start AddActivity; other codes and
        // non-OK results keep this list open.
        if (requestCode == 2) {
            if (resultCode == RESULT_OK) {//如果添加成功，直接关闭此页面
                finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        //添加按钮和确定按钮都直接跳往添加页面
        if (id == R.id.bt_add || id == R.id.bt_ok) {
            // Both the top add button and the footer's bt_ok open AddActivity with request code 2,
            // which onActivityResult checks.
            Intent intent = new Intent(mContext, AddActivity.class);
            startActivityForResult(intent, 2);
        } else if (id == R.id.fuwushuoming) {//提示按钮
            showServiceHint();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.refuel_activity_refuel_choose, container);

        cardListView = (ListView) findViewById(R.id.mListView);
        emptyLayout = (LinearLayout) findViewById(R.id.ll_nodata);
        addButton = (Button) findViewById(R.id.bt_add);
        requestProxy = new HttpRequestProxy("CardListActivity");
        setTitle(getResources().getString(R.string.refuel_list));

        findViewById(R.id.fuwushuoming).setOnClickListener(this);
        addButton.setOnClickListener(this);
        // Paired with unregister in onDestroy; while registered, onEvent(Boolean) receives posted
        // Boolean events.
        de.greenrobot.event.EventBus.getDefault().register(this);
        getData();

    }

    @Override
    protected void onDestroy() {
        ((NetworkModule) ModuleRegistry.getInstance().get("INetworkModule")).cancelRequest("CardListActivity");
        // The cancel above uses the same tag given to requestProxy in onCreate, so pending list or
        // delete calls stop before the activity goes away; unregistering then stops event
        // delivery.
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    //结束加油卡页面
    public void onEvent(Boolean check) {
        // EventBus calls this by name for every posted Boolean; only true closes the screen, and
        // false is ignored.
        if (check) {
            finish();
        }
    }
}
