/*
 * Runs background work on two executors held by one lazily created shared instance. Write tasks go
 * to a thread pool whose core and maximum sizes are grown or halved on every submission, based on
 * its active thread count. Read tasks go to a single-thread executor, so they run one at a time in
 * submission order. When an executor is found shut down, the instance reference is dropped,
 * pending tasks are drained and resubmitted through a fresh instance from getInstance. Submission
 * errors are logged rather than thrown to the caller.
 */
package com.evvatro.nebulaapi.utils;

import com.evvatro.superapi.log.Logger;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 管理写任务线程池与读任务线程池
 * <p>
 * 写线程池根据活动线程数动态调整核心线程数和最大线程数；读线程池为单线程。
 * 任一线程池被关闭后，会重建实例并把未执行的任务重新提交。
 */
public final class ThreadPoolManager {

    /**
     * Log tag used when a submission fails.
     */
    private static String TAG = "ThreadPoolUtils";

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    private static volatile ThreadPoolManager mInstance;
    private final ThreadPoolExecutor mWriteExecutor;//写线程池
    private final ExecutorService mReadExecutor;//读线程池



    private ThreadPoolManager() {

        // 核心线程池数量
        int corePoolSize = 5;
        // 线程池的最大线程数,只有在缓冲队列满了之后才会申请超过核心线程数的线程
        int maximumPoolSize = 9;
        // 表示线程没有任务执行时最多保持多久时间会终止（核心线程同样会超时）
        long keepAliveTime = 6;
        // 参数keepAliveTime的时间单位
        TimeUnit unit = TimeUnit.SECONDS;
        // 一个阻塞队列，用来存储等待执行的任务
        BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>();

        mWriteExecutor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
        // Idle threads end after six seconds, core ones included, so an unused pool holds no
        // threads. Because the queue is unbounded it never fills, so extra threads come only from
        // executeWriteTask raising the core size.
        mWriteExecutor.allowCoreThreadTimeOut(true);
        mReadExecutor = Executors.newSingleThreadExecutor();
    }

    public static ThreadPoolManager getInstance() {
        if (mInstance == null) {
            // This is the same class monitor that executeWriteTask holds when it calls back into
            // getInstance. The monitor is reentrant, so that call does not block.
            synchronized (ThreadPoolManager.class) {
                if (mInstance == null) {
                    mInstance = new ThreadPoolManager();
                }
            }
        }
        return mInstance;
    }

    public void executeWriteTask(Runnable runnable) {

        synchronized (ThreadPoolManager.class) {
            try {
                int cSize = mWriteExecutor.getCorePoolSize();
                int csize = mWriteExecutor.getActiveCount();
                int msize = mWriteExecutor.getMaximumPoolSize();

                // Example: core 5, max 9 and 5 active threads give max 11 and core 7. Core 5 with
                // 1 active thread (below 5/2 = 2) gives core 2 and max 4. Growing raises max
                // before core and shrinking lowers core before max, so core never exceeds max,
                // which the executor rejects with an exception.
                if (csize >= cSize && msize < Integer.MAX_VALUE) {//判断线程池中的活动线程是否达到了核心线程数
                    mWriteExecutor.setMaximumPoolSize(msize + 2);
                    mWriteExecutor.setCorePoolSize(cSize + 2);
                } else if (csize < cSize / 2) {
                    mWriteExecutor.setCorePoolSize(cSize / 2);
                    mWriteExecutor.setMaximumPoolSize(msize / 2);
                }

                // shutdownNow on a pool that is already shut down still returns the tasks that
                // were queued but never started, and these are replayed below.
                if (mWriteExecutor.isShutdown()) {
                    mInstance = null;
                    List<Runnable> writeList = mWriteExecutor.shutdownNow();//关闭线程池，并返回没有执行的任务
                    List<Runnable> readList = mReadExecutor.shutdownNow();//关闭线程池，并返回没有执行的任务
                    //重新提交被关闭的写任务到新的线程池
                    if (writeList != null && writeList.size() > 0) {
                        for (Runnable pending : writeList) {
                            ThreadPoolManager.getInstance().executeWriteTask(pending);
                        }
                    }
                    //重新提交被关闭的读任务到新的线程池
                    if (readList != null && readList.size() > 0) {
                        for (Runnable pending : readList) {
                            ThreadPoolManager.getInstance().executeReadTask(pending);
                        }
                    }
                    // The current task is queued on the new instance after the drained ones.
                    ThreadPoolManager.getInstance().executeWriteTask(runnable);
                } else {
                    mWriteExecutor.execute(runnable);
                }

            } catch (Exception e) {
                // Any exception, such as a rejection, is logged and the task is not run.
                Logger.t(TAG).e("写线程池 execute:" + e.getMessage());
            }
        }

    }

    public void executeReadTask(Runnable runnable) {
        try {
            // A shut-down read executor makes this instance obsolete, and the next getInstance
            // call builds a new one with both pools.
            if (mReadExecutor.isShutdown()) {
                mInstance = null;
                List<Runnable> writeList = mWriteExecutor.shutdownNow();
                if (writeList != null && writeList.size() > 0) {
                    for (Runnable pending : writeList) {
                        ThreadPoolManager.getInstance().executeReadTask(pending);
                    }
                }
                ThreadPoolManager.getInstance().executeReadTask(runnable);
            } else {
                mReadExecutor.execute(runnable);
            }
        } catch (Exception e) {
            Logger.t(TAG).e("读线程池 execute:" + e.getMessage());
        }
    }

    /**
     * 停止任务
     */
    public void shutDown() {
        // Interrupts running tasks and removes queued ones without running them. The next
        // submission to either pool sees the shutdown and rebuilds the manager.
        mWriteExecutor.shutdownNow();
        mReadExecutor.shutdownNow();
    }
}
