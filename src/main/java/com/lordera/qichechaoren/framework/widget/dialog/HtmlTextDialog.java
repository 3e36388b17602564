/*
 * Bottom-anchored, full-width, content-high dialog that shows an optional title above
 * HTML-rendered text. It closes only through its close icon, since outside touches are ignored.
 * showHtml fills both views and shows the dialog in one call, and it can be called again to
 * replace the text.
 */
package com.lordera.qichechaoren.framework.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.R;

public class HtmlTextDialog extends Dialog implements View.OnClickListener {

    View dismissButton;
    private TextView titleView;
    private TextView htmlView;

    public HtmlTextDialog(Context context) {
        super(context, R.style.top_delete_dialog);

        initViews();
    }

    private void initViews() {
        configureWindow();

        setContentView(R.layout.view_html_text_dialog);

        dismissButton = findViewById(R.id.iv_custom_dialog_dismiss);
        titleView = (TextView) findViewById(R.id.title);
        htmlView = (TextView) findViewById(R.id.html);

        dismissButton.setOnClickListener(this);
    }

    private void configureWindow() {
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_custom_dialog_dismiss) {
            dismiss();
        }
    }


    /**
     * A null or empty title hides the title view, and a non-empty one shows it. For example,
     * showHtml("", "<b>Hi</b>") shows only a bold "Hi" with no title row.
     */
    public void showHtml(String title, String html) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }
        // Html.fromHtml turns the markup into styled spans, which replace any earlier text in the
        // view.
        htmlView.setText(Html.fromHtml(html));
        show();
    }


}
