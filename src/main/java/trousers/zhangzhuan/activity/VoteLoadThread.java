/*
 * Background thread that fetches vote activities at the activity's current page offset. It parses
 * them as VOTE rows and posts the result, the list and its request code to the UI thread through
 * VoteLoadRunnable.
 */
package trousers.zhangzhuan.activity;

import java.util.List;

import trousers.zhangzhuan.api.ApiClient;
import trousers.zhangzhuan.api.JsonParser;
import trousers.zhangzhuan.api.RequestType;
import trousers.zhangzhuan.model.ApiResult;

 final class VoteLoadThread extends Thread
  {
    VoteActivity activity;
    private final int requestCode;

     VoteLoadThread(VoteActivity activity,
        int requestCode){
    	super();
    	this.activity=activity;
    	this.requestCode=requestCode;
      }

    public final void run()
    {
      // page is read when the thread runs, so callers must set it before the thread starts.
      ApiResult result = ApiClient.fetchVoteActivities(activity.page);
      List list = result == null ? null : JsonParser.parseListByType(result.getData(), RequestType.VOTE);
      activity.runOnUiThread(new VoteLoadRunnable(this, requestCode, result, list));
    }

  }
