/*
 * Pages WelcomeActivity's guide images through a ViewPager while reusing a fixed pool of
 * ImageViews: page n uses images[n % imageCount] and shows activity.pageImages[n]. With 3 views
 * and 5 pages, page 4 uses images[1]. The pool must not be empty, or the modulo throws
 * ArithmeticException. pageImages needs at least pageCount entries.
 */
package trousers.zhangzhuan.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

final class GuidePagerAdapter extends PagerAdapter {
	final WelcomeActivity activity;
	boolean skipNextDestroy = false;
	ImageView[] images;
	int pageCount = 0;
	int imageCount = 0;

	public GuidePagerAdapter(WelcomeActivity activity, ImageView[] images, int count) {
		this.activity = activity;
		this.images = images;
		imageCount = (images == null) ? 0 : images.length;
		pageCount = count;
	}

	@Override
	public final int getCount() {
		return pageCount;
	}

	@Override
	public final boolean isViewFromObject(View container, Object object) {
		return container == object;
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		// 循环复用图片控件
		ImageView view = images[position % imageCount];
		// A pooled view can still be attached for another page. Moving it here and setting
		// skipNextDestroy makes the next destroyItem leave it on its new page instead of removing
		// it.
		if (view.getParent() != null) {
			// 控件仍在使用中，移到当前位置，下一个destroyItem不需要再处理
			((ViewGroup) view.getParent()).removeView(view);
			container.addView(view, 0);
			skipNextDestroy = true;
		} else {
			container.addView(view);
		}

		// 设置当前页的图片
		view.setImageResource(activity.pageImages[position]);
		
		if (position == pageCount - 1) {
			// 最后一页添加点击事件
			view.setOnClickListener(activity.clickListener);
		} else {
			view.setOnClickListener(null);
		}
		return view;
	}

	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		if (skipNextDestroy) {
			skipNextDestroy = false;
		} else {
			container.removeView(images[position % imageCount]);
		}
	}
	
}
