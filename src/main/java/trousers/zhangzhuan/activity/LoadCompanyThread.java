package trousers.zhangzhuan.activity;

import trousers.zhangzhuan.model.ApiResult;
import trousers.zhangzhuan.api.ApiClient;
import trousers.zhangzhuan.api.JsonParser;
import trousers.zhangzhuan.api.RequestType;

import java.util.List;

/**
 * Loads one page of companies for the vote id in the intent, off the main thread.
 */
final class LoadCompanyThread extends Thread {
	final VoteCompanyActivity activity;

	LoadCompanyThread(VoteCompanyActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		ApiResult result = ApiClient.fetchVoteCompanies(activity.getIntent()
				.getStringExtra(JsonParser.voteIdKey), activity.page);
		// A null result leaves the list null; the UI step still runs so the loading view is
		// hidden.
		List list = result == null ? null : JsonParser.parseListByType(
				result.getData(), RequestType.COMPANY);
		// Views may only be changed on the UI thread, so the result is handed back through
		// runOnUiThread.
		activity.runOnUiThread(new CompanyLoadedRunnable(this, result, list));
	}
}
