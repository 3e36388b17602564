/*
 * Sends the address-book and area requests through one HttpRequestProxy created with the caller's
 * tag. Each method builds a parameter map and a Gson TypeToken describing the TwlResponse wrapper
 * around the expected payload. It passes both, with the URL, to the proxy, which reports back
 * through the given TwlCallback.
 */
package com.lordera.qichechaoren.user.address.model;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.AddressBean;
import com.lordera.qichechaoren.framework.entity.AreaBean_V2;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.request.HttpRequestProxy;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.user.address.AddressRemoteApi;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressRemoteApiImpl implements AddressRemoteApi {
    final private HttpRequestProxy requestProxy;

    public AddressRemoteApiImpl(String tag) {
        requestProxy = new HttpRequestProxy(tag);
    }

    public void queryAddressList(TwlCallback<List<AddressBean>> callback) {
        // The anonymous TypeToken subclass keeps the generic type TwlResponse<List<AddressBean>>
        // at runtime despite erasure, so the response can be parsed into that shape.
        Type type = new TypeToken<TwlResponse<List<AddressBean>>>() {}.getType();
        requestProxy.request(1, ApiUrls.ADDRESS_LIST, null, type, callback);
    }

    /**
     * Fetches the areas whose parent is parentId, which is sent as the only parameter.
     */
    public void queryAreaList(long parentId, TwlCallback<List<AreaBean_V2>> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("parentId", parentId);
        Type type = new TypeToken<TwlResponse<List<AreaBean_V2>>>() {}.getType();
        requestProxy.request(2, ApiUrls.AREA_LIST, params, type, callback);
    }

    /**
     * Always sends the default flag, the id, province, city, county, user id and a fixed type
     * value. Post code, detail, contacts and phone are sent only when non-empty; TextUtils.isEmpty
     * also counts null as empty, so missing fields are left out of the request.
     */
    public void saveAddress(AddressBean editingAddress, TwlCallback<Object> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("isDefault", editingAddress.getIsDefault());
        params.put("id", editingAddress.getId());
        params.put("province", editingAddress.getProvince());
        params.put("city", editingAddress.getCity());
        if (!TextUtils.isEmpty(editingAddress.getPostCode())) {
            params.put("code", editingAddress.getPostCode());
        }
        params.put("county", editingAddress.getCounty());
        if (!TextUtils.isEmpty(editingAddress.getDetail())) {
            params.put("detail", editingAddress.getDetail());
        }
        if (!TextUtils.isEmpty(editingAddress.getContacts())) {
            params.put("contacts", editingAddress.getContacts());
        }
        if (!TextUtils.isEmpty(editingAddress.getPhone())) {
            params.put("phone", editingAddress.getPhone());
        }
        params.put("userId", editingAddress.getUserId());
        params.put("type", "101");

        Type returnType = new TypeToken<TwlResponse<Object>>() {}.getType();
        requestProxy.request(2, ApiUrls.SAVE_ADDRESS, params, returnType, callback);
    }

    /**
     * Sends only the address id, under the addressId key, and expects a response with an untyped
     * payload.
     */
    public void deleteAddress(long id, TwlCallback<Object> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("addressId", id);
        Type returnType = new TypeToken<TwlResponse<Object>>() {}.getType();
        requestProxy.request(2, ApiUrls.DELETE_ADDRESS, params, returnType, callback);
    }
}
