package trousers.zhangzhuan.activity;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

final class SelectedImageLayoutListener implements
		ViewTreeObserver.OnGlobalLayoutListener {
	final VoteAdapter adapter;
	private final View view;

	SelectedImageLayoutListener(VoteAdapter adapter, View view) {
		this.adapter = adapter;
		this.view = view;
	}

	@Override
	public final void onGlobalLayout() {
		view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) view.getLayoutParams();
		llp.height = (int) (view.getMeasuredWidth() / adapter.activity.ratio);
		view.setSelected(true);
		view.setLayoutParams(llp);
	}
}
