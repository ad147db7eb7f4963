package trousers.zhangzhuan.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import trousers.zhangzhuan.R;

/**
 * Member login; returns RESULT_OK once logged in.
 */
public class LoginActivity extends Activity implements View.OnClickListener {

	EditText usernameInput;
	EditText passwordInput;
	Dialog loadingDialog;
	Dialog codeDialog;
	EditText verifyCodeInput;

	/**
	 * The dialog is shown before the thread starts. An empty code means none is asked for yet.
	 */
	final void login(String user, String password, String code) {
		loadingDialog.show();
		new LoginThread(this, user, password, code).start();
	}

	// The server asks for a code: the dialog is built once and shown again on later asks
	static void showCodeDialog(LoginActivity activity) {
		// verifyCodeInput and the listeners are set only on the first build. Later asks reuse
		// them.
		if (activity.codeDialog == null) {
			activity.codeDialog = new Dialog(activity, R.style.AlertDialogStyle);
			activity.codeDialog.setContentView(R.layout.dialog_input);
			activity.verifyCodeInput = (EditText) activity.codeDialog.findViewById(R.id.verify_code_input);
			// OK and Cancel share one listener.
			LoginConfirmClickListener listener = new LoginConfirmClickListener(activity);
			activity.codeDialog.findViewById(R.id.verifyDialogOK).setOnClickListener(listener);
			activity.codeDialog.findViewById(R.id.verifyDialogCancel).setOnClickListener(listener);
			activity.codeDialog.setOnDismissListener(new LoginDismissListener(activity));
		}
		activity.codeDialog.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_back:
			finish();
			break;
		case R.id.login_submit:
			// The first try sends an empty code. Unlike other forms here, the fields are not
			// trimmed.
			login(usernameInput.getText().toString(), passwordInput.getText().toString(), "");
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		usernameInput = (EditText) findViewById(R.id.login_acc);
		passwordInput = (EditText) findViewById(R.id.login_pwd);
		loadingDialog = new Dialog(this, R.style.ActionDialog);
		loadingDialog.setContentView(R.layout.loading);
		// A tap outside does not close the loading dialog.
		loadingDialog.setCanceledOnTouchOutside(false);
		findViewById(R.id.login_back).setOnClickListener(this);
		findViewById(R.id.login_submit).setOnClickListener(this);
	}
}
