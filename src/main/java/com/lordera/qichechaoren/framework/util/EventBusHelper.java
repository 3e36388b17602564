/*
 * Delivers one posted value to a one-shot callback on the main thread through the default
 * EventBus. setCallback registers the shared instance and postEvent wraps the value.
 * onEventMainThread hands the value to the callback and then unregisters, so a callback must be
 * set before each post.
 */
package com.lordera.qichechaoren.framework.util;

import de.greenrobot.event.EventBus;

/**
 * 通过事件总线在主线程上回调一次性的结果
 */
public class EventBusHelper {

    public void onEventMainThread(EventWrapper eventWrapper){
        if (callback != null){
            callback.call(eventWrapper.data);
            clearCallback();
        }
    }

    public interface Callback2<T>{
        public void call(T t);
    }

    private static EventBusHelper instance;
    public static EventBusHelper getInstance(){
        if (instance == null){
            synchronized (EventBusHelper.class){
                if (instance == null){
                    instance = new EventBusHelper();
                }
            }
        }
        return instance;
    }

    private Callback2 callback;

    public void setCallback(Callback2 callback2){
        if (callback2 == null){
            throw new NullPointerException();
        }
        // Registers only when no callback is pending, so replacing one does not register twice.
        if (callback == null){
            EventBus.getDefault().register(this);
        }
        callback = callback2;
    }

    public void clearCallback(){
        callback = null;
        EventBus.getDefault().unregister(this);
    }

    public<T> void postEvent(T t){
        EventBus.getDefault().post(new EventWrapper(t));
    }

    private class EventWrapper<T>{
        public T data;

         EventWrapper(T data){
            this.data = data;
        }
    }

}
