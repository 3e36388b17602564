package com.lordera.qichechaoren.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.adapter.ServerListAdapter;
import com.lordera.qichechaoren.api.ApiUrls;
import com.lordera.qichechaoren.bean.DataBaseBean;
import com.lordera.qichechaoren.utils.CacheUtils;
import com.lordera.qichechaoren.utils.ToastUtils;
import com.lordera.qichechaoren.widget.ConfirmDialog2;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for switching the server URL the app talks to.
 */
public class TestActivity extends Activity implements View.OnClickListener {
    ArrayList<DataBaseBean> servers;
    ServerListAdapter serverAdapter;
    Context context;
    TextView serverUrlText;
    private ListView serverList;
    private EditText urlInput;
    private Button confirmButton;
    static ConfirmDialog2 loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        context = this;
        initViews();
        initServerList();
    }

    private void initViews() {
        setTitle(R.string.tab_test);
        serverUrlText = (TextView) findViewById(R.id.text_cur_server);
        serverList = (ListView) findViewById(R.id.listview_server);
        urlInput = (EditText) findViewById(R.id.text_new_server);
        confirmButton = (Button) findViewById(R.id.button_save);
        confirmButton.setOnClickListener(this);
        serverUrlText.setText(String.format("当前服务器地址:%s", ApiUrls.CURRENT_URL));
        serverUrlText.setOnClickListener(new ServerTextClickListener(this));
    }

    /**
     * Cached URLs come first, then the fixed entries, all unselected. Duplicates are not removed,
     * so a cached URL equal to a fixed one is listed twice.
     */
    private void initServerList() {
        servers = new ArrayList<DataBaseBean>();
        if (!CacheUtils.getServerUrls().isEmpty()) {
            servers.addAll(convertToBeans(CacheUtils.getServerUrls()));
        }
        servers.add(new DataBaseBean(ApiUrls.BASE_URL, false));
        servers.add(new DataBaseBean("https://trunk.example", false));
        servers.add(new DataBaseBean("https://rd.example", false));
        servers.add(new DataBaseBean("https://gray.example", false));
        servers.add(new DataBaseBean("https://test-p6218.example", false));
        servers.add(new DataBaseBean("https://test-p6145.example", false));
        servers.add(new DataBaseBean("https://dev-p6218.example", false));
        serverAdapter = new ServerListAdapter(context, servers);
        serverList.setAdapter(serverAdapter);
        serverList.setOnItemClickListener(new ServerItemClickListener(this));
    }

    private List<DataBaseBean> convertToBeans(List<String> unmodifiableList) {
        List<DataBaseBean> serverNames = new ArrayList<>();
        for (String server : unmodifiableList) {
            serverNames.add(new DataBaseBean(server, false));
        }
        return serverNames;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Every row is deselected, because the typed URL replaces any choice from the list.
        for (DataBaseBean bean : servers) {
            bean.setSelect(false);
        }
        serverAdapter.notifyDataSetChanged();
        String text = "http://" + urlInput.getText().toString().trim();
        // User data is cleared before the new URL is saved. The change only takes effect after the
        // app restarts.
        CacheUtils.clearUserData(context);
        CacheUtils.putString("database_url", text);
        serverUrlText.setText(String.format("当前服务器地址:%s", text));
        CacheUtils.setServerUrl(text);
        ToastUtils.show(context, "请退出app后重新进入,才可以正确生效");
    }
}
