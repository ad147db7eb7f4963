/*
 * Web view client for RecruitActivity. It shows the progress bar while a page loads, and after
 * each page it sets the back and forward controls' selected state from the WebView's history.
 * Pages with SSL errors are not loaded, and sms: links are handed to a messaging app instead of
 * the WebView.
 */
package trousers.zhangzhuan.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final  class RecruitWebViewClient extends WebViewClient
  {
    final RecruitActivity activity;

  RecruitWebViewClient(RecruitActivity activity){
  	  super();
  	  this.activity=activity;
    }

    public final void onPageFinished(WebView view, String url)
    {
      activity.progressBar.setVisibility(View.GONE);
      // Selected marks whether going back or forward is possible, read once the finished page is
      // in history.
      activity.goBackView.setSelected(activity.webView.canGoBack());
      activity.goForwardView.setSelected(activity.webView.canGoForward());
      super.onPageFinished(view, url);
    }

    public final void onPageStarted(WebView view, String url, Bitmap favicon)
    {
      super.onPageStarted(view, url, favicon);
      activity.progressBar.setVisibility(View.VISIBLE);
    }

    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
    {
      super.onReceivedError(view, errorCode, description, failingUrl);
    }

    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
    {
      // Cancelling stops loading the page whose certificate check failed.
      handler.cancel();
    }

    public final boolean shouldOverrideUrlLoading(WebView view, String url)
    {
      boolean handled;
      // Example: sms:12345 starts a view intent with the address extra 12345. Every other URL gets
      // the default handling.
      if (url.startsWith("sms:"))
      {
        Intent intent = new Intent("android.intent.action.VIEW");
        String address = url.replace("sms:", "");
        intent.putExtra("address", address);
        // This MIME type targets the platform's SMS and MMS conversation screen.
        intent.setType("vnd.android-dir/mms-sms");
        activity.startActivity(intent);
        handled = true;
      }
      else
      {
        handled = super.shouldOverrideUrlLoading(view, url);
      }
      return handled;
    }
  }
