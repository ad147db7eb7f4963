package trousers.zhangzhuan.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import trousers.zhangzhuan.R;

/**
 * Form that publishes a recruitment; the posting then goes to payment.
 */
public class CreateRecruitActivity extends Activity implements View.OnClickListener {

	EditText nameInput;
	EditText phoneInput;
	EditText addressInput;
	Dialog loadingDialog;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.recruit_back:
			finish();
			break;
		case R.id.btn_submit:
			String title = ((EditText) findViewById(R.id.recruit_title)).getText().toString().trim();
			String requirement = ((EditText) findViewById(R.id.recruit_require)).getText().toString().trim();
			// All five trimmed fields are required, and any empty one gives the same toast.
			if (title.length() == 0 || requirement.length() == 0 || nameInput.getText().toString().trim().length() == 0
					|| phoneInput.getText().toString().trim().length() == 0 || addressInput.getText().toString().trim().length() == 0) {
				Toast.makeText(this, R.string.recruit_input, Toast.LENGTH_SHORT).show();
			} else {
				loadingDialog.show();
				// Only title and requirement are passed to the thread. The other three values stay
				// in their fields.
				new RecruitPublishThread(this, title, requirement).start();
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_recruit);
		// These fields hold the recruit_number, recruit_contact and recruit_location views.
		nameInput = (EditText) findViewById(R.id.recruit_number);
		phoneInput = (EditText) findViewById(R.id.recruit_contact);
		addressInput = (EditText) findViewById(R.id.recruit_location);
		// Built once here and reused for every submit. A tap outside does not close it.
		loadingDialog = new Dialog(this, R.style.ActionDialog);
		loadingDialog.setContentView(R.layout.loading);
		loadingDialog.setCanceledOnTouchOutside(false);
		findViewById(R.id.recruit_back).setOnClickListener(this);
		findViewById(R.id.btn_submit).setOnClickListener(this);
	}
}
