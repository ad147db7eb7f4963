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

    public final void onPageFinished(WebView paramWebView, String paramString)
    {
      activity.progressBar.setVisibility(View.GONE);
      View localView1 = activity.goBackView;
      boolean bool1 = activity.webView.canGoBack();
      localView1.setSelected(bool1);
      View localView2 = activity.goForwardView;
      boolean bool2 = activity.webView.canGoForward();
      localView2.setSelected(bool2);
      super.onPageFinished(paramWebView, paramString);
    }

    public final void onPageStarted(WebView paramWebView, String paramString, Bitmap paramBitmap)
    {
      super.onPageStarted(paramWebView, paramString, paramBitmap);
      activity.progressBar.setVisibility(View.VISIBLE);
    }

    public final void onReceivedError(WebView paramWebView, int paramInt, String paramString1, String paramString2)
    {
      super.onReceivedError(paramWebView, paramInt, paramString1, paramString2);
    }

    public final void onReceivedSslError(WebView paramWebView, SslErrorHandler paramSslErrorHandler, SslError paramSslError)
    {
      paramSslErrorHandler.cancel();
    }

    public final boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString)
    {
      boolean bool;
      if (paramString.startsWith("sms:"))
      {
        Intent localIntent = new Intent("android.intent.action.VIEW");
        String str = paramString.replace("sms:", "");
        localIntent.putExtra("address", str);
        localIntent.setType("vnd.android-dir/mms-sms");
        activity.startActivity(localIntent);
        bool = true;
      }
      else
      {
        bool = super.shouldOverrideUrlLoading(paramWebView, paramString);
      }
      return bool;
    }
  }
