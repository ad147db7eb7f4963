package trousers.zhangzhuan.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

final class CompanyItemClickListener implements
		AdapterView.OnItemClickListener {
	final VoteCompanyActivity activity;

	CompanyItemClickListener(VoteCompanyActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView adapterview, View view,
			int position, long id) {
		// Opens the company's page in a web screen, building the URL from the company_id of the
		// row.
		HashMap map = activity.adapter.getItemMap(position);
		Intent intent = new Intent(activity, WebActivity2.class);
		intent.putExtra("type", MessageActivity.class.getName());
		intent.putExtra("sms", "http://203.0.113.10/mobi/voteactivitycompanycontent.php?id=" + map.get("company_id"));
		activity.startActivity(intent);
	}
}
