/*
 * Lets the user pick a tire width, aspect ratio and rim diameter from a three-column picker and
 * passes the chosen size on as a Spec. The view is inflated once and reused when the view is
 * recreated, and the fragment listens on the default EventBus while its view exists. A
 * TireSpecName event triggers requestSpecs, whose success callback passes the returned list to
 * fillSpecOptions, which groups it into sorted width, ratio and diameter lists for
 * NumPickerLayout. The search button reads the three picked values and sends them to specOperation
 * together with storeHandler, both read from the arguments; onDestroyView cancels requests under
 * the shared tag and unregisters.
 */
package com.lordera.qichechaoren.goodsmodule.spec;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.framework.base.BaseFragment;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.QueryTypeSpecs;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.oldsupport.car.model.bean.Spec;
import com.lordera.qichechaoren.framework.oldsupport.car.tire.SelectTireSpecOperation;
import com.lordera.qichechaoren.framework.oldsupport.car.tire.TireSpecName;
import com.lordera.qichechaoren.framework.oldsupport.store.StoreHandler;
import com.lordera.qichechaoren.framework.request.HttpRequestProxy;
import com.lordera.qichechaoren.framework.service.network.NetworkModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.framework.util.LogController;
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.framework.widget.numPicker.NumPickerLayout;
import com.lordera.qichechaoren.goodsmodule.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 按规格搜索轮胎Fragment
 */
public class SearchTireFragment extends BaseFragment {

    /**
     * Base request tag; onCreateView appends a time suffix, and getFragmentName returns whatever
     * value the field holds at that moment.
     */
    private String tag = "SearchTireActivity";
    private Button searchButton;
    private NumPickerLayout numPicker;
    private View rootView;

    /**
     * Read from the arguments in onCreateView and used by the search button without a null check,
     * so the caller must put both parcelables in the arguments.
     */
    private SelectTireSpecOperation specOperation;
    private StoreHandler storeHandler;

    private void bindViews(View view) {
        ScrollView scrollView = (ScrollView) view.findViewById(R.id.scroll);
        searchButton = (Button) view.findViewById(R.id.btn_search);
        numPicker = (NumPickerLayout) view.findViewById(R.id.search_tire_num_picker);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments() must not be null here, or this line throws before anything is inflated.
        specOperation = getArguments().getParcelable("specSelectJumpStrategy");
        storeHandler = getArguments().getParcelable("StoreToOrderConfirmJumpStrategy");
        // The tag is both the request tag given to HttpRequestProxy and the one passed to
        // cancelRequest in onDestroyView, so both must read this same value. Each call appends
        // another suffix to this instance's field.
        tag = tag + SystemClock.currentThreadTimeMillis();
        // Registered on every onCreateView and unregistered in onDestroyView, so the two calls
        // stay paired when the view is recreated.
        EventBus.getDefault().register(SearchTireFragment.this);
        // The inflated view is kept in the field and reused; view binding and the click listener
        // are set up only on the first pass.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.goods_activity_search_tire, container, false);
            bindViews(rootView);
            setupSearchButton();
        } else {
            // A reused view may still be attached to the container from the previous pass, and a
            // view that already has a parent cannot be added again, so it is detached first.
            final ViewGroup parent = (ViewGroup) rootView.getParent();
            if (null != parent) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    /**
     * Any TireSpecName posted on the default EventBus reloads the spec list; a name that does not
     * split as width/ratioRdiameter is caught, so requestSpecs still runs.
     */
    public void onEvent(TireSpecName tireSpecName) {
        try {
            String[] split = tireSpecName.specName.split("/");
            String width = split[0];
            String[] split1 = split[1].split("R");
            String ratio = split1[0];
            String diameter = split1[1];
        } catch (Exception e) {

        }
        requestSpecs();
    }

    @Override
    public void httpGetData() {
    }



    /**
     * 填充轮胎规格选项<br/>
     * 1.以它们ThreadWidth的值分类输出<br/>
     * 2.同一ThreadWidth分类下，ratio有相同，也有不同<br/>
     * 3.同一ThreadWidth和ratio下，取得对应的diameter列表
     * @param list 所有tire spec list
     */
    private void fillSpecOptions(List<QueryTypeSpecs> list) {
        // Null or empty data returns early and leaves the picker with whatever it showed before.
        if (list == null || list.size() == 0)
            return;
        // 取得所有ThreadWidth
        ArrayList<String> threadwidthList = new ArrayList<>();
        // The set drops duplicate widths; the numeric sort below then sets the final order.
        Set<String> set = new LinkedHashSet<>();
        for (QueryTypeSpecs q : list) {
            set.add(q.getThreadWidth());
        }
        threadwidthList.addAll(set);
        sortNumerically(threadwidthList);

        // 取得每一个ThreadWidth下对应的ratio List
        Map<String, ArrayList<String>> ratioListMap = new HashMap<>();
        for (int i = 0; i < threadwidthList.size(); i++) {
            ArrayList<String> ratioList = new ArrayList<>();
            Set<String> ratioSet = new LinkedHashSet<>();
            for (int j = 0; j < list.size(); j++) {
                if (threadwidthList.get(i).equals(list.get(j).getThreadWidth()))
                    ratioSet.add(list.get(j).getFlatRato());
            }
            ratioList.addAll(ratioSet);
            sortNumerically(ratioList);
            ratioListMap.put(threadwidthList.get(i), ratioList);
        }

        // 取得每一个ThreadWidth与ratio组合下对应的diameter List
        Map<String, ArrayList<String>> diameterListMap = new HashMap<>();
        // ratioListMap holds one entry per distinct width, so its size equals
        // threadwidthList.size() and index i refers to the same width in both.
        for (int i = 0; i < ratioListMap.size(); i++) {
            ArrayList<String> currRatioList = ratioListMap.get(threadwidthList.get(i));
            for (int r = 0; r < currRatioList.size(); r++) {
                ArrayList<String> diameterList = new ArrayList<>();
                Set<String> diameterSet = new LinkedHashSet<>();
                for (int j = 0; j < list.size(); j++) {
                    if (currRatioList.get(r).equals(list.get(j).getFlatRato())
                            && threadwidthList.get(i).equals(list.get(j).getThreadWidth())) {
                        diameterSet.add(list.get(j).getDiameter());
                    }
                }
                diameterList.addAll(diameterSet);
                sortNumerically(diameterList);
                // Diameters are keyed by the width string followed by the ratio string, so 205 and
                // 55 give the key "20555", which maps to [16] in the example above.
                diameterListMap.put(threadwidthList.get(i) + currRatioList.get(r), diameterList);
            }
        }

        numPicker.setData(threadwidthList, ratioListMap, diameterListMap);
    }

    /**
     * 按数字正序排序
     * @param list 排序的数字列表
     */
    private void sortNumerically(List<String> list) {
        // Blank entries are ranked as Integer.MAX_VALUE and so sort last; every entry must be
        // non-null and otherwise parse as an int, or Integer.valueOf throws NumberFormatException.
        Collections.sort(list, new Comparator<String>() {
            @Override
            public int compare(String lhs, String rhs) {
                String left = lhs;
                String right = rhs;
                if (TextUtils.isEmpty(lhs.trim()))
                    left = String.valueOf(Integer.MAX_VALUE);
                if (TextUtils.isEmpty(rhs.trim()))
                    right = String.valueOf(Integer.MAX_VALUE);
                return Integer.valueOf(left) - Integer.valueOf(right);
            }
        });
    }

    private void requestSpecs() {
        LogController.getInstance().enableLogging(getActivity());
        // The proxy carries the fragment's tag so onDestroyView can cancel this request by the
        // same value.
        HttpRequestProxy proxy = new HttpRequestProxy(tag);
        // The TypeToken keeps the generic type TwlResponse<List<QueryTypeSpecs>> at runtime so the
        // response can be parsed into that shape.
        proxy.request(1, ApiUrls.QUERY_TIRE_SPECS, null, new TypeToken<TwlResponse<List<QueryTypeSpecs>>>(){}.getType(), new TwlCallback<List<QueryTypeSpecs>>() {
            @Override
            public void onSuccess(TwlResponse<List<QueryTypeSpecs>> baseResponse) {
                // release() runs first in both callbacks, balancing the enableLogging call made
                // before the request.
                LogController.getInstance().release();
                if (baseResponse != null) {
                    // A true result from the error handler ends the callback, so the picker is
                    // refilled only when the response carries no handled error.
                    if (ApiErrorHandler.handleApiError(getActivity(), baseResponse.getCode(), baseResponse.getMsg()))
                        return;
                    if (baseResponse.getInfo() != null){
                        fillSpecOptions(baseResponse.getInfo());
                    }
                }
            }

            @Override
            public void onFailed(String message) {
                LogController.getInstance().release();
                // A failure is only logged; the picker keeps its previous data.
                LogUtils.errorMessage(tag, message);
            }
        });
    }

    private void setupSearchButton() {
        searchButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String width = numPicker.getThreadWidth();
                String ratio = numPicker.getFlatRato();
                String diameter = numPicker.getDiameter();
                // Only the all-empty case is rejected; if just some values are empty the string is
                // still built, so width 205, an empty ratio and diameter 16 give "205/R16".
                if (TextUtils.isEmpty(width) && TextUtils.isEmpty(ratio) && TextUtils.isEmpty(diameter)) {
                    ToastUtils.showToastFormatted(getActivity(), "亲，服务器君开小差了，请返回上一页重试!", new Object[0]);
                    return;
                }
                // Example: 205, 55 and 16 give "205/55R16".
                String typeName = width + "/" + ratio + "R" + diameter;
                Spec spec = new Spec();
                spec.setTyreSpec(typeName);
                specOperation.confirmSpec(getActivity(), null, spec, storeHandler);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Cancels under the same tag that requestSpecs gave the proxy, so a pending spec request
        // is dropped along with the view.
        NetworkModule network = (NetworkModule) ModuleRegistry.getInstance().get("INetworkModule");
        network.cancelRequest(tag);
        EventBus.getDefault().unregister(SearchTireFragment.this);
        super.onDestroyView();
    }

    @Override
    public String getFragmentName() {
        return tag;
    }
}
