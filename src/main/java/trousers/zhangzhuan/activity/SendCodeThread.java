package trousers.zhangzhuan.activity;

import trousers.zhangzhuan.model.ApiResult;
import trousers.zhangzhuan.api.ApiClient;
import trousers.zhangzhuan.api.JsonParser;
import trousers.zhangzhuan.api.ResultCode;

final class SendCodeThread extends Thread {
	final CompanyVoteAdapter adapter;
	private final String phone;

	SendCodeThread(CompanyVoteAdapter adapter, String phone) {
		this.adapter = adapter;
		this.phone = phone;
	}

	/**
	 * status stays -1 unless the request succeeded; the result is passed to the UI thread.
	 */
	public final void run() {
		int status = -1;
		ApiResult result = ApiClient.fetchSms(phone);
		if (result != null && result.getCode() == ResultCode.SUCCESS.ordinal()) {
			status = JsonParser.parseStatus(result.getData());
		}
		adapter.activity.runOnUiThread(new SendCodeResultRunnable(this, result,
				status));
	}
}
