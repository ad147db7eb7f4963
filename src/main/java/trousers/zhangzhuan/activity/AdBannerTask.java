/*
 * Runs on the UI thread with the result of a main-screen load. A missing result or a non-SUCCESS
 * code shows a toast. On success it sets the download-count label and builds one ImageView per
 * banner map for the activity's header pager. Each page carries its image URL under
 * ImageLoader.TAG_URL and its link under R.id.tag_be, and BannerClickListener later reads that
 * link from the current page. With two or more banners the page list is padded at both ends so the
 * pager can wrap around.
 */
package trousers.zhangzhuan.activity;

import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import trousers.zhangzhuan.R;
import trousers.zhangzhuan.api.ImageLoader;
import trousers.zhangzhuan.api.ResultCode;
import trousers.zhangzhuan.model.ApiResult;

    final class AdBannerTask implements Runnable {
    	
    	/**
    	 * Kept package-visible because BannerClickListener reaches the activity and its header
    	 * pager through this field.
    	 */
    	MainLoadThread host;
    	
    	/**
    	 * Each element is cast to a HashMap that is read for String values under "photo" and
    	 * "url". A null list skips the pager setup entirely.
    	 */
    	private final List banners;
    	
    	private final String downloadCount;
    	
    	private final ApiResult result;

		AdBannerTask(MainLoadThread thread, ApiResult apiResult, String count, List list) {
			host = thread;
			result = apiResult;
            downloadCount = count;
            banners = list;
		}

		public final void run() {
			// A null result shows the generic request-error string. A result whose code is not the
			// SUCCESS ordinal shows the server's own message instead.
			if (result == null)
                Toast.makeText(host.activity, host.activity.getString(R.string.msg_request_error), Toast.LENGTH_SHORT).show();
			else if (result.getCode() == ResultCode.SUCCESS.ordinal()) {
				// A null count leaves the label as it was; otherwise the label text is prefixed to
				// the count.
				if (downloadCount != null)
				((TextView)host.activity.findViewById(R.id.txt_product_count)).setText("下载量:" + downloadCount);
				if (banners !=null) {
				int bannerCount = banners.size();
				List pages = new ArrayList();
				// One LayoutParams instance is shared by every page view built below.
				android.support.v4.view.ViewPager.LayoutParams layoutParams = new android.support.v4.view.ViewPager.LayoutParams();
				ImageLoader imageLoader = ImageLoader.getInstance();
				String photo;
				String url;
				ImageView imageView;
				// With more than one banner, a copy of the last one goes first and a copy of the first one goes last
				if (bannerCount > 1)
				{
					// Leading copy of the last banner. Example: for banners A, B, C the pages
					// become C, A, B, C, A, which is five views for three banners. A single banner
					// gets exactly one page and no padding.
					HashMap lastBanner = (HashMap)banners.get(bannerCount - 1);
					photo = (String)lastBanner.get("photo");
					url = (String)lastBanner.get("url");
					ImageView lastCopy = new ImageView(host.activity);
					lastCopy.setLayoutParams(layoutParams);
					lastCopy.setScaleType(ImageView.ScaleType.FIT_XY);
					lastCopy.setTag(ImageLoader.TAG_URL, photo);
					lastCopy.setTag(R.id.tag_be, url);
					imageLoader.display(host.activity, lastCopy, photo);
					pages.add(lastCopy);
				}
				for (int index = 0; index < bannerCount; index++)
				{
					HashMap banner = (HashMap)banners.get(index);
					photo = (String)banner.get("photo");
					url = (String)banner.get("url");
					imageView = new ImageView(host.activity);
					imageView.setLayoutParams(layoutParams);
					imageView.setScaleType(ImageView.ScaleType.FIT_XY);
					imageView.setTag(ImageLoader.TAG_URL, photo);
					imageView.setTag(R.id.tag_be, url);
					imageLoader.display(host.activity, imageView, photo);
					pages.add(imageView);
				}
				// Closing copy of the first banner, matching the leading copy, so a list of two or
				// more banners yields bannerCount + 2 pages.
				if (bannerCount > 1)
				{
					HashMap firstBanner = (HashMap)banners.get(0);
					photo = (String)firstBanner.get("photo");
					url = (String)firstBanner.get("url");
					imageView = new ImageView(host.activity);
					imageView.setLayoutParams(layoutParams);
					imageView.setScaleType(ImageView.ScaleType.FIT_XY);
					imageView.setTag(ImageLoader.TAG_URL, photo);
					imageView.setTag(R.id.tag_be, url);
					imageLoader.display(host.activity, imageView, photo);
					pages.add(imageView);
				}
				host.activity.layoutParams = null;
				// The pages are handed to the pager before auto-scroll starts, so scrolling runs
				// over the padded list.
				host.activity.headerPager.setPages(pages);
				host.activity.headerPager.startAutoScroll();
				// The listener keeps this task so it can reach host.activity.headerPager. Its
				// onScrollEnd opens the current page's link.
				host.activity.headerPager.setOnPageTapListener(new BannerClickListener(this));
			}
			
			}
			else
				Toast.makeText(host.activity, result.getMessage(), Toast.LENGTH_SHORT).show();
		}

	}
