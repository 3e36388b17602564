/*
 * A panel holding a KeyboardView that replaces the system soft keyboard for a set of EditTexts.
 * KeyboardSetup loads the keyboard layout and installs a KeyboardActionListener that turns each
 * key into a KeyEvent dispatched to the activity. It also registers the fields: touching one hides
 * the system keyboard and slides the panel in, and losing focus from all of them hides it. A
 * special-key listener sees every key first and can consume it, which the setup uses to close the
 * panel on enter.
 */
package com.lordera.qichechaoren.framework.widget;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class CustomKeyboardView extends FrameLayout {

    private KeyboardView keyboardView;
    private OnShowListener showListener;
    private OnDismissListener dismissListener;
    private OnSpecialKeyListener specialKeyListener;
    private KeyboardActionListener keyboardActionListener;

    public CustomKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.custom_keyboard_view, this);

        // In the layout editor only the inflated layout is shown, and keyboardView stays null.
        if (isInEditMode()) return;

        keyboardView = (KeyboardView) findViewById(R.id.keyboard_keys);
        TextView tvDismiss = (TextView) findViewById(R.id.tv_switch);

        tvDismiss.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss2();
            }
        });
    }

    /**显示的事件监听*/
    public interface OnShowListener {
        /**
         * Called after the show animation is started; the returned value is not read.
         */
        boolean onShow();
    }

    /** 隐藏的事件监听*/
    public interface OnDismissListener {
        /**
         * Called from dismiss2 before the panel is hidden; the returned value is not read.
         */
        boolean dismiss();
    }

    public void show() {
        Animation showAnim = AnimationUtils.loadAnimation(getContext(), R.anim.show_from_bottom);
        // startShowAnimation returns early if the panel is already shown, so repeated touches do
        // not restart the animation, though the show listener below still runs on each call.
        startShowAnimation(showAnim);

        if (showListener != null) {
            showListener.onShow();
        }
    }

    public KeyboardView getKeyBoardView() {
        return keyboardView;
    }

    /**
     * Hook for subclasses, called on every touch of a registered field before the panel is shown.
     */
    protected void onEditTextTouched(View editText) {
    }

    public static class KeyboardActionListener implements KeyboardView.OnKeyboardActionListener {
        private Activity activity;
        private final CustomKeyboardView keyboardView;

        public KeyboardActionListener(Activity activity, CustomKeyboardView keyboardView) {
            this.activity = activity;
            this.keyboardView = keyboardView;
        }

        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            long downTime = System.currentTimeMillis();

            // The special-key listener is read from the owning view on each key, so it can be set
            // after this listener; when it returns true the key stops here.
            if (keyboardView.getOnSpecialKeyPressedListener() != null) {
                if (keyboardView.getOnSpecialKeyPressedListener().onKey(primaryCode, keyCodes)) {
                    return;
                }
            }
            // Only a down event is built and sent to the activity, carrying the key code from the
            // keyboard layout and the soft-keyboard flag.
            KeyEvent downEvent = new KeyEvent(downTime, downTime, KeyEvent.ACTION_DOWN, primaryCode, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
            activity.dispatchKeyEvent(downEvent);
        }

        @Override
        public void onText(CharSequence text) {
            long downTime = System.currentTimeMillis();
            // This constructor makes an ACTION_MULTIPLE event carrying the whole text, so
            // multi-character keys reach the focused view in one event.
            KeyEvent downEvent = new KeyEvent(downTime, String.valueOf(text), 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
            activity.dispatchKeyEvent(downEvent);
        }

        @Override
        public void onPress(int primaryCode) {

        }

        @Override
        public void onRelease(int primaryCode) {

        }

        @Override
        public void swipeDown() {
        }

        @Override
        public void swipeLeft() {

        }

        @Override
        public void swipeRight() {

        }

        @Override
        public void swipeUp() {

        }
    }

    public interface OnSpecialKeyListener {
        /**
         * Keyboard event for some key
         *
         * @return {@code true}: The event will not be broadcast; {@code false}: The event is broadcast
         */
        boolean onKey(int primaryCode, int[] keyCodes);
    }

    public OnSpecialKeyListener getOnSpecialKeyPressedListener() {
        return specialKeyListener;
    }

    /**
     * The touch and focus listeners set here replace any listeners the fields already had.
     */
    public void setEditTexts(final EditText... editTexts) {
        for (final EditText editText : editTexts) {
            disableSoftInput(editText);

            editText.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The action listener is read at touch time, so the system keyboard is hidden
                    // only once setOnKeyboardActionListener has run.
                    if (keyboardActionListener != null) {
                        hideSoftInput(keyboardActionListener.activity);
                    }

                    onEditTextTouched(v);

                    show();
                    // Returning false lets the field still handle the touch, so it takes focus and
                    // places the cursor.
                    return false;
                }
            });

            editText.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    // When a field loses focus, the panel stays up if another field of the same
                    // set reports focus, as when moving from one field to the next; otherwise it
                    // is hidden.
                    if (!hasFocus) {
                        for (EditText editText : editTexts) {
                            if (editText.isFocused()) {
                                return;
                            }
                        }

                        dismiss2();
                    }
                }
            });
        }
    }

    public void setKeyboard(Keyboard keyboard) {
        keyboardView.setKeyboard(keyboard);
    }

    public void setOnDismiss(OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setOnKeyboardActionListener(KeyboardActionListener keyboardActionListener) {
        this.keyboardActionListener = keyboardActionListener;
        keyboardView.setOnKeyboardActionListener(keyboardActionListener);
    }

    public void setOnShow(OnShowListener showListener) {
        this.showListener = showListener;
    }

    public void setOnSpecialKeyPressedListener(OnSpecialKeyListener specialKeyListener) {
        this.specialKeyListener = specialKeyListener;
    }

    /**
     * Hides at once with no animation and regardless of the listener's result.
     */
    public void dismiss2() {
        if (dismissListener != null) {
            dismissListener.dismiss();
        }
        this.setVisibility(View.GONE);
    }

    public void startShowAnimation(Animation showAnim) {
        // isShown is true only when this view and all its ancestors are visible and attached, so a
        // hidden parent lets the animation run.
        if (this.isShown()) return;

        showAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Visibility flips at animation start, so the view is visible for the whole
                // slide-in.
                CustomKeyboardView.this.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });

        startAnimation(showAnim);
    }

    private void hideSoftInput(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    public void disableSoftInput(EditText editText) {
        String methodName = null;

        // Picks the platform method that stops a focused field from opening the system keyboard:
        // one name from API 16, another on 14 and 15, and none before that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            methodName = "setShowSoftInputOnFocus";
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            methodName = "setSoftInputShownOnFocus";
        }

        if (methodName == null) {
            // Without such a method the input type is cleared instead, which also keeps the system
            // keyboard away.
            editText.setInputType(InputType.TYPE_NULL);
        } else {
            Method setShowSoftInputOnFocus;
            try {
                setShowSoftInputOnFocus = EditText.class.getMethod(methodName, boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(editText, false);
            } catch (NoSuchMethodException e) {
                // Same fallback when the method is missing at run time; other reflection failures
                // are only logged and leave the field unchanged.
                editText.setInputType(InputType.TYPE_NULL);
                e.printStackTrace();
            } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    public static class KeyboardSetup {
        public static void setup(final Activity activity, final CustomKeyboardView keyboardView, EditText... editTexts) {
            keyboardView.setKeyboard(new Keyboard(activity, R.xml.keyboard_car));
            keyboardView.setOnKeyboardActionListener(new KeyboardActionListener(activity, keyboardView));
            keyboardView.setEditTexts(editTexts);
            keyboardView.setOnSpecialKeyPressedListener(new OnSpecialKeyListener() {
                @Override
                public boolean onKey(int primaryCode, int[] keyCodes) {
                    // 66 is KeyEvent.KEYCODE_ENTER; consuming it keeps the enter key from reaching
                    // the activity.
                    if (primaryCode == 66) {
                        // enter key pressed, hide the keyboard
                        keyboardView.dismiss2();
                        return true;
                    }
                    return false;
                }
            });
        }
    }

}
