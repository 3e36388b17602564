/*
 * A brand picker view that requests a brand list from the server as soon as it is constructed and
 * shows it in a ListView. init inflates the layout and fires httpGetData. On success, setAdapt
 * builds parallel arrays of names and id strings with an all-brands entry first. A click stores
 * showText and reports the id string and the name through OnSelectListener.
 */
package com.lordera.qichechaoren.maintenance.main.view;

import android.app.Service;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.framework.adapter.TextListAdapter;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.oldsupport.car.model.bean.CarAttr;
import com.lordera.qichechaoren.framework.request.HttpRequestProxy;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.framework.util.JsonUtils;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.utils.LogUtils;
import com.lordera.qichechaoren.framework.widget.topview.ViewBaseAction;
import com.lordera.qichechaoren.maintenance.R;
import com.lordera.qichechaoren.maintenance.entity.MaintenanceBrand;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * 品牌筛选界面
 */
public class ViewBrandBaoyang extends RelativeLayout implements
		ViewBaseAction {

	/**
	 * Used both as the request proxy tag and as the log tag.
	 */
	private static final String TAG = "ViewBrandBaoyang";

	private Context mContext;
	/**
	 * The last successful response; setAdapt reads its info list.
	 */
	private TwlResponse<ArrayList<MaintenanceBrand>> response;
	private ListView mListView;
	private OnSelectListener mOnSelectListener;
	private String showText;
	/**
	 * Parallel arrays: items holds display names and itemsVaule the matching id strings at the
	 * same index.
	 */
	private String[] items;
	private String[] itemsVaule;
    /**
     * Sent as carId and itemId; every constructor except the four-argument one leaves these at 0.
     */
    private long type,goodsId;
	private List<CarAttr> mCarAttrs = new ArrayList<>();

	public interface OnSelectListener {
		public void getValue(String distance, String showText);
	}

	public void setOnSelectListener(OnSelectListener onSelectListener) {
		mOnSelectListener = onSelectListener;
	}

	/**
	 * The fields must be assigned before init, because init starts the request that reads them.
	 */
	public ViewBrandBaoyang(Context context, long type, long goodsId, List<CarAttr> carAttrs) {
		super(context);
        this.type = type;
        this.goodsId = goodsId;
		// A null list is tolerated, since the request checks it before adding carAttrs.
		this.mCarAttrs = carAttrs;
		init(context);
	}

	/**
	 * Inflation constructor: the request still runs, with type and goodsId at 0 and no car
	 * attributes.
	 */
	public ViewBrandBaoyang(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ViewBrandBaoyang(Context context) {
		super(context);
		init(context);
	}

	public ViewBrandBaoyang(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

    public String getShowText() {
        return showText;
    }

    /**
     * No-op, present only to meet the ViewBaseAction contract.
     */
    @Override
    public void show() {
    }

    @Override
    public void hide() {
    }
	
	private void init(Context context) {
		this.mContext = context;
        LayoutInflater li = (LayoutInflater) context.getSystemService(
                Service.LAYOUT_INFLATER_SERVICE);
        li.inflate(R.layout.view_brand, this, true);
        setBackgroundColor(getResources().getColor(R.color.white));

        mListView  = (ListView) findViewById(R.id.mListView);
        // The network call starts here, so every constructor triggers a load.
        httpGetData();
	}

    /**
     * 保养品牌 
     */
    private void httpGetData() {
        HttpRequestProxy proxy = new HttpRequestProxy(TAG);
        Map<String,Object> map = new HashMap<>();
            map.put("carId", String.valueOf(type));
            map.put("itemId",String.valueOf(goodsId));
            // carAttrs is sent as JSON only when the list has entries; otherwise the key is left
            // out.
            if(mCarAttrs!=null&&mCarAttrs.size()>0){
                map.put("carAttrs", JsonUtils.toJson(mCarAttrs));
            }
        map.put("sourceApp","CAPP");
        map.put("plat","CUSTOMER");
        proxy.request(2, ApiUrls.MAINTENANCE_BRAND_LIST, map,
                new TypeToken<TwlResponse<ArrayList<MaintenanceBrand>>>(){}.getType(),
                new TwlCallback<ArrayList<MaintenanceBrand>>() {

                    @Override
                    public void onFailed(String result) {
                        showError(result);
                    }

                    @Override
                    public void onSuccess(TwlResponse<ArrayList<MaintenanceBrand>> result) {
                        handleResponse(result);
                    }
                    
                    public void handleResponse(TwlResponse<ArrayList<MaintenanceBrand>> result) {
                        // A null response is dropped silently with no toast. A code flagged by
                        // ApiErrorHandler also stops before the list is built.
                        if (result == null) {
                            return;
                        }
                        if (ApiErrorHandler.handleApiError(mContext,result.getCode(), result.getMsg())) {
                            return;
                        }
                        response = result;
                        setAdapt();
                    }

                    // The failure path logs the raw message and shows it as a toast.
                    public void showError(String err) {
                        LogUtils.error(TAG, "httpGetData failed" + err);
                        ToastUtils.show(mContext, err);
                    }
                });
    }

    private void setAdapt() {
        // A null info list leaves the list view without an adapter.
        List<MaintenanceBrand> data = response.getInfo();
        if (data == null) {
            return;
        }
        // One extra slot holds the all-brands entry at index 0 with value "-1". With two brands
        // the arrays have length 3, and the brand at list index i sits at index i+1.
        items = new String[data.size() + 1];
        itemsVaule = new String[data.size() + 1];
        items[0] = "所有品牌";
        itemsVaule[0] = "-1";
        for (int ii = 1; ii < data.size() + 1; ii++) {
            items[ii] = data.get(ii - 1).getName();
            itemsVaule[ii] = data.get(ii - 1).getId()+"";
        }
        TextListAdapter adapter = new TextListAdapter(mContext, items,
                R.color.gray_bg, R.color.white);
        adapter.setTextSize(14f);
        // Preselects the all-brands entry.
        adapter.setSelectedPosition(0);
        mListView.setAdapter(adapter);
        adapter.setOnItemClickListener(new TextListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // showText is updated only when a listener is set, so getShowText stays null if
                // there is no listener.
                if (mOnSelectListener != null) {
                    showText = items[position];
                    mOnSelectListener.getValue(itemsVaule[position], items[position]);
                }
            }
        });
    }
}
