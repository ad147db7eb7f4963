/*
 * Fetches the goods of activity.companyId off the UI thread and parses any non-null result's data
 * as an ENTERPRISE list. Result and items are then posted together to EnterpriseLoadResultRunnable
 * on the UI thread.
 */
package trousers.zhangzhuan.activity;

import java.util.HashMap;
import java.util.List;

import trousers.zhangzhuan.model.ApiResult;
import trousers.zhangzhuan.api.ApiClient;
import trousers.zhangzhuan.api.JsonParser;
import trousers.zhangzhuan.api.RequestType;

final class EnterpriseLoadThread extends Thread {
	final EnterpriseActivity activity;
	EnterpriseLoadThread(EnterpriseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		final ApiResult result = ApiClient.fetchCompanyGoods(activity.companyId);
		List<HashMap<String, String>> items = null;

		if (result != null) {
			// Parsing runs for any non-null result regardless of its code; the runnable decides
			// what to tell the user.
			items = JsonParser.parseListByType(result.getData(), RequestType.ENTERPRISE);
		}
		activity.runOnUiThread(new EnterpriseLoadResultRunnable(this, result, items));
	}
	
}
