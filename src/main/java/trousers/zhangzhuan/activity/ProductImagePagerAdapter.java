package trousers.zhangzhuan.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import trousers.zhangzhuan.R;
import trousers.zhangzhuan.api.ImageLoader;
import trousers.zhangzhuan.component.ZoomImageView;

  final  class ProductImagePagerAdapter extends PagerAdapter
  {
    final ProductInfoActivity activity;
    String[] urls;
    
    int count = 0;
    ImageLoader imageLoader;
    boolean suppressDestroy = false;
    
    int pageCount = 0;
    View[] views;

		   public ProductImagePagerAdapter(ProductInfoActivity activity, View[] paramArrayOfView, String[] paramArrayOfString) {
    	this.activity=activity;
        this.views = paramArrayOfView;
        this.pageCount = (paramArrayOfView == null ? new View[0] : paramArrayOfView).length;
        this.count = paramArrayOfString.length;
        this.urls = paramArrayOfString;
        this.imageLoader = ImageLoader.getInstance();
      }

    public final void destroyItem(ViewGroup paramViewGroup, int paramInt, Object paramObject)
    {
      if (this.suppressDestroy)
      {
        this.suppressDestroy = false;
        return;
      }
      View localView1 = this.views[(paramInt % this.pageCount)];
      ZoomImageView localZoomImageView = (ZoomImageView)localView1.findViewById(R.id.iv_product_detail_large_image);
      localZoomImageView.setImageBitmap(null);
      View localView2 = localView1.findViewById(R.id.progress_product_detail_large_image);
      localZoomImageView.setVisibility(View.GONE);
      localView2.setVisibility(View.VISIBLE);
      paramViewGroup.removeView(localView1);
    }

    public final int getCount()
    {
      return this.count;
    }

    public final Object instantiateItem(ViewGroup paramViewGroup, int paramInt)
    {
      View localView1 = this.views[(paramInt % this.pageCount)];
      ZoomImageView localZoomImageView = (ZoomImageView)localView1.findViewById(R.id.iv_product_detail_large_image);
      if (localView1.getParent() != null)
      {
        ((ViewGroup)localView1.getParent()).removeView(localView1);
        localZoomImageView.setImageBitmap(null);
        View localView2 = localView1.findViewById(R.id.progress_product_detail_large_image);
        localZoomImageView.setVisibility(View.GONE);
        localView2.setVisibility(View.VISIBLE);
        paramViewGroup.addView(localView1, 0);
        this.suppressDestroy = true;
      }
      else
      {
        paramViewGroup.addView(localView1);
      }
      String str = this.urls[paramInt];
      localZoomImageView.setTag(ImageLoader.TAG_URL, str);
      localZoomImageView.setTag(ImageLoader.TAG_LOADING_VIEW, localView1.findViewById(R.id.progress_product_detail_large_image));
      this.imageLoader.display(this.activity, localZoomImageView, str);
      return localView1;
    }

    public final boolean isViewFromObject(View paramView, Object paramObject)
    {
      return paramView == paramObject;
    }

  }
