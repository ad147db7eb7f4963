/*
 * Mirrors the WebView's loading progress, from 0 to 100, onto RecruitActivity's progress bar.
 * RecruitWebViewClient shows and hides that bar.
 */
package trousers.zhangzhuan.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

 final  class RecruitChromeClient extends WebChromeClient
  {
    final RecruitActivity activity;

  RecruitChromeClient(RecruitActivity activity){
  	  this.activity=activity;
    }

    public final void onProgressChanged(WebView view, int newProgress)
    {
      this.activity.progressBar.setProgress(newProgress);
    }

  }
