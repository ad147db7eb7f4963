package trousers.zhangzhuan.activity;

import android.app.Activity;
import android.os.Bundle;

import java.util.List;

import trousers.zhangzhuan.R;
import trousers.zhangzhuan.component.MyListView;

/**
 * News feed: type 0 is information.php, type 1 youyiinformation.php.
 */
public class MessageActivity extends Activity {

	MyListView listView;
	MessageListAdapter adapter;
	/**
	 * Defaults to 0 when the intent has no type.
	 */
	int messageType;
	/**
	 * Greater than 0 means the next result is appended.
	 */
	int pageIndex = 0;
	boolean loading = false;

	/**
	 * 58: first load, 59: refresh, 60: load more.
	 */
	final void loadMessages(int requestCode) {
		new MessageLoadThread(this, requestCode).start();
	}

	// Built like VoteActivity.updateList
	final void showMessages(List list) {
		// The adapter and listeners are made on the first result only. Fewer than 10 items hides
		// the footer.
		if (adapter == null) {
			adapter = new MessageListAdapter(this, list);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new MessageItemClickListener(this));
			listView.enablePull();
			listView.setFooterEnabled(true);
			listView.setRefreshListener(new MessageRefreshListener(this));
			if (list == null || list.size() < 10) {
				listView.setFooterEnabled(false);
			}
		} else {
			if (list != null && list.size() >= 10) {
				if (listView.getFooterViewsCount() == 0) {
					listView.setFooterEnabled(true);
				}
			} else if (listView.getFooterViewsCount() == 1) {
				listView.setFooterEnabled(false);
			}
			// pageIndex > 0 appends the items. Otherwise they replace the list.
			adapter.setItems(list, pageIndex > 0);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message);
		messageType = getIntent().getIntExtra("type", 0);
		findViewById(R.id.message_back).setOnClickListener(new MessageBackListener(this));
		listView = (MyListView) findViewById(R.id.message_list);
		loadMessages(58);
	}
}
