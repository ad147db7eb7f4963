/*
 * Background thread that fetches one page of messages for the activity's current messageType and
 * pageIndex. It parses the data as MESSAGE rows and posts the raw result, the list and its own
 * request code to the UI thread.
 */
package trousers.zhangzhuan.activity;

import java.util.List;

import trousers.zhangzhuan.api.ApiClient;
import trousers.zhangzhuan.api.JsonParser;
import trousers.zhangzhuan.api.RequestType;
import trousers.zhangzhuan.model.ApiResult;

  final  class MessageLoadThread extends Thread
  {
	 MessageActivity activity;
    private final int requestCode;

     MessageLoadThread(MessageActivity activity,
        int requestCode){
    	super();
    	this.activity=activity;
    	this.requestCode=requestCode;
      }

    public final void run()
    {
      // messageType and pageIndex are read when the thread runs, so they must be set before the
      // thread starts.
      ApiResult result = ApiClient.fetchInformation(activity.messageType, activity.pageIndex);
      // A null result skips parsing, and a null list is passed on.
      List list = result == null ? null : JsonParser.parseListByType(result.getData(), RequestType.MESSAGE);
      activity.runOnUiThread(new MessageLoadRunnable(this, requestCode, result, list));
    }

  }
