/*
 * Displays a URL or HTML string from the launching intent in a WebView with a progress bar, like
 * WebActivity but without a title or header styling and with its own listener classes. It also
 * carries the password-guarded product flow, where a login click opens EnterpriseProductActivity
 * directly or after a password dialog that is built lazily and then reused.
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

public class WebActivity2 extends Activity implements View.OnClickListener {

	ProgressBar progressBar;

	WebView webView;
	
	EditText passwordInput;

	Dialog passwordDialog;
	
	private final int typeDefault = 0;
	private final int typeProduct = 1;
	
	/**
	 * Copies the id and title extras through and adds the requested type for the product screen.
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
	static void onPasswordConfirmed(WebActivity2 activity) {
		activity.startProduct(activity.typeProduct);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.activity_back:
			setResult(RESULT_OK);
			finish();
			break;
		case R.id.web_login:
			// Skips the prompt when the input already exists and is in the selected state.
			if (passwordInput != null && passwordInput.isSelected()) {
				startProduct(typeProduct);
				break;
			}
			String pass = getIntent().getStringExtra("pass");
			// Without a password extra there is nothing to ask for, so the products open straight
			// away.
			if (pass == null || pass.length() == 0)	{
				startProduct(typeProduct);
				break;
			}
			// Built on the first prompt only; the cancel and submit buttons share one listener.
			if (passwordDialog == null) {
				VerifyDialogClickListener listener = new VerifyDialogClickListener(this);
				View dialogView = LayoutInflater.from(this).inflate(
						R.layout.web_password, null);
				passwordInput = (EditText) dialogView.findViewById(R.id.verify_code_input);
				dialogView.findViewById(R.id.verify_cancel).setOnClickListener(listener);
				dialogView.findViewById(R.id.verify_submit).setOnClickListener(listener);

				passwordDialog = new Dialog(this, R.style.AlertDialogStyle);
				passwordDialog.setOnDismissListener(new DialogDismissListener(this));
				passwordDialog.setCanceledOnTouchOutside(false);
				passwordDialog.setContentView(dialogView);
				Window window = passwordDialog.getWindow();
				WindowManager.LayoutParams params = window.getAttributes();
				// 70% of the screen width, e.g. 720 px gives 504 px.
				params.width = (int) (ShoeApplication
						.getScreenWidth(this) * 0.7);
				window.setAttributes(params);
			}
			// Refreshed on every click so that a reused dialog carries the current intent's
			// password on the input's tag.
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
		// Unlike WebActivity, no title, header or bottom bar is set up here, so this onCreate
		// wires no login or product button.
		setContentView(R.layout.activity_webview);

		Intent intent = getIntent();

		((ImageView) findViewById(R.id.activity_back)).setOnClickListener(this);
		webView = (WebView) findViewById(R.id.activity_webview);

		webView.setDownloadListener(new WebActivity2DownloadListener(this));
		progressBar = (ProgressBar) findViewById(R.id.activity_progress);

		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);

		webView.setWebChromeClient(new WebActivity2ProgressChromeClient(this));
		webView.setWebViewClient(new WebActivity2PageClient(this));

		// The sms extra as a URL takes priority; the content extra is loaded as HTML only when the
		// URL is absent.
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
			// Back walks web history first; when no history is left it sets RESULT_OK and leaves
			// the rest to the default handling.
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
