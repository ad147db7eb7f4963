/*
 * Shows one vote item's details taken entirely from the launching intent's extras: title, time,
 * content, a photo and a banner loaded by URL, and the vote id. The banner is measured by hand
 * during onCreate, before any layout pass, so that its height can be set from its width. The vote
 * id rides on the vote button's tag and is forwarded to VoteCompanyActivity on click.
 */
package trousers.zhangzhuan.activity;

import trousers.zhangzhuan.R;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import trousers.zhangzhuan.api.ImageLoader;
import trousers.zhangzhuan.api.JsonParser;

public class VoteDetailActivity extends Activity implements View.OnClickListener {

	/**
	 * The banner height is its width divided by this value, so a 1080 px wide banner gets 1080 /
	 * 3.0333333, truncated to 356 px.
	 */
	final float aspectRatio = 3.0333333f;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.vote_back:
			finish();
			break;
		case R.id.vote_detail_vote:
			// The tag was set from the intent's vote id extra in onCreate, so it is null when that
			// extra was absent.
			String voteId = (String) v.getTag();
			Intent intent = new Intent(this, VoteCompanyActivity.class);
			intent.putExtra(JsonParser.voteIdKey, voteId);
			startActivity(intent);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vote_detail);

		findViewById(R.id.vote_back).setOnClickListener(this);

		Intent intent = getIntent();

		final TextView titleText = (TextView) findViewById(R.id.vote_detail_title);
		titleText.setText(intent.getStringExtra("title"));

		final TextView timeText = (TextView) findViewById(R.id.vote_detail_time);
		timeText.setText(intent.getStringExtra(JsonParser.activityTimeKey));

		final TextView contentText = (TextView) findViewById(R.id.vote_detail_content);
		contentText.setText(intent.getStringExtra("content"));

		final String advertiseUrl = intent.getStringExtra("img");

		final String imgUrl = intent.getStringExtra("photo");
		final ImageView advertiseImg = (ImageView) findViewById(R.id.vote_companyimg);
		// The placeholder stays when the photo URL is null or empty, because no load is started
		// then.
		advertiseImg.setImageResource(R.drawable.advertise_loading);
		if (imgUrl != null && imgUrl.length() > 0) {
			// The URL and a transform value go on the view under ImageLoader's tag keys before
			// display is requested.
			advertiseImg.setTag(ImageLoader.TAG_URL, imgUrl);
			advertiseImg.setTag(ImageLoader.TAG_TRANSFORM, Integer.valueOf(10002));
			ImageLoader.getInstance().display(this, advertiseImg, imgUrl);
		}

		// Measure the banner so its height can follow the image's aspect ratio
		ImageView advertiseBg = (ImageView) findViewById(R.id.vote_detail_img);
		ViewGroup.LayoutParams params = advertiseBg.getLayoutParams();
		if (params == null) {
			params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		// Measured against the screen width, so MATCH_PARENT takes the whole width
		int childWidthSpec = ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(
				getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY), 0, params.width);
		int childHeightSpec;
		// A positive fixed height is measured exactly; MATCH_PARENT and WRAP_CONTENT are negative
		// constants, so both measure with no height limit.
		if (params.height > 0) {
			childHeightSpec = View.MeasureSpec.makeMeasureSpec(params.height,
					View.MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
		}
		advertiseBg.measure(childWidthSpec, childHeightSpec);
		RelativeLayout.LayoutParams advertiseParams = (android.widget.RelativeLayout.LayoutParams) advertiseBg
				.getLayoutParams();
		// Only the measured width feeds the result; the height measurement does not affect it.
		advertiseParams.height = (int) (advertiseBg.getMeasuredWidth() / aspectRatio);
		advertiseBg.setLayoutParams(advertiseParams);
		advertiseBg.setImageResource(R.drawable.advertise_detail);
		if (advertiseUrl != null && advertiseUrl.length() > 0) {
			advertiseBg.setTag(ImageLoader.TAG_URL, advertiseUrl);
			ImageLoader.getInstance().display(this, advertiseBg, advertiseUrl);
		}

		View voteButton = findViewById(R.id.vote_detail_vote);
		voteButton.setTag(intent.getStringExtra(JsonParser.voteIdKey));
		voteButton.setOnClickListener(this);
	}
}
