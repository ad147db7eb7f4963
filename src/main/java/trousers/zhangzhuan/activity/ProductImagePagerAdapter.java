/*
 * Pager adapter that shows product image URLs through a small fixed set of page views used in
 * rotation. Position p uses views[p % views.length] and loads urls[p] into that page's
 * ZoomImageView, with the page's progress view tagged for ImageLoader. A page being destroyed or
 * reused is reset to a hidden, empty image with its progress view visible.
 */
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
    
    /**
     * The number of URLs, and therefore the number of pages the pager sees.
     */
    int count = 0;
    ImageLoader imageLoader;
    /**
     * Set when instantiateItem takes a view that is still attached elsewhere. The next destroyItem
     * call, whichever position it names, then only clears the flag, so it does not remove the view
     * that was just re-added.
     */
    boolean suppressDestroy = false;
    
    /**
     * The number of rotating views. Positions are taken modulo this value, so it must be at least
     * one once pages are created.
     */
    int pageCount = 0;
    View[] views;

		   public ProductImagePagerAdapter(ProductInfoActivity activity, View[] views, String[] urls) {
    	this.activity=activity;
        this.views = views;
        this.pageCount = views == null ? 0 : views.length;
        this.count = urls.length;
        this.urls = urls;
        this.imageLoader = ImageLoader.getInstance();
      }

    public final void destroyItem(ViewGroup container, int position, Object object)
    {
      if (this.suppressDestroy)
      {
        this.suppressDestroy = false;
        return;
      }
      // The shared view is reset rather than discarded, because it will serve another position
      // later.
      View page = this.views[(position % this.pageCount)];
      ZoomImageView imageView = (ZoomImageView)page.findViewById(R.id.iv_product_detail_large_image);
      imageView.setImageBitmap(null);
      View progress = page.findViewById(R.id.progress_product_detail_large_image);
      imageView.setVisibility(View.GONE);
      progress.setVisibility(View.VISIBLE);
      container.removeView(page);
    }

    public final int getCount()
    {
      return this.count;
    }

    public final Object instantiateItem(ViewGroup container, int position)
    {
      View page = this.views[(position % this.pageCount)];
      ZoomImageView imageView = (ZoomImageView)page.findViewById(R.id.iv_product_detail_large_image);
      // A parent means the view still shows another position. Example: with 3 views, opening
      // position 3 while position 0 is attached takes view 0 away from position 0.
      if (page.getParent() != null)
      {
        ((ViewGroup)page.getParent()).removeView(page);
        imageView.setImageBitmap(null);
        View progress = page.findViewById(R.id.progress_product_detail_large_image);
        imageView.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
        container.addView(page, 0);
        this.suppressDestroy = true;
      }
      else
      {
        container.addView(page);
      }
      // The URL is indexed by the real position, not by the view slot, so urls supplies every
      // page.
      String url = this.urls[position];
      imageView.setTag(ImageLoader.TAG_URL, url);
      imageView.setTag(ImageLoader.TAG_LOADING_VIEW, page.findViewById(R.id.progress_product_detail_large_image));
      this.imageLoader.display(this.activity, imageView, url);
      return page;
    }

    public final boolean isViewFromObject(View view, Object object)
    {
      return view == object;
    }

  }
