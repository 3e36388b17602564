/*
 * Two-button dialog built on the platform DialogFragment, whose buttons run caller-supplied View
 * listeners directly. The listeners are attached to the buttons when the view is created, so they
 * must be set before the dialog is shown. The buttons do not dismiss the dialog themselves, which
 * leaves that to the listeners.
 */
package com.lordera.qichechaoren.framework.widget.dialog;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.lordera.qichechaoren.framework.R;

public class LocationDialog extends DialogFragment implements DialogInterface {

    private Button negativeButton;
    private Button positiveButton;

    private View.OnClickListener negativeListener;
    private View.OnClickListener positiveListener;

    /**
     * Required by DialogInterface but does nothing, so nothing here cancels the dialog through
     * this method.
     */
    @Override
    public void cancel() {

    }

    public void setNegativeListener(View.OnClickListener negativeListener) {
        this.negativeListener = negativeListener;
    }

    public void setPositiveListener(View.OnClickListener positiveListener) {
        this.positiveListener = positiveListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout params declared on the XML root are not applied
        // to it.
        View root = View.inflate(getActivity(), R.layout.dialog_location, null);
        positiveButton = (Button) root.findViewById(R.id.positive);
        negativeButton = (Button) root.findViewById(R.id.negative);
        negativeButton.setOnClickListener(negativeListener);
        positiveButton.setOnClickListener(positiveListener);
        setupWindow();
        return root;
    }

    private void setupWindow() {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Replaces the default window background around the inflated view with this drawable.
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.shape_white_translucent);
    }

}
