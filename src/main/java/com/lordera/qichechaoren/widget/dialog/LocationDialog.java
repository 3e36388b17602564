/*
 * Location prompt dialog fragment with two buttons. Their click listeners come from the caller
 * through the setters, and the buttons do not dismiss the dialog themselves. The listeners are
 * attached only in onCreateView, so a setter called after the view exists does not reach the
 * buttons.
 */
package com.lordera.qichechaoren.widget.dialog;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.lordera.qichechaoren.R;

/**
 * 定位对话框
 */
public class LocationDialog extends DialogFragment implements DialogInterface {

    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;
    private Button positiveButton;
    private Button negativeButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with no parent, so the root's layout params from the XML are not resolved
        // against a container.
        View view = View.inflate(getActivity(), R.layout.dialog_location, null);
        positiveButton = (Button) view.findViewById(R.id.positive_tip);
        negativeButton = (Button) view.findViewById(R.id.negative_tip);
        negativeButton.setOnClickListener(negativeListener);
        positiveButton.setOnClickListener(positiveListener);
        setupWindow();
        return view;
    }

    public void setNegativeListener(View.OnClickListener negativeListener) {
        this.negativeListener = negativeListener;
    }

    public void setPositiveListener(View.OnClickListener positiveListener) {
        this.positiveListener = positiveListener;
    }

    private void setupWindow() {
        /*去掉Dialog的标题栏*/
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Replaces the default window background with the app's drawable; this only works once the
        // dialog exists, which it does by onCreateView.
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.bg_gift_dialog_layout);
    }

    @Override
    public void cancel() {

    }
}
