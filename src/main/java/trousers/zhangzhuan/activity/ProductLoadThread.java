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
      ApiResult localApiResult;
      Intent localIntent = activity.getIntent();
      String str = localIntent.getStringExtra("id");
      int i = localIntent.getIntExtra("type", -1);
      if (i == 0)
        localApiResult = ApiClient.fetchCompanyRetail(str);
      else if (i == 1)
        localApiResult = ApiClient.fetchCompanyGoods(str);
      else
        localApiResult = null;
      HashMap localHashMap = localApiResult == null ? null : JsonParser.parseHeadInfo(localApiResult.getData());
      activity.runOnUiThread(new ProductLoadRunnable(this, localApiResult, localHashMap));
    }

  }
