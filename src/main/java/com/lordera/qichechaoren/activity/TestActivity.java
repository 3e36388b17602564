/*
 * Debug screen for choosing the server address the app talks to. The list holds any cached
 * addresses first, then ApiUrls.baseUrl, then six fixed presets. Picking a row, or typing an
 * address and pressing save, clears user data and writes the choice to three places: the
 * "database_url" cache key, the AppPrefs base URL and CacheUtils.setServerUrl. The current-address
 * label updates at once, but the toast asks for a restart before the change takes effect. Tapping
 * the label copies the address in use, without its scheme, into the input.
 */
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
import com.lordera.qichechaoren.framework.adapter.DataBaseAdapter;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.framework.entity.DataBaseBean;
import com.lordera.qichechaoren.utils.CacheUtils;
import com.lordera.qichechaoren.utils.ToastUtils;
import com.lordera.qichechaoren.framework.widget.dialog.ConfirmDialog2;

import java.util.ArrayList;
import java.util.List;

public class TestActivity extends Activity implements View.OnClickListener {
    ArrayList<DataBaseBean> servers;
    DataBaseAdapter serverAdapter;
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
        serverUrlText.setText(String.format("当前服务器地址:%s", ApiUrls.currentUrl));
        serverUrlText.setOnClickListener(new ServerTextClickListener(this));
    }

    private void initServerList() {
        servers = new ArrayList<DataBaseBean>();
        // Cached addresses come first, so a saved one sits above the presets; entries that repeat
        // a preset are not removed.
        if (!CacheUtils.getServerUrls().isEmpty()) {
            servers.addAll(convertToBeans(CacheUtils.getServerUrls()));
        }
        // Every row starts unselected; only a row click marks one.
        servers.add(new DataBaseBean(ApiUrls.baseUrl, false));
        servers.add(new DataBaseBean("https://trunk.example", false));
        servers.add(new DataBaseBean("https://rd.example", false));
        servers.add(new DataBaseBean("https://gray.example", false));
        servers.add(new DataBaseBean("https://test-p6218.example", false));
        servers.add(new DataBaseBean("https://test-p6145.example", false));
        servers.add(new DataBaseBean("https://dev-p6218.example", false));
        serverAdapter = new DataBaseAdapter(context, servers);
        serverList.setAdapter(serverAdapter);
        serverList.setOnItemClickListener(new ServerItemClickListener(this));
    }

    /**
     * Copies each string into a new unselected bean, so the source list, which may be
     * unmodifiable, is never changed.
     */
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
        // A typed address matches no row, so all marks are cleared.
        for (DataBaseBean bean : servers) {
            bean.setSelect(false);
        }
        serverAdapter.notifyDataSetChanged();
        String text = "http://" + urlInput.getText().toString().trim();
        // User data is cleared before the new address is stored, so nothing saved under the old
        // server carries over.
        CacheUtils.clearUserData(context);
        CacheUtils.putString("database_url", text);
        com.lordera.qichechaoren.framework.util.AppPrefs.setBaseUrl(text); // the base-URL setting ApiUrls reads at the next start
        serverUrlText.setText(String.format("当前服务器地址:%s", text));
        CacheUtils.setServerUrl(text);
        ToastUtils.show(context, "请退出app后重新进入,才可以正确生效");
    }

    /** Puts the address in use into the input (without the scheme) so it can be edited. */
    static class ServerTextClickListener implements View.OnClickListener {
        private final TestActivity activity;

        ServerTextClickListener(TestActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            String url = CacheUtils.getString("database_url");
            // Falls back to the address in use when nothing has been saved yet.
            if (url.isEmpty()) {
                url = ApiUrls.currentUrl;
            }
            activity.urlInput.setText(url.replaceFirst("^https?://", ""));
        }
    }

    /** Picks a listed server: it alone is marked, and it is saved the way a typed address is. */
    static class ServerItemClickListener implements android.widget.AdapterView.OnItemClickListener {
        private final TestActivity activity;

        ServerItemClickListener(TestActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
            for (DataBaseBean bean : activity.servers) {
                bean.setSelect(false);
            }
            // position indexes servers directly, because the adapter was built on this same list.
            DataBaseBean picked = activity.servers.get(position);
            picked.setSelect(true);
            activity.serverAdapter.notifyDataSetChanged();
            CacheUtils.clearUserData(activity);
            // A row's name is stored as is, keeping its own scheme, unlike a typed address.
            CacheUtils.putString("database_url", picked.getName());
            com.lordera.qichechaoren.framework.util.AppPrefs.setBaseUrl(picked.getName());
            activity.serverUrlText.setText(String.format("当前服务器地址:%s", picked.getName()));
            CacheUtils.setServerUrl(picked.getName());
            ToastUtils.show(activity, "请退出app后重新进入,才可以正确生效");
        }
    }
}
