/*
 * Pop-up image dialog that shows a gift bitmap, falling back to an image URL and then to a
 * drawable resource, with a close control. newInstance puts the bitmap into the arguments and sets
 * the listener, the cancelable flag and the no-title style; onCreate reads the bitmap back.
 * onCreateView binds the views, loads the image and makes the window background transparent.
 * Tapping the image reports onClick and closes the dialog, and every dismissal, whatever its
 * cause, ends in onClose.
 */
package com.lordera.qichechaoren.framework.widget.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;

public class NoviceDialogFragment extends AbstractDialogFragment implements View.OnClickListener {

    private ImageView iconView;

    private Bitmap gift;

    private int iconResId;
    private String iconUrl;

    private NoviceDialogListener callback;

    private void readGift() {
        // Needs the arguments set by newInstance; a fragment created another way has none and
        // fails here.
        gift = getArguments().getParcelable("gift");
    }

    private void showGift() {
       iconView.setImageBitmap(gift);
    }

    private void loadIconResource() throws Exception {
        // Zero means no resource. The thrown exception is caught and logged by loadContent, so the
        // image simply stays empty.
        if (iconResId != 0) {
            Picasso.get().load(iconResId).into(iconView);
        } else {
            throw new Exception("iconResId 不存在");
        }
    }

    private void loadIconUrl() {
        ImageLoadUtil.loadImage(getActivity(), iconUrl, iconView);
    }

    private void refreshContent() {
        loadContent();
    }

    private void setupWindow() {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A ColorDrawable with color 0 is fully transparent, so only the inflated layout is
        // visible, without a dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    private void loadContent() {
        // Order of precedence: a non-null bitmap wins, then a non-empty URL, then the resource id.
        if (gift != null) {
            showGift();
        } else if (!TextUtils.isEmpty(iconUrl)) {
            loadIconUrl();
        } else {
            try {
                loadIconResource();
            } catch (Exception e) {
                Log.e("", "", e);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.close) {
            dismiss();
        } else {
            // Image taps reach the listener before the dismiss, so onClick always comes before the
            // onClose fired from onDismiss.
            if (callback != null) {
                callback.onClick(v);
            }
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readGift();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Theme 0 gives the dialog the default dialog theme of the activity's context.
        return new Dialog(getActivity(), 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_novice, container, false);
        initViews(root);
        refreshContent();
        setupWindow();
        return root;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // This runs for the close button, the image tap and back-press or outside cancellation
        // alike, so onClose is the one place to react to the dialog going away.
        if (callback != null) {
            callback.onClose();
        }
    }

    private void initViews(View root) {
        iconView = (ImageView) root.findViewById(R.id.icon);
        View close = root.findViewById(R.id.close);
        close.setOnClickListener(this);
        iconView.setOnClickListener(this);
    }

    public static NoviceDialogFragment newInstance(Bitmap gift, NoviceDialogListener callback) {
        NoviceDialogFragment dialog = new NoviceDialogFragment();

        Bundle args = new Bundle();
        args.putParcelable("gift", gift);

        dialog.setArguments(args);
        // Read by AbstractDialogFragment.onCreate, so it must be set here, before the fragment is
        // added.
        dialog.cancelable = true;
        dialog.callback = callback;
        dialog.setStyle(STYLE_NO_TITLE, 0);
        return dialog;
    }

    public interface NoviceDialogListener extends BaseDialogListener {
        void onClick(View v);

        void onClose();
    }
}
