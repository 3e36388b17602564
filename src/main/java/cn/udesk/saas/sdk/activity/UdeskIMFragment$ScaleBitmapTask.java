/*
 * Turns a picked image, given as a file path or a Bitmap, into two cached JPEG files off the main
 * thread: an upload copy downsampled by the integer ratio of its longer side to 1024, and a
 * thumbnail sized to the screen density. Both files are named by a hash of the source bytes.
 * doInBackground returns their two paths, and onPostExecute then adds an image message that shows
 * the thumbnail, marks it as sending and passes the upload path to the fragment's upload call.
 * Files already in the cache are reused rather than encoded again.
 */
package cn.udesk.saas.sdk.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.udesk.saas.sdk.UdeskConstants;
import cn.udesk.saas.sdk.util.UdeskCacheUtils;
import cn.udesk.saas.sdk.db.UDIMDBManager;
import cn.udesk.saas.sdk.model.UDIMMessage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

class UdeskIMFragment$ScaleBitmapTask
  extends AsyncTask<Object, Integer, String[]>
{
  final UdeskIMFragment fragment;
  /**
   * Longest thumbnail side in pixels: 100 density-independent pixels, for example 200 at density
   * 2.0.
   */
  private int thumbnailMaxWH;
  
  public UdeskIMFragment$ScaleBitmapTask(UdeskIMFragment fragment, Context context)
  {
    this.fragment = fragment;
    thumbnailMaxWH = ((int)(context.getResources().getDisplayMetrics().density * 100.0F));
  }
  
  /**
   * Takes a file path or a bitmap, writes a scaled upload image and a thumbnail
   * into the cache and returns their paths, or null on failure.
   */
  @Override
  protected String[] doInBackground(Object... params)
  {
    try
    {
      BitmapFactory.Options options = new BitmapFactory.Options();
      int max;
      byte[] bytes;
      if ((params[0] instanceof String))
      {
        // This first pass reads only the dimensions, so the longer side is known without decoding
        // any pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile((String)params[0], options);
        max = Math.max(options.outWidth, options.outHeight);
        options.inTempStorage = new byte[102400];
        options.inJustDecodeBounds = false;
        options.inPurgeable = true;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        // The raw file bytes are kept, and the options set above are used when they are decoded
        // later.
        FileInputStream input = new FileInputStream((String)params[0]);
        bytes = fragment.readStream(input);
      }
      else if ((params[0] instanceof Bitmap))
      {
        max = Math.max(((Bitmap)params[0]).getWidth(), ((Bitmap)params[0]).getHeight());
        options.inTempStorage = new byte[102400];
        options.inJustDecodeBounds = false;
        options.inPurgeable = true;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        ((Bitmap)params[0]).compress(Bitmap.CompressFormat.JPEG, 100, output);
        bytes = output.toByteArray();
      }
      else
      {
        max = 0;
        bytes = null;
      }
      String[] result;
      if ((bytes != null) && (bytes.length > 0))
      {
        // The hash of the bytes names the cache files, so the same image always maps to the same
        // upload and thumbnail files.
        String hashName = UdeskCacheUtils.getHashName(bytes);
        File uploadFile = UdeskCacheUtils.getCacheFile(hashName + "_upload.jpg");
        Bitmap uploadBitmap;
        if (!uploadFile.exists())
        {
          // For example, a 3000-pixel longer side gives 3000 / 1024 = 2 in integer division, while
          // sides up to 1024 keep full size.
          if (max > 1024) {
            options.inSampleSize = max / 1024;
          } else {
            options.inSampleSize = 1;
          }
          uploadBitmap = writeJpeg(bytes, options, uploadFile);
        }
        else
        {
          // A cached upload file is reused, so no bitmap is produced and nothing needs recycling.
          uploadBitmap = null;
        }
        if (uploadBitmap != null) {
          uploadBitmap.recycle();
        }
        // The thumbnail sits beside the upload file in the same cache directory.
        File thumbnailFile = new File(uploadFile.getParent() + File.separator + hashName + "_thumbnail.jpg");
        Bitmap thumbnailBitmap;
        if (!thumbnailFile.exists())
        {
          // The ratio is rounded up: 3000 / 200 gives exactly 15, 3100 / 200 gives 16, and a
          // 150-pixel side gives 1.
          options.inSampleSize = (int)Math.ceil((double)max / thumbnailMaxWH);
          thumbnailBitmap = writeJpeg(bytes, options, thumbnailFile);
        }
        else
        {
          thumbnailBitmap = null;
        }
        if (thumbnailBitmap != null) {
          thumbnailBitmap.recycle();
        }
        result = new String[] { uploadFile.getPath(), thumbnailFile.getPath() };
      }
      else
      {
        result = null;
      }
      return result;
    }
    catch (Exception e)
    {
      if (UdeskConstants.isDebugMode) {
        Log.e(UdeskIMFragment.TAG, e.toString());
      }
      // Any failure, such as an unreadable file, yields null, which onPostExecute reports as an
      // upload error toast.
      return null;
    }
  }
  
  /**
   * Decodes the bytes with the options and writes them to the file as a JPEG. A failed decode or
   * write closes the stream and deletes the partial file, so it is not taken as cached later.
   */
  private static Bitmap writeJpeg(byte[] bytes, BitmapFactory.Options options, File file)
    throws IOException
  {
    FileOutputStream output = new FileOutputStream(file);
    try
    {
      Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
      bitmap.compress(Bitmap.CompressFormat.JPEG, 80, output);
      output.close();
      return bitmap;
    }
    catch (Exception e)
    {
      output.close();
      file.delete();
      throw e;
    }
  }
  
  protected void onPostExecute(String[] paths)
  {
    // All UI work is skipped once the fragment no longer has a usable activity.
    Activity activity = fragment.getActivity();
    if ((activity == null) || (!Thread.currentThread().isAlive()) || (activity.isFinishing())) {
      return;
    }
    if ((paths == null) || (TextUtils.isEmpty(paths[0])) || (TextUtils.isEmpty(paths[1])))
    {
      Toast.makeText(activity, fragment.mResIDLoader.getResStringID("udesk_upload_image_error"), Toast.LENGTH_LONG).show();
      return;
    }
    // The message shows the local thumbnail while the upload file is sent separately; the id
    // returned by the database insert is the one marked as sending.
    UDIMMessage message = new UDIMMessage();
    message.type = 5;
    message.localPath = paths[1];
    String msgId = fragment.insertMessageInNoUi(message);
    fragment.mChatAdapter.addItem(message);
    fragment.lvConversation.smoothScrollToPosition(fragment.mChatAdapter.getCount());
    UDIMDBManager.getInstance().addToSendIngMsg(msgId, 0, System.currentTimeMillis());
    fragment.upLoadImageFile(paths[0], message);
  }
}
