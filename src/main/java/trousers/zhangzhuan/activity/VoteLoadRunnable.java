/*
 * UI-thread half of a vote-list load. It hides the spinner, shows the list, ends the refresh or
 * load-more state named by the request code, and toasts on a missing result or a FAIL code. It
 * then passes the items to VoteActivity.updateList.
 */
package trousers.zhangzhuan.activity;

import android.view.View;
import android.widget.Toast;

import java.util.List;

import trousers.zhangzhuan.R;
import trousers.zhangzhuan.api.ResultCode;
import trousers.zhangzhuan.model.ApiResult;

 final  class VoteLoadRunnable implements Runnable
  {
    private final ApiResult apiResult;
    private final List items;
    VoteLoadThread task;
    private final int requestCode;

     VoteLoadRunnable(VoteLoadThread task,
        int requestCode, ApiResult apiResult, List list){
    	this.task=task;
    	this.requestCode=requestCode;
    	this.apiResult=apiResult;
    	items=list;
      }

    public final void run()
    {
      task.activity.findViewById(R.id.progress_generic).setVisibility(View.GONE);
      task.activity.listView.setVisibility(View.VISIBLE);
      // 58: first load, 59: refresh, 60: load more
      if (requestCode == 58)
        task.activity.isLoading = false;
      else if (requestCode == 59)
      {
        // isLoading is cleared only for first load and refresh; VoteRefreshListener.onPageStart
        // checks it before refreshing.
        task.activity.isLoading = false;
        task.activity.listView.finishRefresh();
      }
      else if (requestCode == 60)
      {
        // Load more only restores the list footer.
        task.activity.listView.resetFooter();
      }
      if (apiResult == null)
        Toast.makeText(task.activity,task.activity.getString(R.string.msg_request_error), Toast.LENGTH_SHORT).show();
      else if (apiResult.getCode() == ResultCode.FAIL.ordinal())
        Toast.makeText(task.activity,apiResult.getMessage(), Toast.LENGTH_SHORT).show();
      // Called even after errors, when items can be null because VoteLoadThread skips parsing on a
      // null result.
      VoteActivity.updateList(task.activity, items);
    }

  }
