/*
 * Shows the purchase records of one spike-sale item page by page inside a pull-to-refresh frame.
 * onCreate reads the goods id, binds the list and the frame, and requests page 1. Pulling down
 * resets to page 1; pulling up asks for the next page unless the last page came back short.
 * SpikeRecordsSuccessListener replaces or extends the shown rows and ends the frame's refresh
 * state, while the error listener steps the page number back, so pageNum, records and
 * loadedRecords are shared by the pull handlers and both listeners.
 */
package com.lordera.qichechaoren.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.evvatro.ptr.PtrFrameLayout;
import com.evvatro.ptr.handler.PtrHandler;
import com.evvatro.ptr.handler.PtrHelper;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.adapter.SpikeBuyRecordsAdapter;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.framework.tags.AppConstants;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.request.GsonRequest;
import com.lordera.qichechaoren.response.info.SpikeBuyRecordsInfo;
import com.lordera.qichechaoren.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 秒杀购买记录的Activity
 */
public class SpikeBuyRecordsActivity extends BaseActivity implements PtrHandler {
    /**
     * The 1-based page sent with each request; onLoadBegin raises it before asking for the next
     * page, and the error listener lowers it again.
     */
    int pageNum = 1;
    ListView listView;
    PtrFrameLayout ptrFrame;

    SpikeBuyRecordsAdapter adapter;

    private int goodsId;

    /**
     * All rows shown; the adapter holds this same list, so it is cleared and refilled, never
     * replaced.
     */
    List<SpikeBuyRecordsInfo> records = new ArrayList<>();
    /**
     * Only the most recent page, whose size decides whether another page is asked for; it starts
     * empty, so pulling up before any answer reports the end.
     */
    List<SpikeBuyRecordsInfo> loadedRecords = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View v = getLayoutInflater().inflate(R.layout.activity_spike_buy_records, contentContainer);
        // Order matters: the goods id must be read before the request, and the list and frame must
        // be bound before an answer can use them.
        readIntent();
        initViews(v);
        loadData();
    }

    @Override
    protected void onDestroy() {
        QicheChaorenApplication.appService.cancelAll("SpikeBuyRecordsActivity");
        super.onDestroy();
    }

    private void readIntent() {
        // -1 when the extra is missing, and it is then sent as "-1".
        goodsId = getIntent().getIntExtra("goodsId", -1);
    }

    private void initViews(View v) {
        setTitle("秒杀购买记录");
        listView = (ListView) v.findViewById(R.id.list);
        ptrFrame = (PtrFrameLayout) v.findViewById(R.id.recycler_view_ptr_framelayout);
        ptrFrame.setPtrHandler(this);
    }

    private void loadData() {
        requestRecords();
    }

    private void requestRecords() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("goodsId", String.valueOf(goodsId));
        params.put("pageNum", String.valueOf(pageNum));
        // The same AppConstants.PAGE_SIZE is what onLoadBegin compares against to detect the last
        // page.
        params.put("pageSize", String.valueOf(AppConstants.PAGE_SIZE));
        GsonRequest<List<SpikeBuyRecordsInfo>> spikeRecordsRequest = new GsonRequest<List<SpikeBuyRecordsInfo>>(1,
                ApiUrls.SPIKE_BUY_RECORDS, params, new SpikeRecordsTypeToken(this).getType(), new SpikeRecordsSuccessListener
                (this), new SpikeRecordsErrorListener(this));
        spikeRecordsRequest.setTag("SpikeBuyRecordsActivity");
        QicheChaorenApplication.appService.add(spikeRecordsRequest);
    }

    @Override
    public boolean checkCanDoDownRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrHelper.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public boolean checkCanDoUpLoad(PtrFrameLayout frame, View content, View header) {
        return PtrHelper.checkContentCanBePulledUp(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // A pull-down always starts over from page 1, and the success listener then clears the old
        // rows.
        pageNum = 1;
        requestRecords();
    }

    @Override
    public void onLoadBegin(PtrFrameLayout frame) {
        // A short page means the end: e.g. with a page size of 10, a last page of 7 rows shows the
        // toast and stops the indicator, while 10 rows asks for the next page.
        if (loadedRecords.size() < AppConstants.PAGE_SIZE) {
            ToastUtils.showToast(context, "已经到底了");
            ptrFrame.refreshComplete();
        } else {
            pageNum++;
            requestRecords();
        }
    }

    static class SpikeRecordsTypeToken extends com.google.gson.reflect.TypeToken<List<SpikeBuyRecordsInfo>> {
        SpikeRecordsTypeToken(SpikeBuyRecordsActivity activity) {
        }
    }

    /**
     * The first page replaces the list, later pages append; the page just loaded is kept to tell
     * whether another one may follow.
     */
    static class SpikeRecordsSuccessListener implements com.android.volley.Response.Listener<List<SpikeBuyRecordsInfo>> {
        private final SpikeBuyRecordsActivity activity;

        SpikeRecordsSuccessListener(SpikeBuyRecordsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(List<SpikeBuyRecordsInfo> response) {
            // A null answer counts as an empty page, so the next pull-up treats it as the end.
            activity.loadedRecords = response == null ? new ArrayList<SpikeBuyRecordsInfo>() : response;
            if (activity.pageNum == 1) {
                activity.records.clear();
            }
            activity.records.addAll(activity.loadedRecords);
            // The adapter is created only for the first answer; later answers change records and
            // notify it.
            if (activity.adapter == null) {
                activity.adapter = new SpikeBuyRecordsAdapter(activity, activity.records);
                activity.listView.setAdapter(activity.adapter);
            } else {
                activity.adapter.notifyDataSetChanged();
            }
            // Ends the indicator whether a pull-down or a pull-up started it.
            activity.ptrFrame.refreshComplete();
        }
    }

    static class SpikeRecordsErrorListener implements com.android.volley.Response.ErrorListener {
        private final SpikeBuyRecordsActivity activity;

        SpikeRecordsErrorListener(SpikeBuyRecordsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onErrorResponse(com.android.volley.VolleyError error) {
            // a failed page is asked for again on the next pull
            if (activity.pageNum > 1) {
                // Undoes the increment from onLoadBegin; a failed first page leaves pageNum at 1.
                activity.pageNum--;
            }
            activity.ptrFrame.refreshComplete();
            ToastUtils.showToast(activity, "加载失败，请稍后重试");
        }
    }
}
