/*
 * Lists the user's saved addresses and lets a row be made the default, deleted, or picked for
 * delivery. Each time the screen becomes visible, loadAddresses fetches the list, and
 * AddressListCallback refills the shared addresses list that the adapter reads. Deleting or
 * setting a default posts the row's id, and when the answer's code is 0 the list is fetched again.
 * Picking a row stores it as JSON in CacheUtils and closes the screen. The clicked row views carry
 * their list position as their tag, which onClick parses back to an index.
 */
package com.lordera.qichechaoren.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.adapter.AddressAdapter;
import com.lordera.qichechaoren.framework.entity.AddressBean;
import com.lordera.qichechaoren.util.AddressCacheHelper;
import com.lordera.qichechaoren.utils.CacheUtils;
import com.lordera.qichechaoren.util.HttpClient;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.widget.AbPullToRefreshView;
import com.lordera.qichechaoren.widget.OnFooterLoadMoreListener;
import com.lordera.qichechaoren.widget.OnHeaderRefreshListener;
import java.util.HashMap;

import com.lordera.qichechaoren.framework.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class AddressManagerActivity extends BaseActivity implements View.OnClickListener, OnHeaderRefreshListener, OnFooterLoadMoreListener {

    /**
     * The one list instance made in initViews and handed to the adapter; callbacks clear and
     * refill it in place, so the adapter keeps reading the same object.
     */
    List<AddressBean> addresses;
    AddressAdapter addressAdapter;

    /**
     * Read by FooterLoadTask and AddressListCallback to stop the header and footer spinners.
     */
    AbPullToRefreshView pullToRefreshView;
    private ListView listView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout goes into contentContainer, which BaseActivity provides, so the title bar set
        // up in initViews stays around it.
        View v = getLayoutInflater().inflate(R.layout.twlpaysdk_address_list_layout, contentContainer);
        initViews(v);

    }

    @Override
    protected void onStart() {
        super.onStart();
        loadAddresses();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_address_right:
                int pos1 = Integer.parseInt(v.getTag().toString());
                if (addresses != null && addresses.size() > pos1) {
                    AddressBean address = addresses.get(pos1);
                    setDefaultAddress(String.valueOf(address.getId()));
                }
                break;
            case R.id.iv_select_addr:
                int pos2 = Integer.parseInt(v.getTag().toString());
                if (addresses != null && addresses.size() > pos2) {
                    AddressBean address = addresses.get(pos2);
                    deleteAddress(String.valueOf(address.getId()));
                }
                break;
            case R.id.ll_address:
                int pos3 = Integer.parseInt(v.getTag().toString());
                if (addresses != null && addresses.size() > pos3) {
                    AddressBean address = addresses.get(pos3);
                    // The chosen address is saved as JSON under the key "SAVE_PEI_SONG_HOME_JSON",
                    // and finish() returns to whichever screen reads that key.
                    CacheUtils.putString(context, "SAVE_PEI_SONG_HOME_JSON", new Gson().toJson(address));
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh(AbPullToRefreshView view) {
        // new Handler() binds to the calling thread's looper, so the reload runs on that thread
        // 1500 ms later.
        new Handler().postDelayed(new HeaderRefreshTask(this), 1500);
    }

    @Override
    public void onLoadMore(AbPullToRefreshView view) {
        // After the same 1500 ms delay, FooterLoadTask just closes the footer, because nothing
        // more is fetched.
        new Handler().postDelayed(new FooterLoadTask(this), 1500);
    }

    private void initViews(View v) {
        setTitle(R.string.address_manager_title);
        titleLeftButton.setVisibility(View.VISIBLE);
        titleLeftButton.setBackgroundResource(R.drawable.twlpaysdk_ic_back);
        titleLeftButton.setOnClickListener(new BackClickListener(this));

        pullToRefreshView = (AbPullToRefreshView) v.findViewById(R.id.pull_refresh_view);
        listView = (ListView) v.findViewById(R.id.list_view);
        listView.setEmptyView(v.findViewById(R.id.empty_view));
        pullToRefreshView.setOnFooterLoadMoreListener(this);
        pullToRefreshView.setOnHeaderRefreshListener(this);

        pullToRefreshView.getHeaderView().setProgressBarDrawable(getResources().getDrawable(R.drawable.abc_ic_goto_search_api_wanke));
        pullToRefreshView.getFooterView().setProgressBarDrawable(getResources().getDrawable(R.drawable.abc_ic_goto_search_api_wanke));

        // The pull-down gesture is turned off; the list is loaded from onStart and after each
        // successful change instead.
        pullToRefreshView.setPullRefreshEnable(false);

        // The list must exist before the adapter is built, because the adapter is given this exact
        // instance.
        addresses = new ArrayList<>();
        // The activity is passed as all three listener arguments, and onClick below handles the
        // row views by id.
        addressAdapter = new AddressAdapter(context, addresses, this, this, this);
        listView.setAdapter(addressAdapter);
    }

    /**
     * Package-private and final so the nested tasks and callbacks can call it; each call sends a
     * fresh GET whose answer replaces the whole list.
     */
    final void loadAddresses() {
        AddressCacheHelper.prepare(context);
        HttpClient.getInstance(context).get(ApiUrls.ADDRESS_LIST, new AddressListCallback(this));
    }

    private void deleteAddress(String addressId) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("addressId", addressId);
        // The id is sent as the form field "addressId"; on a 0 code, DeleteAddressCallback reloads
        // the list rather than removing the row locally.
        HttpClient.getInstance(context).post(ApiUrls.DELETE_ADDRESS, params, new DeleteAddressCallback(this));
    }

    private void setDefaultAddress(String addressId) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("addressId", addressId);
        HttpClient.getInstance(context).post(ApiUrls.SET_DEFAULT_ADDRESS, params, new SetDefaultAddressCallback(this));
    }

    /**
     * Static nested listeners and callbacks hold the activity explicitly instead of capturing it
     * as an inner class.
     */
    static class BackClickListener implements View.OnClickListener {
        private final AddressManagerActivity activity;

        BackClickListener(AddressManagerActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.finish();
        }
    }

    /** The delayed pull-down: the list is asked for again. */
    static class HeaderRefreshTask implements Runnable {
        private final AddressManagerActivity activity;

        HeaderRefreshTask(AddressManagerActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.loadAddresses();
        }
    }

    /** The address list comes in one page: the pull-up just ends. */
    static class FooterLoadTask implements Runnable {
        private final AddressManagerActivity activity;

        FooterLoadTask(AddressManagerActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.pullToRefreshView.onFooterLoadFinish();
        }
    }

    /** Shows the user's addresses ("info" of the answer). */
    static class AddressListCallback implements HttpClient.Callback {
        private final AddressManagerActivity activity;

        AddressListCallback(AddressManagerActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(com.google.gson.JsonElement answer) {
            // The header is closed before anything else, so the spinner stops on every path,
            // including an error code and onFailure, which closes it again.
            activity.pullToRefreshView.onHeaderRefreshFinish();
            com.google.gson.JsonObject body = answer.getAsJsonObject();
            // The answer must be a JSON object with an int "code"; any nonzero code sends its
            // "msg" text to onFailure as a toast.
            if (body.get("code").getAsInt() != 0) {
                onFailure(body.get("msg").getAsString());
                return;
            }
            List<AddressBean> list = new Gson().fromJson(body.get("info"),
                    new com.google.gson.reflect.TypeToken<List<AddressBean>>() {
                    }.getType());
            // The list is cleared before it is filled, so an answer whose "info" is missing or
            // null leaves it empty and the list's empty view shows.
            activity.addresses.clear();
            if (list != null) {
                activity.addresses.addAll(list);
            }
            // The adapter is told of the change after the list is refilled.
            activity.addressAdapter.notifyDataSetChanged();
        }

        @Override
        public void onFailure(String message) {
            activity.pullToRefreshView.onHeaderRefreshFinish();
            ToastUtils.showToast(activity, message);
        }
    }

    /** A deleted address leaves the list: it is loaded again. */
    static class DeleteAddressCallback implements HttpClient.Callback {
        private final AddressManagerActivity activity;

        DeleteAddressCallback(AddressManagerActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(com.google.gson.JsonElement answer) {
            // No spinner is touched here, because a delete or set-default never starts one.
            com.google.gson.JsonObject body = answer.getAsJsonObject();
            if (body.get("code").getAsInt() != 0) {
                onFailure(body.get("msg").getAsString());
                return;
            }
            activity.loadAddresses();
        }

        @Override
        public void onFailure(String message) {
            ToastUtils.showToast(activity, message);
        }
    }

    /** The new default moves to the top: the list is loaded again. */
    static class SetDefaultAddressCallback implements HttpClient.Callback {
        private final AddressManagerActivity activity;

        SetDefaultAddressCallback(AddressManagerActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(com.google.gson.JsonElement answer) {
            com.google.gson.JsonObject body = answer.getAsJsonObject();
            if (body.get("code").getAsInt() != 0) {
                onFailure(body.get("msg").getAsString());
                return;
            }
            activity.loadAddresses();
        }

        @Override
        public void onFailure(String message) {
            ToastUtils.showToast(activity, message);
        }
    }
}
