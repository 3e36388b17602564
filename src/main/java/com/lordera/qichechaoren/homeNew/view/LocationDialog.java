/*
 * A two-button dialog fragment. The caller sets confirm and cancel click listeners; onCreateView
 * inflates the layout, attaches them to the confirm and cancel buttons, and sets the dialog to no
 * title with a drawable background. The listeners are read only in onCreateView, so they must be
 * set before the view is created; a listener set later is not attached.
 */
package com.lordera.qichechaoren.homeNew.view;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.lordera.qichechaoren.R;

@Deprecated
public class LocationDialog extends DialogFragment implements DialogInterface {
    private Button cancelButton;
    private Button confirmButton;
    private View.OnClickListener confirmListener;
    private View.OnClickListener cancelListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = View.inflate(getActivity(), 2130968834, null);
        cancelButton = (Button) v.findViewById(R.id.cancel);
        confirmButton = (Button) v.findViewById(R.id.confirm);

        confirmButton.setOnClickListener(confirmListener);
        cancelButton.setOnClickListener(cancelListener);

        initWindow();
        return v;
    }


    public void setConfirmListener(View.OnClickListener listener) {
        confirmListener = listener;
    }

    public void setCancelListener(View.OnClickListener listener) {
        cancelListener = listener;
    }

    /*
     * 初始化参数
     */
    private void initWindow() {
        // Runs inside onCreateView, before the fragment puts this view into the dialog, which is
        // while window features can still be requested.
        getDialog().requestWindowFeature(STYLE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(2130838213);
    }

    @Override
    public void cancel() {

    }
}
