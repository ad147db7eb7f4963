/*
 * Caches one enterprise row's image and title views, so EnterpriseListAdapter skips findViewById
 * on recycled rows.
 */
package trousers.zhangzhuan.activity;

import android.widget.ImageView;
import android.widget.TextView;

final class EnterpriseViewHolder {
	final EnterpriseListAdapter adapter;
	ImageView image;
	TextView title;
	EnterpriseViewHolder(EnterpriseListAdapter adapter) {
		this.adapter = adapter;
	}
}
