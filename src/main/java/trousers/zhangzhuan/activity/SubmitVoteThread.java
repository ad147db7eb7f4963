package trousers.zhangzhuan.activity;

import trousers.zhangzhuan.R;

import trousers.zhangzhuan.model.ApiResult;
import trousers.zhangzhuan.api.ApiClient;
import trousers.zhangzhuan.api.DeviceUtils;
import trousers.zhangzhuan.api.JsonParser;
import trousers.zhangzhuan.api.ResultCode;

final class SubmitVoteThread extends Thread {
	final CompanyVoteAdapter adapter;
	private final String phone;

	/**
	 * The value passed in is the SMS code; it is stored in the field named phone and sent as the
	 * phone argument.
	 */
	SubmitVoteThread(CompanyVoteAdapter adapter, String code) {
		this.adapter = adapter;
		phone = code;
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
		ApiResult _result = ApiClient.submitVote(activityId, companyId, device,
				phone, sender);

		if (_result != null
				&& _result.getCode() == ResultCode.SUCCESS.ordinal()) {
			status = JsonParser.parseStatus(_result.getData());
		}
		adapter.activity.runOnUiThread(new SubmitVoteResultRunnable(this,
				_result, companyId, status));
	}

}
