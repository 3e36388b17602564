/*
 * Walks the user through photographing a vehicle document and turns the recognition result into a
 * prefilled car-edit screen. The submit button requests the camera permission and starts
 * CameraActivity. Its result is parsed into a CarInfo and a crop is started. When the crop
 * returns, the image is written to disk and carInfo is copied into a VehicleInfo. resultHandler
 * then checks that VehicleInfo: if it is flagged as a driving permit and has a plate number,
 * engine number or VIN, the VIN is sent to the category service and the answer becomes the
 * category chain handed to the car editor. Every rejection shows a retry dialog that clears the
 * photo and carInfo and restarts the camera.
 */
package com.lordera.qichechaoren.car.category.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lordera.qichechaoren.car.R;
import com.lordera.qichechaoren.car.category.api.CarCategoryClient;
import com.lordera.qichechaoren.framework.activity.CameraActivity;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.entity.CarInfo;
import com.lordera.qichechaoren.framework.entity.CarRos;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.util.LogController;
import com.lordera.qichechaoren.framework.util.FileUtils2;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.framework.util.PhotoPicker;
import com.lordera.qichechaoren.framework.util.ImageUtils;
import com.lordera.qichechaoren.framework.util.JsonUtils;
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.lordera.qichechaoren.framework.oldsupport.car.category.entity.CarCategory;
import com.lordera.qichechaoren.framework.widget.dialog.ConfirmDialog2;
import com.ym.vehicle.vo.VehicleInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CarCategoryDiscernFragment extends Fragment implements View.OnClickListener {
    /**
     * Holds the bitmap loaded in saveCapturedPhoto; the retry dialog sets it back to null.
     */
    public Bitmap photoBitmap = null;
    private View rootView;
    private LinearLayout selectImageLayout;
    private Button submitButton;

    /**
     * Filled by parseCarInfo from the camera result and copied into vehicleInfo by
     * fillVehicleInfo; the retry dialog resets it to null.
     */
    private CarInfo carInfo;

    /**
     * Set only by fillVehicleInfo; resultHandler and queryCarCategories read it, so it must be
     * built before message 1 is sent.
     */
    private VehicleInfo vehicleInfo = null;

    private void initView() {
        findViews();
        // The image area is the screen width minus 20dp per side, at a 17:12 aspect ratio.
        // Example: on a 1080px screen where dip2px gives 60 for 20dp, width = 1080 - 120 = 960 and
        // height = 960 * 12 / 17 = 677 after integer division.
        int width = ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dip2px(getContext(), 20.0F)
                * 2;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                width, width * 12 / 17);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.setMargins(ScreenUtils.dip2px(getContext(), 20.0F), ScreenUtils.dip2px(getContext(), 10.0F), ScreenUtils
                .dip2px(getContext(), 20.0F), 0);
        selectImageLayout.setLayoutParams(layoutParams);
        selectImageLayout.setGravity(Gravity.CENTER);
        selectImageLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // Shows the placeholder drawable until a photo exists; the retry dialog calls this again
        // to restore it.
        setSelectImageBackground();
    }

    private void findViews() {
        selectImageLayout = rootView.findViewById(R.id.user_fragment_information_input_select_image);
        submitButton = rootView.findViewById(R.id.user_fragment_information_input_btn);
    }

    /**
     * Always ends by opening the car editor with a UserCar holding VIN, plate number and engine
     * number, whether the query succeeds, fails or throws.
     */
    private void queryCarCategories() {
        final UserCar userCar = new UserCar();
        userCar.setVcode(vehicleInfo.getVin());
        userCar.setCarNo(vehicleInfo.getCardNo());
        userCar.setEcode(vehicleInfo.getEngine_pn());
        new CarCategoryClient("CarCategoryDiscernFragment").queryCarsByVin(userCar.getVcode(), new TwlCallback<List<CarRos>>() {
            @Override
            public void onSuccess(TwlResponse<List<CarRos>> response) {
                try {
                    // Only the first match is used; a null or empty info list throws here and
                    // lands in the catch.
                    CarRos carRos = response.getInfo().get(0);
                    List<CarCategory> carCategories = new ArrayList<>();
                    // Each level is added only when every level above it is present. A result with
                    // brand and model but no displacement gives a two-element list, and no brand
                    // gives an empty list. Only the brand entry carries a logo image.
                    if (carRos.getBrand() != null) {
                        CarCategory carCategory = new CarCategory();
                        carCategory.setLogoImg(carRos.getBrand().getLogoImg());
                        carCategory.setCarCategoryId(carRos.getBrand().getCarCategoryId());
                        carCategory.setCarCategoryName(carRos.getBrand().getCarCategoryName());
                        carCategories.add(carCategory);
                        if (carRos.getModels() != null) {
                            CarCategory carCategory2 = new CarCategory();
                            carCategory2.setCarCategoryId(carRos.getModels().getCarCategoryId());
                            carCategory2.setCarCategoryName(carRos.getModels().getCarCategoryName());
                            carCategories.add(carCategory2);
                            if (carRos.getDisplacement() != null) {
                                CarCategory carCategory3 = new CarCategory();
                                carCategory3.setCarCategoryId(carRos.getDisplacement().getCarCategoryId());
                                carCategory3.setCarCategoryName(carRos.getDisplacement().getCarCategoryName());
                                carCategories.add(carCategory3);
                                if (carRos.getProductYear() != null) {
                                    CarCategory carCategory4 = new CarCategory();
                                    carCategory4.setCarCategoryId(carRos.getProductYear().getCarCategoryId());
                                    carCategory4.setCarCategoryName(carRos.getProductYear().getCarCategoryName());
                                    carCategories.add(carCategory4);
                                    if (carRos.getSaleModel() != null) {
                                        CarCategory carCategory5 = new CarCategory();
                                        carCategory5.setCarCategoryId(carRos.getSaleModel().getCarCategoryId());
                                        carCategory5.setCarCategoryName(carRos.getSaleModel().getCarCategoryName());
                                        carCategories.add(carCategory5);
                                    }
                                }
                            }
                        }
                    }
                    userCar.setCarCategoryList(carCategories);
                    RouteHelper.openCarEdit(getActivity(), userCar, true);
                } catch (Exception e) {
                    RouteHelper.openCarEdit(getActivity(), userCar, true);
                }
            }

            @Override
            public void onFailed(String msg) {
                RouteHelper.openCarEdit(getActivity(), userCar, true);
            }
        });
    }

    /**
     * On grant, CameraActivity is started with request code 1, which onActivityResult routes to
     * parseCarInfo; on denial only a toast is shown and the flow stops.
     */
    private void requestCameraPermission() {
        com.yanzhenjie.permission.AndPermission.with(getContext())
                .runtime()
                .permission(Manifest.permission.CAMERA)
                .onGranted(new com.yanzhenjie.permission.Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        Intent intent = new Intent(getActivity(), CameraActivity.class);
                        startActivityForResult(intent, 1);
                    }
                }).onDenied(new com.yanzhenjie.permission.Action<List<String>>() {
            @Override
            public void onAction(List<String> data) {
                ToastUtils.showToast(getContext(), "该功能需要拍照权限！");
            }
        })
                .start();
    }

    /**
     * Built without an explicit Looper, so it is bound to the looper of the thread that constructs
     * the fragment; fillVehicleInfo reaches it by sending message 1.
     */
    private Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // Logging for the activity is turned off on every message, before any branch runs.
            LogController.getInstance().disableLogging(getActivity());
            switch (msg.what) {
                // Goes on to the VIN query only if vehicleInfo exists, is a driving permit and has
                // at least one identifier. Example: a blank CarInfo leaves all three identifiers
                // null, TextUtils.isEmpty treats null as empty, so the dialog is shown.
                case 1:
                    if (vehicleInfo == null) {
                        showRecognitionFailedDialog();
                    } else if (!vehicleInfo.isDrivingPermit()) {
                        showRecognitionFailedDialog();
                    } else if (TextUtils.isEmpty(vehicleInfo.getCardNo()) &&
                            TextUtils.isEmpty(vehicleInfo.getEngine_pn()) &&
                            TextUtils.isEmpty(vehicleInfo.getVin())) {
                        showRecognitionFailedDialog();
                    } else {
                        queryCarCategories();
                    }
                    break;
                // Every other what value, including 7 and 8, shows the same retry dialog.
                case 7:
                    showRecognitionFailedDialog();
                    break;
                case 8:
                    showRecognitionFailedDialog();
                    break;
                default:
                    showRecognitionFailedDialog();
                    break;
            }

        }
    };


    /**
     * Called when request 69 returns OK. Does nothing if PhotoPicker.photoUri is null; if the file
     * cannot be decoded, it shows a toast and stops.
     */
    private void saveCapturedPhoto() {
        if (PhotoPicker.photoUri == null) {
            return;
        }
        photoBitmap = ImageUtils.loadBitmapFromFile(PhotoPicker.photoUri.getPath());
        if (photoBitmap == null) {
            ToastUtils.showToastFormatted(getActivity(), "获取图片出错", new Object[0]);
            return;
        }
        try {
            // Stored as a full-quality JPEG under the fixed name vip_card. Each capture overwrites
            // the last one, because FileOutputStream truncates the file even when createNewFile
            // returns false for an existing file.
            File file = new File(FileUtils2.getAppDir() + "/vip_card");
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            photoBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

            fos.close();
            // Reached only if the file write succeeded; an IOException shows the retry dialog
            // after the stack trace.
            fillVehicleInfo();
        } catch (IOException e) {
            e.printStackTrace();
            showRecognitionFailedDialog();
        }
    }

    /**
     * Copies carInfo field by field and forces the driving-permit flag to true. When carInfo is
     * null, no message is sent, so neither the query nor the dialog follows.
     */
    private void fillVehicleInfo() {
        vehicleInfo = new VehicleInfo();
        if (carInfo != null) {
            vehicleInfo.setName(carInfo.getName());
            vehicleInfo.setAddress(carInfo.getAddr());
            vehicleInfo.setUseCharace(carInfo.getUseCharacte());
            vehicleInfo.setRegisterdate(carInfo.getRegisterDate());
            vehicleInfo.setModel(carInfo.getModel());
            vehicleInfo.setVechieleType(carInfo.getVehicleType());
            vehicleInfo.setIssuaedate(carInfo.getIssueDate());
            vehicleInfo.setCardNo(carInfo.getCardNo());
            vehicleInfo.setVin(carInfo.getVin());
            vehicleInfo.setEngine_pn(carInfo.getEnginePN());
            vehicleInfo.setIsDrivingPermit(true);
            resultHandler.sendEmptyMessage(1);
        }
    }

    /**
     * Shown for every recognition or save failure. Confirming clears the photo and carInfo,
     * restores the placeholder and goes through the camera permission again.
     */
    private void showRecognitionFailedDialog(){
        ConfirmDialog2.create(getActivity())
                .setTitleText("无法识别上传照片")
                .setContentText("请重新上传")
                .setAffirmText("请重新上传")
                .setCancelText("取消")
                .setAffirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        photoBitmap = null;
                        carInfo = null;
                        setSelectImageBackground();
                        openCamera();
                    }
                })
                .show();
    }

    private void openCamera() {
        requestCameraPermission();
    }

    /**
     * Request 1 (camera) and 69 act only on RESULT_OK. Request 2 ignores the result code, drops
     * only a null Intent and passes the returned URI to PhotoPicker.startCrop.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.debug("onActivityResult", "requestCode:" + requestCode);
        switch (requestCode) {
            case 1:
                if (Activity.RESULT_OK == resultCode) {
                    parseCarInfo(data);
                }
                break;
            case 2:
                if (data == null) {
                    return;
                }
                PhotoPicker.startCrop(CarCategoryDiscernFragment.this, data.getData());
                break;
            case 69:
                if (Activity.RESULT_OK == resultCode) {
                    saveCapturedPhoto();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the submit button opens the camera; the first test excludes the image area, so its
        // taps do nothing even though it shares this listener.
        if (v.getId() != R.id.user_fragment_information_input_select_image
                && v.getId() == R.id.user_fragment_information_input_btn) {
            openCamera();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view tree is built here rather than in onCreateView, so initView can wire listeners
        // early; onCreateView just returns this rootView.
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.car_fragment_discern, null);
        initView();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void setSelectImageBackground() {
        selectImageLayout.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.user_img_xingshicard));
    }

    public static CarCategoryDiscernFragment newInstance(UserCar userCar) {
        CarCategoryDiscernFragment fragment = new CarCategoryDiscernFragment();
        Bundle args = new Bundle();
        // The UserCar is stored in the arguments under the key "car".
        args.putParcelable("car", userCar);
        fragment.setArguments(args);
        return fragment;
    }

    private void parseCarInfo(Intent data) {
        // carInfo is reset to a blank CarInfo first, so it stays non-null unless fromJson returns
        // null. With a null Intent the method returns before starting the crop, and the flow stops
        // there.
        carInfo = new CarInfo();
        if (data == null) {
            return;
        }
        VehicleInfo vehicleInfo = (VehicleInfo) data.getSerializableExtra("vehicleInfo");
        if (vehicleInfo != null) {
            String charInfo;
            try {
                // The payload is a byte array decoded as GBK text, trimmed and parsed as JSON. A
                // decoding or parsing exception is only printed, which leaves the blank CarInfo
                // that later fails the identifier check.
                charInfo = new String(vehicleInfo.getCharInfo(), "gbk").trim();
                carInfo = JsonUtils.fromJson(charInfo, CarInfo.class);
                if (carInfo != null) {
                    LogUtils.info("CarCategoryDiscernFragment", carInfo.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The crop is started on tmp.jpg in the app directory whether or not parsing succeeded.
        PhotoPicker.startCrop(CarCategoryDiscernFragment.this, Uri.fromFile(new File(FileUtils2.getAppDir() + "/tmp.jpg")));
    }
}
