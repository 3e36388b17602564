/*
 * Decodes an image file at reduced resolution and applies its EXIF rotation. It then re-encodes
 * the image as PNG and writes it to a target path. compressAndSave drives the pipeline:
 * decodeSampledBitmap, then rotateByExif (readExifRotation feeding rotateBitmap), then PNG
 * compression into a byte array, then writeBytesToFile. Both intermediate bitmaps are recycled at
 * the end.
 */
package com.lordera.qichechaoren.framework.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩处理
 */
public class BitmapUtil {

    private static Bitmap rotateByExif(String imagePath, Bitmap bitMap) {
        return rotateBitmap(readExifRotation(imagePath), bitMap);
    }

    /**
     * Maps the EXIF orientation tag to degrees: 90, 180 or 270. Every other value, including
     * mirrored orientations and a missing tag, gives 0, and so does an IOException when reading
     * the file.
     */
    public static int readExifRotation(String imagePath) {
        ExifInterface exif;
        int digree = 0;

        try {
            exif = new ExifInterface(imagePath);
            int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (ori) {
                case ExifInterface.ORIENTATION_ROTATE_270:
                    digree = 270;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    digree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    digree = 90;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return digree;
    }

    public static Bitmap rotateBitmap(int digree, Bitmap bitMap) {

        // The rotation is applied through a Matrix with filtering on. With 0 degrees,
        // Bitmap.createBitmap may return the source bitmap itself.
        Matrix m = new Matrix();
        m.postRotate(digree);
        System.out.println("angle2=" + digree);
        // 在原图的基础上进行旋转
        Bitmap bm = Bitmap.createBitmap(bitMap, 0, 0, bitMap.getWidth(),
                bitMap.getHeight(), m, true);
        return bm;
    }

    /**
     * The File object is created before writing, so it is returned even if the write fails. Null
     * is returned only if constructing the File throws.
     */
    public static File writeBytesToFile(byte[] bs, String path) {
        BufferedOutputStream bos = null;
        File file = null;
        try {
            file = new File(path);
            FileOutputStream fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);
            bos.write(bs);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        return file;
    }

    public static Bitmap decodeSampledBitmap(String file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // In this first pass only outWidth and outHeight are filled in and decodeFile returns
        // null. The bitmap variable is therefore not used.
        options.inJustDecodeBounds = true;
        options.inDither = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        Bitmap bitmap = BitmapFactory.decodeFile(file, options);
        int scal = 1;
        // The sample size is the smaller of the two rounded ratios to 200 px. For example,
        // 1000x600 gives round(3.0)=3 and round(5.0)=5, so scal is 3. With 1000x80, the height
        // ratio rounds to 0, and BitmapFactory treats an inSampleSize below 1 as 1.
        if (options.outHeight > 200 || options.outWidth > 200) {
            int scalHeight = Math.round(options.outHeight / 200.f);
            int scaWidth = Math.round(options.outWidth / 200.f);
            scal = scalHeight < scaWidth ? scalHeight : scaWidth;
        }
        Log.i("scale", "scal =" + scal);
        // The second pass really decodes the image, using the computed sample size.
        options.inJustDecodeBounds = false;
        options.inSampleSize = scal;
        Bitmap temp2 = BitmapFactory.decodeFile(file, options);
        if (temp2 == null) {
            return null;
        }
        // The result is copied into an immutable ARGB_8888 bitmap, whatever config the decoder
        // produced.
        temp2 = temp2.copy(Bitmap.Config.ARGB_8888, false);
        return temp2;
    }

    /**
     * 压缩图片与旋转
     */
    public static File compressAndSave(String deforeimagepath,
                                       String afterimagepath) {
        // deforeimagepath图片原路径，afterimagepath压缩处理后的图片保存路径

        Bitmap bitMap = decodeSampledBitmap(deforeimagepath);
        if (bitMap == null) {
            return null;
        }
        // Returns null when the source cannot be decoded. Otherwise the rotated bitmap is what
        // gets encoded.
        Bitmap rotated = rotateByExif(deforeimagepath, bitMap);

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        rotated.compress(Bitmap.CompressFormat.PNG, 100, bos);
        byte[] bs = bos.toByteArray();
        File file;
        try {
            file = writeBytesToFile(bs, afterimagepath);
            return file;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // rotated and bitMap can be the same object when no rotation was applied. The
            // isRecycled checks stop the second block from recycling it twice.
            if (rotated != null && !rotated.isRecycled()) {
                rotated.recycle();
                rotated = null;
            }
            if (bitMap != null && !bitMap.isRecycled()) {
                bitMap.recycle();
                bitMap = null;
            }
        }
        return null;
    }
}
