/*
 * Chooses between a swipeable guide and a splash screen by comparing the installed version code
 * with the one last saved in shared preferences, and saves the new code as soon as the guide is
 * shown. The guide's page views and the splash image are built in code and handed to
 * GuidePagerAdapter or SplashThread, and their bitmaps are recycled in onDestroy.
 */
package trousers.zhangzhuan.activity;

import trousers.zhangzhuan.R;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

public class WelcomeActivity extends Activity {

	final int[] pageImages = new int[] { R.drawable.guide_one, R.drawable.guide_two, R.drawable.guide_three, R.drawable.guide_four };
	
	ImageView[] pageViews;
	
	View.OnClickListener clickListener = new StartMainClickListener(this);
	
	ImageView splashView;
	
	/**
	 * Clears the view's image before recycling its bitmap, so the view never draws a recycled
	 * bitmap; views without a drawable are left alone.
	 */
	private static void recycleImage(ImageView view) {
		if (view.getDrawable() != null) {
			BitmapDrawable drawable = (BitmapDrawable) view.getDrawable();
			if (drawable != null) {
				Bitmap bitmap = drawable.getBitmap();
				if (bitmap != null) {
					view.setImageBitmap(null);
					bitmap.recycle();
				}
			}
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Back key-downs return false without reaching super, so pressing back does nothing on
		// this screen.
		if (event.getAction() == KeyEvent.ACTION_DOWN 
			&& event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			return false;
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			int code = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
			SharedPreferences sp = getSharedPreferences(getString(R.string.sp_name), Context.MODE_PRIVATE);
			// A default of -1 makes a first launch differ from the installed code, so the guide
			// shows.
			int lastCode = sp.getInt(getString(R.string.sp_last_code), -1);
			// Show the guide pages once per installed version, otherwise the splash screen
			if (lastCode != code) {
				ViewPager pager = new ViewPager(this);
				int amount = 3;
				pageViews = new ImageView[amount];
				for (int i = 0; i < amount; i ++) {
					ImageView img = new ImageView(this);
					img.setScaleType(ImageView.ScaleType.FIT_XY);
					pageViews[i] = img;
				}
				pager.setAdapter(new GuidePagerAdapter(this, pageViews, pageImages.length));
				setContentView(pager);
				// Saved right away, so the guide appears only once per version even if the user
				// leaves it early.
				sp.edit().putInt(getString(R.string.sp_last_code), code).commit();
			} else {
				splashView = new ImageView(this);
				splashView.setScaleType(ImageView.ScaleType.FIT_XY);
				splashView.setImageResource(R.drawable.splash);

				SplashThread thread = new SplashThread(this);
				thread.start();
				setContentView(splashView);
			}
		} catch (PackageManager.NameNotFoundException e) {
			// If the package's own info cannot be read, the screen closes without showing
			// anything.
			e.printStackTrace();
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// pageViews is set only on the guide path, so only one of the two image sets is recycled.
		if (pageViews != null) {
			for (int i = 0, amount = pageViews.length; i < amount; i ++) {
				recycleImage(pageViews[i]);
			}
			pageViews = null;
			System.gc();
		} else {
			if (splashView != null) {
				recycleImage(splashView);
			}
		}
	}
}
