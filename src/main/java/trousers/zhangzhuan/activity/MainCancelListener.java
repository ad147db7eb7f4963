/*
 * Finishes MainActivity when the dialog this listener is attached to is cancelled, for example
 * with the back key.
 */
package trousers.zhangzhuan.activity;

import android.content.DialogInterface;

 final class MainCancelListener implements DialogInterface.OnCancelListener {
    MainActivity activity;

	MainCancelListener(MainActivity activity){
		this.activity=activity;
	}

    public final void onCancel(DialogInterface dialog)
    {
      activity.finish();
    }

  }
