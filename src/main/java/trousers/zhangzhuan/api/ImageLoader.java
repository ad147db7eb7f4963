/*
 * Singleton that starts one LoadTask per URL on a cached thread pool and records it in
 * pendingTasks under that URL. A display call for a URL whose task is still unfinished adds the
 * view to that task instead of starting a second load. The TAG_ constants are View tag keys that
 * set each view's size, sampling, transform, callback and loading placeholder. LoadTask and the
 * show tasks read these tags later.
 */
package trousers.zhangzhuan.api;

import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 用于加载网络图片，线程池加载机制保证不会出现重复加载。
 */
public final class ImageLoader
{
    // View.setTag 使用的键
    public static int TAG_SIZE_MODE = 2131034113;

    public static int TAG_TRANSFORM = 2131034114;

    public static int TAG_URL = 2131034115;

    public static int TAG_CALLBACK = 2131034116;

    public static int TAG_LOADING_VIEW = 2131034117;

    public static int TAG_SAMPLED = 117768198;

    public static int TAG_WIDTH = 117768199;

    public static int TAG_HEIGHT = 117768200;

    /**
     * Used by LoadTask when a view's TAG_HEIGHT tag is missing or zero; defaultWidth serves the
     * same role for TAG_WIDTH.
     */
    int defaultHeight = 800;

    int defaultWidth = 400;

    /**
     * A cached pool creates threads as needed, so loads for different URLs can run at the same
     * time.
     */
    private ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * Maps each URL to its LoadTask. LoadTask.run removes the entry once the file lookup has
     * finished.
     */
    HashMap pendingTasks;

    FileCache fileCache;

    /**
     * The same monitor guards both getInstance and display.
     */
    static Object lock = new Object();

    private static volatile ImageLoader instance;

    private ImageLoader()
    {
        pendingTasks = new HashMap();
        fileCache = FileCache.getInstance();
    }

    /**
     * The null check is repeated inside the lock, so two threads racing here share one instance.
     */
    public static ImageLoader getInstance()
    {
        if (instance == null)
        {
            synchronized (lock)
            {
                if (instance == null)
                {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    public final void display(Context context, View view, String url)
    {
        synchronized (lock) // 用同步代码块保证同一时间只有一个图片显示线程执行
        {
            // Without a view there is nothing to show. With a bad url, the view is shown, its
            // loading view hidden, and its callback given null.
            if (view == null)
            {
                return;
            }
            if (url == null || url.length() == 0)
            {
                view.setVisibility(View.VISIBLE);
                if (view.getTag(TAG_LOADING_VIEW) != null)
                {
                    ((View) view.getTag(TAG_LOADING_VIEW)).setVisibility(View.GONE);
                }
                if (view.getTag(TAG_CALLBACK) != null)
                {
                    ((BitmapCallback) view.getTag(TAG_CALLBACK)).onBitmapLoaded(view, null);
                }
                return;
            }
            try
            {
                // A new task is started even when an entry exists, if that task is already loaded,
                // because a loaded task no longer serves added views.
                if (!pendingTasks.containsKey(url) || ((LoadTask) pendingTasks.get(url)).isLoaded())
                {
                    LoadTask task = new LoadTask(this, context, view, url);
                    executor.execute(task);
                    pendingTasks.put(url, task);
                } else
                {
                    ((LoadTask) pendingTasks.get(url)).addView(view);
                }
            } catch (Exception e)
            {
            }
            return;
        }
    }
}
