/*
 * AspectJ aspect that runs after every executed onClick or onItemChildClick method outside
 * com.evvatro.nebulaapi and passes the join point, with a fresh parameter map, to ClickHandle when
 * the target is a View.OnClickListener, or to ItemChildClickHandle when the executing object is a
 * BGA item-child listener.
 */
package com.evvatro.nebulaapi.action;

import android.view.View;

import com.evvatro.nebulaapi.CollectClassTypes.ClassType;
import com.evvatro.superapi.log.Logger;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public final class ActionCollect {

    private static final String POINTCUT_ACTIVITY = "execution(* com.lordera.qichechaoren..*.*(..))";//Aspect加载的class路径
    private static final String TAG = "ActionCollect";
    private static final String POINTCUT_CALL = "(execution(* onItemChildClick(..)) || execution(* onClick(..))) && !within(com.evvatro.nebulaapi..*)";//该类排除包名
    private static final String POINTCUT_VIEW = "execution(* android.view..*.*(..))";//Aspect加载的class路径(监听点击事件)

    private static final ActionCollect INSTANCE = new ActionCollect();

    /** The aspect instance that woven (and hand-woven) click handlers report to. */
    public static ActionCollect aspectOf() {
        return INSTANCE;
    }

    /**
     * 消息行为
     */
    @After(POINTCUT_CALL)
    public void onActionClick(JoinPoint point) throws Throwable {
        //方案一：
        // 如果为OnClickListener的子类触发
        try {
            // A successful ClickHandle run returns early; if it throws, the exception is logged
            // and the BGA check still runs.
            if (point.getTarget() instanceof View.OnClickListener) {
                ClickHandle clickHandle = new ClickHandle();
                clickHandle.doAction(getParams(), point);
                return;
            }
        } catch (Exception e) {
            Logger.t(TAG).w("执行onClick的异常信息： " + e);
        }

        //方案二：
        // 使用了BGA框架提供的点击事件触发
        try {
            // The BGA listener class is looked up by name, so the aspect works without that
            // library; when it is absent, ClassNotFoundException is caught and only logged.
            Class<?> aClass = Class.forName(ClassType.BGA_ON_ITEM_CHILD_CLICK_LISTENER);
            if (aClass.isInstance(point.getThis())) {
                ItemChildClickHandle itemChildClickHandle = new ItemChildClickHandle();
                itemChildClickHandle.doAction(getParams(), point);
            }
        } catch (Exception e) {
            Logger.t(TAG).w("执行onItemChildClick的异常信息：" + e);
        }

        //方案三
        //没有触发Nebula-API的默认上报,需要业务自己手动上报 <需要业务自己完善>

    }


    private Map<String, String> getParams() {
        // A new map per call, since handlers fill it and ItemChildClickHandle does so later on
        // another thread.
        return new HashMap<>();
    }
}
