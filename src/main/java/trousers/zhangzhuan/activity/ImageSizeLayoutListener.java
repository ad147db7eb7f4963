package trousers.zhangzhuan.activity;

import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

final class ImageSizeLayoutListener implements
		ViewTreeObserver.OnGlobalLayoutListener {
	final VoteAdapter adapter;
	private final ImageView image;

	ImageSizeLayoutListener(VoteAdapter adapter, ImageView image) {
		this.adapter = adapter;
		this.image = image;
	}

	@Override
	public final void onGlobalLayout() {
		image.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) image.getLayoutParams();
		// The width-to-height ratio is about 3.03 to 1, so a width of 303 gives a height of 99.
		adapter.imageHeight = (int) (image.getMeasuredWidth() / adapter.activity.ratio);
		llp.height = adapter.imageHeight;
		image.setLayoutParams(llp);
	}
}
