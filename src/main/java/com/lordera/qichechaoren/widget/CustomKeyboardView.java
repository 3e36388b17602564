/*
 * Wraps a platform KeyboardView as an in-app keyboard that replaces the soft input for chosen
 * EditTexts. setEditTexts turns off the system keyboard on each field and attaches touch and focus
 * listeners, and showKeyboard and hideKeyboard run an enter or exit animation, each only when the
 * view's shown state makes it apply. Keyboard layout and key listener are passed straight to the
 * inner KeyboardView, so they need a normally built instance.
 */
package com.lordera.qichechaoren.widget;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lordera.qichechaoren.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class CustomKeyboardView extends FrameLayout {
    private KeyboardView keyboardView;
    KeyboardActionListener keyActionListener;
    private SpecialKeyListener specialKeyListener;


    public CustomKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, 2130968836, this);
        // In the layout preview it stops after inflating, leaving keyboardView null. The getter
        // and the setKeyboard and setOnKeyboardActionListener delegates are then not usable.
        if (isInEditMode()) return;
        keyboardView = (KeyboardView) findViewById(R.id.keyboard_view);
        TextView doneView = (TextView) findViewById(R.id.tv_done);
        if (!isInEditMode()) {
            doneView.setOnClickListener(new ShowKeyboardClickListener(this));
        }
    }


    public void showKeyboard() {
        Animation showAnimation = AnimationUtils.loadAnimation(getContext(), 2131034143);
        showWithAnimation(showAnimation);
    }


    public void hideKeyboard() {
        Animation hideAnimation = AnimationUtils.loadAnimation(getContext(), 2131034130);
        hideWithAnimation(hideAnimation);
    }


    /**
     * Starts only while isShown() is false, so calling it again while already shown does nothing.
     * It attaches a ShowAnimationListener to the given animation before starting it.
     */
    public void showWithAnimation(Animation anim) {
        if (!isShown()) {
            anim.setAnimationListener(new ShowAnimationListener(this));
            startAnimation(anim);
        }
    }


    /**
     * Mirror of showWithAnimation: runs only while isShown() is true, with a HideAnimationListener
     * attached.
     */
    public void hideWithAnimation(Animation anim) {
        if (isShown()) {
            anim.setAnimationListener(new HideAnimationListener(this));
            startAnimation(anim);
        }
    }


    public KeyboardView getKeyBoardView() {
        return keyboardView;
    }

    // 下面是一些必要的代理方法
    public void setKeyboard(Keyboard keyboard) {
        this.keyboardView.setKeyboard(keyboard);
    }

    /**
     * The listener is kept in keyActionListener as well as handed to the KeyboardView, so other
     * code in the package can reach it.
     */
    public void setOnKeyboardActionListener(KeyboardActionListener listener) {
        keyActionListener = listener;
        keyboardView.setOnKeyboardActionListener(listener);
    }


    /**
     * Only stored here and handed back by the getter; nothing in this class calls it.
     */
    public void setOnSpecialKeyPressedListener(SpecialKeyListener listener) {
        specialKeyListener = listener;
    }


    public SpecialKeyListener getOnSpecialKeyPressedListener() {
        return specialKeyListener;
    }

    /**
     * Every field gets the same whole array in its focus listener, so each listener can see all
     * the fields in the group. An empty call changes nothing.
     */
    public void setEditTexts(EditText... editTexts) {
        for (EditText editText : editTexts) {
            disableSoftInput(editText);
            editText.setOnTouchListener(new EditTextTouchListener(this));
            editText.setOnFocusChangeListener(new EditTextFocusListener(this, editTexts));
        }
    }

    private void hideSoftInput(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * Picks the hidden setter by API level and calls it by reflection with false. Example: SDK 21
     * calls setShowSoftInputOnFocus(false), SDK 15 calls setSoftInputShownOnFocus(false), and
     * below 14 the input type becomes TYPE_NULL. A missing method also falls back to TYPE_NULL.
     * Other reflection failures are only printed, and the field keeps its soft input.
     */
    public void disableSoftInput(EditText editText) {
        int currentVersion = Build.VERSION.SDK_INT;
        String methodName = null;
        if (currentVersion >= 16) {
            methodName = "setShowSoftInputOnFocus";
        } else if (currentVersion >= 14) {
            methodName = "setSoftInputShownOnFocus";
        }
        if (methodName == null) {
            editText.setInputType(InputType.TYPE_NULL);
        } else {
            Method setShowSoftInputOnFocus;
            try {
                setShowSoftInputOnFocus = EditText.class.getMethod(methodName, Boolean.TYPE);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(editText, false);
            } catch (NoSuchMethodException e) {
                editText.setInputType(InputType.TYPE_NULL);
                e.printStackTrace();
            } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }
}
