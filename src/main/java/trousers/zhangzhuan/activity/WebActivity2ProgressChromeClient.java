package trousers.zhangzhuan.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class WebActivity2ProgressChromeClient extends WebChromeClient {
	final WebActivity2 activity;

	WebActivity2ProgressChromeClient(WebActivity2 activity) {
		this.activity = activity;
	}

	/**
	 * Mirrors the page load progress (0 to 100) on the progress bar.
	 */
	public final void onProgressChanged(WebView view, int newProgress) {
		activity.progressBar.setProgress(newProgress);
	}
}
