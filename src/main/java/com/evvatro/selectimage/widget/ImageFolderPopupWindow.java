package com.evvatro.selectimage.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.evvatro.selectimage.adapter.FolderListAdapter;
import com.evvatro.selectimage.bean.ImageFolder;

/** A drop-down list of picture folders; tapping one hands it to the {@link FolderSelectListener}. */
public class ImageFolderPopupWindow extends PopupWindow {

    public interface FolderSelectListener {
        void onShow();

        void onDismiss();

        void onFolderSelected(ImageFolderPopupWindow popupWindow, ImageFolder folder);
    }

    private final RecyclerView list;
    private final FolderSelectListener listener;
    private FolderListAdapter adapter;

    public ImageFolderPopupWindow(Context context, final FolderSelectListener listener) {
        super(context);
        this.listener = listener;
        list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setBackgroundColor(0xffffffff);
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
        list.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(final View view) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = list.getChildAdapterPosition(v);
                        ImageFolder folder = adapter == null ? null : adapter.getItem(pos);
                        if (folder != null && listener != null) {
                            listener.onFolderSelected(ImageFolderPopupWindow.this, folder);
                        }
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                view.setOnClickListener(null);
            }
        });
    }

    public void setAdapter(FolderListAdapter adapter) {
        this.adapter = adapter;
        list.setAdapter(adapter);
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        if (listener != null) {
            listener.onShow();
        }
    }
}
