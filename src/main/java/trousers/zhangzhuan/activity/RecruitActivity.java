/*
 * Shows a remote web page in a WebView with close, create, back and forward buttons. onCreate
 * makes this activity the click listener for all four and gives the WebView download, chrome and
 * page clients built with this activity. onResume loads the page, so it is fetched again each time
 * the screen returns to the front, for example after CreateRecruitActivity closes.
 */
package trousers.zhangzhuan.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import trousers.zhangzhuan.R;

public class RecruitActivity extends Activity implements View.OnClickListener{
	
	WebView webView;
	ProgressBar progressBar;
	View goBackView;
	View goForwardView;

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.web_back:
			// RESULT_OK is set before finish so a caller that started this screen for a result
			// receives it.
			this.setResult(RESULT_OK);
			this.finish();
			break;
		case R.id.web_btn:
			Intent intent2=new Intent(this,CreateRecruitActivity.class);
			startActivity(intent2);
			break;
		case R.id.web_goback:
			// Navigation runs only while the arrow view is selected; a click on an unselected
			// arrow does nothing.
			if(v.isSelected())
				webView.goBack();
			break;
		case R.id.web_goforward:
			if(v.isSelected())
				webView.goForward();
		}
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recruit);
		ImageView backView = ((ImageView)findViewById(R.id.web_back));
		backView.setOnClickListener(this);
		findViewById(R.id.web_btn).setOnClickListener(this);
		
		goBackView =(View)findViewById(R.id.web_goback);
		goForwardView =(View)findViewById(R.id.web_goforward);
		goBackView.setOnClickListener(this);
		goForwardView.setOnClickListener(this);
		
		webView = (WebView)findViewById(R.id.webview);
		
		webView.setDownloadListener(new RecruitDownloadListener(this));
		
		progressBar = (ProgressBar)findViewById(R.id.oauth_progressbar);
		
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setWebChromeClient(new RecruitChromeClient(this));
		webView.setWebViewClient(new RecruitWebViewClient(this));
        WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
	    // LOAD_NO_CACHE makes every load, including the reload in onResume, go to the network.
	    settings.setCacheMode( WebSettings.LOAD_NO_CACHE);
	    settings.setDefaultTextEncodingName("UTF-8");
	    // Wide viewport plus overview mode lays the page out at its own width, then zooms out to
	    // fit the screen.
	    settings.setUseWideViewPort(true);
	    settings.setLoadWithOverviewMode(true);
	    settings.setSupportZoom(true);
	    settings.setBuiltInZoomControls(true);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// onResume runs after onCreate, so webView is already set here.
		webView.loadUrl("http://203.0.113.10/mobi/job.php");
	}

}
