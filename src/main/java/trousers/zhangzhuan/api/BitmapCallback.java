/*
 * Receives each view together with its loaded bitmap, or null when nothing loaded.
 */
package trousers.zhangzhuan.api;

import android.graphics.Bitmap;
import android.view.View;

public interface BitmapCallback
{
    public void onBitmapLoaded(View view, Bitmap bitmap);
}
