package trousers.zhangzhuan.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the row's child views, so a recycled row doesn't look them up again.
 */
final class VoteViewHolder {
	final VoteAdapter owner;
	TextView title;
	ImageView photo;
	ImageView image;
	View actionView;

	VoteViewHolder(VoteAdapter adapter) {
		owner = adapter;
	}
}
