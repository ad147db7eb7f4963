package trousers.zhangzhuan.activity;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the row's views for a recycled company row.
 */
final class CompanyViewHolder {
	final CompanyVoteAdapter owner;
	ImageView photo;
	TextView title;
	TextView actionButton;

	CompanyViewHolder(CompanyVoteAdapter adapter) {
		owner = adapter;
	}
}
