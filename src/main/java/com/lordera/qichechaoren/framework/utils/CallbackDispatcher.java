/*
 * Hands one value from any poster to a single waiting callback through the default EventBus.
 * register stores the callback and subscribes only when none was held, post wraps any object in a
 * ValueEvent, and onEventMainThread delivers it on the main thread. After one delivery, clear
 * drops the callback and unsubscribes, so each registration fires once.
 */
package com.lordera.qichechaoren.framework.utils;

import de.greenrobot.event.EventBus;

/**
 * 用于构建一个独立的可传递任意值的callback
 */
public class CallbackDispatcher {
    private Callback callback;

    private static CallbackDispatcher instance;

    public static CallbackDispatcher getInstance(){
        if(instance==null){
            synchronized (CallbackDispatcher.class){
                if(instance==null){
                    instance = new CallbackDispatcher();
                }
            }
        }
        return instance;
    }

    public interface Callback<T> {
        public void call(T value);
    }

    private class ValueEvent<T> {
        ValueEvent(T value) {
            this.value = value;
        }

        public T value;
    }

    public void register(Callback callback) {
        if(callback==null){
            throw new NullPointerException();
        }

        // Replacing an existing callback does not subscribe again; the newer callback simply wins.
        if (this.callback == null) {
            EventBus.getDefault().register(this);
        }
        this.callback = callback;
    }

    public void clear(){
        callback = null;
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(ValueEvent event){
        if(callback != null){
            callback.call(event.value);
            // Clearing after the call makes delivery one-shot; later posts are not delivered until
            // register is called again.
            clear();
        }
    }

    public <T> void post(T obj){
        EventBus.getDefault().post(new ValueEvent<T>(obj));
    }
}
