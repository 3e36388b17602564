/*
 * Downloads the image at the first URL argument with Picasso on a background thread, then on the
 * main thread shows a novice dialog with that bitmap whose tap jumps to the element. The activity
 * and element are held for the task's whole life.
 */
package com.lordera.qichechaoren.order.payment.view;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.squareup.picasso.Picasso;
import com.lordera.qichechaoren.framework.entity.jump.HomeElement;
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.lordera.qichechaoren.framework.widget.dialog.DialogHelper;

import java.io.IOException;

class RedBagImageTask extends AsyncTask<String, Void, Bitmap> {
    final PaySuccessActivity activity;
    final HomeElement element;

    RedBagImageTask(PaySuccessActivity activity, HomeElement element) {
        super();
        this.activity = activity;
        this.element = element;
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        // A failed download is logged and turned into null, which onPostExecute treats as no
        // dialog.
        try {
            return Picasso.get()
                    .load(params[0])
                    .get();
        } catch (IOException e) {
            LogUtils.logException("PaySuccessActivity", e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (bitmap != null)
            DialogHelper.showNovice(activity.getFragmentManager(), bitmap, new RedBagDialogListener(this));
    }
}
