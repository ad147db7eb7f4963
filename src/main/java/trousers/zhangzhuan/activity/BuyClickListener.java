/*
 * Opens BuyInfoActivity for the product row whose Buy view was clicked. The row's image, title,
 * price, id and company_id strings are copied from the adapter's item map into the launch intent.
 */
package trousers.zhangzhuan.activity;

import android.content.Intent;
import android.view.View;

import java.util.HashMap;

final class BuyClickListener implements View.OnClickListener {
	final ProductListAdapter adapter;
	BuyClickListener(ProductListAdapter adapter) {
		this.adapter = adapter;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void onClick(View v) {
		// The row position comes from the view's default tag. ProductListAdapter.getView resets
		// that tag on every bind, so a recycled row points at its current item.
		final int position = ((Integer) v.getTag()).intValue();

		HashMap<String, String> map = (HashMap<String, String>) adapter.items.get(position);
		Intent intent = new Intent(adapter.activity, BuyInfoActivity.class);

		intent.putExtra("img", map.get("img"));
		intent.putExtra("title", map.get("title"));
		intent.putExtra("price", map.get("price"));
		intent.putExtra("title", map.get("title"));
		intent.putExtra("id", map.get("id"));
		intent.putExtra("company_id", map.get("company_id"));

		adapter.activity.startActivity(intent);
	}
	
}
