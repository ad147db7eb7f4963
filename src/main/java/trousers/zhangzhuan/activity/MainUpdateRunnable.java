/*
 * Runs on the UI thread after MainVersionThread's version check. It shows the update dialog with
 * the result's data only when the code equals the UPDATE ordinal; null results and other codes are
 * ignored silently.
 */
package trousers.zhangzhuan.activity;

import trousers.zhangzhuan.api.ResultCode;
import trousers.zhangzhuan.model.ApiResult;

 final class MainUpdateRunnable implements Runnable {
      private final ApiResult apiResult;
      MainVersionThread task;

      MainUpdateRunnable(MainVersionThread task,
          ApiResult apiResult){
    	  this.task=task;
    	  this.apiResult=apiResult;
      }

      public final void run() {
        if ((this.apiResult != null) && (this.apiResult.getCode() == ResultCode.UPDATE.ordinal())) {
          task.activity.showUpdateDialog(apiResult.getData());
        }
      }

    }
