package trousers.zhangzhuan.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * Shows the progress bar while a page loads.
 */
class WebPageClient extends WebViewClient {
	/**
	 * The same bar is used for every page this client sees.
	 */
	final ProgressBar progressBar;

	WebPageClient(WebActivity activity) {
		this(activity.progressBar);
	}

	WebPageClient(ProgressBar progressBar) {
		this.progressBar = progressBar;
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		// Shown at each page start and hidden at each page finish.
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		progressBar.setVisibility(View.GONE);
		super.onPageFinished(view, url);
	}
}
