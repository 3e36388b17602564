/*
 * Support-library dialog fragment that wraps a caller-chosen layout in a shared prompt frame with
 * one positive button that dismisses it. Builder packs the button text, cancelable flag and layout
 * id into the fragment's arguments, and onCreate reads them back. onCreateView inflates the frame,
 * inserts the chosen layout and sets the button text, then removes the title and makes the window
 * background transparent. Because the settings travel in the arguments, a recreated fragment gets
 * them again.
 */
package com.lordera.qichechaoren.framework.widget.dialog;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.lordera.qichechaoren.framework.R;

public class PromptDialog extends DialogFragment implements View.OnClickListener, DialogInterface {

    protected FrameLayout contentFrame;
    private CharSequence positiveTip;
    private int layoutRes;

    /**
     * The content is inflated with a null root, so the content root's layout_ attributes are
     * dropped and addView gives it the frame's default layout params.
     */
    private void initViews(View view) {
        contentFrame = (FrameLayout) view.findViewById(R.id.dialogPromptContent);
        addContent(LayoutInflater.from(getContext()).inflate(layoutRes, null));

        Button positiveButton = (Button) view.findViewById(R.id.positive);
        positiveButton.setText(positiveTip);
        positiveButton.setOnClickListener(this);


    }

    private void addContent(View view) {
        contentFrame.removeAllViews();
        contentFrame.addView(view);
    }

    /**
     * getDialog() is only non-null when the fragment is shown as a dialog, and this runs from
     * onCreateView after the dialog exists.
     */
    private void setupWindow() {
        getDialog().requestWindowFeature(STYLE_NO_TITLE);

        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.trans)));
        }
    }

    /**
     * The body is empty, so calling cancel on the fragment itself has no effect.
     */
    @Override
    public void cancel() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.positive) {
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Arguments are required: a fragment made without Builder has null arguments and these
        // reads throw.
        positiveTip = arguments.getCharSequence("positiveTip");
        setCancelable(arguments.getBoolean("cancelable"));
        layoutRes = arguments.getInt("layout");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.prompt, container, false);

        initViews(root);

        setupWindow();
        return root;
    }

    public static class Builder {
        private CharSequence positiveTip;
        private boolean cancelable;
        private int layoutRes;

        /**
         * The button text ends up as the tip passed in, and the dialog starts cancelable.
         * layoutRes stays 0 unless setLayout is called, and the layout must be set because
         * initViews inflates it.
         */
        public Builder(String tip) {
            positiveTip = "知道了";
            cancelable = true;
            positiveTip = tip;
        }

        public Builder setLayout(int layout) {
            this.layoutRes = layout;
            return this;
        }



        public PromptDialog build() {
            PromptDialog fragment = new PromptDialog();

            Bundle arguments = new Bundle();
            arguments.putCharSequence("positiveTip", positiveTip);
            arguments.putBoolean("cancelable", cancelable);
            arguments.putInt("layout", layoutRes);

            fragment.setArguments(arguments);
            return fragment;
        }
    }
}
