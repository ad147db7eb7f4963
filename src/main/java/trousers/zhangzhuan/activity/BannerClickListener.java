/*
 * Opens the link of the header pager's current page in WebActivity, passed under the "sms" extra,
 * when the pager calls onScrollEnd. The link is the R.id.tag_be tag that AdBannerTask set on each
 * page view.
 */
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
            // Looks up the view at getCurrentPage, so the padded copies open the same link as the
            // banner they repeat.
            View page = task.host.activity.headerPager.getPageView(task.host.activity.headerPager.getCurrentPage());
            if (page.getTag(R.id.tag_be) != null) {
              String url=(String)page.getTag(R.id.tag_be);
              // An empty link string opens nothing.
              if (url != null && url.length() > 0) 
                    {
                      Intent intent = new Intent(task.host.activity, WebActivity.class);
                      intent.putExtra("sms", url);
                      task.host.activity.startActivity(intent);
                    }
            }
		}

	}
