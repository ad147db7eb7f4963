/*
 * Background thread that loads product details for ProductInfoActivity. It chooses the request
 * from the intent's "type" extra and the id from its "id" extra, then posts the result and the
 * parsed head info to the UI thread.
 */
package trousers.zhangzhuan.activity;

import android.content.Intent;

import java.util.HashMap;

import trousers.zhangzhuan.api.ApiClient;
import trousers.zhangzhuan.api.JsonParser;
import trousers.zhangzhuan.model.ApiResult;

final  class ProductLoadThread extends Thread
  {
    ProductInfoActivity activity;

     ProductLoadThread(ProductInfoActivity activity){
    	super();
    	this.activity=activity;
      }

    public final void run()
    {
      ApiResult result;
      Intent intent = activity.getIntent();
      String id = intent.getStringExtra("id");
      // Type 0 calls fetchCompanyRetail and type 1 calls fetchCompanyGoods. A missing extra
      // defaults to -1 and, like any other value, gives a null result, which the runnable reports
      // as a request error.
      int type = intent.getIntExtra("type", -1);
      if (type == 0)
        result = ApiClient.fetchCompanyRetail(id);
      else if (type == 1)
        result = ApiClient.fetchCompanyGoods(id);
      else
        result = null;
      HashMap info = result == null ? null : JsonParser.parseHeadInfo(result.getData());
      activity.runOnUiThread(new ProductLoadRunnable(this, result, info));
    }

  }
