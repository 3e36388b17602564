package com.lordera.qichechaoren.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lordera.qichechaoren.R;

/**
 * Base of the old screens: a title bar (back, title, a right-hand button that starts hidden) over
 * the content container each screen inflates its own layout into.
 */
public class BaseActivity extends AppCompatActivity {
    protected Context context;
    protected FrameLayout contentContainer;
    protected TextView titleText;
    protected TextView rightButton;
    protected TextView titleLeftButton;
    protected View titleBar;
    protected android.widget.ImageView titleRightIcon;
    protected View titleBadge;
    protected TextView titleBadgeText;
    /** The goods pages' cart in the title bar: its icon, word and count (hidden until a page shows them). */
    protected View cartIcon;
    protected TextView cartHint;
    protected TextView cartBadge;
    /** The cart button of the older goods page: the title bar's cart icon. */
    protected View cartLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        attachOldApplication(this);
        context = this;
        setContentView(R.layout.activity_base_old);
        contentContainer = (FrameLayout) findViewById(R.id.base_content);
        titleText = (TextView) findViewById(R.id.base_title);
        rightButton = (TextView) findViewById(R.id.base_right);
        titleLeftButton = (TextView) findViewById(R.id.base_back);
        titleBar = findViewById(R.id.base_title_bar);
        titleRightIcon = (android.widget.ImageView) findViewById(R.id.base_right_icon);
        titleBadge = findViewById(R.id.base_badge);
        titleBadgeText = (TextView) findViewById(R.id.base_badge_text);
        cartIcon = findViewById(R.id.base_cart);
        cartHint = (TextView) findViewById(R.id.base_cart_hint);
        cartBadge = (TextView) findViewById(R.id.base_cart_badge);
        cartLayout = titleRightIcon;
        titleLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    /** A request went through: the screen's own message, else the request's. */
    protected void handleSuccess(com.lordera.qichechaoren.response.BaseResponse<?> response, String message) {
        String text = response != null && response.getMsg() != null && !response.getMsg().isEmpty() ? response.getMsg() : message;
        com.lordera.qichechaoren.framework.util.ToastUtils.showShortToast(this, message != null ? message : text);
    }

    /** The server refused a request: its message. */
    protected void handleFailure(com.lordera.qichechaoren.response.BaseResponse<?> response) {
        if (response != null && response.getMsg() != null) {
            com.lordera.qichechaoren.framework.util.ToastUtils.showShortToast(this, response.getMsg());
        }
    }

    private android.app.ProgressDialog progressDialog;

    /** A waiting dialog with the message, until {@link #hideProgressDialog}. */
    protected void showProgressDialog(String message) {
        if (progressDialog == null) {
            progressDialog = new android.app.ProgressDialog(this);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    protected void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /** Hides the soft keyboard of the focused view. */
    protected void hidenKeyBoard() {
        View focus = getCurrentFocus();
        if (focus != null) {
            ((android.view.inputmethod.InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * The old screens reach the old application object (session, request queue) through
     * QicheChaorenApplication; it is attached here, over the program's application, when that class
     * is part of the build (the screens that use it are built only together with it).
     */
    private static void attachOldApplication(Context context) {
        try {
            Class.forName("com.lordera.qichechaoren.application.QicheChaorenApplication")
                    .getMethod("attach", Context.class).invoke(null, context);
        } catch (ClassNotFoundException notBuilt) {
            // nothing built needs it
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
