package com.lordera.qichechaoren.baoyang.model;

import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.baoyang.model.bean.BaoyangBean;
import com.lordera.qichechaoren.baoyang.model.bean.BaoyangGoodBean;
import com.lordera.qichechaoren.baoyang.model.bean.BaoyangOtherGoodsInfo;
import com.lordera.qichechaoren.baoyang.model.bean.BaoyangPBean;
import com.lordera.qichechaoren.baoyang.model.bean.PreferentialBean;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.request.HttpRequestProxy;
import com.lordera.qichechaoren.framework.tags.ApiUrls;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaoyangModelImpl implements BaoyangModel {
    private final HttpRequestProxy proxy;

    public BaoyangModelImpl(String tag) {
        proxy = new HttpRequestProxy(tag);
    }

    private <T> void post(String path, Map<String, Object> params, TypeToken<TwlResponse<T>> type, TwlCallback<T> callback) {
        proxy.request(2, ApiUrls.baseUrl + "baoyang/" + path, params, type.getType(), callback);
    }

    @Override
    public void queryPackages(Map<String, Object> params, TwlCallback<List<BaoyangPBean>> callback) {
        post("packages", params, new TypeToken<TwlResponse<List<BaoyangPBean>>>() {
        }, callback);
    }

    @Override
    public void queryBaoyang(Map<String, Object> params, TwlCallback<List<BaoyangBean>> callback) {
        post("list", params, new TypeToken<TwlResponse<List<BaoyangBean>>>() {
        }, callback);
    }

    @Override
    public void queryPreferential(Map<String, Object> params, TwlCallback<List<PreferentialBean>> callback) {
        post("preferential", params, new TypeToken<TwlResponse<List<PreferentialBean>>>() {
        }, callback);
    }

    @Override
    public void requestPackages(TwlCallback<List<BaoyangBean>> callback) {
        post("taocan", new HashMap<String, Object>(), new TypeToken<TwlResponse<List<BaoyangBean>>>() {
        }, callback);
    }

    @Override
    public void requestOtherGoods(Map<String, Object> params, TwlCallback<BaoyangOtherGoodsInfo> callback) {
        post("otherGoods", params, new TypeToken<TwlResponse<BaoyangOtherGoodsInfo>>() {
        }, callback);
    }

    @Override
    public void requestGoodsDetail(Map<String, Object> params, TwlCallback<BaoyangGoodBean> callback) {
        post("goodsDetail", params, new TypeToken<TwlResponse<BaoyangGoodBean>>() {
        }, callback);
    }
}
