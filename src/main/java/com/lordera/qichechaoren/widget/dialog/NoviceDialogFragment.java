/*
 * Gift dialog fragment, built through newInstance, that shows an image and reports taps to a
 * GiftActionListener. onCreate reads the bitmap from the arguments. onCreateView binds the views,
 * chooses the image source and strips the title and background. A tap on the close button only
 * dismisses. A tap on the image notifies the listener, then dismisses. Every dismissal calls the
 * listener's onClose.
 */
package com.lordera.qichechaoren.widget.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.a.b.al;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.utils.ImageLoader;

/**
 * 礼品领取dialog
 */
public class NoviceDialogFragment extends AbstractDialogFragment implements View.OnClickListener {


    /**
     * 0 means no resource: loadImageFromResource then throws, and showImage logs the exception.
     */
    private int iconResId;

    private ImageView imageView;

    private Bitmap giftBitmap;

    private String imageUrl;

    /**
     * Held only in the instance, not in the arguments, so a fragment the system re-creates has no
     * listener and its callbacks are skipped.
     */
    private GiftActionListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loadGiftBitmap();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_novice, container, false);

        bindViews(view);

        loadImage();

        setupWindow();

        return view;
    }

    private void loadGiftBitmap() {
        Bundle args = getArguments();

        // Null when newInstance got null, which sends showImage on to the URL or the resource.
        giftBitmap = args.getParcelable("gift");

    }

    private void bindViews(View view) {
        imageView = (ImageView) view.findViewById(2131755146);
        view.findViewById(R.id.close_button).setOnClickListener(this);
        imageView.setOnClickListener(this);
    }

    private void setupWindow() {
        /*去掉Dialog的标题栏*/
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void loadImage() {
        showImage();
    }

    /**
     * Uses the bitmap first, then a non-empty URL, then the resource id; if the last step fails,
     * it is logged and the image stays empty.
     */
    private void showImage() {
        if (giftBitmap != null) {
            showBitmap();
        } else if (!TextUtils.isEmpty(imageUrl)) {
            loadImageFromUrl();
        } else {
            try {
                loadImageFromResource();
            } catch (Exception e) {
                Log.e("", "", e);
            }
        }
    }

    private void loadImageFromUrl() {
        ImageLoader.load(getActivity(), imageUrl, imageView);
    }

    private void showBitmap() {
        imageView.setImageBitmap(giftBitmap);
    }

    private void loadImageFromResource() throws Exception {
        if (iconResId == 0) {
            throw new Exception("iconResId 不存在");
        }

        al.a(getActivity()).a(iconResId).a(imageView);
    }

    /**
     * cancelable is set before onCreate so the base class applies it, and STYLE_NO_TITLE removes
     * the title bar as well.
     */
    public static NoviceDialogFragment newInstance(Bitmap giftBitmap, GiftActionListener getGiftListener) {

        NoviceDialogFragment f = new NoviceDialogFragment();

        Bundle args = new Bundle();
        args.putParcelable("gift", giftBitmap);
        f.setArguments(args);
        f.cancelable = true;
        f.listener = getGiftListener;
        f.setStyle(STYLE_NO_TITLE, 0);
        return f;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Theme 0 makes Dialog use the context's default dialog theme.
        return new Dialog(getActivity(), 0);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every dismissal, including one after an image tap, so onImageClick is always
        // followed by onClose.
        if (listener != null)
            listener.onClose();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.close_button:
                dismiss();
                break;
            // Any other view using this listener, here the image, lands in this branch.
            default:
                if (listener != null)
                    listener.onImageClick(v);
                dismiss();
        }
    }
}
