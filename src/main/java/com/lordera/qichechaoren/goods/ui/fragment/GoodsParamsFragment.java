package com.lordera.qichechaoren.goods.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.request.HttpRequestProxy;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.goods.ui.activity.GoodsAllDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The goods' parameters (goods/params): one "name：value" line each. */
public class GoodsParamsFragment extends Fragment {
    private ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(getActivity());
        Map<String, Object> params = new HashMap<>();
        params.put("itemId", ((GoodsAllDetailActivity) getActivity()).getGoodsId());
        new HttpRequestProxy("GoodAllDetailActivity").request(2, ApiUrls.GOODS_PARAMS, params,
                new TypeToken<TwlResponse<List<Map<String, String>>>>() {
                }.getType(), new TwlCallback<List<Map<String, String>>>() {
                    @Override
                    public void onSuccess(TwlResponse<List<Map<String, String>>> response) {
                        if (getActivity() == null || response.getInfo() == null) {
                            return;
                        }
                        List<String> lines = new ArrayList<>();
                        for (Map<String, String> row : response.getInfo()) {
                            lines.add(row.get("name") + "：" + row.get("value"));
                        }
                        listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, lines));
                    }

                    @Override
                    public void onFailed(String error) {
                    }
                });
        return listView;
    }
}
