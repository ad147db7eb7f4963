/*
 * Sizes the main screen's header pager and its grid of buttons once a layout pass has given the
 * pager a measured width, then hands control back to the activity. Every size comes from that one
 * width and a few dimension resources. Each button also gets the activity as its click listener,
 * and the activity's shared layoutParams field is left holding the pager's parameters.
 */
package trousers.zhangzhuan.activity;

import trousers.zhangzhuan.R;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

final class MainLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final MainActivity activity;
	
	MainLayoutListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onGlobalLayout() {
		Resources resources = activity.getResources();
		// Unregistered first so this runs once; the setLayoutParams calls below request another
		// layout, which would otherwise fire the callback again.
		activity.headerPager.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		activity.layoutParams = (RelativeLayout.LayoutParams) activity.headerPager.getLayoutParams();
		// Header height follows the banner's aspect ratio plus its margins
		int marginPadding = resources.getDimensionPixelOffset(R.dimen.main_header_margin) * 2;
		int viewPaddingWidth = activity.headerPager.getMeasuredWidth() - marginPadding;
		// Example: width 1080 and a 20 px margin give marginPadding 40 and inner width 1040; 1040
		// / 2.1368716 truncates to 486, so the height is 526.
		activity.layoutParams.height = marginPadding + (int) (viewPaddingWidth / 2.1368716f);
		activity.headerPager.setLayoutParams(activity.layoutParams);

		int padding = resources.getDimensionPixelOffset(R.dimen.main_button_container_padding) * 2;
		int itemGap = activity.getResources().getDimensionPixelSize(R.dimen.main_button_item_padding);
		// Two big columns share the width minus one gap and the container padding, e.g. (1080 - 10
		// - 20) / 2 = 525 wide, and 525 / 1.2764705 truncates to 411 high.
		int bigWidth = (activity.headerPager.getMeasuredWidth() - itemGap - padding) / 2;
		int bigHeight = (int) (bigWidth / 1.2764705f);
		View button = activity.findViewById(R.id.main_register);
		RelativeLayout.LayoutParams buttonParams = (RelativeLayout.LayoutParams) button.getLayoutParams();
		buttonParams.width = bigWidth;
		buttonParams.height = bigHeight;
		button.setLayoutParams(buttonParams);
		button.setOnClickListener(activity);
		button = activity.findViewById(R.id.main_request);
		buttonParams = (RelativeLayout.LayoutParams) button.getLayoutParams();
		buttonParams.width = bigWidth;
		buttonParams.height = bigHeight;
		button.setLayoutParams(buttonParams);
		button.setOnClickListener(activity);
		button = activity.findViewById(R.id.main_innovation);
		buttonParams = (RelativeLayout.LayoutParams) button.getLayoutParams();
		buttonParams.width = bigWidth;
		buttonParams.height = bigHeight;
		button.setLayoutParams(buttonParams);
		button.setOnClickListener(activity);
		button = activity.findViewById(R.id.main_help);
		buttonParams = (RelativeLayout.LayoutParams) button.getLayoutParams();
		buttonParams.width = bigWidth;
		buttonParams.height = bigHeight;
		button.setLayoutParams(buttonParams);
		button.setOnClickListener(activity);
		button = activity.findViewById(R.id.main_me);
		buttonParams = (RelativeLayout.LayoutParams) button.getLayoutParams();
		buttonParams.width = bigWidth;
		buttonParams.height = bigHeight;
		button.setLayoutParams(buttonParams);
		button.setOnClickListener(activity);
		// Two short rows and the gap between them fill one big height: (411 - 10) / 2 = 200.
		int smallHeight = (bigHeight - itemGap) / 2;
		button = activity.findViewById(R.id.main_systemm);
		buttonParams = (RelativeLayout.LayoutParams) button.getLayoutParams();
		buttonParams.width = bigWidth;
		buttonParams.height = smallHeight;
		button.setLayoutParams(buttonParams);
		button.setOnClickListener(activity);
		// Halved again with a gap so that two narrow buttons side by side span one big width: (525
		// - 10) / 2 = 257.
		bigWidth = (bigWidth - itemGap) / 2;
		button = activity.findViewById(R.id.main_vote);
		buttonParams = (RelativeLayout.LayoutParams) button.getLayoutParams();
		buttonParams.width = bigWidth;
		buttonParams.height = smallHeight;
		button.setLayoutParams(buttonParams);
		button.setOnClickListener(activity);
		button = activity.findViewById(R.id.main_recommend);
		buttonParams = (RelativeLayout.LayoutParams) button.getLayoutParams();
		buttonParams.width = bigWidth;
		buttonParams.height = smallHeight;
		button.setLayoutParams(buttonParams);
		button.setOnClickListener(activity);

		// Called last, after every size and click listener has been set.
		activity.validateStart();
	}
}
