/*
 * Cycles a list of texts through an AnimatedTextSwitcher at a fixed interval. start sets running
 * and hands a loop to a single-thread executor. The loop picks the next text by taking index
 * modulo the list size, stores it in shared fields, and posts message 200 to a Handler, which
 * applies the text on the handler's thread. Detaching the switcher clears running and shuts the
 * executor down, which interrupts the sleep. Reattaching restarts the rotation once the executor
 * is shut down. Clicks pass the last chosen position and text to the listener, throttled by
 * ClickThrottle.
 */
package cc.solrevel.ztextviewlib;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 按固定间隔在AnimatedTextSwitcher中轮播文字
 */
public class TextRotator {
    private AnimatedTextSwitcher switcher;
    private boolean running;
    private long interval = 1000;

    /**
     * index counts every step and only grows; position is index reduced modulo the list size.
     */
    private int index = 0;
    private int position = 0;

    private ArrayList<CharSequence> texts = new ArrayList<>();
    private CharSequence currentText;
    private ExecutorService executor;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs this object, so
     * text updates run there.
     */
    private RotateHandler handler = new RotateHandler(this);
    private OnTextClickListener listener;

    /**
     * 文字点击监听
     */
    public interface OnTextClickListener {
        /**
         * onTextClick
         *
         * @param pos  被点击的文字位置
         * @param text 被点击的文字
         */
        void onTextClick(int pos, CharSequence text);
    }

    public TextRotator(AnimatedTextSwitcher switcher, ArrayList<CharSequence> texts) {
        this.texts = texts;
        this.switcher = switcher;
        switcher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickThrottle.isFastClick()) return;
                if (listener != null)
                    listener.onTextClick(position, currentText);
            }
        });
        switcher.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                // Only a shut-down executor triggers a restart, so attaching the view before
                // start() is ever called does not begin the rotation.
                if (executor != null && executor.isShutdown())
                    start();
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                running = false;
                if (executor != null)
                    executor.shutdownNow();
            }
        });
    }

    private void startRotation() {
        Thread scroll = new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    if (texts != null && texts.size() > 0) {
                        while (running) {

                            // With 3 texts, index 0, 1, 2, 3 gives position 0, 1, 2, 0.
                            position =  index % texts.size();
                            currentText = texts.get(position);
                            index++;
                            handler.sendEmptyMessage(200);

                            // shutdownNow interrupts this sleep, which leaves the loop through the
                            // catch below.
                            Thread.sleep(interval);
                        }
                    } else running = false;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        // A fresh executor is made after a detach, since a shut-down executor refuses new tasks.
        if (executor == null || executor.isShutdown())
            executor = Executors.newSingleThreadScheduledExecutor();
        executor.execute(scroll);
    }

    /**
     * Returns this for chaining; a running loop uses the new value after its current sleep.
     */
    public TextRotator setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public void start() {
        running = true;
        startRotation();
    }

    private static class RotateHandler extends Handler {
        private final WeakReference<TextRotator> ownerRef;

        RotateHandler(TextRotator owner) {
            ownerRef = new WeakReference<>(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            TextRotator rotator = ownerRef.get();
            if (msg.what == 200) {
                rotator.switcher.resetAnimations();
                if (!TextUtils.isEmpty(rotator.currentText))
                    rotator.switcher.setText(rotator.currentText);
            }
        }
    }

}
