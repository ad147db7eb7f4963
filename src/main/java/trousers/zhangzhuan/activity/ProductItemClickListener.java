/*
 * Opens WebActivity for a tapped product row, handing the row's "url" string over as the "sms"
 * extra.
 */
package trousers.zhangzhuan.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

final class ProductItemClickListener implements AdapterView.OnItemClickListener {
	final EnterpriseProductActivity activity;
	ProductItemClickListener(EnterpriseProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 此处position包含列表头
		if (position != 0) {
			// The header takes position 0, so the item index is position - 1: a tap at position 3
			// opens item 2.
			HashMap<String, String> map = activity.adapter.getItemMap(position - 1);

			// 跳转到网页处
			Intent intent = new Intent(activity, WebActivity.class);
			intent.putExtra("sms", map.get("url"));
			activity.startActivity(intent);
		}
	}
}
