/*
 * Handles plain onClick join points on the calling thread by passing the clicked View and the
 * shared parameter map to ViewIndexUtils.executeViewAction.
 */
package com.evvatro.nebulaapi.action;

import android.view.View;
import android.widget.EditText;

import com.evvatro.nebulaapi.utils.ExternalLogger;
import com.evvatro.nebulaapi.utils.ViewIndexUtils;

import java.util.Map;

import org.aspectj.lang.JoinPoint;

/**
 * onClick点击事件触发
 */
final class ClickHandle implements IActionHandle {
    private static final String TAG = "ClickHandle";

    @Override
    public void doAction(final Map<String, String> params, JoinPoint joinPoint) {
        ExternalLogger.logger("Nebula-" + TAG, "onClick点击事件的doAction正在执行");
        //如果只有一个参数且类型为View
        if (joinPoint.getArgs().length == 1) {
            // Only one-argument methods whose argument is a View but not an EditText are reported;
            // other signatures are ignored.
            if (joinPoint.getArgs()[0] instanceof View && !(joinPoint.getArgs()[0] instanceof EditText)) {
                for (Object obj : joinPoint.getArgs()) {
                    if (obj instanceof View) {
                        ViewIndexUtils.executeViewAction((View) obj, params);
                    }
                }
            }
        }
    }
}
