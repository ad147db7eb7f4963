/*
 * Click handler that finishes MessageActivity from whichever view it is set on.
 */
package trousers.zhangzhuan.activity;

import android.view.View;

    final class MessageBackListener implements android.view.View.OnClickListener {
    	MessageActivity activity;
        MessageBackListener(MessageActivity activity){
        	this.activity=activity;
        }
    	public final void onClick(View view)
        {
        	activity.finish();
        }
    }
