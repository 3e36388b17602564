/*
 * Renders text as a QR code bitmap with ZXing. The text is encoded as UTF-8 into a BitMatrix of
 * the requested width on both sides. Each set module becomes an opaque black pixel, and the pixel
 * array is copied into an ARGB_8888 bitmap.
 */
package com.lordera.qichechaoren.framework.util;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Hashtable;

public class QrCodeUtils {
    public static Bitmap createQrCode(String content, int width) throws WriterException{
        // Null, "" or the text "null" give no bitmap.
        if(PriceFormatter.isEmptyText(content)){
            return null;
        }
        Hashtable<EncodeHintType, String> hintMap = new Hashtable<EncodeHintType, String>();
        hintMap.put(EncodeHintType.CHARACTER_SET,"utf-8");
        MultiFormatWriter writer = new MultiFormatWriter();
        BitMatrix matrix = writer.encode(content, BarcodeFormat.QR_CODE,width,width,hintMap);
        // The bitmap takes the matrix's own dimensions.
        int width0 = matrix.getWidth();
        int height0 = matrix.getHeight();
        int[] pixels = new int[width0*height0];
        for(int y=0;y<height0;y++){
            for(int x=0;x<width0;x++){
                if(matrix.get(x, y)){
                    // Unset pixels keep the int array's default 0, which in ARGB_8888 is fully
                    // transparent, not white.
                    pixels[y*width0+x] = 0xff000000;
                }
            }
         }

        Bitmap bitmap = Bitmap.createBitmap(width0, height0, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width0, 0, 0, width0, height0);
        return bitmap;
    }
}
