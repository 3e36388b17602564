/*
 * Shows a goods item's parameters in a ListView. loadData posts the host GoodAllDetailActivity's
 * goods id to the parameters endpoint through the app request queue, with GoodParametersTypeToken
 * telling GsonRequest to parse a GoodAttrResponse. Each successful response builds a fresh
 * GoodParametersAdapter from the response info and sets it on the list; failures leave the list as
 * it was.
 */
package com.lordera.qichechaoren.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.activity.GoodAllDetailActivity;
import com.lordera.qichechaoren.adapter.GoodParametersAdapter;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.request.GsonRequest;

import java.util.HashMap;
import java.util.Map;

public class GoodParametersFragment extends BaseFragment {

    ListView listView;
    GoodParametersAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.layout_good_detail_parameters, container, false);

        initViews(view);

        return view;
    }

    private void initViews(View view) {

        listView = (ListView) view.findViewById(R.id.goodParameters);
    }

    @Override
    protected void loadData() {

        Map<String, String> map = new HashMap<String, String>();
        // The cast throws ClassCastException unless the host is GoodAllDetailActivity.
        map.put("itemId", "" + ((GoodAllDetailActivity)getActivity()).getGoodsId());

        GsonRequest request = new GsonRequest<>(1, ApiUrls.GOODS_PARAMETERS_URL, map,
                new GoodParametersTypeToken(this).getType(), new GoodParametersResponseListener(this),
                new GoodParametersErrorListener(this));

        QicheChaorenApplication.appService.add(request);

    }

    @Override
    public void onClick(View v) {

    }


    /** The goods' parameters come in the envelope's info, as name and value rows. */
    static class GoodParametersTypeToken extends com.google.gson.reflect.TypeToken<com.lordera.qichechaoren.response.GoodAttrResponse> {
        /**
         * The constructor ignores its argument; the subclass exists only to capture the generic
         * type.
         */
        GoodParametersTypeToken(GoodParametersFragment fragment) {
        }
    }

    static class GoodParametersResponseListener implements com.android.volley.Response.Listener<com.lordera.qichechaoren.response.GoodAttrResponse> {
        private final GoodParametersFragment fragment;

        GoodParametersResponseListener(GoodParametersFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onResponse(com.lordera.qichechaoren.response.GoodAttrResponse response) {
            // A null activity means the fragment is detached, and the adapter needs it as a
            // context, so the reply is dropped.
            if (response == null || response.getInfo() == null || fragment.getActivity() == null) {
                return;
            }
            // A new adapter each time means a repeated load replaces every row rather than
            // merging.
            fragment.adapter = new GoodParametersAdapter(fragment.getActivity(), response.getInfo());
            fragment.listView.setAdapter(fragment.adapter);
        }
    }

    static class GoodParametersErrorListener implements com.android.volley.Response.ErrorListener {
        GoodParametersErrorListener(GoodParametersFragment fragment) {
        }

        /**
         * Errors are ignored: no message, no retry, and the list keeps its current rows.
         */
        @Override
        public void onErrorResponse(com.android.volley.VolleyError error) {
        }
    }
}
