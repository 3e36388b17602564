/*
 * Base screen for the image activities. It sets a shared layout with a title bar and an empty
 * container, binds the bar's views, and makes the back icon finish. It then runs readArguments,
 * initView and initData in that order, finishing instead when readArguments returns false.
 */
package com.evvatro.selectimage.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evvatro.selectimage.R;

@SuppressWarnings("unused")
public abstract class TitleActivity extends AppCompatActivity {

    FrameLayout titleBar;
    ImageView backIcon;
    /**
     * 容器
     */
    protected FrameLayout activityContainer;
    Button titleButton;
    View toolbar;
    /*勾选图标*/
    ImageView selectIcon;


    ImageView deleteIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_title);

        activityContainer = (FrameLayout) findViewById(R.id.activity_container);
        deleteIcon = (ImageView) findViewById(R.id.delete);

        titleButton = (Button) findViewById(R.id.btn_title_select);
        titleBar = (FrameLayout) findViewById(R.id.title);
        backIcon = (ImageView) findViewById(R.id.icon_back);
        toolbar = findViewById(R.id.toolbar);
        selectIcon = (ImageView) findViewById(R.id.cb_selected);

        setupBackButton();
        // initView runs before initData, so whatever a subclass inflates into activityContainer
        // exists when initData uses it.
        if (readArguments(getIntent().getExtras())) {
            initView();
            initData();
        } else {
            finish();
        }
    }

    /**
     * The default accepts any extras; subclasses return false to close the screen.
     */
    protected boolean readArguments(Bundle extras) {
        return true;
    }

    protected abstract void initData();

    protected abstract void initView();

    protected void setupBackButton() {
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    protected void setTitleTextColor(int color){
        titleButton.setTextColor(color);
    }

    /**
     * For a String argument Java picks this overload over Activity.setTitle(CharSequence). The
     * text therefore goes to the title bar button, not the window title.
     */
    protected void setTitle(String title) {
        titleButton.setText(title);
    }
}
