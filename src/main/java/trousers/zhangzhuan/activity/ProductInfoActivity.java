package trousers.zhangzhuan.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;

import trousers.zhangzhuan.R;
import trousers.zhangzhuan.api.ImageLoader;

/**
 * A product's pictures in a zoomable pager, with the buy button.
 */
public class ProductInfoActivity extends Activity implements View.OnClickListener {

	/**
	 * Shown when a picture fails to load.
	 */
	Bitmap placeholderBitmap;

	/**
	 * With null info, the page keeps the title from the intent and shows no pictures.
	 */
	final void showProductInfo(HashMap info) {
		if (info == null) {
			return;
		}
		((TextView) findViewById(R.id.produck_info_title)).setText((String) info.get("title"));
		String images = (String) info.get("img2");
		// The urls are split on commas. Null or empty text gives no pages, and "a,b,c" gives 3
		// urls.
		String[] urls = images == null || images.length() == 0 ? new String[0] : images.split(",");
		// At most three page views, reused by the adapter.
		View[] views = new View[Math.min(3, urls.length)];
		ProductImageLoadCallback callback = new ProductImageLoadCallback(this);
		for (int i = 0; i < views.length; i++) {
			views[i] = LayoutInflater.from(this).inflate(R.layout.image_load, null);
			// Every picture shares the same callback.
			views[i].findViewById(R.id.iv_product_detail_large_image).setTag(ImageLoader.TAG_CALLBACK, callback);
		}
		((ViewPager) findViewById(R.id.product_info_page)).setAdapter(new ProductImagePagerAdapter(this, views, urls));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.product_info_back:
			finish();
			break;
		case R.id.produck_info_buy:
			Intent intent = new Intent(this, BuyInfoActivity.class);
			// All extras go on to BuyInfoActivity, so it gets id, price, title and img.
			intent.putExtras(getIntent());
			startActivity(intent);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_info);
		// Decoded once and shared by every failed picture.
		placeholderBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.default_image);
		((TextView) findViewById(R.id.produck_info_title)).setText(getIntent().getStringExtra("title"));
		findViewById(R.id.product_info_back).setOnClickListener(this);
		findViewById(R.id.produck_info_buy).setOnClickListener(this);
		new ProductLoadThread(this).start();
	}
}
