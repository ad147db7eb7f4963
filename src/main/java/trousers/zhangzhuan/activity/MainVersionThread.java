/*
 * Background thread that reads the installed versionCode and package name, asks
 * ApiClient.fetchDanUpdate with them, and posts the answer to MainActivity's UI thread through
 * MainUpdateRunnable.
 */
package trousers.zhangzhuan.activity;

import android.content.pm.PackageManager;

import trousers.zhangzhuan.api.ApiClient;
import trousers.zhangzhuan.model.ApiResult;

    final class MainVersionThread extends Thread
    {
      MainActivity activity;

    	MainVersionThread(MainActivity activity){
    		super();
    		this.activity=activity;
    	}

        public final void run()
        {
          try {
            int versionCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
            final ApiResult apiResult= ApiClient.fetchDanUpdate(versionCode, activity.getPackageName());
            activity.runOnUiThread(new MainUpdateRunnable(this, apiResult));
          } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
          }
        }
      }
