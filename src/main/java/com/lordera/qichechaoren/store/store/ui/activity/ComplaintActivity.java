/*
 * Runs a store complaint screen. onCreate inflates the layout into the base activity's container,
 * reads the store id from the launching Intent, wires the listeners and then asks
 * ComplaintRequester to fetch the complaint types. showComplaintList puts a list of types into a
 * ComplaintAdapter and stretches the ListView to its full content height so it sits inside the
 * ScrollView. Tapping the comment box while the input method is active posts a delayed message to
 * ScrollHandler, which scrolls to the bottom, and the confirm button makes ComplaintRequester
 * submit the store id, the adapter's complaint id and the comment text. The handler and requester
 * hold the activity only through weak references.
 */
package com.lordera.qichechaoren.store.store.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.base.BaseActivity;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.store.store.bean.ComplaintListResponse;
import com.lordera.qichechaoren.framework.request.HttpRequestProxy;
import com.lordera.qichechaoren.store.R;
import com.lordera.qichechaoren.store.store.ui.adapter.ComplaintAdapter;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能描述：店铺投诉界面
 */

public class ComplaintActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Static and not assigned anywhere in this class, so it stays 0 and getBottomScrollDistance
     * measures the distance from the views; a non-zero value would be used as a fixed scroll
     * distance instead.
     */
    private static int scrollOffset = 0;

    ListView listView;
    EditText commentInput;
    TextView remainCountView;
    Button confirmButton;
    ScrollView scrollView;

    ComplaintAdapter adapter;
    List<ComplaintListResponse.InfoEntity> infoList;

    InputMethodManager inputMethodManager;
    /**
     * Static, so it is shared across activity instances and replaced by each new one in initViews;
     * the static nested ComplaintRequester reaches it directly.
     */
    private static HttpRequestProxy httpProxy;

    long storeId;
    private TextWatcher textWatcher = new CommentTextWatcher(this);

    private ScrollHandler mHandler;

    ComplaintRequester requester;

    /**
     * Sums the measured heights of all adapter rows plus the dividers between them and fixes the
     * ListView to that height, so the list shows every row inside the ScrollView. Example: three
     * rows of 100px with a 2px divider give 300 + 2 * 2 = 304px. Returns without change for a null
     * view or adapter.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        if (listView == null) {
            return;
        }
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // Both specs are 0, which is MeasureSpec.UNSPECIFIED, so each row reports its natural
            // size instead of one bounded by the list.
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);

    }

    private void loadComplaintList() {
        requester.requestComplaintTypes();
    }

    private void readStoreId() {
        Intent intent = this.getIntent();
        if (null != intent) {
            storeId = intent.getLongExtra("storeid", 0);
        }
    }

    /**
     * Computes how far the ScrollView must scroll for the bottom of its last child, plus that
     * child's bottom padding, to reach the bottom of the visible area. Example: child bottom 1500,
     * padding 20, scrollY 300 and height 800 give 1500 + 20 - (300 + 800) = 420. With no children
     * the result is 0.
     */
    private int getBottomScrollDistance() {
        int distance = scrollOffset;
        if (0 == scrollOffset) {
            int cnt = scrollView.getChildCount();
            if (cnt > 0) {
                View lastView = scrollView.getChildAt(cnt - 1);
                distance = lastView.getBottom() + lastView.getPaddingBottom() -
                        (scrollView.getScrollY() + scrollView.getHeight());
            } else {
                distance = 0;
            }
        }
        return distance;
    }

    private void initViews() {

        mContext = this;
        setTitle(getString(R.string.store_title_complaint));

        commentInput.addTextChangedListener(textWatcher);
        commentInput.setOnClickListener(this);
        commentInput.setOnFocusChangeListener(new CommentFocusListener(this));

        mHandler = new ScrollHandler(this);

        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        requester = new ComplaintRequester(this);
        httpProxy = new HttpRequestProxy("ComplaintActivity");

        listView.setOnItemClickListener(new ComplaintItemClickListener(this));
        listView.setFocusable(false);

        confirmButton.setOnClickListener(this);
    }

    /**
     * Builds a new adapter on each call and re-measures the list, so it needs the views bound in
     * onCreate.
     */
    final void showComplaintList(List<ComplaintListResponse.InfoEntity> entity) {

        infoList = entity;

        adapter = new ComplaintAdapter(this, infoList);
        listView.setAdapter(adapter);
        setListViewHeightBasedOnChildren(listView);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bt_confirm) {
            requester.submitComplaint();
        } else if (id == R.id.et_info) {
            // 信息输入界面
            if (inputMethodManager.isActive()) {
                // 8 is the only message ScrollHandler acts on; the 200 ms delay means the bottom
                // distance is measured after the layout has had time to change, for example when
                // the keyboard opens.
                mHandler.sendEmptyMessageDelayed(8, 200);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout goes into the base activity's container rather than through setContentView,
        // so the findViewById calls must come after this line.
        getLayoutInflater().inflate(R.layout.store_activity_complaint, container);

        // 控件
        listView = (ListView) findViewById(R.id.lv_info);
        commentInput = (EditText) findViewById(R.id.et_info);
        remainCountView = (TextView) findViewById(R.id.tv_remain);
        confirmButton = (Button) findViewById(R.id.bt_confirm);
        scrollView = (ScrollView) findViewById(R.id.scrollview);

        // Order matters: initViews creates the requester and HTTP proxy that loadComplaintList
        // uses, so loading must come last.
        readStoreId();
        initViews();
        loadComplaintList();
    }

    @Override
    protected void onDestroy() {
        infoList = null;
        super.onDestroy();
    }

    // 静态Handler实例，防止内存泄漏
    static class ScrollHandler extends Handler {

        private WeakReference<ComplaintActivity> activityRef;

        public ScrollHandler(ComplaintActivity activity) {
            activityRef = new WeakReference<ComplaintActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // A message arriving after the activity has been collected is dropped rather than
            // touching released views.
            ComplaintActivity activity = activityRef.get();
            if (null == activity) {
                return;
            }

            if (msg.what == 8) {
                // 滚动正好distance的距离
                activity.scrollView.smoothScrollBy(0, activity.getBottomScrollDistance());
            }
        }

    }

    static class ComplaintRequester {
        WeakReference<ComplaintActivity> activityRef;

        public ComplaintRequester(ComplaintActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        public void requestComplaintTypes() {
            httpProxy.request(2, ApiUrls.STORE_COMPLAINT_TYPES, null, new ComplaintTypeToken(this).getType(), new RequestTypesCallback(this));
        }

        public void submitComplaint() {
            ComplaintActivity activity = activityRef.get();
            if (activity == null)
                return;

            Map<String, Object> param = new HashMap<>();
            // Sent as a string; it is 0 when the Intent carried no storeid extra.
            param.put("storeId", "" + activity.storeId);
            // If no types were shown yet, an adapter over null is created so getComplaintId can
            // still be called, and that value is submitted.
            if (null == activity.adapter) {
                activity.adapter = new ComplaintAdapter(activity, null);
            }
            param.put("storeComplaintType", String.valueOf(activity.adapter.getComplaintId()));
            param.put("comment", activity.commentInput.getText().toString());

            httpProxy.request(2, ApiUrls.STORE_COMPLAINT_SUBMIT, param, new SubmitTypeToken(this).getType(), new SubmitCallback(this, activity));

        }

    }

}
