/*
 * Posted to each view when no file could be obtained. It shows the view, hides its loading view
 * and passes null to its callback, without checking TAG_URL.
 */
package trousers.zhangzhuan.api;

import android.view.View;

final class ShowFallbackTask implements Runnable
{

    ShowFallbackTask(LoadTask parent, View view)
    {
        this.parent = parent;
        this.view = view;
    }

    @Override
    public final void run()
    {
        view.setVisibility(View.VISIBLE);
        if (view.getTag(ImageLoader.TAG_LOADING_VIEW) != null)
        {
            ((View) view.getTag(ImageLoader.TAG_LOADING_VIEW)).setVisibility(View.GONE);
        }
        if (view.getTag(ImageLoader.TAG_CALLBACK) != null)
        {
            ((BitmapCallback) view.getTag(ImageLoader.TAG_CALLBACK)).onBitmapLoaded(view, null);
        }
    }

    private final View view;

    final LoadTask parent;
}
