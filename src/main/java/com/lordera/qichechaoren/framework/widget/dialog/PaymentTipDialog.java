/*
 * Asks the user to confirm a payment, showing a title and a text and optionally a block for the
 * no-validation case. The constructor stores all three values in the arguments bundle, onCreate
 * reads them back and blocks cancelling, and onCreateView inflates, binds, fills and strips the
 * window title, in that order. Each button click runs the matching outside listener, if set, and
 * then dismisses the dialog.
 */
package com.lordera.qichechaoren.framework.widget.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.R;

/**
 * 付款提示对话框
 */
public class PaymentTipDialog extends DialogFragment implements View.OnClickListener{
    public static final String TAG = "PaymentTipDialog";

    /**
     * Neither listener is saved in the arguments, so after the system re-creates the fragment both
     * are null and clicks only dismiss until new ones are set.
     */
    private View.OnClickListener mListener;
    private View.OnClickListener mCancelListener;

    public void setOnPayListener(View.OnClickListener listener) {
        this.mListener = listener;
    }

    public void setOnCancelPayListener(View.OnClickListener cancelListener) {
        this.mCancelListener = cancelListener;
    }

    private TextView mTitle,mContent;

    private Button cancel;

    private Button confirm;

    private View mNoValidateLayout;

    private String title;
    private String content;
    private boolean needValidate;

    public PaymentTipDialog() {
    }

    /**
     * When needValidate is true, the no-validate block is hidden. All three are kept in the
     * arguments, so a dialog the system re-creates shows them again.
     */
    public PaymentTipDialog(String title,String content,boolean needValidate) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", content);
        bundle.putBoolean("needValidate", needValidate);
        setArguments(bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the arguments from the three-argument constructor; with no arguments, getArguments
        // returns null and the next line throws.
        Bundle bundle = getArguments();
        title = bundle.getString("title");
        content = bundle.getString("content");
        needValidate = bundle.getBoolean("needValidate");
        // Without cancelling, only the cancel and pay buttons can close the dialog.
        setCancelable(false);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_payment_tip, container, false);
        bindView(view);
        setData();
        setDialogStyle();
        return view;
    }

    private void bindView(View view) {
        mNoValidateLayout = view.findViewById(R.id.noValidateLayout);
        mTitle = (TextView) view.findViewById(R.id.title);
        mContent = (TextView) view.findViewById(R.id.content);

        cancel = (Button) view.findViewById(R.id.cancel);
        confirm = (Button) view.findViewById(R.id.pay);

        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);
    }

    private void setData() {
        mTitle.setText(title);
        mContent.setText(content);
        // For example, needValidate true gives GONE, so the block is removed from the layout;
        // false shows it.
        mNoValidateLayout.setVisibility(needValidate ? View.GONE : View.VISIBLE);
    }


    private void setDialogStyle() {
        // Runs before the fragment attaches this view to the dialog, which requestWindowFeature
        // requires.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cancel) {//取消
            if (mCancelListener != null) {
                mCancelListener.onClick(v);
            }
        } else if (id == R.id.pay) {//确认付款
            if (mListener != null) {
                mListener.onClick(v);
            }
        }
        // Reached for every click routed here, after the listener, so each button both reports and
        // closes.
        dismiss();
    }
}
