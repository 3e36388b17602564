package com.lordera.qichechaoren.goods.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.framework.entity.Goods;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.goods.ui.activity.GoodsAllDetailActivity;
import com.lordera.qichechaoren.request.GsonRequest;
import com.lordera.qichechaoren.response.GoodSpikeDetailResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A flash sale's package: the goods it holds (the spike goods, then what comes with it), one line each. */
public class GoodsPackageFragment extends Fragment {
    private ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(getActivity());
        Map<String, String> params = new HashMap<>();
        params.put("goodsId", String.valueOf(((GoodsAllDetailActivity) getActivity()).getGoodsId()));
        GsonRequest<GoodSpikeDetailResponse> request = new GsonRequest<>(1, ApiUrls.SPIKE_DETAIL, params,
                new TypeToken<GoodSpikeDetailResponse>() {
                }.getType(), new Response.Listener<GoodSpikeDetailResponse>() {
                    @Override
                    public void onResponse(GoodSpikeDetailResponse response) {
                        if (getActivity() == null || response == null || response.getInfo() == null
                                || response.getInfo().getGoods_details() == null) {
                            return;
                        }
                        Goods goods = response.getInfo().getGoods_details();
                        List<String> lines = new ArrayList<>();
                        lines.add(goods.getName() + " ×1");
                        if (goods.getGiftGoogs() != null) {
                            for (Goods gift : goods.getGiftGoogs()) {
                                lines.add(gift.getName() + " ×" + Math.max(1, gift.getBuyNum()));
                            }
                        }
                        listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, lines));
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
        request.setTag("GoodAllDetailActivity");
        QicheChaorenApplication.appService.add(request);
        return listView;
    }
}
