// Stands in for the vehicle-licence OCR SDK's engine (com.ym.vehicle.ocr.OcrEngine, a vendor/device SDK not
// served on Maven Central). No recognition engine is on board: the picture is kept at the given path and the
// result says it was not recognised, so the screens take their "retake / enter by hand" branch.
package com.ym.vehicle.ocr;

import android.content.Context;

import com.ym.vehicle.vo.VehicleInfo;

import java.io.FileOutputStream;
import java.io.IOException;

public class OcrEngine {

    /** State of a picture that was read but not recognised as a driving licence (1 means recognised). */
    public static final int RECOGN_FAILED = 0;

    public VehicleInfo getVehicleInfo(Context context, byte[] image, String savePath) throws IOException {
        if (image == null || image.length == 0) {
            throw new IOException("no image");
        }
        if (savePath != null) {
            FileOutputStream out = new FileOutputStream(savePath);
            try {
                out.write(image);
            } finally {
                out.close();
            }
        }
        VehicleInfo info = new VehicleInfo();
        info.setIsDrivingPermit(false);
        info.setYMRecognState(RECOGN_FAILED);
        return info;
    }
}
