/*
 * Hosts a PicturesPreviewer built from a Configuration and adds pictures to it through a popup
 * offering the camera or more images. setConfig must run before the fragment attaches: onAttach
 * saves config through ConfigurationStore and locks the activity to portrait, and initViews passes
 * it to the previewer. Taking a photo first checks the camera and storage-read permissions with
 * EasyPermissions under request code 5, then captures to a new file under code 2001; on success
 * the file is scanned and handed to the previewer as one selected image.
 */
package com.evvatro.selectimage.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Toast;

import com.evvatro.selectimage.R;
import com.evvatro.selectimage.bean.Configuration;
import com.evvatro.selectimage.bean.Image;
import com.evvatro.selectimage.callback.ImageLoader;
import com.evvatro.selectimage.util.ConfigurationStore;
import com.evvatro.selectimage.util.DialogFactory;
import com.evvatro.selectimage.util.FileUtils2;
import com.evvatro.selectimage.widget.PicturesPreviewer;
import com.evvatro.selectimage.widget.SelectPopWindow;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageListSelectFragment extends BaseFragment implements EasyPermissions.PermissionCallbacks, PicturesPreviewer.SelectionListener, SelectPopWindow.OnPopItemClickListener {

    PicturesPreviewer previewer;
    private Configuration config;
    /**
     * Set by openCamera before the capture starts; onActivityResult rebuilds the path from the
     * image directory and this name.
     */
    private String cameraFileName;

    public static ImageListSelectFragment newInstance() {
        return new ImageListSelectFragment();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Request code 5 is the one both permission requests here use; granting it retries
        // openCamera.
        switch (requestCode) {
            case 5:
                openCamera();
                break;
        }
    }

    @AfterPermissionGranted(5)
    private void openCamera() {
        boolean flag = EasyPermissions.hasPermissions(getContext(), "android.permission.CAMERA");
        if (flag) {
            String sdAppImgFolderName = "";
            if (FileUtils2.isSdCardAvailable()) {
                sdAppImgFolderName = FileUtils2.getImageDir();
                File sdAppImgFolder = new File(sdAppImgFolderName);
                if (!sdAppImgFolder.exists()) {
                    sdAppImgFolder.mkdirs();
                }
            }
            if (TextUtils.isEmpty(sdAppImgFolderName)) {
                Toast.makeText(getActivity(), "无法保存照片，请检查SD卡是否挂载", Toast.LENGTH_LONG).show();
                return;
            }
            cameraFileName = FileUtils2.createImageName();
            File file = new File(sdAppImgFolderName, cameraFileName);
            Uri uri = Uri.fromFile(file);
            // From API 24 on, a file URI passed in an intent throws FileUriExposedException, so a
            // FileProvider content URI replaces it.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                uri = FileProvider.getUriForFile(getActivity(), "com.lordera.qichechaoren.provider", file);
            }
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(cameraIntent, 2001);
        } else {
            EasyPermissions.requestPermissions(this, "", 5, "android.permission.CAMERA");
        }
    }

    private void checkPermissionsAndOpenCamera() {
        // The camera opens directly only when both permissions are held; otherwise both are
        // requested together under code 5.
        boolean flag = EasyPermissions.hasPermissions(getContext(),
                new String[]{"android.permission.CAMERA",
                        "android.permission.READ_EXTERNAL_STORAGE"});
        if (flag) {
            openCamera();
        } else {
            EasyPermissions.requestPermissions(this, "", 5, "android.permission.CAMERA",
                    "android.permission.READ_EXTERNAL_STORAGE");
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

        // Offers this app's system settings page; the cancel button does nothing.
        DialogFactory.createConfirmDialog(getActivity(), "没有权限, 你需要去设置中开启相机或读取手机存储权限.", "去设置", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", getActivity().getPackageName(), null)));
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).show();
    }

    /**
     * @param maxCount 最多可以选择图片数
     */
    public void setConfig(int maxCount, int imageSize, ImageLoader imageLoader) {
        // A count below 1 only shows a toast when attached; the Configuration is still built. Call this before
        // attach, since onAttach stores config and initViews hands it to the previewer.
        if (maxCount < 1 && getActivity() != null) {
            Toast.makeText(getActivity(), "传入的参数有误", Toast.LENGTH_SHORT).show();
        }
        config = new Configuration(maxCount, imageSize, imageLoader);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.preview;
    }


    @Override
    protected void initData() {
        super.initData();


    }

    /**
     * Valid only after the view exists, since previewer is assigned in initViews.
     */
    public List<Image> getPaths() {
        return previewer.getPaths();
    }

    /**
     * Delegates to the previewer's load-more action; onChoosePhone comes through here.
     */
    public void loadMore() {
        previewer.onLoadMoreClick();
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);

        // The R.id.recycler_images view in R.layout.preview must be a PicturesPreviewer; it gets
        // the config and this fragment as its popup listener.
        previewer = (PicturesPreviewer) rootView.findViewById(R.id.recycler_images);
        previewer.initAdapter(config);
        previewer.setPopListener(this);


    }

    @Override
    public void onImagesChanged(List<Image> images) {

    }

    @Override
    public void onAddPicClick() {
        // Hides the keyboard, then opens the choice popup over the previewer's parent; nothing
        // opens if the previewer is missing or has no parent.
        FileUtils2.hideSoftInput(getActivity());
        if (previewer == null) {
            return;
        }
        ViewParent viewParent = previewer.getParent();
        if (viewParent == null) {
            return;
        }
        SelectPopWindow window = new SelectPopWindow(getActivity());
        window.setQueryListener(this);
        window.showAtParentLocation((ViewGroup) viewParent);
    }


    @Override
    public void onTakePhone() {
        checkPermissionsAndOpenCamera();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 2001:
                    // A null name means openCamera never started a capture, so the result is
                    // ignored.
                    if (cameraFileName != null) {
                        String sdAppImgFolderName = FileUtils2.getImageDir() + cameraFileName;
                        File file = new File(sdAppImgFolderName);
                        Uri uri = Uri.fromFile(file);
                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                        getActivity().sendBroadcast(mediaScanIntent);

                        // The photo reaches the previewer as a one-item list holding a selected
                        // Image with path and name set, passed with index 0.
                        Image image = new Image();
                        image.setSelect(true);
                        image.setPath(FileUtils2.getImageDir() + cameraFileName);
                        image.setName(cameraFileName);
                        List<Image> list = new ArrayList<>();
                        list.add(image);
                        previewer.set(list, 0);
                    }

                    break;
            }
        }
    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // config is saved right after attach, so setConfig has to come first; the portrait lock
        // applies to the whole host activity.
        ConfigurationStore.save(getContext(), config);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onChoosePhone() {
        loadMore();
    }
}
