package com.evvatro.selectimage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.util.LruCache;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.lang.reflect.Field;
import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;

/**
 * description: 图片加载类
 */

public class ImageLoader {
    private volatile Semaphore threadPermits;
    private Thread looperThread;
    private LruCache<String, Bitmap> bitmapCache;

    private ExecutorService threadPool;
    private LoadOrder taskOrder = LoadOrder.LIFO; // 单一队列的加载顺序,获取任务的方法
    private LinkedList<Runnable> taskQueue;


    private Handler workerHandler;

    public static ImageLoader getInstance() {

        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader(1, LoadOrder.LIFO);
                }
            }
        }

        return instance;
    }

    private synchronized Runnable nextTask() {
        if (taskOrder == LoadOrder.FIFO) {//先进先出(FIFO--First Input First Output)
            return taskQueue.removeFirst();

        } else if (taskOrder == LoadOrder.LIFO) {//后进先出(LIFO--Last Input First Output)
            return taskQueue.removeLast();
        }
        return null;
    }

    public void display(String imgPath, ImageView iv) {
        if (getScaled(imgPath) != null) {
            iv.setImageBitmap(getScaled(imgPath));
        } else {
            ImageSize size = measureView(iv, 1);
            Bitmap bitmap = decodeSampledBitmap(imgPath, size.width, size.height);
            iv.setImageBitmap(bitmap);
            cacheScaled(imgPath, bitmap);
        }
    }

    private LruCache<String, Bitmap> sizedBitmapCache;


    /**
     * 当前类的创建，必须用线程化的方式去处理，在构造方法里start（）
     */
    private ImageLoader(int threadCount, LoadOrder type) {
        init(threadCount, type);
    }

    private void init(int threadCount, LoadOrder type) {

        // 线程调度
        looperThread = new Thread() {
            public void run() {
                Looper.prepare();
                workerHandler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // 从线程池中取出任务执行
                        threadPool.execute(nextTask());

                        // 让信号量-1.当前信号量为0时，则阻塞线程
                        try {
                            threadPermits.acquire();
                        } catch (InterruptedException e) {
                        }

                    }
                };
                // 释放一个信号量
                looperReady.release();
                Looper.loop();// 开启消息循环
            }
        };

        looperThread.start();

        // 初始化两个LruCache
        int maxMemory = (int) Runtime.getRuntime().maxMemory() / 8;
        bitmapCache = new LruCache<String, Bitmap>(maxMemory) {

            @Override
            protected int sizeOf(String key, Bitmap value) {
                // 在每次存入缓存时调用
                return value.getRowBytes() * value.getHeight();
            }
        };
        sizedBitmapCache = new LruCache<String, Bitmap>(maxMemory) {

            @Override
            protected int sizeOf(String key, Bitmap value) {
                // 在每次存入缓存时调用
                return value.getRowBytes() * value.getHeight();
            }
        };

        threadPool = Executors.newFixedThreadPool(threadCount);


        threadPermits = new Semaphore(threadCount);// threadCount个令牌


        taskQueue = new LinkedList<>();


        taskOrder = type == null ? LoadOrder.LIFO : type;
    }

    public void loadImage(final String path, final ImageView mImageView, final int divideby) {
        // 设置Tag
        mImageView.setTag(path);

        // 初始化一个Handler
        if (uiHandler == null) {
            uiHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // 获取得到图片，为imageview回调设置图片
                    LoadResult loadResult = (LoadResult) msg.obj;
                    ImageView imageView = loadResult.view;
                    Bitmap bm = loadResult.bitmap;
                    String path = loadResult.url;

                    // 将path与getTag存储路径进行比较
                    if (imageView.getTag().toString().equals(path)) {
                        int degree = ImageUtils.readDegree(path);
                        if (degree != 0){
                            imageView.setImageBitmap(ImageUtils.rotateBitmap(bm, degree));
                        }else {
                            imageView.setImageBitmap(bm);
                        }
                    }

                }
            };
        }
        // 1、根据path在缓存中获取bitmap
        Bitmap bm = getFromMemory(path);
        if (bm != null) {
            LoadResult result = new LoadResult();
            result.bitmap = bm;
            result.view = mImageView;
            result.url = path;
            Message message = Message.obtain();
            message.obj = result;
            uiHandler.sendMessage(message);
        } else {
            addTask(new Runnable() {
                public void run() {
                    try {

                    // 1、加载图片：压缩
                    // a、获得图片显示的大小
                    ImageSize imagesize = measureView(mImageView, divideby);
                    int width = imagesize.width;
                    int height = imagesize.height;

                    Bitmap bm = decodeSampledBitmap(path, width, height);

                    // 2、把图片加入到缓存
                    putInMemory(path, bm);

                    LoadResult result = new LoadResult();
                    result.bitmap = getFromMemory(path);
                    result.view = mImageView;
                    result.url = path;
                    Message message = Message.obtain();
                    message.obj = result;
                    uiHandler.sendMessage(message);

                    } finally {
                    threadPermits.release();// +1反复的利用已经开启的线程,而不需要每次都开启线程
                    }

                }
            });
        }

    }

    private Bitmap getFromMemory(String key) {
        return bitmapCache.get(key);// 根据特定key取出Value
    }

    private void putInMemory(String key, Bitmap value) {

        if (getFromMemory(key) == null) {
            if (value == null) {
                return;
            }
            bitmapCache.put(key, value);// 往指定缓存中存入Key-Value
        }

    }


    private Handler uiHandler;// 获取Ui线程的的Looper

    private volatile Semaphore looperReady = new Semaphore(0);// 分配信号量

    private synchronized void addTask(Runnable runnable) {

        try {
            if (workerHandler == null) {
                looperReady.acquire();// 当信号量为0时，将线程进行阻塞，不然workerHandler报空指针错误，所以要挂起
            }
        } catch (InterruptedException e) {
        }


        taskQueue.add(runnable);// 将任务添加的对列中

        workerHandler.sendEmptyMessage(272);// 向当前的对列发送任务


    }

    private static volatile ImageLoader instance;


    public enum LoadOrder {
        FIFO, LIFO
    }

    public static ImageLoader getInstance(int threadCount, LoadOrder type) {

        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader(threadCount, type);
                }
            }
        }

        return instance;
    }

    /**
     * 计算imageview可用的宽和高
     *
     * @param imageview 当前显示图片的空间
     */
    private ImageSize measureView(ImageView imageview, int divideby) {
        if (divideby == 0) {
            divideby = 1;
        }
        ImageSize imagesize = new ImageSize();
        // Context().getResources().getDisplayMetrics() 获得手机屏幕信息
        DisplayMetrics dm = imageview.getContext().getResources().getDisplayMetrics();

        int width = imageview.getWidth();
        ViewGroup.LayoutParams lp = imageview.getLayoutParams();
        // imageview的wrap_content和match_parent
        if (lp.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // 获取不到wrap_content的值
            width = 0;
        }

        if (width <= 0) {
            width = lp.width;// 获取match_parent
        }

        if (width <= 0) {
            width = readMaxField(imageview, "mMaxWidth");
        }

        if (width <= 0) {
            width = dm.widthPixels / divideby;// 获得手机屏幕的宽度
        }

        int height = imageview.getHeight();
        if (lp.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            height = 0;
        }
        if (height <= 0) {
            height = lp.height;
        }
        if (height <= 0) {
            height = readMaxField(imageview, "mMaxHeight");
        }
        if (height <= 0) {
            height = dm.heightPixels / divideby;
        }

        imagesize.width = width;
        imagesize.height = height;
        return imagesize;
    }

    private void cacheScaled(String key, Bitmap value) {
        if (getScaled(key) == null) {
            if (value == null) {
                return;
            }
            sizedBitmapCache.put(key, value);// 往指定缓存中存入Key-Value
        }
    }

    private Bitmap getScaled(String key) {
        return sizedBitmapCache.get(key);
    }

    private int calculateInSampleSize(BitmapFactory.Options options,
                                      int reqWidth, int reqHeight) {
        int width = options.outWidth;
        int height = options.outHeight;

        int inSampleSize = 1;
        if (width > reqWidth || height > reqHeight) {
            float scaleW = (float) width / reqWidth;
            float scaleH = (float) height / reqHeight;
            inSampleSize = Math.max(Math.round(scaleW), Math.round(scaleH));
        }
        return inSampleSize;
    }

    private Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        // 1、获取图片的宽和高，并不是加载到内存中
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // 2、获取imageview所需要显示的宽和高
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // 3、拿到options加载bitmap
        options.inJustDecodeBounds = false; // 加载到内存中
        return BitmapFactory.decodeFile(path, options);
    }

    private static int readMaxField(Object object, String name) {
        int result = 0;
        try {
            Field field = ImageView.class.getDeclaredField(name);
            field.setAccessible(true);
            result = (int) field.get(object);
            if (result > 0 && result < Integer.MAX_VALUE) {
                try{Log.e("TAG",result+"");}catch (Exception e){}
                return result;
            }
        } catch (Exception e) {
        }

        return 0;
    }

    public void clear() {
        this.instance = null;
        if (workerHandler != null) {
            workerHandler.getLooper().quit();
        }
        threadPool.shutdown();
        this.bitmapCache.evictAll();

    }

    private class LoadResult {
        ImageView view;
        String url;
        Bitmap bitmap;
    }

    private class ImageSize {
        int width;
        int height;
    }
}
