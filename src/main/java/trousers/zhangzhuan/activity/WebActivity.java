/*
 * Shows a web page or an HTML string from the launching intent in a WebView, with a progress bar
 * and a header styled by the caller's class name. When it is opened from EnterpriseActivity it
 * adds a bottom bar whose buttons open EnterpriseProductActivity, the login button sitting behind
 * an optional password dialog that is built once and reused. Back steps through web history before
 * leaving, and leaving by back sets RESULT_OK.
 */
package trousers.zhangzhuan.activity;

import trousers.zhangzhuan.R;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class WebActivity extends Activity implements View.OnClickListener {

	ProgressBar progressBar;

	WebView webView;

	EditText passwordInput;

	Dialog passwordDialog;

	/**
	 * Sent as the product screen's type extra: the product button sends this value, and the login
	 * path sends typeProduct.
	 */
	public final int typeDefault = 0;

	public final int typeProduct = 1;

	/**
	 * Forwards this screen's id and title extras unchanged, plus the given type; missing extras
	 * pass on as null.
	 */
	final void startProduct(int type) {
		Intent intent = new Intent(this, EnterpriseProductActivity.class);
		Intent current = getIntent();
		intent.putExtra("id", current.getStringExtra("id"));
		intent.putExtra("title", current.getStringExtra("title"));
		intent.putExtra("type", type);
		startActivity(intent);
	}

	// The right password opens the wholesale products.
	static void onPasswordConfirmed(WebActivity activity) {
		activity.startProduct(activity.typeProduct);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_back:
			setResult(RESULT_OK);
			finish();
			break;
		case R.id.web_login:
			// A selected input skips the prompt and opens the products directly.
			if (passwordInput != null && passwordInput.isSelected()) {
				startProduct(typeProduct);
				break;
			}
			String pass = getIntent().getStringExtra("pass");
			// With no password in the intent there is nothing to ask for, so no prompt is shown.
			if (pass == null || pass.length() == 0)	{
				startProduct(typeProduct);
				break;
			}
			// The dialog and its listeners are made on the first prompt only; later clicks reuse
			// them.
			if (passwordDialog == null) {
				VerifyClickListener listener = new VerifyClickListener(this);
				View dialogView = LayoutInflater.from(this).inflate(
						R.layout.web_password, null);
				passwordInput = (EditText) dialogView.findViewById(R.id.verify_code_input);
				dialogView.findViewById(R.id.verify_cancel).setOnClickListener(listener);
				dialogView.findViewById(R.id.verify_submit).setOnClickListener(listener);

				passwordDialog = new Dialog(this, R.style.AlertDialogStyle);
				passwordDialog.setOnDismissListener(new DismissListener(this));
				passwordDialog.setCanceledOnTouchOutside(false);
				passwordDialog.setContentView(dialogView);
				Window window = passwordDialog.getWindow();
				WindowManager.LayoutParams params = window.getAttributes();
				// The dialog is 70% of the screen width, e.g. 1080 px gives 756 px.
				params.width = (int) (ShoeApplication
						.getScreenWidth(this) * 0.7);
				window.setAttributes(params);
			}
			// Stored on the input under the web_password key on every click, so a reused dialog
			// carries the current intent's value.
			passwordInput.setTag(R.string.web_password, pass);
			passwordDialog.show();
			break;
		case R.id.web_product:
			startProduct(typeDefault);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web);

		Intent intent = getIntent();

		((ImageView) findViewById(R.id.activity_back)).setOnClickListener(this);

		String type = intent.getStringExtra("type");
		View header = findViewById(R.id.activity_header);
		String title = intent.getStringExtra("title");
		if (title != null) {
			((TextView) findViewById(R.id.activity_title)).setText(title);
		}
		if (type != null) {
			// The type extra holds a caller's class name; only the EnterpriseActivity case shows
			// the bottom bar and wires its buttons.
			if (type.equals(VoteActivity.class.getName())) {
				header.setBackgroundResource(R.drawable.vote_header);
			} else if (type.equals(EnterpriseActivity.class.getName())) {
				header.setBackgroundResource(R.drawable.web_header);
				findViewById(R.id.web_bottom_bar).setVisibility(View.VISIBLE);
				findViewById(R.id.web_login).setOnClickListener(this);
				findViewById(R.id.web_product).setOnClickListener(this);
			}
		}

		webView = (WebView) findViewById(R.id.activity_webview);

		webView.setDownloadListener(new WebDownloadListener(this));
		progressBar = (ProgressBar) findViewById(R.id.activity_progress);

		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);

		webView.setWebChromeClient(new WebProgressChromeClient(this));
		webView.setWebViewClient(new WebPageClient(this));

		// A URL in the sms extra wins; otherwise the content extra is rendered as HTML with no
		// base URL, and with neither extra the view stays empty.
		String url = intent.getStringExtra("sms");
		if (url == null) {
			String content = intent.getStringExtra("content");
			if (content != null) {
				webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
			}
		} else {
			webView.loadUrl(url);
		}

		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setDefaultTextEncodingName("UTF-8");
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);

		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Consumes back while the page has history; only when none is left does it set
			// RESULT_OK and let the default handling run.
			if (webView.canGoBack()) {
				webView.goBack();
				return true;
			}
			setResult(RESULT_OK);
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
}
