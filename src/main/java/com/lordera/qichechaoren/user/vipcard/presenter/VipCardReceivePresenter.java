/*
 * Coordinates the licence image upload and the certificate submission, reporting through a
 * VipCardView and the default EventBus. receiveVipCard stores the form fields and the upload
 * request id, then tries to submit. Until an upload has stored a drivingLicenseId, the submit is
 * deferred by setting pendingSubmit. uploadImage retries against a shared counter and posts an
 * UploadResultEvent; onEvent matches its requestId with the stored uploadId and either replays the
 * submit or ends loading with an error toast. The category query and the submit post their
 * responses as ResponseEvent types 1 and 2.
 */
package com.lordera.qichechaoren.user.vipcard.presenter;

import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.UserCarCategoryRO;
import com.lordera.qichechaoren.framework.event.EventMarker;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.module.user.UserModule;
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.lordera.qichechaoren.user.R;
import com.lordera.qichechaoren.user.vipcard.VipCardView;
import com.lordera.qichechaoren.user.vipcard.event.ResponseEvent;
import com.lordera.qichechaoren.user.vipcard.event.UploadResultEvent;
import com.lordera.qichechaoren.user.vipcard.api.VipCardHttpApi;
import com.lordera.qichechaoren.user.vipcard.entity.UserProdRightsPackageRO;
import com.ym.vehicle.vo.VehicleInfo;

import de.greenrobot.event.EventBus;

/**
 * VIP提交信息主控制器
 */
public class VipCardReceivePresenter implements VipCardReceiveContract{

    private VipCardView view;
    private VipCardHttpApi api;
    /**
     * -1 means no image id yet, and submitLicense defers while it holds -1; a successful upload
     * overwrites it with the returned id.
     */
    public long drivingLicenseId = -1;
    /**
     * Shared by every upload and reset nowhere in this class, so later uploads get only the
     * retries that earlier failures left.
     */
    public int retryCount = 3;
    /**
     * Set when submitLicense defers; nothing in this class sets it back to false.
     */
    private boolean pendingSubmit = false;
    /** The flow step the screens have reached (3: licence image uploading). */
    public int step;
    // 上传结果参数
    private long uploadId;
    // 保存上传需要的参数
    private String plateNumber;
    private String carCategoryId;
    private String carCategoryName;
    private String logoImg;
    private String vcode;
    private String ecode;
    private boolean isManualWork;
    private String note;
    private VehicleInfo vehicleInfo;

    /**
     * The view must already return its tag during construction, since it becomes the API's version
     * argument.
     */
    public VipCardReceivePresenter(VipCardView view) {
        this.view = view;
        api = new VipCardHttpApi(view.getTag());
    }

    /**
     * Both branches compare the request id, so events for other uploads are ignored. A success
     * replays the submit only when one was deferred; a failure ends loading and shows the error
     * toast whether or not a submit was waiting.
     */
    public void onEvent(UploadResultEvent event) {
        if (pendingSubmit && uploadId == event.requestId && event.success) {
            submitLicense(plateNumber, carCategoryId, carCategoryName, logoImg, vcode, ecode, isManualWork, note, vehicleInfo);
        }
        if(!event.success && uploadId == event.requestId) {
            view.hideLoading();
            view.showToast(R.string.user_vip_card_receive_title_43);
        }
    }

    /**
     * Each retry reissues the same file and id. With retryCount at 3, a request that keeps failing
     * is sent four times: the checks see 3, 2 and 1 and retry, then 0 posts the failure and leaves
     * the counter at -1.
     */
    public void uploadImage(final String file, final long id) {
        api.uploadImage(file, new TwlCallback<Long>() {
            @Override
            public void onSuccess(TwlResponse<Long> longTwlResponse) {
                LogUtils.info(view.getTag(), "图片上传成功 id = " + longTwlResponse.getInfo());
                // A negative code counts as a failure and follows the same retry rule as onFailed.
                if(longTwlResponse.getCode() < 0) {
                    if(retryCount > 0) {
                        uploadImage(file,id);
                    } else {
                        UploadResultEvent event = new UploadResultEvent();
                        event.requestId = id;
                        event.success = false;
                        EventBus.getDefault().post(event);
                    }
                    // Decremented on both paths, after the retry request has been issued.
                    retryCount--;
                } else if (longTwlResponse.getInfo() != null){
                    // Stored before the event is posted, so the submit replayed in onEvent passes
                    // the -1 check.
                    drivingLicenseId = longTwlResponse.getInfo();
                    UploadResultEvent event = new UploadResultEvent();
                    event.requestId = id;
                    event.success = true;
                    EventBus.getDefault().post(event);
                }
            }

            @Override
            public void onFailed(String s) {
                if(retryCount > 0) {
                    uploadImage(file, id);
                } else {
                    UploadResultEvent event = new UploadResultEvent();
                    event.requestId = id;
                    event.success = false;
                    EventBus.getDefault().post(event);
                }
                retryCount--;
            }
        });
    }

    /**
     * Posts the whole response, refused codes included, as a type 1 ResponseEvent; a failed
     * request posts nothing.
     */
    public void queryCarCategory(String vin) {
        api.queryCarCategoryByVin(vin, new TwlCallback<UserCarCategoryRO>() {
            @Override
            public void onSuccess(TwlResponse<UserCarCategoryRO> twlResponse) {
                EventBus.getDefault().post(new ResponseEvent(1, twlResponse));
            }

            @Override
            public void onFailed(String s) {

            }
        });
    }

    /**
     * uploadId here is the request id that onEvent later compares, not the server's image id.
     */
    public void receiveVipCard(String plateNumber, String carCategoryId, String carCategoryName,
            String logoImg, String vcode, String ecode, boolean isManualWork, String note, long uploadId, VehicleInfo vehicleInfo) {
        this.plateNumber = plateNumber;
        this.carCategoryId = carCategoryId;
        this.carCategoryName = carCategoryName;
        this.logoImg = logoImg;
        this.vcode = vcode;
        this.ecode = ecode;
        this.isManualWork = isManualWork;
        this.note = note;
        this.vehicleInfo = vehicleInfo;
        this.uploadId = uploadId;
        submitLicense(plateNumber, carCategoryId, carCategoryName, logoImg, vcode, ecode, isManualWork, note, vehicleInfo);
    }

    /**
     * When deferred, the arguments are not kept; the replay uses the values stored by
     * receiveVipCard. Failures end loading and show the error toast.
     */
    public void submitLicense(String plateNumber, String carCategoryId, String carCategoryName,
            String logoImg, String vcode, String ecode, boolean isManualWork, String note, VehicleInfo vehicleInfo) {
        if (-1 == drivingLicenseId) {
            pendingSubmit = true;
            return;
        }
        api.submitVehicleCertificate(drivingLicenseId, plateNumber, carCategoryId, carCategoryName,
                logoImg, vcode, ecode, isManualWork ? 1:0, note, vehicleInfo, new TwlCallback<UserProdRightsPackageRO>() {
            @Override
            public void onSuccess(TwlResponse<UserProdRightsPackageRO> userProdRightsPackageROTwlResponse) {
                // A refused submit (negative code) is only passed on, for its message.
                if (userProdRightsPackageROTwlResponse.getCode() >= 0) {
                    // Found through ModuleRegistry.find, while the activity reads the same key
                    // through getInstance().get.
                    UserModule userModule = (UserModule) ModuleRegistry.find("IUserModule");
                    // The certification status is set to 2 before either event is posted, so listeners observe
                    // the updated status.
                    userModule.setCertificatedStatus(2);
                    EventBus.getDefault().post(new EventMarker());
                }
                // Type 2 marks this as the submit result for subscribers, which read the code
                // themselves.
                EventBus.getDefault().post(new ResponseEvent(2, userProdRightsPackageROTwlResponse));
            }

            @Override
            public void onFailed(String s) {
                view.hideLoading();
                view.showToast(R.string.user_vip_card_receive_title_43);
            }
        });
    }

}
