/*
 * Lets the user photograph a vehicle driving permit, crop it, run recognition on it and move on to
 * a confirmation page. The camera result goes through handleCaptureResult to a crop.
 * saveCroppedPhoto then keeps the cropped image in photoBitmap and also writes it to a file, which
 * recognizeTask reads later on a worker thread. recognizeTask reports a state code to
 * recognizeHandler; on success the handler uploads the photo through the host activity's presenter
 * and replaces this fragment with InformationConfirmationFragment. photoBitmap, carInfo and
 * vehicleInfo are the shared state, and updateImageState must follow every change to photoBitmap
 * so the buttons match it.
 */
package com.lordera.qichechaoren.user.vipcard.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.activity.CameraActivity;
import com.lordera.qichechaoren.framework.entity.CarInfo;
import com.lordera.qichechaoren.framework.util.BitmapUtils;
import com.lordera.qichechaoren.framework.util.FileUtils2;
import com.lordera.qichechaoren.framework.util.ImageUtils;
import com.lordera.qichechaoren.framework.util.JsonUtils;
import com.lordera.qichechaoren.framework.util.LogController;
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.lordera.qichechaoren.framework.util.PhotoPicker;
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.framework.widget.dialog.ConfirmDialog2;
import com.lordera.qichechaoren.framework.widget.dialog.ImagePreviewDialog;
import com.lordera.qichechaoren.user.R;
import com.lordera.qichechaoren.user.vipcard.VipCardReceiveActivity;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.ym.vehicle.ocr.OcrEngine;
import com.ym.vehicle.vo.VehicleInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class InformationInputFragment extends Fragment implements View.OnClickListener {

    /**
     * Cropped photo. While it is non-null, updateImageState enables submit, preview and delete,
     * and its compressed Base64 form is what gets uploaded after a successful recognition.
     */
    public Bitmap photoBitmap = null;
    /**
     * Recognition result. recognizeTask writes it on a worker thread, or onClick builds it from
     * carInfo; recognizeHandler then reads it and hands it to the confirmation page.
     */
    private VehicleInfo vehicleInfo = null;

    /**
     * Host activity, which must be assigned before onActivityCreated runs because the navigation
     * listener is set on it there.
     */
    public VipCardReceiveActivity vipCardActivity;
    private View rootView;

    private ImageView placeholderImage;
    private LinearLayout selectImageLayout;
    private Button submitButton;

    private TextView tipText;

    private ImageView vipCardImage1;
    private ImageView vipCardImage2;

    private ImagePreviewDialog previewDialog;
    /**
     * Millisecond timestamp taken at a successful recognition; the same value becomes the upload
     * id and the confirmation page's packageId, which ties the two together.
     */
    private long captureTime;

    /**
     * Data already parsed by the camera screen; when it is present, submit skips local recognition
     * and builds vehicleInfo from it instead.
     */
    private CarInfo carInfo;



    /**
     * Called from onCreate, so every view is looked up in the pre-inflated rootView rather than
     * one passed to onCreateView.
     */
    private void initView() {
        bindViews();

        // The card area spans the screen minus 20dp on each side and keeps a 17:12 shape. Example:
        // a 1080px screen at 3x density gives 60px margins, a width of 960 and a height of
        // 960*12/17 = 677 after integer division.
        int width = ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dpToPx(getContext(), 20.0F) * 2;
        int height = width * 12 / 17;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.setMargins(ScreenUtils.dpToPx(getContext(), 20.0F), ScreenUtils.dpToPx(getContext(), 10.0F), ScreenUtils.dpToPx(getContext(), 20.0F), 0);
        selectImageLayout.setLayoutParams(layoutParams);
        selectImageLayout.setGravity(Gravity.CENTER);

        // Colors the last seven characters of the tip. The text must be at least seven characters
        // long, or setSpan gets a negative start and throws.
        SpannableStringBuilder ssb1 = new SpannableStringBuilder(tipText.getText().toString());
        int length = tipText.getText().toString().length();
        ForegroundColorSpan orangeSpan = new ForegroundColorSpan(Color.parseColor("#ff9900"));
        ssb1.setSpan(orangeSpan, length - 7, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipText.setText(ssb1);



        selectImageLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        vipCardImage1.setOnClickListener(this);
        vipCardImage2.setOnClickListener(this);


        // Starts in the no-photo state, with submit, preview and delete disabled.
        updateImageState();

        // The launching intent can ask for the camera to open at once instead of waiting for a tap
        // on the card.
        if (getActivity().getIntent().getBooleanExtra("need_dialog", false)) {
            startCameraCapture();
        }

    }

    private void bindViews() {
        placeholderImage = (ImageView) rootView.findViewById(R.id.user_fragment_information_input_image);
        selectImageLayout = (LinearLayout) rootView.findViewById(R.id.user_fragment_information_input_select_image);
        submitButton = (Button) rootView.findViewById(R.id.user_fragment_information_input_btn);
        vipCardImage1 = (ImageView) rootView.findViewById(R.id.user_vipcard_image_1);
        vipCardImage2 = (ImageView) rootView.findViewById(R.id.user_vipcard_image_2);
        tipText = (TextView) rootView.findViewById(R.id.user_fragment_information_tip_1);
    }

    /**
     * Copies the recognized fields onto the next page and replaces this one in the container.
     * Adding to the back stack lets back return here, and the four animations are enter, exit,
     * pop-enter and pop-exit.
     */
    private void showConfirmation() {
        InformationConfirmationFragment confirmationFragment = new InformationConfirmationFragment();
        confirmationFragment.plateNumber = vehicleInfo.getCardNo();
        confirmationFragment.engineCode = vehicleInfo.getEngine_pn();
        confirmationFragment.vinCode = vehicleInfo.getVin();
        confirmationFragment.vehicleInfo = vehicleInfo;
        confirmationFragment.receiveActivity = vipCardActivity;
        confirmationFragment.packageId = captureTime;
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.user_slide_left_in, R.anim.user_slide_left_out, R.anim.user_slide_right_in, R.anim.user_slide_right_out);
        transaction.addToBackStack(InformationConfirmationFragment.class.getName());
        transaction.replace(R.id.vip_card_fragment_container, confirmationFragment);
        transaction.commit();
    }

    private void requestCameraPermission() {
        // When granted, this launches the camera screen with request code 1, which
        // onActivityResult handles; when denied, it only shows a toast.
        AndPermission.with(getContext()).runtime().permission("android.permission.CAMERA").onGranted(new Action<List<String>>() {
            @Override
            public void onAction(List<String> data) {
                Intent intent = new Intent(getActivity(), CameraActivity.class);
                startActivityForResult(intent, 1);
            }
        }).onDenied(new Action<List<String>>() {
            @Override
            public void onAction(List<String> data) {
                ToastUtils.showToast(getContext(), "该功能需要拍照权限！");
            }
        }).start();
    }

    /**
     * Built without a Looper, so it runs on the thread that created the fragment, and
     * recognizeTask can post results to it from its worker thread. msg.what is the recognition
     * state, and only 1 can lead to the confirmation page.
     */
    private Handler recognizeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Pairs with enableLogging in onClick and ends logging for every outcome, including
            // the one where the page was already left.
            LogController.getInstance().release();
            // A result that comes after the page was left has no page to show it on.
            if (!isAdded()) {
                return;
            }
            switch (msg.what) {
                case 1:
                    // Success needs a result recognized as a driving permit with at least one of
                    // plate number, engine code or VIN non-empty; anything else asks the user to
                    // retake the photo.
                    if (vehicleInfo == null || vehicleInfo.isDrivingPermit() == false) {
                        showRetryDialog();
                    } else if (TextUtils.isEmpty(vehicleInfo.getCardNo()) && TextUtils.isEmpty(vehicleInfo.getEngine_pn()) && TextUtils.isEmpty(vehicleInfo.getVin())) {
                        showRetryDialog();
                    } else {
                        // The timestamp is set before both the upload and showConfirmation, since
                        // both read it.
                        captureTime = System.currentTimeMillis();
                        ((VipCardReceiveActivity) getActivity()).setStep(1);
                        ((VipCardReceiveActivity) getActivity()).presenter.step = 3;
                        ((VipCardReceiveActivity) getActivity()).presenter.uploadImage(BitmapUtils.toCompressedBase64(photoBitmap), captureTime);
                        showConfirmation();
                    }
                    break;
                // States 7, 8 and any other value, including the 0 sent on an exception, all end
                // in the retry dialog.
                case 7:
                    showRetryDialog();
                    break;
                case 8:
                    showRetryDialog();
                    break;
                default:
                    showRetryDialog();
                    break;
            }
        }
    };

    /**
     * Runs on a plain thread started from onClick. It reads the JPEG file written by
     * saveCroppedPhoto rather than photoBitmap, and any exception, including a null result,
     * reports state 0.
     */
    private Runnable recognizeTask = new Runnable() {
        @Override
        public void run() {
            OcrEngine engine = new OcrEngine();
            try {
                vehicleInfo = engine.getVehicleInfo(getContext(), ImageUtils.readFileToBytes(FileUtils2.getStorageDir() + "/vip_card"), FileUtils2.getStorageDir() + "/vip_card.jpg");
                recognizeHandler.sendEmptyMessage(vehicleInfo.getYMRecognState());
            } catch (Exception e) {
                recognizeHandler.sendEmptyMessage(0);
            }
        }
    };

    /**
     * Final step of capture. It loads the cropped file named by PhotoPicker.photoUri and writes it
     * as a quality-100 JPEG to the file that recognizeTask reads. A null URI returns silently, and
     * an undecodable file shows a toast.
     */
    private void saveCroppedPhoto() {
        Uri croppedPhotoPath = PhotoPicker.photoUri;

        if (croppedPhotoPath == null) {
            return;
        }

        photoBitmap = ImageUtils.loadBitmapFromFile(croppedPhotoPath.getPath());

        if (photoBitmap == null) {
            ToastUtils.showToast(getActivity(), getString(R.string.user_vip_card_receive_title_7), new Object[0]);
            return;
        }

        try {
            File file = new File(FileUtils2.getStorageDir() + "/vip_card");
            // createNewFile returns false when the file already exists; the stream opened next
            // truncates and overwrites it either way.
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            photoBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
            // Reached only after the write succeeds; an IOException is only printed, and the card
            // area is not refreshed.
            updateImageState();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void showPhotoPreview() {
        if (photoBitmap == null) {
            return;
        }

        previewDialog = new ImagePreviewDialog(getContext(), photoBitmap);
        previewDialog.show();
    }

    /**
     * Confirming clears both the photo and the parsed data, then reopens the camera, so the new
     * attempt starts from an empty card.
     */
    private void showRetryDialog() {
        ConfirmDialog2.create(getActivity())
                .setTitleText(getString(R.string.user_vip_card_receive_title_28))
                .setContentText(getString(R.string.user_vip_card_receive_title_29)).setAffirmText(getString(R.string.user_vip_card_receive_title_30)).setCancelText(getString(R.string.user_vip_card_receive_title_31)).setAffirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoBitmap = null;
                carInfo = null;
                updateImageState();
                startCameraCapture();
            }
        })

                .show();
    }

    private void startCameraCapture() {
        requestCameraPermission();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Makes the toolbar's navigation button behave like the back key.
        vipCardActivity.setNavigationListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vipCardActivity.onBackPressed();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is the camera screen, 2 is a picked image whose URI goes straight to cropping,
        // and 69 is where the crop flow reports back.
        switch (requestCode) {
            case 1: //take photo
                if (Activity.RESULT_OK != resultCode) {
                    return;
                }
                handleCaptureResult(data);
                break;
            case 2:
                if (data == null) {
                    return;
                }
                PhotoPicker.startCrop(this, data.getData());
                break;
            case 69: // crop result
                if (Activity.RESULT_OK != resultCode) {
                    return;
                }
                saveCroppedPhoto();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Tapping the card starts capture only while no photo exists; after that, image 1 previews
        // the photo and image 2 deletes it.
        if (v.getId() == R.id.user_fragment_information_input_select_image) {
            if (photoBitmap == null) {
                startCameraCapture();
            }
        } else if (v.getId() == R.id.user_fragment_information_input_btn) {
            // Without camera-parsed data, recognition runs in the background. With it, vehicleInfo
            // is filled from carInfo and marked as a driving permit, and state 1 goes straight to
            // the handler along the same success path.
            if (carInfo == null) {
                new Thread(recognizeTask).start();
                LogController.getInstance().enableLogging(getActivity());
            } else {
                vehicleInfo = new VehicleInfo();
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
                recognizeHandler.sendEmptyMessage(1);
            }
        }
        else if (v.getId() == R.id.user_vipcard_image_1) {
            showPhotoPreview();
        } else if (v.getId() == R.id.user_vipcard_image_2) {
            // Deleting also drops carInfo, so the next submit can't reuse data that belonged to
            // the old photo.
            photoBitmap = null;
            carInfo = null;
            updateImageState();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated here, before onCreateView, because initView needs the views; onCreateView just
        // returns this same view. With a null parent, no container layout params are applied.
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.user_fragment_information_input, null);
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

    /**
     * Keeps the card background and the enabled state of submit, preview and delete in step with
     * photoBitmap; a present photo is shown with a text watermark.
     */
    public void updateImageState() {
        if (photoBitmap != null) {
            selectImageLayout.setBackgroundDrawable(new BitmapDrawable(ImageUtils.addTextWatermark(getContext(), photoBitmap, getString(R.string.user_vip_card_receive_title_35))));
            placeholderImage.setVisibility(View.INVISIBLE);
            submitButton.setEnabled(true);
            vipCardImage1.setEnabled(true);
            vipCardImage2.setEnabled(true);
        } else {
            selectImageLayout.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.user_img_xingshicard));
            placeholderImage.setVisibility(View.VISIBLE);
            submitButton.setEnabled(false);
            vipCardImage1.setEnabled(false);
            vipCardImage2.setEnabled(false);
        }
    }

    /**
     * The camera screen returns a VehicleInfo whose char info bytes hold GBK-encoded JSON, which
     * is parsed into carInfo. A parse failure is only printed and leaves carInfo unchanged.
     * Cropping of tmp.jpg in the storage directory starts whatever the parse outcome.
     */
    private void handleCaptureResult(Intent data) {
        if (data == null) {
            return;
        }

        com.ym.vehicle.vo.VehicleInfo dataInfo=(com.ym.vehicle.vo.VehicleInfo)data.getSerializableExtra("vehicleInfo");
        if(dataInfo!=null){
            try {
                carInfo  = JsonUtils.fromJson(new String(dataInfo.getCharInfo(), "gbk").trim(),CarInfo.class);
                if(carInfo!=null){
                    LogUtils.info("InformationInputFragment",carInfo.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        PhotoPicker.startCrop(this, Uri.fromFile(new File(FileUtils2.getStorageDir() + "/tmp.jpg")));

    }
}
