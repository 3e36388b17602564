/*
 * A lazily created singleton that hands one car selection from the default EventBus to a listener.
 * setCallback registers with the bus only while no callback is held. onEventMainThread forwards a
 * CarSelectedEvent once, then clears the callback and unregisters. Each further selection
 * therefore needs a new setCallback call.
 */
package com.lordera.qichechaoren.framework.event;

import com.lordera.qichechaoren.framework.entity.UserCar;

import de.greenrobot.event.EventBus;

public class CarPicker {
    private static CarPicker instance;
    private CarSelectListener callback;

    public static CarPicker getInstance() {
        if (instance == null) {
            synchronized (CarPicker.class) {
                if (instance == null) {
                    instance = new CarPicker();
                }
            }
        }
        return instance;
    }

    public void setCallback(CarSelectListener callback) {
        if (callback == null) {
            throw new NullPointerException();
        }
        // Register only once, on the first callback
        if (this.callback == null) {
            EventBus.getDefault().register(this);
        }

        this.callback = callback;
    }

    /**
     * Receives each CarSelectedEvent on the main thread; when no callback is held, the event is
     * ignored.
     */
    public void onEventMainThread(CarSelectedEvent event) {
        // The field is read into a local once, so the null check and the call both use the same
        // listener.
        CarSelectListener listener = callback;
        if (listener != null) {
            listener.onCarSelected(event.position, event.car);
            clearCallback();
        }
    }

    public void clearCallback() {
        this.callback = null;
        EventBus.getDefault().unregister(this);
    }

    public interface CarSelectListener {
        void onCarSelected(int position, UserCar car);
    }
}
