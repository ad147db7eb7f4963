/*
 * Opens a product from the enterprise list: the tapped row's item map supplies the pass, title and
 * id strings, which go to EnterpriseActivity.openProduct.
 */
package trousers.zhangzhuan.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

final class EnterpriseItemClickListener implements AdapterView.OnItemClickListener {
	final EnterpriseActivity activity;
	EnterpriseItemClickListener(EnterpriseActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes the adapter's items as-is, with no header offset.
		HashMap<String, String> map = activity.adapter.getItemMap(position);
		
		final String pass = map.get("pass");
		final String productName = map.get("title");
		final String productId = map.get("id");

		EnterpriseActivity.openProduct(activity, productId, productName, pass);
	}
}
