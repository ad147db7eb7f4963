/*
 * Click handler that finishes VoteActivity from whichever view it is set on.
 */
package trousers.zhangzhuan.activity;

import android.view.View;

 final class VoteBackListener implements android.view.View.OnClickListener {
	   VoteActivity activity;
     VoteBackListener(VoteActivity activity){
    	 this.activity=activity;
     }
     public final void onClick(View view)
     {
       activity.finish();
     }
}
