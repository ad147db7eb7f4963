/*
 * Runnable that resolves one URL to a cached file on a pool thread. For each view collected
 * through addView, it decodes a bitmap sized from that view's tags and hands it to the UI thread
 * with ShowBitmapTask. When no file could be obtained, it posts ShowFallbackTask to every view
 * instead. The views list is guarded by synchronized(this), so addView called from display and the
 * loop in run never interleave.
 */
package trousers.zhangzhuan.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

final class LoadTask implements Runnable
{

    public LoadTask(ImageLoader loader, Context context, View view, String url)
    {
        views = new ArrayList();
        synchronized (this)
        {
            views.add(view);
        }
        this.url = url;
        this.context = context;
        loaded = false;
        this.loader = loader;
    }

    public final void addView(View view)
    {
        synchronized (this)
        {
            // Duplicate views are skipped. Once run has set views to null, this method does
            // nothing.
            if (views != null && !views.contains(view))
            {
                views.add(view);
            }
        }
    }

    public final boolean isLoaded()
    {
        return loaded;
    }

    @Override
    public final void run()
    {
        final String cachedPath = loader.fileCache.getCachedPath(context, url);
        // The task is marked loaded and removed from pendingTasks before any view is served. From
        // this point display starts a fresh task for the same URL.
        loaded = true;
        loader.pendingTasks.remove(url);
        synchronized (this)
        {
            int viewsSize = views.size();
            if (cachedPath == null)
            {
                for (int i = 0; i < viewsSize; i++)
                {
                    final View view = (View) views.get(i);
                    // Each fallback is queued with view.post, which runs it on the view's UI
                    // thread.
                    view.post(new ShowFallbackTask(this, view));
                }
            } else
            {
                for (int i = 0; i < viewsSize; i++)
                {
                    final Context context = this.context;
                    final View view = (View) views.get(i);
                    final String url = this.url;
                    // A missing or zero tag falls back to the loader defaults, so an untagged view
                    // decodes against 400 wide by 800 high.
                    int width = (view.getTag(ImageLoader.TAG_WIDTH) != null) ? (Integer) view.getTag(ImageLoader.TAG_WIDTH) : 0;
                    width = width != 0 ? width : loader.defaultWidth;
                    int height = (view.getTag(ImageLoader.TAG_HEIGHT) != null) ? (Integer) view.getTag(ImageLoader.TAG_HEIGHT) : 0;
                    height = height != 0 ? height : loader.defaultHeight;
                    boolean sampled = true;
                    // True means a bounds-sampled RGB_565 decode and false means a full decode.
                    if (view.getTag(ImageLoader.TAG_SAMPLED) != null)
                    {
                        sampled = (Boolean) view.getTag(ImageLoader.TAG_SAMPLED);
                    }

                    Bitmap bitmap = FileCache.loadBitmap(url, cachedPath, width, height, sampled);

                    final ViewGroup.LayoutParams params = view.getLayoutParams();
                    if (bitmap != null && view.getTag(ImageLoader.TAG_SIZE_MODE) != null)
                    {
                        int sizeMode = (Integer) view.getTag(ImageLoader.TAG_SIZE_MODE);
                        // 10012：按宽度等比计算高度；10011：按高度等比计算宽度
                        if (sizeMode == 10012)
                        {
                            // 10012 example: width 400 and a 200x100 bitmap give height
                            // 400*100/200 = 200.
                            height = width * bitmap.getHeight() / bitmap.getWidth();
                        } else if (sizeMode == 10011)
                        {
                            // 10011 example: height 800 and a 200x100 bitmap give width
                            // 200*800/100 = 1600.
                            width = bitmap.getWidth() * height / bitmap.getHeight();
                        }
                        // These sizes take effect only when ShowBitmapTask calls setLayoutParams,
                        // which it does only without a callback.
                        params.width = width;
                        params.height = height;
                    }
                    if (view.getTag(ImageLoader.TAG_TRANSFORM) != null)
                    {
                        // A transform tag of 10002 crops the bitmap to a circle through
                        // ImageUtils.
                        if (((Integer) view.getTag(ImageLoader.TAG_TRANSFORM)).intValue() == 10002)
                        {
                            bitmap = ImageUtils.cropToCircle(bitmap);
                        }
                    }
                    final Bitmap finalBitmap = bitmap;
                    // The context must be an Activity. Results for a finishing activity are not
                    // posted.
                    Activity activity = (Activity) context;
                    if (!activity.isFinishing())
                    {
                        activity.runOnUiThread(new ShowBitmapTask(this, view, url, finalBitmap, params));
                    }
                }
            }
            // Views and references are dropped after posting, still under the lock, so a view
            // added later finds no list and is not served.
            views.clear();
            views = null;
            url = null;
            context = null;
        }
    }

    /**
     * 存放需要显示加载图片的View
     */
    List views;

    /**
     * 图片加载线程加载的图片的URL
     */
    String url;

    /**
     * 执行加载图片线程的上下文
     */
    Context context;

    /**
     * Gives access to the shared fileCache, the pendingTasks map and the default sizes.
     */
    final ImageLoader loader;

    /**
     * volatile, because display reads it from another thread to decide whether this task can still
     * take views.
     */
    volatile boolean loaded;
}
