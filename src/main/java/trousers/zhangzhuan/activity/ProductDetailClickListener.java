/*
 * Opens ProductInfoActivity for the product whose image was tapped. It passes the row's image,
 * title, price, id and company_id. It also passes the "type" int from the intent that started the
 * current activity, or -1 if that extra is absent.
 */
package trousers.zhangzhuan.activity;

import android.content.Intent;
import android.view.View;

import java.util.HashMap;

final class ProductDetailClickListener implements View.OnClickListener {
	final ProductListAdapter adapter;
	ProductDetailClickListener(ProductListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		// The position is the image view's default tag, which ProductListAdapter.getView sets on
		// every bind.
		final int position = ((Integer) v.getTag()).intValue();

		HashMap<String, String> map = adapter.activity.adapter.getItemMap(position);
		Intent intent = new Intent(adapter.activity, ProductInfoActivity.class);

		intent.putExtra("img", map.get("img"));
		intent.putExtra("title", map.get("title"));
		intent.putExtra("price", map.get("price"));
		intent.putExtra("title", map.get("title"));
		intent.putExtra("id", map.get("id"));
		intent.putExtra("company_id", map.get("company_id"));
		intent.putExtra("type", adapter.activity.getIntent().getIntExtra("type", -1));

		adapter.activity.startActivity(intent);
	}
}
