package trousers.zhangzhuan.activity;

import trousers.zhangzhuan.R;

import trousers.zhangzhuan.model.ApiResult;
import trousers.zhangzhuan.api.ApiClient;
import trousers.zhangzhuan.api.DeviceUtils;
import trousers.zhangzhuan.api.JsonParser;
import trousers.zhangzhuan.api.ResultCode;

final class SubmitVoteThread extends Thread {
	final CompanyVoteAdapter adapter;
	private final String code;

	/**
	 * The value passed in is the SMS code, sent as the verification code.
	 */
	SubmitVoteThread(CompanyVoteAdapter adapter, String code) {
		this.adapter = adapter;
		this.code = code;
	}

	public final void run() {
		int status = -1;
		// Must be set before start: clickedView is the button that was tapped.
		String companyId = (String) adapter.clickedView.getTag();
		String activityId = adapter.activity.getIntent().getStringExtra(
				JsonParser.voteIdKey);
		DeviceUtils.init(adapter.activity);
		String device = DeviceUtils.getDeviceId();
		String sender = adapter.activity.getString(R.string.vote_sms_receiver);
		// Takes the first 7 characters of the resource string and appends the suffix; a string
		// shorter than 7 characters throws.
		sender = (new StringBuilder()).append(sender.substring(0, 7)).append(adapter.suffix).toString();
		ApiResult result = ApiClient.submitVote(activityId, companyId, device,
				code, sender);

		if (result != null
				&& result.getCode() == ResultCode.SUCCESS.ordinal()) {
			status = JsonParser.parseStatus(result.getData());
		}
		adapter.activity.runOnUiThread(new SubmitVoteResultRunnable(this,
				result, companyId, status));
	}

}
