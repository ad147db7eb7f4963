package trousers.zhangzhuan.activity;

final class WebActivity2PageClient extends WebPageClient {
	WebActivity2PageClient(WebActivity2 activity) {
		// Reads progressBar once, so it must already be set.
		super(activity.progressBar);
	}
}
