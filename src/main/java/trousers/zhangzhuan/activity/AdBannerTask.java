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
    	
    	MainLoadThread host;
    	
    	private final List banners;
    	
    	private final String downloadCount;
    	
    	private final ApiResult result;

		AdBannerTask(MainLoadThread paramMainLoadThread, ApiResult paramApiResult, String paramString, List paramList) {
			host = paramMainLoadThread;
			result = paramApiResult;
            downloadCount = paramString;
            banners = paramList;
		}

		public final void run() {
			if (result == null)
                Toast.makeText(host.activity, host.activity.getString(R.string.msg_request_error), Toast.LENGTH_SHORT).show();
			else if (result.getCode() == ResultCode.SUCCESS.ordinal()) {
				if (downloadCount != null)
				((TextView)host.activity.findViewById(R.id.txt_product_count)).setText("下载量:" + downloadCount);
				if (banners !=null) {
				int i = banners.size();
				List localList = new ArrayList();
				android.support.v4.view.ViewPager.LayoutParams localLayoutParams = new android.support.v4.view.ViewPager.LayoutParams();
				ImageLoader localImageLoader = ImageLoader.getInstance();
				String str1;
				String str2;
				ImageView localImageView;
				// With more than one banner, a copy of the last one goes first and a copy of the first one goes last
				if (i > 1)
				{
					HashMap localHashMap3 = (HashMap)banners.get(i - 1);
					str1 = (String)localHashMap3.get("photo");
					str2 = (String)localHashMap3.get("url");
					ImageView localImageView1 = new ImageView(host.activity);
					localImageView1.setLayoutParams(localLayoutParams);
					localImageView1.setScaleType(ImageView.ScaleType.FIT_XY);
					localImageView1.setTag(ImageLoader.TAG_URL, str1);
					localImageView1.setTag(R.id.tag_be, str2);
					localImageLoader.display(host.activity, localImageView1, str1);
					localList.add(localImageView1);
				}
				for (int m = 0; m < i; m++)
				{
					HashMap localHashMap2 = (HashMap)banners.get(m);
					str1 = (String)localHashMap2.get("photo");
					str2 = (String)localHashMap2.get("url");
					localImageView = new ImageView(host.activity);
					localImageView.setLayoutParams(localLayoutParams);
					localImageView.setScaleType(ImageView.ScaleType.FIT_XY);
					localImageView.setTag(ImageLoader.TAG_URL, str1);
					localImageView.setTag(R.id.tag_be, str2);
					localImageLoader.display(host.activity, localImageView, str1);
					localList.add(localImageView);
				}
				if (i > 1)
				{
					HashMap localHashMap1 = (HashMap)banners.get(0);
					str1 = (String)localHashMap1.get("photo");
					str2 = (String)localHashMap1.get("url");
					localImageView = new ImageView(host.activity);
					localImageView.setLayoutParams(localLayoutParams);
					localImageView.setScaleType(ImageView.ScaleType.FIT_XY);
					localImageView.setTag(ImageLoader.TAG_URL, str1);
					localImageView.setTag(R.id.tag_be, str2);
					localImageLoader.display(host.activity, localImageView, str1);
					localList.add(localImageView);
				}
				host.activity.layoutParams = null;
				host.activity.headerPager.setPages(localList);
				host.activity.headerPager.startAutoScroll();
				host.activity.headerPager.setOnPageTapListener(new BannerClickListener(this));
			}
			
			}
			else
				Toast.makeText(host.activity, result.getMessage(), Toast.LENGTH_SHORT).show();
		}

	}
