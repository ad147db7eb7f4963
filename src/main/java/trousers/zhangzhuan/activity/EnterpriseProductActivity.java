package trousers.zhangzhuan.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import trousers.zhangzhuan.R;
import trousers.zhangzhuan.component.MyListView;

/**
 * An enterprise's goods (type 1) or retail items (type 0), 10 a page.
 */
public class EnterpriseProductActivity extends Activity {

	/**
	 * pageOffset 0 means the first page. When it is above 0, results are added to the list.
	 */
	MyListView listView;
	ProductListAdapter adapter;
	String companyId;
	int pageOffset = 0;
	boolean loading = false;

	/**
	 * 58: first load, 59: refresh, 60: load more.
	 */
	final void loadProducts(int requestCode) {
		new ProductListLoadThread(this, requestCode).start();
	}

	// Built like VoteActivity.updateList
	static void showProducts(EnterpriseProductActivity activity, List<HashMap<String, String>> items) {
		// The adapter and listeners are made on the first result only. Later results reuse them.
		if (activity.adapter == null) {
			activity.adapter = new ProductListAdapter(activity, items);
			activity.listView.setAdapter(activity.adapter);
			activity.listView.setOnItemClickListener(new ProductItemClickListener(activity));
			activity.listView.enablePull();
			activity.listView.setFooterEnabled(true);
			activity.listView.setRefreshListener(new ProductPagingListener(activity));
			// Fewer than 10 items means the last page, so the footer is hidden. For example, 12
			// items give pages of 10 and 2.
			if (items == null || items.size() < 10) {
				activity.listView.setFooterEnabled(false);
			}
		} else {
			if (items != null && items.size() >= 10) {
				// The footer count is checked first so the footer is never added or removed twice.
				if (activity.listView.getFooterViewsCount() == 0) {
					activity.listView.setFooterEnabled(true);
				}
			} else if (activity.listView.getFooterViewsCount() == 1) {
				activity.listView.setFooterEnabled(false);
			}
			// pageOffset > 0 appends the items. Otherwise they replace the list.
			activity.adapter.updateItems(items, activity.pageOffset > 0);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_enterprise_product);
		companyId = getIntent().getStringExtra("id");
		((TextView) findViewById(R.id.enterprise_product_title)).setText(getIntent().getStringExtra("title"));
		findViewById(R.id.enterprise_product_back).setOnClickListener(new ProductFinishClickListener(this));
		listView = (MyListView) findViewById(R.id.enterprise_product_list);
		loadProducts(58);
	}
}
