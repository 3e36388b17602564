/*
 * GZIP-compresses a byte array entirely in memory and returns the compressed bytes. Null input or
 * an I/O error gives null.
 */
package com.lordera.qichechaoren.framework.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

public class ByteUtils {

    /**
     * 压缩
     *
     * @param data
     * @return
     */
    public static byte[] gzipCompress(byte[] data) {

        byte[] b = null;
        ByteArrayOutputStream bos = null;
        GZIPOutputStream gzip = null;

        try {
            if (null != data) {
                bos = new ByteArrayOutputStream();
                gzip = new GZIPOutputStream(bos);

                gzip.write(data);
                // Closing the GZIP stream before toByteArray writes the remaining deflated data
                // and the GZIP trailer, so the buffer holds the complete output.
                gzip.close();
                b = bos.toByteArray();
                return b;
            }

        } catch (IOException e) {
            e.printStackTrace();

        } finally {
            // This finally block also runs after the return above. Closing a ByteArrayOutputStream
            // does not change the array already returned.
            try {
                if (null != bos) {
                    bos.flush();
                    bos.close();
                }
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }
        return null;
    }


}
