package com.evvatro.selectimage;

import android.util.Log;

import com.evvatro.selectimage.callback.SelectPictureListener;

import java.util.HashMap;

public class ListenerManager {
    private static ListenerManager instance;

    public static ListenerManager getInstance() {
        if(instance == null){
            synchronized (ListenerManager.class){
                if(instance == null){
                    instance = new ListenerManager();
                }
            }
        }

        return instance;
    }
    public static HashMap<String,SelectPictureListener> listeners;
    public void register(String key, SelectPictureListener selectPictureListener) {
        if(listeners == null){
            listeners = new HashMap<>();
        }
        if (!listeners.containsKey(key)) {
            Log.d("test","has put listener");
            listeners.put(key,selectPictureListener);
        }else if(!selectPictureListener.equals(listeners.get(key))){
            Log.d("test","has put listener");
            listeners.put(key,selectPictureListener);
        }

    }
    public SelectPictureListener get(String key){
        if(listeners!=null&&listeners.containsKey(key)) {
            return listeners.get(key);
        }
        return null;
    }
}
