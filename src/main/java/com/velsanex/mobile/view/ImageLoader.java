/*
 * Loads bitmaps from file paths into ImageViews through one shared instance that holds an
 * in-memory LRU cache, a fixed thread pool and a task queue. loadImage serves cache hits at once
 * by sending an ImageMessage to uiHandler. A miss becomes a LoadImageTask, which is queued before
 * pollHandler is sent an empty message. takeTask hands queued tasks out in FIFO or LIFO order.
 * Enqueueing waits on handlerReady until pollHandler has been set.
 */
package com.velsanex.mobile.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.LruCache;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cn.melvitix.core.io.Logger;

import java.lang.reflect.Field;
import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;

public class ImageLoader {

    private static ImageLoader instance;
    private LruCache<String, Bitmap> cache;
    ExecutorService threadPool;
    private int threadCount = 1;
    private Type type = Type.LIFO;

    private LinkedList<Runnable> taskQueue;
    Handler uiHandler;
    Handler pollHandler;
    private Thread pollThread;
    /**
     * Starts with one permit per pool thread.
     */
    volatile Semaphore threadSemaphore;
    /**
     * Starts with no permits, so the first enqueueTask before pollHandler exists waits for a
     * release.
     */
    volatile Semaphore handlerReady = new Semaphore(0);

    public enum Type {
        FIFO, LIFO
    }

    private ImageLoader(int count, Type type) {
        init(count, type);
    }

    /**
     * Both getInstance overloads share one instance. The first call fixes the thread count and
     * order, and later arguments are ignored.
     */
    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader(1, Type.LIFO);
                }
            }
        }
        return instance;
    }

    private void init(int count, Type type) {
        pollThread = new ImageLoaderThread(this);
        pollThread.start();
        // The cache budget is one eighth of the maximum heap in bytes, passed to BitmapCache as
        // its size.
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        int cacheSize = maxMemory / 8;
        cache = new BitmapCache(this, cacheSize);

        threadPool = Executors.newFixedThreadPool(count);
        threadSemaphore = new Semaphore(count);
        taskQueue = new LinkedList<Runnable>();
        // A null type falls back to LIFO.
        this.type = type == null ? Type.LIFO : type;
    }

    public void loadImage(String path, ImageView view) {
        // The path is stored as the view's tag before any lookup or loading starts.
        view.setTag(path);
        // uiHandler is created on the first call and reused afterwards.
        if (this.uiHandler == null) {
            this.uiHandler = new ResultHandler(this);
        }
        Bitmap bitmap = getCachedBitmap(path);
        if (bitmap != null) {
            ImageMessage msg = new ImageMessage();
            msg.bitmap = bitmap;
            msg.imageView = view;
            msg.path = path;
            Message message = Message.obtain();
            message.obj = msg;
            uiHandler.sendMessage(message);
        } else {
            enqueueTask(new LoadImageTask(this, view, path));
        }
    }

    private synchronized void enqueueTask(Runnable runnable) {
        try {
            // Waits for a handlerReady permit only while pollHandler is unset; once it is set,
            // enqueueing does not block.
            if (pollHandler == null) {
                handlerReady.acquire();
            }
        } catch (InterruptedException e) {
        }
        taskQueue.add(runnable);
        pollHandler.sendEmptyMessage(0x110);
    }

    final synchronized Runnable takeTask() {
        if (this.type == Type.FIFO) {
            // FIFO serves the oldest request first and LIFO the newest. Both removals throw
            // NoSuchElementException on an empty queue.
            return taskQueue.removeFirst();
        } else if (this.type == Type.LIFO) {
            return taskQueue.removeLast();
        }
        return null;
    }

    public static ImageLoader getInstance(int count, Type type) {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader(count, type);
                }
            }
        }
        return instance;
    }

    ImageSize getImageSize(ImageView imageView) {
        ImageSize size = new ImageSize();
        DisplayMetrics displayMetrics = imageView.getContext().getResources()
                .getDisplayMetrics();
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // The width falls back step by step: first the laid-out width (skipped for wrap_content),
        // then the layout width, then the view's max width read by reflection, then the screen
        // width. Zero or negative values, such as match_parent, move on to the next step. Height
        // follows the same chain.
        int width = params.width == ViewGroup.LayoutParams.WRAP_CONTENT ? 0
                : imageView.getWidth();
        if (width <= 0)
            width = params.width;
        if (width <= 0)
            width = getFieldValue(imageView, "mMaxWidth");
        if (width <= 0)
            width = displayMetrics.widthPixels;
        int height = params.height == ViewGroup.LayoutParams.WRAP_CONTENT ? 0
                : imageView.getHeight();
        if (height <= 0)
            height = params.height;
        if (height <= 0)
            height = getFieldValue(imageView, "mMaxHeight");
        if (height <= 0)
            height = displayMetrics.heightPixels;
        size.width = width;
        size.height = height;
        return size;
    }

    Bitmap getCachedBitmap(String path) {
        return cache.get(path);
    }

    void cacheBitmap(String key, Bitmap bitmap) {
        // The first bitmap stored for a key is kept. Later bitmaps for the same key, and null
        // bitmaps, are not stored.
        if (getCachedBitmap(key) == null) {
            if (bitmap != null) {
                cache.put(key, bitmap);
            }
        }
    }

    private int calculateInSampleSize(BitmapFactory.Options options,
                                      int reqWidth, int reqHeight) {
        int sampleSize = 1;
        int width = options.outWidth;
        int height = options.outHeight;
        // Sampling applies only when both sides exceed the request. A 1000 x 800 image for 250 x
        // 400 gives max(4, 2) = 4, while a 1000 x 300 image keeps 1.
        if (width > reqWidth && height > reqHeight) {
            sampleSize = Math.max(Math.round((float) width / (float) reqWidth),
                    Math.round((float) height / (float) reqHeight));
        }
        return sampleSize;
    }

    Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass decodes only the bounds into outWidth and outHeight, without allocating
        // pixels; the second pass decodes with the computed sample size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth,
                reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    private static int getFieldValue(Object object, String fieldName) {
        int value = 0;
        Field field;
        try {
            // Reads a private ImageView field by reflection. Returns 0 when the field is missing
            // or unreadable, or when its value is not positive or equals Integer.MAX_VALUE.
            field = ImageView.class.getDeclaredField(fieldName);
            field.setAccessible(true);
            int fieldValue = (Integer) field.get(object);
            if (fieldValue > 0 && fieldValue < Integer.MAX_VALUE) {
                value = fieldValue;
                Logger.debug("TAG", value + "");
            }

        } catch (Exception e) {
        }
        return value;
    }

    class ImageSize {
        int width;
        int height;

        private ImageSize() {
        }
    }

    /**
     * Carried in Message.obj to uiHandler, so one message holds the bitmap, the target view and
     * the path together.
     */
    class ImageMessage {
        Bitmap bitmap;
        ImageView imageView;
        String path;
    }

}
