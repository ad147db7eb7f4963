/*
 * Shares screen size, a tag and a cache map through static fields. getScreenWidth measures the
 * display from the first Activity that calls it and reuses the stored width after that.
 */
package trousers.zhangzhuan.activity;

import android.app.Activity;
import android.app.Application;
import android.util.DisplayMetrics;

import java.util.HashMap;

/**
 * 程序入口 统一管理缓存
 * 
 */
public class ShoeApplication extends Application {
	
	private static int screenWidth=0;
	
	private static int screenHeight = 0;

	@Override
	public void onCreate() {
		super.onCreate();
	}
	
	public static int getScreenWidth(Activity activity){
		// Zero marks the size as not yet measured, so a reported width of 0 causes a new
		// measurement on every call.
		if(screenWidth==0){
			DisplayMetrics dm=new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
			screenWidth = dm.widthPixels;
			screenHeight = dm.heightPixels;
		}
		return screenWidth;
	}
	
	public static String appTag;
	
	public static HashMap cacheMap = null;
	
}
