package trousers.zhangzhuan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import java.util.HashMap;
import java.util.List;

import trousers.zhangzhuan.R;
import trousers.zhangzhuan.api.ImageLoader;

/**
 * The logged-in member's enterprises; asks to log in first.
 */
public class EnterpriseActivity extends Activity {

	String companyId;
	int imageWidth;
	ImageLoader imageLoader;
	EnterpriseListAdapter adapter;
	ListView listView;

	/**
	 * Builds a new adapter for each result. The itemError view shows whenever the list has no
	 * items.
	 */
	static void showItems(EnterpriseActivity activity, List<HashMap<String, String>> items) {
		activity.adapter = new EnterpriseListAdapter(activity, items);
		activity.listView.setEmptyView(activity.findViewById(R.id.itemError));
		activity.listView.setAdapter(activity.adapter);
		activity.listView.setOnItemClickListener(new EnterpriseItemClickListener(activity));
	}

	/**
	 * The type extra carries this class's name. id, title and pass go on as given.
	 */
	static void openProduct(EnterpriseActivity activity, String id, String title, String pass) {
		Intent intent = new Intent(activity, WebActivity.class);
		intent.putExtra("type", EnterpriseActivity.class.getName());
		intent.putExtra("id", id);
		intent.putExtra("title", title);
		intent.putExtra("pass", pass);
		activity.startActivity(intent);
	}

	// Loads the member's enterprises, or offers the login when nobody is logged in
	private void loadItems() {
		View loginButton = findViewById(R.id.enterprise_login);
		// A null cacheMap means nobody is logged in. Only the login button shows, and nothing is
		// loaded.
		if (ShoeApplication.cacheMap == null) {
			loginButton.setVisibility(View.VISIBLE);
			findViewById(R.id.itemProgress).setVisibility(View.GONE);
		} else {
			loginButton.setVisibility(View.GONE);
			// companyId is set before the load thread starts.
			companyId = (String) ShoeApplication.cacheMap.get("id");
			findViewById(R.id.itemProgress).setVisibility(View.VISIBLE);
			new EnterpriseLoadThread(this).start();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful login reloads. A cancelled one leaves the login button in place.
		if (resultCode == RESULT_OK) {
			loadItems();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_enterprise);
		imageWidth = ShoeApplication.getScreenWidth(this);
		imageLoader = ImageLoader.getInstance();
		findViewById(R.id.enterprise_back).setOnClickListener(new EnterpriseFinishClickListener(this));
		findViewById(R.id.enterprise_login).setOnClickListener(new LoginLaunchClickListener(this));
		listView = (ListView) findViewById(R.id.enterprise_content);
		loadItems();
	}
}
