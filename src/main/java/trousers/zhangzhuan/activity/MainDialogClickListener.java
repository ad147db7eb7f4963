/*
 * Handles the buttons of MainActivity's menuDialog. The dial button dismisses the dialog and calls
 * the number in R.string.txt_talk_number; the cancel button only dismisses it.
 */
package trousers.zhangzhuan.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import trousers.zhangzhuan.R;

    final class MainDialogClickListener implements View.OnClickListener
  {
    MainActivity activity;

	MainDialogClickListener(MainActivity activity){
		this.activity=activity;
	}


    public final void onClick(View view)
    {
      // A view with any other id falls through and nothing happens.
      switch (view.getId())
      {
      case R.id.btn_dial:
    	  activity. menuDialog.dismiss();
        String uri = "tel:" + activity.getString(R.string.txt_talk_number);
        // ACTION_CALL starts the call directly rather than opening the dialer, and it needs the
        // CALL_PHONE permission.
        activity.startActivity(new Intent("android.intent.action.CALL", Uri.parse(uri)));
        return;
      case R.id.btn_cancel:
    	  activity. menuDialog.dismiss();
        return;
      }
    }
  }
