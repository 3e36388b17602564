/*
 * Shows the device's JPEG and PNG images in a grid, lets the user toggle up to a limit of them,
 * take a new photo, preview the picks and hand them to the listener registered under "pic_key".
 * The host activity must implement ImageSelectorView: onAttach casts it and registers this
 * fragment as its callback, and its config supplies the limit, earlier picks and whether a camera
 * item leads the grid. loadImages runs on every onResume and after a captured photo is scanned,
 * rebuilding the adapter and marking picks by display name. Two lists track picks: selectedImages
 * is what gets submitted, while chosenImages drives the count, the preview and the done button.
 */
package com.evvatro.selectimage.fragment;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.evvatro.selectimage.ImageLoader;
import com.evvatro.selectimage.ImageSelectorView;
import com.evvatro.selectimage.ListenerManager;
import com.evvatro.selectimage.R;
import com.evvatro.selectimage.SelectCallback;
import com.evvatro.selectimage.activity.ImagePagerActivity;
import com.evvatro.selectimage.adapter.FolderListAdapter;
import com.evvatro.selectimage.adapter.ImageListAdapter;
import com.evvatro.selectimage.bean.Configs;
import com.evvatro.selectimage.bean.Image;
import com.evvatro.selectimage.bean.ImageFolder;
import com.evvatro.selectimage.callback.ImageLoadListener;
import com.evvatro.selectimage.util.FileUtils2;
import com.evvatro.selectimage.widget.AlertDialogBuilder;
import com.evvatro.selectimage.widget.ImageFolderPopupWindow;
import com.evvatro.selectimage.widget.SpaceGridItemDecoration;

import net.qiujuer.genius.ui.Ui;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageListFragment extends BaseFragment implements SelectCallback, View.OnClickListener, ImageLoadListener {

    /***
     * 图片列表
     *
     */
    RecyclerView recyclerView;
    Button doneButton;
    Button previewButton;

    /**
     * 每行显示图片数量
     */
    private int spanCount = 4;
    /**
     * Cleared in initData and filled by toggleSelect and by a match with lastCaptureName in
     * loadImages; its size is what the done button shows.
     */
    private List<Image> chosenImages = new ArrayList<>();
    private ImageFolderPopupWindow folderPopup;
    private ImageSelectorView host;
    private ImageListAdapter imageAdapter;
    /**
     * Created in initData and seeded there from config images whose files still exist;
     * toggleSelect checks its size against the limit and submitSelection passes it on.
     */
    private List<Image> selectedImages;
    private FolderListAdapter folderAdapter;
    /**
     * Set by takePhoto before the capture starts; onActivityResult rebuilds the file path from the
     * image directory and this name.
     */
    private String cameraFileName;
    /**
     * Copied from cameraFileName only after a capture returns RESULT_OK, so the reload that
     * follows can select the new photo.
     */
    private String lastCaptureName;


    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm() {
        // The SelectCallback confirm starts a camera capture.
        takePhoto();


    }

    //流加载本地图片到列表,并判断是否需要添加相机选项
    private void loadImages() {
        // Posting to the root view runs the query and the adapter update on the main thread, which
        // is also why the scan callback can call this.
        rootView.post(new Runnable() {
            @Override

            public void run() {
                final ArrayList<Image> imageList = new ArrayList<>();
                Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                ContentResolver mContentResolver = getActivity().getContentResolver();
                // JPEG or PNG images newest first by DATE_ADDED; the projection order fixes the
                // indices read below: 0 path, 1 name, 2 date, 3 id, 6 size.
                Cursor cursor = mContentResolver.query(mImageUri, new String[]{
                                MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME,
                                MediaStore.Images.Media.DATE_ADDED,
                                MediaStore.Images.ImageColumns._ID,
                                MediaStore.Images.ImageColumns.MINI_THUMB_MAGIC,
                                MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
                                MediaStore.Images.ImageColumns.SIZE },
                        MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?",
                        new String[]{"image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_ADDED + " DESC");
                if (cursor.moveToFirst()) {
                    while (true) {
                        String path = cursor.getString(0);
                        String name = cursor.getString(1);

                        long dateTime = cursor.getLong(2);
                        int imgId = cursor.getInt(3);
                        String size = cursor.getString(6);
                        Image image = new Image();
                        image.setPath(path);
                        image.setId(imgId);
                        // An empty size column counts as 0 bytes.
                        long sizel = Long.parseLong(TextUtils.isEmpty(size) ? "0" : size);
                        image.setTotalSize(sizel);
                        image.setName(name);
                        image.setDate(dateTime);
                        // Integer division to kilobytes: 12800 bytes gives 12 and the image is
                        // dropped, 13312 bytes gives 13 and it is kept, so only files of at least
                        // 13312 bytes reach the grid.
                        long fsize = Long.parseLong(TextUtils.isEmpty(size) ? "0" : size) / 1024;

                        if (fsize > 12) {


                            // Matching is by display name, not path or id, so any image sharing a
                            // name with a chosen one is shown as selected.
                            int chosenCount = chosenImages.size();
                            for (int i = 0; i < chosenCount; i++) {
                                if (chosenImages.get(i) != null) {
                                    if (chosenImages.get(i).getName().equals(name)) {
                                        image.setSelect(true);
                                    }
                                }
                            }


                            // A match with the pending camera file also adds the image to
                            // selectedImages, once.
                            if (cameraFileName != null && cameraFileName.equals(image.getName())) {
                                image.setSelect(true);
                                if (!selectedImages.contains(image)) {
                                    selectedImages.add(image);
                                }
                            }
                            // The last captured photo is added to chosenImages unless the list
                            // already contains it, so the done count includes it after the scan
                            // reloads the grid.
                            if (lastCaptureName != null && lastCaptureName.equals(image.getName())) {
                                image.setSelect(true);
                                if (!chosenImages.contains(image)) {
                                    chosenImages.add(image);
                                }
                            }


                            imageList.add(image);
                        }
                        if (!cursor.moveToNext()) {
                            break;
                        }
                    }
                }
                cursor.close();

                // The done label counts chosenImages, not selectedImages.
                refreshAdapter(imageList);
                updateDoneButton(chosenImages.size());
            }
        });
    }


    /**
     * Returns at once without a host or with no picks; otherwise passes selectedImages with the
     * value 1 to the "pic_key" listener if one is registered, and finishes the activity in both
     * cases.
     */
    private void submitSelection() {
        if (host == null || selectedImages == null || selectedImages.size() == 0) {
            return;
        }
        if (ListenerManager.getInstance().get("pic_key") != null) {
            ListenerManager.getInstance().get("pic_key").selectPictureDone(selectedImages, 1);
        }
        getActivity().finish();

    }


    /**
     * The popup is built only on the first call and given folderAdapter; choosing a folder loads
     * that folder's images into the grid, scrolls to the top and closes the popup.
     */
    private void showFolderPopup() {
        if (folderPopup == null) {
            folderPopup = new ImageFolderPopupWindow(getActivity(), new ImageFolderPopupWindow.FolderSelectListener() {
                @Override
                public void onShow() {
                }

                @Override
                public void onDismiss() {
                }

                @Override
                public void onFolderSelected(ImageFolderPopupWindow popupWindow, ImageFolder folder) {
                    refreshAdapter(folder.getImages());
                    recyclerView.scrollToPosition(0);
                    popupWindow.dismiss();
                }
            });
            folderPopup.setAdapter(folderAdapter);
        }
    }

    /**
     * Creates the image folder if needed, names a new file in it and asks a camera app to write
     * there under request code 1009; without an SD card it shows a toast and returns before
     * cameraFileName changes.
     */
    private void takePhoto() {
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

        startActivityForResult(cameraIntent, 1009);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful capture is handled; a cancelled one leaves lastCaptureName as it was.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 1009:
                    if (!TextUtils.isEmpty(cameraFileName)) {
                        lastCaptureName = cameraFileName;
                        String sdAppImgFolderName = FileUtils2.getImageDir() + cameraFileName;
                        File file = new File(sdAppImgFolderName);
                        Uri uri = Uri.fromFile(file);
                        // The file goes to the media scanner both by broadcast and through
                        // MediaScannerConnection; only the latter's completion triggers the
                        // reload.
                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                        getActivity().sendBroadcast(mediaScanIntent);
                        MediaScannerConnection.scanFile(getActivity(), new String[]{sdAppImgFolderName}, null, new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(String path, Uri uri) {
                                loadImages();
                            }
                        });
                    }
                    break;
            }
        }
    }


    @Override
    public void onAttach(Context context) {
        // The cast requires the host activity to implement ImageSelectorView; it happens before
        // super.onAttach and makes this fragment the host's callback.
        host = (ImageSelectorView) context;
        host.setCallback(this);
        super.onAttach(context);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.icon_back) {
            getActivity().finish();
        } else if (id == R.id.btn_preview) {
            // The check is on selectedImages, but chosenImages is what is sent, opening at index
            // 0; the result returns to the activity under code 1002.
            if (selectedImages != null && selectedImages.size() > 0) {
                Configs config = host.getConfig();
                Intent intent = new Intent(getActivity(), ImagePagerActivity.class);
                intent.putParcelableArrayListExtra("imagess", (ArrayList<Image>) chosenImages);
                intent.putExtra("position", 0);
                intent.putExtra("has_selected_pic", config);
                intent.putExtra("show_delete_btn", false);
                intent.putExtra("save", true);
                getActivity().startActivityForResult(intent, 1002);
            }
        } else if (id == R.id.btn_title_select) {
            showFolderPopup();
        } else if (id == R.id.btn_done) {
            confirmSelection();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The grid is rebuilt from the media store on each resume, after onCreateView has set up
        // the adapter and selectedImages.
        loadImages();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_select_image;
    }

    @Override
    protected void initData() {
        // Runs once, on the first onCreateView after initViews; earlier picks are kept only when
        // more than one image may be chosen and the file still exists.
        selectedImages = new ArrayList<>();
        chosenImages.clear();
        Configs config = host.getConfig();
        if (config != null) {
            if (config.getSelectCount() > 1) {
                // This local shadows the field; this.selectedImages below is the field.
                List<Image> selectedImages = config.getSelectedImages();
                if (selectedImages != null) {
                    for (Image image : selectedImages) {
                        if (image != null) {
                            File imageFile = new File(image.getPath());
                            if (imageFile.exists()) {
                                this.selectedImages.add(image);
                            }
                        }
                    }
                }
            }
        }
    }


    public List<Image> getSelectedImages() {
        return selectedImages;
    }

    public void confirmSelection() {
        submitSelection();
    }

    public String getCameraFileName() {
        return cameraFileName;
    }

    private void findViews(View v) {
        recyclerView = (RecyclerView) v.findViewById(R.id.rv_image);
        doneButton = (Button) v.findViewById(R.id.btn_done);
        previewButton = (Button) v.findViewById(R.id.btn_preview);

        recyclerView.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        previewButton.setOnClickListener(this);

    }

    /**
     * pos is an adapter position, so with a camera item at position 0 every real image sits one
     * position further down.
     */
    public void toggleSelect(int pos) {
        if (imageAdapter == null) {
            return;
        }

        Image image = imageAdapter.getItem(pos);
        if (host == null) {
            return;
        }
        int maxCount = host.getConfig().getSelectCount();
        // A selected item is deselected. Otherwise a new pick is refused once selectedImages holds
        // maxCount images or more.
        if (image != null && image.isSelect()) {
            // The adapter records the choice keyed by the position as a string, and
            // setItemSelected updates the visible cell directly.
            imageAdapter.updateSelection(String.valueOf(pos), false);
            image.setSelect(false);
            selectedImages.remove(image);
            chosenImages.remove(image);
            setItemSelected(pos, false);
        } else if (selectedImages != null && selectedImages.size() >= maxCount) {
            showMaxLimitDialog(maxCount);
        } else {
            imageAdapter.updateSelection(String.valueOf(pos), true);
            image.setSelect(true);
            selectedImages.add(image);
            chosenImages.add(image);
            setItemSelected(pos, true);
        }
        updateDoneButton(chosenImages.size());


    }

    public void showMaxLimitDialog(int maxCount) {
        // Uses the context kept by BaseFragment between onAttach and onDetach.
        final AlertDialogBuilder builder = new AlertDialogBuilder(context);
        builder.create();
        builder.setTitle("温馨提示");
        builder.setMessage("最多上传" + maxCount + "张照片哦~");
        builder.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        builder.show();
    }


    @Override
    protected void initViews(View v) {
        findViews(v);
        // A grid of spanCount columns with 1dp spacing converted to pixels; the item animator is
        // removed so selection changes do not animate.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), spanCount));
        recyclerView.addItemDecoration(new SpaceGridItemDecoration((int) Ui.dipToPx(getResources(), (float) 1)));
        imageAdapter = new ImageListAdapter(getActivity(), this);
        imageAdapter.setSelector(host);
        folderAdapter = new FolderListAdapter(getActivity());
        folderAdapter.setCallback(this);
        recyclerView.setAdapter(imageAdapter);
        recyclerView.setItemAnimator(null);

    }

    /**
     * A positive count enables both buttons and appends it to the done label, so 3 gives "(3)"
     * after the text; zero or less disables both and shows the plain label.
     */
    public void updateDoneButton(int selectedImageSize) {
        if (selectedImageSize > 0) {
            previewButton.setEnabled(true);
            doneButton.setEnabled(true);
            doneButton.setText(String.format("%s(%s)", "确定", selectedImageSize));
        } else {
            previewButton.setEnabled(false);
            doneButton.setEnabled(false);
            doneButton.setText("确定");
        }
    }

    /**
     * Each position goes through toggleSelect, so an already selected position is deselected. An
     * empty adapter result is skipped.
     */
    public void restoreSelection(ArrayList<Integer> selectedImagePosition) {
        if (selectedImagePosition != null && selectedImagePosition.size() != 0) {
            for (int i = 0; i < selectedImagePosition.size(); i++) {
                String pos = imageAdapter.takeSelectedPosition(selectedImagePosition.get(i));
                if (TextUtils.isEmpty(pos)) {
                    continue;
                }
                toggleSelect(Integer.parseInt(pos));
            }
        }
    }


    /**
     * findViewByPosition returns null for a position not laid out on screen, and that case is
     * skipped.
     */
    private void setItemSelected(int pos, boolean isSelected) {
        View itemView = recyclerView.getLayoutManager().findViewByPosition(pos);
        if (itemView == null) {
            return;
        }
        ImageView imageView = (ImageView) itemView.findViewById(R.id.cb_selected);
        imageView.setSelected(isSelected);
    }


    @Override
    public void onImageLoaded(ImageView iv, Image image) {
        // Loads through the ImageLoader instance obtained with 4 and LIFO order, so the most
        // recently requested cells are served first.
        ImageLoader.getInstance(4, ImageLoader.LoadOrder.LIFO)
                .loadImage(image.getPath(), iv, 4);
    }

    /**
     * Clears and refills the adapter; when the config asks for a camera, a blank Image goes first
     * and shifts every real image one position down.
     */
    private void refreshAdapter(ArrayList<Image> images) {
        imageAdapter.clear();
        if (host != null && host.getConfig() != null && host.getConfig().isHaveCamera()) {
            // empty item that stands for the camera entry
            Image image = new Image();
            imageAdapter.addItem(image);
        }
        imageAdapter.addItems(images);
    }

}
