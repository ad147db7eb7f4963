/*
 * UI-thread half of a product load. It hides the spinner and toasts a generic error when there is
 * no result. Otherwise it toasts the server's message on FAIL and passes the parsed head info to
 * ProductInfoActivity.showProductInfo.
 */
package trousers.zhangzhuan.activity;

import android.view.View;
import android.widget.Toast;

import java.util.HashMap;

import trousers.zhangzhuan.R;
import trousers.zhangzhuan.api.ResultCode;
import trousers.zhangzhuan.model.ApiResult;

 final  class ProductLoadRunnable implements Runnable
  {
    private final ApiResult apiResult;
    private final HashMap info;
    ProductLoadThread task;

     ProductLoadRunnable(ProductLoadThread task,
        ApiResult apiResult, HashMap info){
    	this.task=task;
    	this.apiResult=apiResult;
    	this.info=info;
      }

    public final void run()
    {
      task.activity.findViewById(R.id.progress_generic).setVisibility(View.GONE);
      if (this.apiResult == null)
        Toast.makeText(task.activity,task.activity.getString(R.string.msg_request_error), Toast.LENGTH_SHORT).show();
      else
      {
        // showProductInfo runs after this toast too, so it also runs for failed requests that
        // returned a result.
        if (this.apiResult.getCode() == ResultCode.FAIL.ordinal())
          Toast.makeText(task.activity,apiResult.getMessage(), Toast.LENGTH_SHORT).show();
        task.activity.showProductInfo(info);
      }
    }

  }
