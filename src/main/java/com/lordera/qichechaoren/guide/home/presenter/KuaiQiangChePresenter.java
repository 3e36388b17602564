/*
 * Fetches the home screen modules for a location and hands them to a home view. The view supplies
 * the request tag, the context and the result callbacks; the tag builds the model, and destroy
 * later uses the same tag to cancel outstanding requests. On success, modules without elements are
 * dropped, the rest get their elements numbered, a spacer module follows each flagged one, and the
 * list is saved to preferences and passed to the view. Errors and empty results show a toast and
 * report failure to the view.
 */
package com.lordera.qichechaoren.guide.home.presenter;

import com.evvatro.map.Location;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.entity.jump.HomeData;
import com.lordera.qichechaoren.framework.entity.jump.HomeModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.network.NetworkModule;
import com.lordera.qichechaoren.framework.module.user.UserModule;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.framework.util.LogController;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.framework.util.JsonUtils;
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.lordera.qichechaoren.guide.R;
import com.lordera.qichechaoren.guide.home.model.HomeModel;
import com.lordera.qichechaoren.guide.home.model.IHomeModel;
import com.lordera.qichechaoren.guide.home.view.IHomeView;

import java.util.ArrayList;
import java.util.List;

public class KuaiQiangChePresenter implements IKuaiQiangChePresenter {
    private final IHomeModel mHomeModel;
    private final IHomeView mHomeView;
    private UserCar mCar;
    /**
     * The default car is read once here, so requests from this presenter do not see later changes
     * to it.
     */
    public KuaiQiangChePresenter(IHomeView homeView) {
        this.mHomeView=homeView;
        mHomeModel=new HomeModel(mHomeView.getHomeTag());
        mCar = ((UserModule)ModuleRegistry.getInstance().get("IUserModule")).getDefaultCar();
    }

    @Override
    public void getHomeData(Location location) {
        // Longitude is passed before latitude, followed by a fixed 5 and the cached car; the
        // TwlCallback then runs either onSuccess or onFailed.
        mHomeModel.getHomeData(location.getLongitude(), location.getLatitude(), 5,mCar, new TwlCallback<HomeData>(){

            @Override
            public void onSuccess(TwlResponse<HomeData> twlResponse) {
                LogController.getInstance().disableLogging(mHomeView.getFragmentContext());
                // A null response is ignored: neither getHomeDataSuccess nor getHomeDataError is
                // called.
                if (twlResponse != null) {
                    // When ApiErrorHandler reports an API-level error code, the view gets a
                    // failure and the payload is never inspected.
                    if (ApiErrorHandler.handleApiError(mHomeView.getFragmentContext(), twlResponse.getCode(), twlResponse.getMsg())) {
                        mHomeView.getHomeDataError();
                        return;
                    }
                    if(twlResponse.getInfo() != null && twlResponse.getInfo().getModuleList() != null && twlResponse.getInfo().getModuleList().size() > 0){
                        makeData(twlResponse);
                    }else {
                        ToastUtils.showToast(mHomeView.getFragmentContext(), mHomeView.getFragmentContext().getString(R.string.text_http_error));
                        mHomeView.getHomeDataError();
                    }
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                LogController.getInstance().disableLogging(mHomeView.getFragmentContext());
                LogUtils.debug(mHomeView.getHomeTag(), "handleMessage failed:" + errorMsg);
                ToastUtils.showToast(mHomeView.getFragmentContext(), mHomeView.getFragmentContext().getString(R.string.text_http_error));
                mHomeView.getHomeDataError();
            }
        });
    }

    /**
     * The counter i advances only for kept modules, so modulePosition is the index among non-empty
     * modules, not counting spacers. Example: A with two elements, B empty, and C with one element
     * and the space flag give [A, C, spacer]; A's elements get modulePosition 0 and positions 0
     * and 1, and C's element gets modulePosition 1 and position 0.
     */
    private void makeData(TwlResponse<HomeData> twlResponse) {
        List<HomeModule> moduleList = new ArrayList<HomeModule>();
        int i = 0;
        for (HomeModule homeModule : twlResponse.getInfo().getModuleList()) {
            if (homeModule.getElementList() != null && homeModule.getElementList().size() > 0) {
                moduleList.add(homeModule);
                if (homeModule.getElementList() != null) {
                    for(int j=0; j<homeModule.getElementList().size(); j++){
                        homeModule.getElementList().get(j).setModulePosition(i);
                        homeModule.getElementList().get(j).setModuleId(homeModule.getMid());
                        homeModule.getElementList().get(j).setPosition(j);
                    }
                }
                if(homeModule.isSpace()){
                    // placeholder module used as a divider
                    HomeModule spaceModule = new HomeModule();
                    spaceModule.setMid(-10086);
                    moduleList.add(spaceModule);
                }
                i++;
            }
        }
        // The stored JSON is the final list, spacer modules included, and it is written before the
        // view receives the list.
        AppPrefs.setString("HOME_DATA_LOCAL_KEY_V3", JsonUtils.toJson(moduleList));
        mHomeView.getHomeDataSuccess(moduleList);
    }
    @Override
    public void destroy() {
        ((NetworkModule)ModuleRegistry.getInstance().get("INetworkModule")).cancelRequest(mHomeView.getHomeTag());
    }
}
