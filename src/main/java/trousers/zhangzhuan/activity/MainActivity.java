package trousers.zhangzhuan.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import trousers.zhangzhuan.R;
import trousers.zhangzhuan.api.DeviceUtils;
import trousers.zhangzhuan.api.JsonParser;
import trousers.zhangzhuan.component.HeaderScrollPager;
import trousers.zhangzhuan.component.ShareDialog;

/**
 * Main screen: header banners, download count and the eight entry buttons.
 */
public class MainActivity extends Activity implements View.OnClickListener {

	HeaderScrollPager headerPager;

	RelativeLayout.LayoutParams layoutParams;

	/**
	 * Passed as the "sms" extra when register is tapped. It may still be null then.
	 */
	String webUrl;

	/**
	 * The share button; its tag holds the download url.
	 */
	View tagView;

	Dialog menuDialog;

	// Runs once the buttons are sized: the device tag, the header data and the version check.
	final void validateStart() {
		// The device id is read before the load threads start, so appTag is set when they run.
		DeviceUtils.init(this);
		ShoeApplication.appTag = DeviceUtils.getDeviceId();
		new MainLoadThread(this).start();
		new MainVersionThread(this).start();
	}

	/**
	 * The download url is parsed into the confirm button's tag. Its tap comes back through onClick
	 * as update_comfirm.
	 */
	final void showUpdateDialog(String data) {
		Dialog dialog = new Dialog(this, R.style.menu_dialog);
		dialog.setContentView(R.layout.dialog_update);
		View confirm = dialog.findViewById(R.id.update_comfirm);
		confirm.setTag(JsonParser.parseDownloadUrl(data));
		confirm.setOnClickListener(this);
		dialog.setOnCancelListener(new MainCancelListener(this));
		dialog.show();
	}

	@Override
	public void onClick(View v) {
		// Stays null for help and share, and for unknown ids. Only a set intent is started.
		Intent intent = null;
		switch (v.getId()) {
		case R.id.main_vote:
			intent = new Intent(this, VoteActivity.class);
			break;
		case R.id.main_request:
			intent = new Intent(this, RecruitActivity.class);
			break;
		case R.id.main_innovation:
			// The type extra picks the feed: 0 for information, 1 for the other one.
			intent = new Intent(this, MessageActivity.class).putExtra("type", 0);
			break;
		case R.id.main_systemm:
			intent = new Intent(this, MessageActivity.class).putExtra("type", 1);
			break;
		case R.id.main_me:
			intent = new Intent(this, EnterpriseActivity.class);
			break;
		case R.id.main_register:
			intent = new Intent(this, WebActivity.class).putExtra("sms", webUrl);
			break;
		case R.id.main_help:
			// The dialog is built once and reused on later taps.
			if (menuDialog == null) {
				menuDialog = new Dialog(this, R.style.menu_dialog);
				menuDialog.setContentView(R.layout.dialog_comfirm);
				MainDialogClickListener listener = new MainDialogClickListener(this);
				menuDialog.findViewById(R.id.btn_dial).setOnClickListener(listener);
				menuDialog.findViewById(R.id.btn_cancel).setOnClickListener(listener);
			}
			menuDialog.show();
			break;
		case R.id.main_recommend:
			ShareDialog shareDialog = new ShareDialog(this);
			shareDialog.setShareUrl((String) v.getTag());
			shareDialog.show();
			break;
		case R.id.update_comfirm:
			// The tag set in showUpdateDialog is read here. A null tag makes Uri.parse throw.
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse((String) v.getTag()));
			break;
		}
		if (intent != null) {
			startActivity(intent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		headerPager = (HeaderScrollPager) findViewById(R.id.main_poster);
		tagView = findViewById(R.id.main_recommend);
		// The load starts only once layout has given the header its size.
		headerPager.getViewTreeObserver().addOnGlobalLayoutListener(new MainLayoutListener(this));
	}
}
