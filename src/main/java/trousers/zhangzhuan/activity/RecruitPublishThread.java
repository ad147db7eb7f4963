/*
 * Publishes a recruitment entry off the UI thread, then requests a payment page for it. The name,
 * phone and address fields are trimmed and URL-encoded together with type and category. They are
 * submitted with a generated order number. Only on a SUCCESS code is that same order number posted
 * to the payment endpoint, and its response text becomes alipayApiUrl. Both results go to
 * RecruitPublishResultRunnable.
 */
package trousers.zhangzhuan.activity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import trousers.zhangzhuan.model.ApiResult;
import trousers.zhangzhuan.api.ApiClient;
import trousers.zhangzhuan.api.HttpUtil;
import trousers.zhangzhuan.api.ImageUtils;
import trousers.zhangzhuan.api.ResultCode;

final class RecruitPublishThread extends Thread {
	final CreateRecruitActivity activity;
	private final String category;
	private final String type;
	RecruitPublishThread(CreateRecruitActivity activity, String type, String category) {
		this.activity = activity;
		this.type = type;
		this.category = category;
	}

	@Override
	public final void run() {
		final String companyName = activity.nameInput.getText().toString().trim();
		final String contact = activity.phoneInput.getText().toString().trim();
		final String location = activity.addressInput.getText().toString().trim();
		// 生成订单号
		final String outTradeNo = ImageUtils.generateUniqueId(activity);

		ApiResult result = null;
		String alipayApiUrl = null;
		try {
			result = ApiClient.submitRecruitment(URLEncoder.encode(type, "UTF-8"), URLEncoder.encode(category, "UTF-8"), URLEncoder.encode(location, "UTF-8"), URLEncoder.encode(companyName, "UTF-8"), URLEncoder.encode(contact, "UTF-8"), outTradeNo);
			// 获取支付地址
			if (result != null && result.getCode() == ResultCode.SUCCESS.ordinal()) {
				// 构造参数列表
				List<String> params = new ArrayList<String>();
				// httpPost takes a flat list of alternating names and values: the order number, a
				// fixed subject text and a fixed fee of "100".
				params.add("WIDout_trade_no");
				params.add(outTradeNo);
				// 名称
				params.add("WIDsubject");
				params.add("招聘付款");
				// 价格
				params.add("WIDtotal_fee");
				params.add("100");
				alipayApiUrl = HttpUtil.httpPost("http://203.0.113.10/mobi/Alipayhtml/alipayapi.php", params);
			}

			activity.runOnUiThread(new RecruitPublishResultRunnable(this, result, alipayApiUrl));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	
}
