/*
 * Provides a shared titled screen for subclasses. onCreate inflates a layout that has a toolbar
 * and a content frame, caches those views, makes the back icon close the screen, and then lets the
 * subclass check the launching extras. Only when that check passes does it call initView and then
 * initData; otherwise the screen finishes without either.
 */
package com.evvatro.selectimage.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.evvatro.selectimage.R;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Content frame inside the shared layout, where subclasses place their own views.
     */
    protected FrameLayout container;
    ImageView delete;
    ImageView mBackIcon;
    Button mSelectFolderView;
    View mToolbar;
    ImageView selectBtn;
    FrameLayout title;

    protected abstract void initData();

    protected abstract void initView();

    @Override // android.app.Activity
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_title);
        this.container = (FrameLayout) findViewById(R.id.activity_container);
        this.delete = (ImageView) findViewById(R.id.delete);
        this.mSelectFolderView = (Button) findViewById(R.id.btn_title_select);
        this.title = (FrameLayout) findViewById(R.id.title);
        this.mBackIcon = (ImageView) findViewById(R.id.icon_back);
        this.mToolbar = findViewById(R.id.toolbar);
        this.selectBtn = (ImageView) findViewById(R.id.cb_selected);
        // Listeners are attached after the view lookups because initListener dereferences
        // mBackIcon; an override that calls super relies on the same order.
        initListener();
        if (initBundle(getIntent().getExtras())) {
            initView();
            initData();
            return;
        }
        finish();
    }

    protected void initListener() {
        this.mBackIcon.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                BaseActivity.this.finish();
            }
        });
    }

    /**
     * Shows the text on the toolbar button rather than the window title; as a String overload, it
     * only catches calls made with a String argument.
     */
    protected void setTitle(String title) {
        this.mSelectFolderView.setText(title);
    }

    protected void setHeadTitleColor(int color) {
        this.mSelectFolderView.setTextColor(color);
    }

    /**
     * Receives the intent extras, which getExtras returns as null when none were put; returning
     * false makes onCreate finish the screen before initView runs.
     */
    protected boolean initBundle(Bundle bundle) {
        return true;
    }
}
