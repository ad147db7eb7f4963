/*
 * Bitmap callback for product image views. A loaded bitmap is shown as it is, and a null one is
 * replaced by the activity's placeholderBitmap. The view is cast to ZoomImageView unconditionally,
 * so it must be one.
 */
package trousers.zhangzhuan.activity;

import android.graphics.Bitmap;
import android.view.View;

import trousers.zhangzhuan.api.BitmapCallback;
import trousers.zhangzhuan.component.ZoomImageView;

 final  class ProductImageLoadCallback implements BitmapCallback
  {
    final ProductInfoActivity activity;

    ProductImageLoadCallback(ProductInfoActivity activity){
    	this.activity=activity;
    }

    public final void onBitmapLoaded(View view, Bitmap bitmap)
    {
      if (bitmap == null)
        ((ZoomImageView)view).setImageBitmap(this.activity.placeholderBitmap);
      else
        ((ZoomImageView)view).setImageBitmap(bitmap);
    }

  }
