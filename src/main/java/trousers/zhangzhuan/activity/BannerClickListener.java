package trousers.zhangzhuan.activity;

import android.content.Intent;
import android.view.View;

import trousers.zhangzhuan.R;
import trousers.zhangzhuan.component.ScrollCallback;

    final class BannerClickListener implements ScrollCallback {
      AdBannerTask task;
    	BannerClickListener(AdBannerTask adBannerTask) {
			task=adBannerTask;
		}

		public final void onScrollEnd() {
            View localView = task.host.activity.headerPager.getPageView(task.host.activity.headerPager.getCurrentPage());
            if (localView.getTag(R.id.tag_be) != null) {
              String url=(String)localView.getTag(R.id.tag_be);
              if (url != null && url.length() > 0) 
                    {
                      Intent intent = new Intent(task.host.activity, WebActivity.class);
                      intent.putExtra("sms", url);
                      task.host.activity.startActivity(intent);
                    }
            }
		}

	}
