/*
 * Background thread that fetches the main screen's header data. Only when the result code equals
 * the SUCCESS ordinal does it parse the banner list, web URL, number and download URL, writing the
 * URL onto the activity and a non-empty download URL onto its tag view.
 */
package trousers.zhangzhuan.activity;

import java.util.List;
import trousers.zhangzhuan.model.ApiResult;
import trousers.zhangzhuan.api.ApiClient;
import trousers.zhangzhuan.api.JsonParser;
import trousers.zhangzhuan.api.RequestType;
import trousers.zhangzhuan.api.ResultCode;

final class MainLoadThread extends Thread {
	
	final MainActivity activity;
	
	MainLoadThread(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		List headerList = null;
		String num = null;
		ApiResult json = ApiClient.fetchHeader();
		if (json != null && json.getCode() == ResultCode.SUCCESS
				.ordinal()) {
			headerList = JsonParser.parseListByType(json.getData(),
					RequestType.ADVERTISE);
			String downloadUrl = JsonParser.parseDownloadUrl(json
					.getData());

			activity.webUrl = JsonParser.parseUrl(json.getData());
			num = JsonParser.parseNum(json.getData());
			
			if (downloadUrl != null && downloadUrl.length() > 0) {
				activity.tagView.setTag(downloadUrl);
			}
		}
		// Posted in every case, so the UI task also receives a null or failed result together with
		// a null list and number.
		activity.runOnUiThread(new AdBannerTask(this, json, num, headerList));
	}
}
