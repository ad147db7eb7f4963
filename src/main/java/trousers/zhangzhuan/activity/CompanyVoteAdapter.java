package trousers.zhangzhuan.activity;

import trousers.zhangzhuan.R;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import trousers.zhangzhuan.api.ImageLoader;
import trousers.zhangzhuan.api.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

/**
 * List of companies that can be voted for, together with the phone number and SMS code flow needed
 * to send a vote.
 */
final class CompanyVoteAdapter extends BaseAdapter {
	List items;
	final VoteCompanyActivity activity;
	LayoutInflater inflater;
	ImageLoader imageLoader;
	TextView clickedView;
	View.OnClickListener clickListener = new VoteButtonClickListener(this);
	Dialog dialog;
	Dialog codeDialog;
	EditText codeInput;
	TextView sendCodeButton;
	String phone;
	final String suffix;
	int countdown;
	Timer timer;
	/**
	 * Ids of the companies voted for in this session; their buttons stay unclickable when rows are
	 * recycled.
	 */
	List votedCompanies;

	private void submitVote(String code) {
		// The code dialog is closed before the progress dialog is shown, so only one dialog is on
		// screen.
		if (codeDialog != null && codeDialog.isShowing()) {
			codeDialog.dismiss();
		}
		showDialog();
		(new SubmitVoteThread(this, code)).start();
	}

	static void startVote(CompanyVoteAdapter adapter) {
		// Without appTag no vote is sent; otherwise the first attempt goes out with an empty code.
		if (ShoeApplication.appTag == null) {
			Toast.makeText(adapter.activity, "无法获取手机信息", Toast.LENGTH_SHORT).show();
		} else {
			adapter.submitVote("");
		}
	}

	static void sendVote(CompanyVoteAdapter adapter, String code) {
		adapter.submitVote(code);
	}

	final void showDialog() {
		// The progress dialog is built once and reused; its width is 60% of the screen.
		if (dialog == null) {
			Window window;
			WindowManager.LayoutParams lp;
			dialog = new Dialog(activity, R.style.ActionDialog);
			dialog.setContentView(R.layout.dialog);
			dialog.setCanceledOnTouchOutside(false);
			window = dialog.getWindow();
			lp = window.getAttributes();
			lp.width = (int) (ShoeApplication
					.getScreenWidth(activity) * 0.6);
			window.setAttributes(lp);
		}
		dialog.show();
	}

	static void requestCode(CompanyVoteAdapter adapter, String phone) {
		adapter.showDialog();
		(new SendCodeThread(adapter, phone)).start();
	}

	public CompanyVoteAdapter(VoteCompanyActivity activity, List items) {
		super();
		suffix = "g";
		countdown = 60;
		this.activity = activity;
		this.items = items;
		inflater = LayoutInflater.from(activity);
		imageLoader = ImageLoader.getInstance();
		votedCompanies = new ArrayList();
	}

	public final HashMap getItemMap(int position) {
		return (HashMap) items.get(position);
	}

	/**
	 * Builds the code dialog once; every call after that clears the input and starts a new
	 * 60-second countdown.
	 */
	public final void showCodeDialog() {
		if (codeDialog == null) {
			Window window;
			WindowManager.LayoutParams lp;
			View view = LayoutInflater.from(activity).inflate(
					R.layout.dialog_sms_code, null);
			sendCodeButton = (TextView) view.findViewById(R.id.send_code_btn);
			sendCodeButton.setOnClickListener(new ResendClickListener(this));
			codeInput = (EditText) view.findViewById(R.id.code_edit);
			view.findViewById(R.id.submit_btn).setOnClickListener(
					new SubmitClickListener(this));
			codeDialog = new Dialog(activity, R.style.SmsCodeDialog);
			codeDialog.setContentView(view);
			window = codeDialog.getWindow();
			lp = window.getAttributes();
			lp.width = (int) (activity.getWindowManager()
					.getDefaultDisplay().getWidth() * 0.8);
			window.setAttributes(lp);
		}
		codeInput.setText(null);
		sendCodeButton.setVisibility(View.VISIBLE);
		// The resend button stays unclickable until the countdown reaches zero.
		sendCodeButton.setClickable(false);
		// The Timer is a daemon, so it doesn't keep the process alive.
		timer = new Timer(true);
		timer.schedule(new CountdownTask(this), 0L, 1000L);
		codeInput.setHint(R.string.code_hint);
		codeDialog.show();
	}

	public final void setItems(List list, boolean append) {
		if (append) {
			items.addAll(list);
		} else {
			items = list;
		}
		notifyDataSetChanged();
	}

	public final int getCount() {
		if (items == null) {
			items = new ArrayList();
		}
		return items.size();
	}

	public final Object getItem(int position) {
		return getItemMap(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View view, ViewGroup parent) {
		CompanyViewHolder holder;
		if (view == null) {
			holder = new CompanyViewHolder(this);
			view = inflater.inflate(R.layout.item_vote_company, null);
			view.setTag(holder);
			holder.title = (TextView) view.findViewById(R.id.company_title);
			holder.photo = (ImageView) view.findViewById(R.id.company_photo);
			holder.actionButton = (TextView) view
					.findViewById(R.id.action_button);
			holder.actionButton.setOnClickListener(clickListener);
		} else {
			holder = (CompanyViewHolder) view.getTag();
		}
		HashMap item = getItemMap(position);
		holder.title.setText((CharSequence) item.get("title"));
		String photoUrl = (String) item.get("photo");
		// The URL tag is cleared just above, so previousPhoto is always null here and the default
		// avatar is always set before loading.
		holder.photo.setTag(ImageLoader.TAG_URL, null);
		if (photoUrl != null && photoUrl.length() > 0) {
			String previousPhoto = (String) holder.photo
					.getTag(ImageLoader.TAG_URL);
			if (previousPhoto == null || !previousPhoto.equals(photoUrl)) {
				holder.photo.setImageResource(R.drawable.vote_default_avatar);
			}
			holder.photo.setTag(ImageLoader.TAG_URL, photoUrl);
			holder.photo.setTag(ImageLoader.TAG_TRANSFORM,
					Integer.valueOf(10002));
			imageLoader.display(activity, holder.photo, photoUrl);
		} else {
			holder.photo.setImageResource(R.drawable.vote_default_avatar);
		}
		// The button shows the vote count and carries the company id that the submit thread reads.
		holder.actionButton.setText((CharSequence) item.get(JsonParser.quantityKey));
		String companyId = (String) item.get("company_id");
		holder.actionButton.setTag(companyId);
		// a company already voted for in this session cannot be voted again
		if (votedCompanies.contains(companyId)) {
			holder.actionButton.setClickable(false);
		} else {
			holder.actionButton.setClickable(true);
		}
		return view;
	}
}
