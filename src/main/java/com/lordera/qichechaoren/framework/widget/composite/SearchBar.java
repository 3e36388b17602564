/*
 * Search input with a search button that reports two kinds of events to one SearchBarCallback.
 * Every text edit arrives as onKeywordChanged, and a submit, from either the keyboard's search
 * action or the button, arrives as onSearch. The bar registers itself as the EditText's
 * TextWatcher and editor-action listener, so both paths read the same EditText. Views are bound
 * only outside the layout editor; in the editor, keywordEdit and searchButton stay null.
 */
package com.lordera.qichechaoren.framework.widget.composite;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.R;

public class SearchBar extends FrameLayout implements TextView.OnEditorActionListener, TextWatcher {
    EditText keywordEdit;
    TextView searchButton;
    private SearchBarCallback callback;
    /**
     * This is the button path for onSearch; it passes the same text as the keyboard search action
     * handled in onEditorAction.
     */
    private View.OnClickListener searchClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (callback != null) {
                // The live Editable is passed, not a copy. A callback that keeps it should call
                // toString, because later typing changes it.
                callback.onSearch(keywordEdit.getText());
            }
        }
    };

    public SearchBar(Context context) {
        super(context);
        initView();
    }

    public SearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SearchBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(21)
    public SearchBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    public CharSequence getKeyword() {
        return keywordEdit.getText();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean result = false;
        // The search action is consumed only when a callback exists. Otherwise the method returns
        // false, which lets the editor apply its default handling for the action.
        if (actionId == EditorInfo.IME_ACTION_SEARCH && callback != null) {
            callback.onSearch(keywordEdit.getText());
            result = true;
        }
        return result;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This also fires for programmatic changes, including setKeyword, because the watcher sees
        // every change to the EditText.
        if (callback != null) {
            callback.onKeywordChanged(keywordEdit.getText());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public void setCallback(SearchBarCallback callback) {
        this.callback = callback;
    }

    public void setHint(CharSequence hint) {
        keywordEdit.setHint(hint);
    }

    public void setHint(int resid) {
        keywordEdit.setHint(resid);
    }

    public void setKeyword(CharSequence keyword) {
        keywordEdit.setText(keyword);
        // After the text is replaced, the cursor moves to its end; setting "tyre", for example,
        // places it at index 4.
        keywordEdit.setSelection(keywordEdit.getText().length());
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_search_bar, this);

        if (!isInEditMode()) {
            keywordEdit = (EditText) findViewById(R.id.et_keyword);
            keywordEdit.addTextChangedListener(this);
            // Makes the soft keyboard's action key a search key, which is the action
            // onEditorAction checks for.
            keywordEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            keywordEdit.setOnEditorActionListener(this);
            searchButton = (TextView) findViewById(R.id.btn_search);
            searchButton.setOnClickListener(searchClickListener);
            ViewGroup root = (ViewGroup)findViewById(R.id.layout_search);
        }
    }

    public interface SearchBarCallback {
        void onKeywordChanged(CharSequence keyword);

        void onSearch(CharSequence keyword);
    }
}
