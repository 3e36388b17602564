/*
 * Bitmap helpers for loading scaled images, reading a file into bytes and stamping a text
 * watermark. Both loaders first decode with inJustDecodeBounds, which learns the image size
 * without allocating pixels; they then pick a sample size and decode again. loadBitmapFromUri gets
 * a power-of-two factor from calculateInSampleSize, while loadBitmapFromFile works out its own
 * factor from fixed 600 and 850 limits. addTextWatermark draws on a mutable copy made by
 * drawRotatedText, so the source bitmap is not drawn on.
 */
package com.lordera.qichechaoren.framework.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;

import com.lordera.qichechaoren.framework.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片工具类
 *
 */
public class ImageUtils {

    /**
     * Example: a 4000x3000 image with a request of 800x600 gives halves of 2000 and 1500. The loop
     * doubles to 2 (2000 > 800, 1500 > 600), then to 4 (1000 > 800, 750 > 600), and stops at 375
     * vs 600. That returns 4, which decodes to 1000x750. An image already within the request
     * returns 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while (( halfHeight / inSampleSize) > reqHeight && ( halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     *
     * 从文件中读取数据
     *
     * @param sourceFile
     * @return
     */
    public static byte[] readFileToBytes(String sourceFile) {

        // Stays null when the file is missing or a read fails, so callers must handle a null
        // result.
        byte[] data = null;
        try {
            InputStream input = new FileInputStream(new File(sourceFile));
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            // Copies in 1 KB chunks. read returns -1 at end of file, and each pass writes only the
            // bytes actually read.
            byte[] buf = new byte[1024];
            int size;
            while ((size = input.read(buf)) != -1) {
                output.write(buf, 0, size);
            }
            data = output.toByteArray();

            output.close();
            input.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return data;
    }

    /**
     * desc: 根据通过URI来获取小图bitmap,这样方便去显示<br>
     *
     * @param activity
     * @param photoUri
     * @param width
     * @param height
     * @return
     * @throws IOException
     */
    public static Bitmap loadBitmapFromUri(Activity activity, Uri photoUri, int width, int height) throws IOException{

        InputStream input = activity.getContentResolver().openInputStream(photoUri);

        BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
        onlyBoundsOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
        // An outWidth or outHeight of -1 after the bounds pass means the stream could not be
        // decoded as an image, so null is returned without a second decode.
        if ((onlyBoundsOptions.outWidth == -1) || (onlyBoundsOptions.outHeight == -1)) {
            input.close();
            return null;
        }

        onlyBoundsOptions.inSampleSize = calculateInSampleSize(onlyBoundsOptions, width, height);


        onlyBoundsOptions.inJustDecodeBounds = false;

        input.close();

        // The bounds pass consumed the first stream, so a fresh one is opened for the real decode
        // with the computed sample size.
        input = activity.getContentResolver().openInputStream(photoUri);
        Bitmap originalBitmap = BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
        input.close();

        return originalBitmap;
    }

    public static Bitmap loadBitmapFromFile(String path){
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        // The scale follows the longer side. Landscape wider than 600 divides by 600, portrait
        // taller than 850 divides by 850, and a square image keeps 1. Example: 2000x1000 gives
        // 3.33, which is truncated to a sample size of 3; 500x400 keeps 1.
        float scale = 1,
                w = options.outWidth,
                h = options.outHeight;
        if (w > h && w > 600) {
            scale = w / 600f;
        } else if (w < h && h > 850) {
            scale = options.outHeight / 850f;
        }
        int inSampleSize = (int) scale;
        options.inSampleSize = inSampleSize > 0 ? inSampleSize : 1;
        return BitmapFactory.decodeFile(path, options);
    }


    public static Bitmap addTextWatermark(Context context, Bitmap src, String watermarkText) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(context.getResources().getColor(R.color.white));
        paint.setTextSize(20);

        Rect textBounds = new Rect();
        paint.getTextBounds(watermarkText, 0, watermarkText.length(), textBounds);

        // The text is anchored 100 px left of the horizontal centre at mid-height, and that same
        // point is the rotation pivot.
        Bitmap bmp = drawRotatedText(src, watermarkText, paint, src.getWidth()/2 - 100, src.getHeight()/2);

        return bmp;
    }

    private static Bitmap drawRotatedText(Bitmap bmp, String text, Paint paint, int x, int y) {
        Bitmap.Config bitmapConfig = bmp.getConfig();
        paint.setDither(true);
        paint.setFilterBitmap(true);
        if(bitmapConfig == null) {
            bitmapConfig = Bitmap.Config.ARGB_8888;
        }
        // copy with true returns a mutable bitmap, which the Canvas needs to draw on, and keeps
        // the caller's bitmap untouched. A null config falls back to ARGB_8888 so the copy has a
        // concrete format.
        bmp = bmp.copy(bitmapConfig, true);
        Canvas canvas = new Canvas(bmp);
        // Rotating by -15 degrees about the anchor tilts the drawn text; the canvas is rotated
        // back by the same amount after drawing.
        canvas.rotate(-15, x, y);

        canvas.drawText(text, x, y, paint);
        canvas.rotate(15, x, y);
        return bmp;
    }
}
