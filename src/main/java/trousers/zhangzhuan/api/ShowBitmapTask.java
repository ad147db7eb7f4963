/*
 * Runs on the UI thread to apply one decoded bitmap to one view. It acts only if the view's
 * TAG_URL still equals the loaded URL, so a view since bound to another URL keeps its newer image.
 * It then shows the view and hides its loading view. Finally it either passes the bitmap to the
 * callback or sets it directly with the computed layout params.
 */
package trousers.zhangzhuan.api;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

final class ShowBitmapTask implements Runnable
{

    ShowBitmapTask(LoadTask parent, View view, String url, Bitmap bitmap, ViewGroup.LayoutParams params)
    {
        this.parent = parent;
        this.view = view;
        this.url = url;
        this.bitmap = bitmap;
        this.params = params;
    }

    @Override
    public final void run()
    {
        if (view.getTag(ImageLoader.TAG_URL) == null
                || !((String) view.getTag(ImageLoader.TAG_URL)).equals(url))
        {
            return;
        }
        view.setVisibility(View.VISIBLE);
        if (view.getTag(ImageLoader.TAG_LOADING_VIEW) != null)
        {
            ((View) view.getTag(ImageLoader.TAG_LOADING_VIEW)).setVisibility(View.GONE);
        }
        // When a callback is set, it gets the bitmap, which may be null, and the view's image and
        // layout are left alone.
        if (view.getTag(ImageLoader.TAG_CALLBACK) != null)
        {
            ((BitmapCallback) view.getTag(ImageLoader.TAG_CALLBACK)).onBitmapLoaded(view, bitmap);
        } else
        {
            if (bitmap != null)
            {
                view.setLayoutParams(params);
                if (view instanceof ImageView)
                {
                    ((ImageView) view).setImageBitmap(bitmap);
                } else
                {
                    // A view that is not an ImageView gets the bitmap as its background.
                    view.setBackgroundDrawable(new BitmapDrawable(bitmap));
                }
            }
        }
    }

    private final View view;

    private final String url;

    private final Bitmap bitmap;

    private final ViewGroup.LayoutParams params;

    final LoadTask parent;
}
