package trousers.zhangzhuan.activity;

/**
 * Only ties the base listener to WebActivity2.
 */
final class WebActivity2DownloadListener extends WebDownloadListener {
	WebActivity2DownloadListener(WebActivity2 activity) {
		super(activity);
	}
}
