/*
 * Loads a store's market list page by page and hands each page to a StoreMarketView. init reads
 * the store and group ids from the view's bundle and must run before any load. loadMarketList sets
 * the page number and requests that page. bindNetwork cancels requests registered under the view's
 * tag. Every outcome refreshes the view and reports the page number, with null data on failure or
 * on an empty response.
 */
package com.lordera.qichechaoren.store.detail.presenter;

import android.text.TextUtils;

import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.service.network.NetworkModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.tags.AppConstants;
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.lordera.qichechaoren.store.remote.StoreDetailApi;
import com.lordera.qichechaoren.store.remote.StoreDetailApiImpl;
import com.lordera.qichechaoren.store.store.bean.StoreDetailMarketListBean;
import com.lordera.qichechaoren.store.store.ui.view.StoreMarketView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoreMarketPresenterImpl implements StoreMarketPresenter{

    private StoreMarketView view;
    private StoreDetailApi repo;

    private String groupId;
    private String storeId;
    /**
     * Page currently requested; it starts at 0, so the first load asks for page 1 whether or not
     * it is a refresh.
     */
    private int pageNo;

    public StoreMarketPresenterImpl(StoreMarketView view){
        this.view = view;
        // The repository is built with the view's tag, the same tag that bindNetwork cancels by.
        this.repo = new StoreDetailApiImpl(view.getTag());
    }

    @Override
    public void init() {
        groupId = view.getBundle().getString("groupId");
        storeId = view.getBundle().getString("storeId");
    }

    private void requestMarketList(){
        Map<String,Object> params = new HashMap<>();
        params.put("storeId",storeId);
        params.put("pageSize", AppConstants.PAGE_SIZE);
        params.put("pageNo",pageNo);
        params.put("groupId",groupId);
        repo.queryMarketList(params, new TwlCallback<List<StoreDetailMarketListBean>>() {
            @Override
            public void onSuccess(TwlResponse<List<StoreDetailMarketListBean>> response) {
                // refreshMarket is called on every outcome, including failure, before the list is
                // delivered.
                view.refreshMarket();
                if(response == null || response.getInfo() == null){
                    // A null response or null info is passed on as null data for this page, so the
                    // view handles the empty case.
                    view.showMarketList(pageNo,null);
                    return;
                }
                LogUtils.warn(view.getTag(),"getStoreMarketList success:",response.toString());
                view.showMarketList(pageNo,response.getInfo());
            }

            @Override
            public void onFailed(String errorStr) {
                if(!TextUtils.isEmpty(errorStr)){
                    LogUtils.warn(view.getTag(),"getStoreMarketList fail:",errorStr);
                }
                view.refreshMarket();
                view.showMarketList(pageNo,null);
            }
        });
    }

    @Override
    public void loadMarketList(boolean isRefresh) {
        if(isRefresh){
            // Example: a refresh requests page 1; two further loads request pages 2 and 3; a later
            // refresh goes back to page 1.
            pageNo = 1;
        }else{
            pageNo++;
        }
        requestMarketList();
    }

    @Override
    public void bindNetwork() {
        NetworkModule networkModule = (NetworkModule) ModuleRegistry.find("INetworkModule");
        // Cancels network requests tied to this view's tag.
        networkModule.cancelRequest(view.getTag());
    }

}
