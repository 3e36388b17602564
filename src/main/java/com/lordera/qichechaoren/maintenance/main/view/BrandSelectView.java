/*
 * Shows the maintenance brands available for one car and maintenance item, and reports which brand
 * the user picks. The constructor stores the car id, item id and car attributes, then calls
 * initBrandView. initBrandView inflates the layout, finds the list and starts requestBrands right
 * away. When the request succeeds, the response is stored and bindBrandList fills the list, with
 * an "all brands" row first. Clicking a row records its name and passes the id and name to the
 * registered listener. onOpen and onClose from TabPanel do nothing.
 */
package com.lordera.qichechaoren.maintenance.main.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.framework.adapter.TextListAdapter;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.framework.util.JsonUtils;
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.framework.oldsupport.car.model.bean.CarAttr;
import com.lordera.qichechaoren.framework.request.HttpRequestProxy;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.framework.widget.topview.TabPanel;
import com.lordera.qichechaoren.maintenance.R;
import com.lordera.qichechaoren.maintenance.entity.MaintenanceBrand;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BrandSelectView extends RelativeLayout implements TabPanel {
    private String[] brandNames;
    private String[] brandIds;
    private String selectedText;

    /**
     * Building this view starts a network request, because initBrandView ends by calling
     * requestBrands.
     */
    public BrandSelectView(Context context, long carId, long itemId, List<CarAttr> carAttrs) {
        super(context);
        this.carId = carId;
        this.itemId = itemId;
        this.carAttrs = carAttrs;
        // Must run after the three assignments above, because requestBrands reads carId, itemId
        // and carAttrs.
        initBrandView(context);
    }

    private Context context;
    private TwlResponse<ArrayList<MaintenanceBrand>> response;
    private ListView brandListView;
    private long carId;
    private long itemId;
    /**
     * Field initializers run before the constructor body, so the list passed to the constructor
     * replaces this empty list, even when that argument is null; requestBrands checks for null.
     */
    private List<CarAttr> carAttrs = new ArrayList<>();

    @Override
    public void onOpen() {
    }

    @Override
    public void onClose() {
    }

    /**
     * Returns null until a row has been clicked while a listener was set.
     */
    public String getShowText() {
        return selectedText;
    }

    /**
     * The id is "-1" for the leading "all brands" row; otherwise it is the brand id as text.
     */
    public interface OnBrandSelectListener {
        void onBrandSelected(String id, String brand);
    }

    private OnBrandSelectListener selectListener;

    public void setOnSelectListener(OnBrandSelectListener listener) {
        this.selectListener = listener;
    }

    /**
     * Sends the car id and item id as strings. Car attributes go as JSON only when the list is
     * non-empty, and two fixed source/platform values are always sent. The TypeToken keeps the
     * generic response type so the reply can be parsed into a list of brands.
     */
    private void requestBrands() {
        final String CATEGORY = "ViewBrandBaoyang";
        HttpRequestProxy proxy = new HttpRequestProxy(CATEGORY);
        Map<String, Object> params = new HashMap<>();
        params.put("carId", String.valueOf(carId));
        params.put("itemId", String.valueOf(itemId));
        if (carAttrs != null && carAttrs.size() > 0) {
            params.put("carAttrs", JsonUtils.toJson(carAttrs));
        }
        params.put("sourceApp", "CAPP");
        params.put("plat", "CUSTOMER");
        Type type = new TypeToken<TwlResponse<ArrayList<MaintenanceBrand>>>() {
        }.getType();
        proxy.request(2, ApiUrls.MAINTENANCE_BRAND_LIST, params, type, new TwlCallback<ArrayList<MaintenanceBrand>>() {
            @Override
            public void onSuccess(TwlResponse<ArrayList<MaintenanceBrand>> response) {
                // A null response is dropped without any message to the user.
                if (response == null) {
                    return;
                }
                // When ApiErrorHandler reports that it handled an error code, the list is left
                // unchanged.
                if (ApiErrorHandler.handleApiError(context, response.getCode(),
                        response.getMsg())) {
                    return;
                }
                // The qualified this is needed because the callback parameter has the same name as
                // the field.
                BrandSelectView.this.response = response;
                bindBrandList();
            }

            @Override
            public void onFailed(String errMsg) {
                // On failure the error is logged under the request category and shown as a toast,
                // and the list stays empty.
                LogUtils.warn(CATEGORY, "httpGetData failed" + errMsg);
                ToastUtils.showToast(context, errMsg);
            }
        });
    }

    /**
     * Builds two parallel arrays, each one longer than the brand list. Example: with 3 brands the
     * arrays have length 4; index 0 holds "所有品牌" with id "-1", and index i holds brand i-1. A null
     * brand list leaves the view as it was.
     */
    private void bindBrandList() {
        List<MaintenanceBrand> brandList = response.getInfo();
        if (brandList == null) return;

        brandNames = new String[brandList.size() + 1];
        brandIds = new String[brandList.size() + 1];
        brandNames[0] = "所有品牌";
        brandIds[0] = "-1";
        for (int i = 1; i < brandList.size() + 1; i++) {
            brandNames[i] = brandList.get(i - 1).getName();
            brandIds[i] = "" + brandList.get(i - 1).getId();
        }
        // The two colour resources are passed to TextListAdapter; row 0 starts out as the selected
        // row.
        TextListAdapter adapter = new TextListAdapter(context, brandNames, R.color.gray_bg, R.color.white);
        adapter.setTextSize(14.0F);
        adapter.setSelectedPosition(0);
        brandListView.setAdapter(adapter);
        adapter.setOnItemClickListener(new TextListAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // selectedText is only updated when a listener is present, so getShowText keeps
                // its old value if no listener is set.
                if (selectListener != null) {
                    selectedText = brandNames[position];
                    selectListener.onBrandSelected(brandIds[position],
                            brandNames[position]);
                }
            }
        });
    }

    private void initBrandView(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_brand, this, true);

        this.setBackgroundColor(this.getResources().getColor(R.color.white));
        brandListView = (ListView) this.findViewById(R.id.mListView);

        requestBrands();
    }
}
