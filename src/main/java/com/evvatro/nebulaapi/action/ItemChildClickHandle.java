/*
 * Records an item-child click on the write-task thread pool: it checks for a (ViewGroup, View,
 * Integer) signature, walks from the clicked view up to the ContentFrameLayout to build a path of
 * short widget names and indices, fills page and position data into the parameter map, merges
 * business values from the view's tag and passes everything to NebulaUtils.record under "action".
 */
package com.evvatro.nebulaapi.action;

import android.support.v7.widget.ContentFrameLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;

import com.evvatro.nebulaapi.enums.WidgetShirkEnum;
import com.evvatro.nebulaapi.utils.ActivityUtils;
import com.evvatro.nebulaapi.utils.ExternalLogger;
import com.evvatro.nebulaapi.utils.NebulaUtils;
import com.evvatro.nebulaapi.utils.ThreadPoolManager;
import com.evvatro.nebulaapi.utils.ViewIndexUtils;

import java.util.Map;

import org.aspectj.lang.JoinPoint;

class ItemChildClickHandle implements IActionHandle {
    private static final String TAG = "ItemChildClickHandle";

    @Override
    public void doAction(final Map<String, String> params, final JoinPoint joinPoint) {
        //在写任务线程中执行
        ThreadPoolManager.getInstance().executeWriteTask(new Runnable() {
            @Override
            public void run() {
                ExternalLogger.logger("Nebula-" + TAG, "ItemChildClickHandle: " + joinPoint.getTarget().getClass().getName());

                //根据使用框架可能参数不一样  BGAOnItemChildclickListener
                if (joinPoint.getArgs().length != 3 || !(joinPoint.getArgs()[0] instanceof ViewGroup) ||
                        !(joinPoint.getArgs()[1] instanceof View) || !(joinPoint.getArgs()[2] instanceof Integer)) {
                    return;
                }

                //以下代码向上遍历当前View的父亲，从而拼接出路径
                StringBuilder shrik = new StringBuilder();
                View view = ((View) joinPoint.getArgs()[1]);
                String[] activityInfo = ActivityUtils.getActivityInfo(view);


                // The ContentFrameLayout itself is never added, and the walk also ends at the
                // first non-View parent. Example: a TextView at adapter position 2 in a
                // RecyclerView that is child 0 of a LinearLayout gives "/<RecyclerView
                // name>/<TextView name>[2]" for those two steps.
                while (!(view instanceof ContentFrameLayout)) {
                    ViewParent parent = view.getParent();
                    int index = 0;
                    //如果父亲是recyclerview
                    if (parent instanceof RecyclerView) {
                        index = ((RecyclerView) parent).getChildAdapterPosition(view);

                    } else if (parent instanceof AdapterView) {
                        index = ((AdapterView) parent).getPositionForView(view);
                    } else {
                        //当View是ViewGroup的子View的时候才能拿到index
                        index = ViewIndexUtils.getIndexInViewGroup(view, parent);
                    }

                    // An index of 0 is left out, so a first child and an unindexed view look the
                    // same in the path.
                    if (index != 0) {
                        shrik.insert(0, "[" + index + "]");
                    }
                    shrik.insert(0, "/" + WidgetShirkEnum.getShirkNameByClassName(view.getClass().getSimpleName()));
                    if (view.getParent() instanceof View) {
                        view = (View) view.getParent();
                    } else {
                        break;
                    }
                }
                //将目标控件在RecyclerView/listview中的Adapter中的index拼接到行为路径的Params里面
                params.put("index", String.valueOf(joinPoint.getArgs()[2]));


                //将当前界面，/page/info/act/shirk
                if (!TextUtils.isEmpty(activityInfo[0])) {
                    // A non-empty page name is prefixed to the path and recorded; title and pid
                    // are always stored, ppid and ppna only when non-empty.
                    shrik.insert(0, activityInfo[0]);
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
                putBusinessData(params, (View) joinPoint.getArgs()[1], shrik.toString());
            }
        });
    }

    private void putBusinessData(Map<String, String> params, View view, String shirk) {
        // A Map found under this tag key overrides collected entries with the same names before
        // the record is written.
        if (view.getTag(-16449532) != null && view.getTag(-16449532) instanceof Map) {
            Map<String, String> businessParams = (Map<String, String>) view.getTag(-16449532);
            params.keySet().removeAll(businessParams.keySet());
            params.putAll(businessParams);
        }
        NebulaUtils.record("action", shirk, params);
    }
}
