/*
 * Describes a clicked view as a path string for event recording. On a write-pool thread,
 * executeViewAction walks from the view up to the ContentFrameLayout root, prepending a shortened
 * class name for each level. It adds a bracketed index when that index is not 0: the adapter
 * position inside a RecyclerView or AdapterView, otherwise the position among same-class siblings.
 * It then adds page details, the view's text and any map attached as a tag to the caller's params,
 * and records them with NebulaUtils.record as an "action".
 */
package com.evvatro.nebulaapi.utils;

import android.support.annotation.NonNull;
import android.support.v7.widget.ContentFrameLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.evvatro.nebulaapi.enums.WidgetShirkEnum;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ViewIndexUtils {
    //获取View的第一个索引index，用于快速搜索相应view
    public static String getFirstIndex(View view) {

        //如果是根布局，或父view为RecyclerView/AdapterView，索引记为0
        if (view instanceof ContentFrameLayout
                || view.getParent() instanceof RecyclerView
                || view.getParent() instanceof AdapterView) {
            // Children of list views get 0 here, and executeViewAction later replaces it with
            // their adapter position.
            return "0";
        }

        //但如果子view在父view中，需找到在同类型view中的顺序
        int index = getIndexInViewGroup(view, view.getParent());
        return String.valueOf(index);

    }

    /**
     * 找到view在父view中同类子view的顺序
     *
     * @param childView 子view
     * @param parent 父view
     * @return 顺序
     */
    public static int getIndexInViewGroup(View childView, ViewParent parent){
        // Example: children TextView, Button, TextView with the last as target give 1, since only
        // the earlier TextView counts. Classes must match exactly, so a subclass is counted
        // separately. A view that is not found gets the count of all same-class children, and a
        // parent that is not a ViewGroup gives 0.
        if (parent instanceof ViewGroup){
            ViewGroup vp = (ViewGroup) parent;
            int index = 0;
            //寻找同类型view的顺序
            for (int i = 0; i < vp.getChildCount(); i++) {
                if (vp.getChildAt(i).getClass() == childView.getClass()) {
                    //如果是该view，需要break出来
                    if (childView == vp.getChildAt(i)){
                        break;
                    }
                    //累计算顺序
                    index++;
                }
            }
            
            return index;
        }
        return 0;
    }


    /**
     * 组装view相关信息
     * 在异步线程中执行
     *
     * @param params 额外传递的信息
     */
    public static void executeViewAction(final View view, final Map<String, String> params) {
        // The work runs after this method returns, so params is filled in later on a pool thread.
        ThreadPoolManager.getInstance().executeWriteTask(new Runnable() {
            @Override
            public void run() {

                View child = view;

                StringBuilder action = new StringBuilder();

                //父view中的index
                boolean hasRecyclerView = false;
                List<Integer> recyclerIndex = new LinkedList<>();

                String[] activityInfo = ActivityUtils.getActivityInfo(child);

                //存储第一个index值，用于搜索
                params.put("index", ViewIndexUtils.getFirstIndex(child));

                // The root ContentFrameLayout itself is not added to the path. The loop also ends
                // when a parent is not a View, after the current view has been added.
                while (!(child instanceof ContentFrameLayout)) {


                    ViewParent parent = child.getParent();
                    int currentIndex = 0;
                    if (parent instanceof RecyclerView) {//如果父控件为recycleview，取得点击view在rv中的顺序
                        // getChildAdapterPosition returns -1 when the view has no adapter
                        // position, and that value is then added as [-1].
                        currentIndex = ((RecyclerView) parent).getChildAdapterPosition(child);
                        recyclerIndex.add(currentIndex);
                        hasRecyclerView = true;
                    } else if (parent instanceof AdapterView){
                        currentIndex = ((AdapterView)parent).getPositionForView(child);
                        recyclerIndex.add(currentIndex);
                        hasRecyclerView = true;
                    }else {//非recycleview，普通viewgroup中取得view的顺序
                        currentIndex = getIndexInViewGroup(child, parent);
                    }

                    if (currentIndex != 0) {
                        // Example: a view that is second of its class adds its short name followed
                        // by [1], while the first adds only its short name. Because each level is
                        // prepended, the final string reads from the root down to the clicked
                        // view.
                        action.insert(0, "[" + currentIndex + "]");
                    }
                    action.insert(0, "/" + WidgetShirkEnum.getShirkNameByClassName(child.getClass().getSimpleName()));

                    if (child.getParent() instanceof View) {
                        child = (View) child.getParent();
                    } else {
                        break;
                    }
                }

                // Positions were collected from the clicked view outward, so the first is the
                // position within the nearest list ancestor.
                if (hasRecyclerView && recyclerIndex.size() > 0) {//含有recycleview,取第一个值
                    params.put("index", String.valueOf(recyclerIndex.get(0)));
                }

                // activityInfo must hold at least five entries. The first, when present, prefixes
                // the path and is stored as the page.
                if (!TextUtils.isEmpty(activityInfo[0])) {
                    action.insert(0, activityInfo[0]);
                    params.put("page", activityInfo[0]);
                }

                params.put("title", activityInfo[1]);
                params.put("pid", activityInfo[2]);

                if (!TextUtils.isEmpty(activityInfo[3])) {
                    params.put("ppid", activityInfo[3]);
                }
                if (!TextUtils.isEmpty(activityInfo[4])) {
                    params.put("ppna", activityInfo[4]);
                }

                putIndexText(params, view, action.toString());
            }
        });
    }

    private static void putIndexText(Map<String, String> params, @NonNull View v, String indexVal) {
        if (v instanceof Button) {
            params.put("text", ((Button) v).getText().toString());
        } else if (v instanceof TextView) {
            params.put("text", ((TextView) v).getText().toString());
        } else {
            // A view without text removes any text key already in the params.
            if (params.containsKey("text")) {
                params.remove("text");
            }
        }

        //view上通过tag附加的额外参数
        if (v.getTag(-16449532) != null && v.getTag(-16449532) instanceof Map) {
            // Entries from the tagged map replace params that have the same keys.
            Map map = (Map) v.getTag(-16449532);
            params.keySet().removeAll(map.keySet());
            params.putAll(map);
        }

        // The assembled path is recorded as the value of the action event.
        NebulaUtils.record("action", indexVal, params);
    }
}
