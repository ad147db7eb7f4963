/*
 * Caches one product row's title, image, price and Buy views for reuse when ProductListAdapter
 * recycles the row.
 */
package trousers.zhangzhuan.activity;

import android.widget.ImageView;
import android.widget.TextView;

final class ProductViewHolder {
	final ProductListAdapter adapter;
	TextView titleView;
	ImageView imageView;
	TextView priceView;
	TextView buyView;
	ProductViewHolder(ProductListAdapter adapter) {
		this.adapter = adapter;
	}
}
