/*
 * Lists the stores where a card can be used, reusing the shared store list screen of its base
 * class. It hides the service filter layouts and any open background popup, and turns the search
 * bar into a plain white title bar with a back button. The store list request is built from the
 * current location, the base class's paging, sort and area state, and the card data in the
 * arguments. It goes to the presenter with the card store list endpoint.
 */
package com.lordera.qichechaoren.store.store.ui.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evvatro.map.Location;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.framework.tags.AppConstants;
import com.lordera.qichechaoren.store.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 卡券可用门店
 */
public class CardStoreListFragment extends StoreListBaseFragment {

    /**
     * Arguments are set only for a non-null bundle; the title, CARD_DATA and storeList keys are
     * read from them later.
     */
    public static CardStoreListFragment newInstance(Bundle bundle) {
        CardStoreListFragment fragment = new CardStoreListFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    protected void initNearHeader() {
        super.initNearHeader();
        this.serviceLayoutTop.setVisibility(View.GONE);
        this.serviceLayout.setVisibility(View.GONE);
        PopupWindow bgPopup = this.bgPopup;
        if (bgPopup != null && bgPopup.isShowing()) {
            this.bgPopup.dismiss();
        }
    }

    @Override
    protected void showSearchBar() {
        super.showSearchBar();
        titleBar.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.white));
        String title = getArguments().getString("title");
        // A null or empty title argument falls back to the fixed Chinese heading.
        if(TextUtils.isEmpty(title)){
            title = "卡券可用门店";
        }
        titleText.setText(title);
        backView.setVisibility(View.VISIBLE);
        searchViewText.setVisibility(View.GONE);
        searchText.setVisibility(View.GONE);
        navigationText.setVisibility(View.GONE);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    @Override
    protected void initRecycler() {
        super.initRecycler();
    }

    @Override
    public void requestStoreList(Location location) {
        // Without a location no request is sent, because the query is built around longitude and
        // latitude.
        if (location == null) {
            return;
        }
        Bundle bundle = getArguments();
        String cardDataJson = bundle.getString("CARD_DATA");
        ArrayList<String> storeIdList = bundle.getStringArrayList("storeList");

        Map<String, Object> parameter = new HashMap<>();
        parameter.put("lng", String.valueOf(location.getLongitude()));
        parameter.put("lat", String.valueOf(location.getLatitude()));
        parameter.put("pageNum", String.valueOf(pageNum));
        parameter.put("pageSize", AppConstants.PAGE_SIZE);
        parameter.put("sortType", String.valueOf(sortType));
        parameter.put("areaId", String.valueOf(areaId));
        parameter.put("areaType",String.valueOf(areaType));
        if(!TextUtils.isEmpty(categoryCode)) {
            parameter.put("categoryCode", categoryCode);
        }
        parameter.put("cardId", cardId);
        Gson gson = new Gson();
        // CARD_DATA is parsed into a list of lists of maps and sent as structured data; Gson
        // returns null for a null string, so a missing entry gives a null groups value.
        parameter.put("groups", gson.fromJson(cardDataJson, new TypeToken<List<List<Map<String, Object>>>>() {
        }.getType()));
        if (storeIdList != null) {
            // Unlike groups, store ids are sent as JSON text, and only when the argument list is
            // present.
            parameter.put("storeIds", gson.toJson(storeIdList));
        }
        storePresenter.loadStoreList(parameter, getContext(), ApiUrls.CARD_STORE_LIST);

    }

}
