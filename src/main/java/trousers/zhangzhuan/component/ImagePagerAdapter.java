/*
 * Feeds a pager from a fixed list of prebuilt views. Each page is the list element at its
 * position: it is added to the container when shown and removed when destroyed, and it stays in
 * the list for reuse.
 */
package trousers.zhangzhuan.component;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public final class ImagePagerAdapter extends PagerAdapter {
	List views;

	public ImagePagerAdapter(List views) {
		this.views = views;
	}

	public final View getViewAt(int position) {
		return (View) this.views.get(position);
	}

	public final void destroyItem(ViewGroup container, int position,
			Object object) {
		container.removeView((View) this.views.get(position));
	}

	public final int getCount() {
		// A null list is swapped for an empty one, so the count is 0 rather than a crash.
		if (this.views == null) {
			this.views = new ArrayList();
		}
		return this.views.size();
	}

	public final Object instantiateItem(ViewGroup container, int position) {
		container.addView((View) this.views.get(position));
		return this.views.get(position);
	}

	public final boolean isViewFromObject(View view, Object object) {
		// Identity works because instantiateItem returns the view itself as the page key.
		return view == object;
	}
}
