package trousers.zhangzhuan.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Hands a download to a viewer.
 */
class WebDownloadListener implements DownloadListener {
	/**
	 * Used only to start the viewer.
	 */
	final Activity activity;

	WebDownloadListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		// Every download opens as ACTION_VIEW. The other arguments are ignored.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
