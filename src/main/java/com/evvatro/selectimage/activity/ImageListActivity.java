/*
 * Hosts the image list screen. When readArguments accepts a Configs whose select count is at least
 * one, it asks EasyPermissions for storage read permission. Once that is granted, it places
 * ImageListFragment in the content frame under the "imageList" tag. The list is reached through
 * whatever callback setCallback stores, and ImageSelectorView exposes the shared config. Camera
 * permission is handled on its own path through resetSelection. Results from other screens arrive
 * in onActivityResult, which either finishes this screen or finds the list by tag and updates its
 * selection or scans a new photo.
 */
package com.evvatro.selectimage.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.evvatro.selectimage.R;
import com.evvatro.selectimage.ImageSelectorView;
import com.evvatro.selectimage.SelectCallback;
import com.evvatro.selectimage.bean.Configs;
import com.evvatro.selectimage.fragment.ImageListFragment;
import com.evvatro.selectimage.util.DialogFactory;
import com.evvatro.selectimage.util.FileUtils2;

import pub.devrel.easypermissions.EasyPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 该界面主要是将
 * 内部的fragment呈现出来
 */

@SuppressWarnings("unused")
public class ImageListActivity extends TitleActivity implements EasyPermissions.PermissionCallbacks, ImageSelectorView {


    /**
     * Set only through setCallback and null until then, so each use checks it first.
     * removeImageListFragment casts it to Fragment, so a callback that can be removed must be a
     * Fragment.
     */
    private SelectCallback listFragment;

    private Configs config;

    /**
     * Holds the camera file name returned by the list, not a full path.
     */
    private String capturePath;

    /**
     * EasyPermissions calls this method again when request code 4 is granted, so the first call
     * from initData and the post-grant path both end here. The null check keeps an already
     * registered list from being replaced.
     */
    @pub.devrel.easypermissions.AfterPermissionGranted(4)
    public void requestStorageAndShowList() {
        if (EasyPermissions.hasPermissions(this,
                Manifest.permission.READ_EXTERNAL_STORAGE)) {
            if (listFragment == null) {
                showImageListFragment();
            }
        } else {
            EasyPermissions.requestPermissions(this, "", 4, Manifest.permission
                    .READ_EXTERNAL_STORAGE);
        }
    }

    private void showImageListFragment() {
        try {
            Fragment fragment = Fragment.instantiate(this,
                    ImageListFragment.class.getName());
            // The "imageList" tag is how onActivityResult finds this fragment again, so both must
            // use the same tag. commitNowAllowingStateLoss registers the list before it returns and
            // lets this run after state was saved, as can happen when it is reached from a
            // permission result.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_content, fragment, "imageList")
                    .commitNowAllowingStateLoss();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 移除list
     */
    private void removeImageListFragment() {
        // With no registered list there is nothing to remove.
        if (listFragment == null) {
            return;
        }
        try {
            getSupportFragmentManager().beginTransaction()
                    .remove((Fragment) listFragment)
                    .commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 请求相机权限，已授权则通知回调
     */
    @Override
    @pub.devrel.easypermissions.AfterPermissionGranted(3)
    public void resetSelection() {
        // This method only checks camera permission. With permission granted, the list's onConfirm
        // runs. Without it, request code 3 is asked for, and EasyPermissions calls this method
        // again once it is granted.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            if (listFragment != null) {
                listFragment.onConfirm();
            }

        } else {
            EasyPermissions.requestPermissions(this, "",
                    3, Manifest.permission.CAMERA);
        }
    }


    @Override
    protected boolean readArguments(Bundle bundle) {

        // A missing config or a select count below one rejects the screen. For example, a count of
        // 0 returns false, and TitleActivity.onCreate then finishes before initView runs.
        Parcelable parcelable = bundle.getParcelable("config");

        if (parcelable == null) {
            return false;
        }
        config = (Configs) parcelable;

        if (config == null) return false;
        if (config.getSelectCount() >= 1) {
            return true;
        }

        return false;
    }

    @Override
    protected void initData() {

        setTitle("\u76f8\u673a\u80f6\u5377");
//显示图片
        requestStorageAndShowList();
    }

    @Override
    protected void initView() {
        getLayoutInflater().inflate(R.layout.activity_select_image, activityContainer, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches are tested in order and only the first match runs. ImagePagerActivity's next
        // button sets 1002; with request code 1002 or 2100 it closes this screen as well.
        if (resultCode == 1002 && requestCode == 1002) {
            finish();
        } else if (resultCode == 1002 && requestCode == 2100) {
            finish();
        } else if (resultCode == 1200) {//删除后position的位置重新显示选中
            Fragment fragment =
                    this.getSupportFragmentManager().findFragmentByTag("imageList");
            ArrayList<Integer> p = data.getIntegerArrayListExtra("deleteIndex");
            ImageListFragment listFragment = (ImageListFragment) fragment;
            listFragment.restoreSelection(p);
        } else if (resultCode == Activity.RESULT_OK && requestCode == 1009) {
            //拍照
            ImageListFragment fragment =
                    (ImageListFragment) getSupportFragmentManager().findFragmentByTag("imageList");
            // The list supplies the file name it chose for the photo. An empty name skips the
            // scan.
            String name = fragment.getCameraFileName();
            capturePath = name;

            if (!TextUtils.isEmpty(name)) {
                // FileUtils2.getImageDir is joined to the name by plain string concatenation. The
                // broadcast asks the media scanner to index the new file.
                Uri photoUri = Uri.fromFile(new File(FileUtils2.getImageDir() + name));

                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        photoUri);
                sendBroadcast(intent);

            }


        } else if (requestCode == 2100 && resultCode == 1111) {
            //图片预览 逐张放弃选中，恢复到图片选中的界面
            Fragment fragment =
                    this.getSupportFragmentManager().findFragmentByTag("imageList");
            // ImagePagerActivity appends position + 1 once per tap on its select icon, and each
            // entry is passed to toggleSelect unchanged. An image tapped twice there is therefore
            // toggled twice here and ends in its starting state.
            ArrayList<Integer> p = data.getIntegerArrayListExtra("isselectPosition");//逐张放弃选中，恢复到图片选中的界面
            ImageListFragment listFragment = (ImageListFragment) fragment;
            for (int i = 0; i < p.size(); i++) {
                listFragment.toggleSelect(p.get(i));
            }

        }
        // Still forwarded so FragmentActivity can route results of requests started by fragments
        // to those fragments.
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onDestroy() {
        config = null;
        super.onDestroy();
    }

    @Override
    public boolean shouldShowRequestPermissionRationale(String perm) {
        // Returning false for every permission means EasyPermissions shows no rationale before the
        // system prompt, which matches the empty rationale strings passed above.
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions turns the raw result into onPermissionsGranted or onPermissionsDenied.
        // It also invokes the method annotated with the matching request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

        // Runs for any granted request, including camera code 3; a list already shown is kept.
        if (listFragment == null) {
            showImageListFragment();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

        // Storage denial (code 4) ends the screen whichever button is pressed. Any other code,
        // which here can only be camera code 3, leaves the screen open and tells the list through
        // onCancel.
        DialogInterface.OnClickListener positionClickListener;

        if (requestCode == 4) {

            removeImageListFragment();
            positionClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Opens the general application settings screen, then closes this one.
                    startActivity(new Intent(Settings.ACTION_APPLICATION_SETTINGS));
                    finish();
                }
            };
            DialogInterface.OnClickListener negativeClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            };

            DialogFactory.createConfirmDialog(this, "\u6ca1\u6709\u6743\u9650, \u4f60\u9700\u8981\u53bb\u8bbe\u7f6e\u4e2d\u5f00\u542f\u8bfb\u53d6\u624b\u673a\u5b58\u50a8\u6743\u9650.",
                    "\u53bb\u8bbe\u7f6e", "\u53d6\u6d88", positionClickListener, negativeClickListener).show();

        } else {

            if (listFragment != null) {
                listFragment.onCancel();
            }
            positionClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    // Unlike the storage case, this screen stays open after settings is opened.
                    startActivity(new Intent(Settings.ACTION_APPLICATION_SETTINGS)
                    );
                }
            };
            DialogInterface.OnClickListener negativeClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            };

            DialogFactory.createConfirmDialog(this, "\u6ca1\u6709\u6743\u9650, \u4f60\u9700\u8981\u53bb\u8bbe\u7f6e\u4e2d\u5f00\u542f\u76f8\u673a\u6743\u9650.", "\u53bb\u8bbe\u7f6e", "\u53d6\u6d88", positionClickListener, negativeClickListener).show();

        }

    }

    @Override
    public void setCallback(SelectCallback callback) {
        // The callback stored here becomes the target of onConfirm, onCancel and fragment removal.
        listFragment = callback;
    }

    @Override
    public Configs getConfig() {
        return config;
    }
}
