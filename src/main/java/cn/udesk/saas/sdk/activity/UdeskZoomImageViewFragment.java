/*
 * Shows the image from the image_path Uri argument in a zoomable view. When the save button is
 * tapped, the image file is copied into the public DCIM directory on a background thread. Result
 * toasts are posted back to the UI thread, and a successful copy is announced to the media scanner
 * so galleries can list it.
 */
package cn.udesk.saas.sdk.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.udesk.saas.sdk.util.UdeskFileCopier;
import cn.udesk.saas.sdk.view.UdeskZoomImageView;

import java.io.File;

@SuppressLint({"NewApi"})
public class UdeskZoomImageViewFragment
  extends UdeskMainFragment
  implements View.OnClickListener
{
  private UdeskZoomImageView zoomImageView;
  
  public void onAttach(Activity activity)
  {
    super.onAttach(activity);
  }
  
  public void onClick(View view)
  {
    if (view.getId() != mResIDLoader.getResIdID("udesk_zoom_save")) {
      return;
    }
    // Copying is file I/O, so it runs on a new thread instead of the UI thread.
    new Thread()
    {
      public void run()
      {
        saveImage();
      }
    }.start();
  }
  
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    return inflater.inflate(mResIDLoader.getResLayoutID("udesk_zoom_imageview"), container, false);
  }
  
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    zoomImageView = ((UdeskZoomImageView)view.findViewById(mResIDLoader.getResIdID("udesk_zoom_imageview")));
    setImageScaleType();
    zoomImageView.setImageURI((Uri)getArguments().getParcelable("image_path"));
    int saveId = mResIDLoader.getResIdID("udesk_zoom_save");
    // A zero id is treated as meaning there is no save button, so no listener is attached.
    if (saveId != 0) {
      view.findViewById(saveId).setOnClickListener(this);
    }
  }
  
  private void setImageScaleType()
  {
  }
  
  public void saveImage()
  {
    if (getArguments() == null) {
      return;
    }
    Uri imageUri = (Uri)getArguments().getParcelable("image_path");
    String path = imageUri.getPath();
    File source = new File(path);
    // Cache suffixes are removed, so for example abc_upload.jpg is saved as abc.jpg.
    String fileName = source.getName().replaceAll("_download", "").replaceAll("_thumbnail", "").replaceAll("_upload", "");
    final File dcimDir = Environment.getExternalStoragePublicDirectory("DCIM");
    File target = new File(dcimDir, fileName);
    if (UdeskFileCopier.copyFile(source, target))
    {
      final Activity activity = getActivity();
      if (activity == null) {
        return;
      }
      // saveImage runs on the worker thread, so the toast has to be posted to the UI thread.
      activity.runOnUiThread(new Runnable()
      {
        public void run()
        {
          Toast.makeText(activity, "图片保存到" + dcimDir.getPath() + "文件夹成功", Toast.LENGTH_LONG).show();
        }
      });
      Uri targetUri = Uri.fromFile(target);
      // Tells the media scanner about the new file so that it appears in gallery apps.
      Intent scanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", targetUri);
      activity.sendBroadcast(scanIntent);
      return;
    }
    // A failed copy shows a failure toast on the UI thread, again only while the fragment still
    // has an activity.
    final Activity activity = getActivity();
    if (activity == null) {
      return;
    }
    activity.runOnUiThread(new Runnable()
    {
      public void run()
      {
        Toast.makeText(activity, "保存图片失败", Toast.LENGTH_LONG).show();
      }
    });
  }
}
