/*
 * Keyword search bar that reports to a SearchBarCallback: every text change sends the whole
 * current keyword to onKeywordChanged, and the keyboard's search action sends it to onSearch. The
 * search button is handled by a SearchBarClickListener created with this bar. All child lookups
 * and listener wiring in init happen only outside the layout editor.
 */
package com.lordera.qichechaoren.widget.composite;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lordera.qichechaoren.R;

public class SearchBar extends FrameLayout implements TextWatcher, TextView.OnEditorActionListener {

    EditText keywordInput;
    TextView searchButton;

    ViewGroup container;

    SearchBarCallback callback;

    /**
     * Field initializers run before the constructor body calls init, so this listener already
     * exists when init attaches it to the button.
     */
    private OnClickListener searchClickListener = new SearchBarClickListener(this);

    public SearchBar(Context context) {
        super(context);
        init();
    }

    public SearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SearchBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SearchBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_search_bar, this);
        if(!isInEditMode()) {
            keywordInput = (EditText) findViewById(R.id.search_keyword);
            keywordInput.addTextChangedListener(this);
            // Setting the IME action to search makes the keyboard's action key report
            // IME_ACTION_SEARCH, the only action onEditorAction handles.
            keywordInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

            keywordInput.setOnEditorActionListener(this);

            searchButton = (TextView) findViewById(R.id.search_button);
            searchButton.setOnClickListener(this.searchClickListener);

            container = (ViewGroup) findViewById(R.id.search_bar_layout);
        }
    }

    public void setKeyword(CharSequence keyword) {
        // setText fires onTextChanged, so onKeywordChanged also hears keywords set from code; the
        // cursor is then moved to the end of the text.
        this.keywordInput.setText(keyword);
        this.keywordInput.setSelection(this.keywordInput.getText().length());
    }

    public void setHint(CharSequence hintText) {
        this.keywordInput.setHint(hintText);
    }

    public void setHint(int textRes) {
        this.keywordInput.setHint(textRes);
    }

    public CharSequence getKeyword() {
        return this.keywordInput.getText();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Stays false unless a callback handled the search, so without one the editor applies its
        // default action handling.
        boolean ret = false;
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                if (this.callback != null) {
                    this.callback.onSearch(this.keywordInput.getText());
                    ret = true;
                }
                break;
            default:
                break;
        }
        return ret;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (this.callback != null) {
            // Passes the whole current text rather than the changed segment given in s.
            this.callback.onKeywordChanged(this.keywordInput.getText());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    public void setCallback(SearchBarCallback callback) {
        this.callback = callback;
    }
}
