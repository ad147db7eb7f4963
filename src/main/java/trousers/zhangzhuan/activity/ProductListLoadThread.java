/*
 * Loads one page of goods off the UI thread for activity.companyId at activity.pageOffset,
 * filtered by the "type" extra of the activity's intent. The page is posted to
 * ProductLoadResultRunnable. The type field is a separate load-kind value, such as 59 for a
 * refresh or 60 for more. It is passed through so the runnable knows which load finished.
 */
package trousers.zhangzhuan.activity;

import java.util.HashMap;
import java.util.List;

import trousers.zhangzhuan.model.ApiResult;
import trousers.zhangzhuan.api.ApiClient;
import trousers.zhangzhuan.api.JsonParser;
import trousers.zhangzhuan.api.ResultCode;

final class ProductListLoadThread extends Thread {
	final EnterpriseProductActivity activity;
	private final int type;
	ProductListLoadThread(EnterpriseProductActivity activity, int type) {
		this.activity = activity;
		this.type = type;
	}

	@Override
	public final void run() {
		ApiResult result = ApiClient.fetchGoodsOrRetail(activity.companyId, activity.pageOffset, activity.getIntent().getIntExtra("type", -1));
		List<HashMap<String, String>> items = null;
		if (result != null) {
			if(result.getCode() == ResultCode.SUCCESS.ordinal()) {
				items = JsonParser.parseGoodsList(result.getData());
			}
		}
		activity.runOnUiThread(new ProductLoadResultRunnable(this, type, result, items));
	}
}
