package trousers.zhangzhuan.activity;

import android.content.Intent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import trousers.zhangzhuan.api.ApiClient;
import trousers.zhangzhuan.api.HttpUtil;
import trousers.zhangzhuan.api.ImageUtils;
import trousers.zhangzhuan.api.ResultCode;
import trousers.zhangzhuan.model.ApiResult;

 final  class BuyInfoPayThread extends Thread
  {
    private final String name;
    private final String idCard;
    private final String address;
    BuyInfoActivity activity;
    private final String phone;
    private final String remark;

     BuyInfoPayThread(BuyInfoActivity activity, String paramString1, String paramString2, String paramString3, String paramString4, String paramString5){
    	super();
    	this.activity=activity;
    	this.name=paramString1;
    	this.idCard=paramString2;
    	this.address=paramString3;
    	this.phone=paramString4;
    	this.remark=paramString5;
      }

    public final void run() {
      try {
        String tradeNo = ImageUtils.generateUniqueId(activity);
        String str2 = String.valueOf(activity.totalFee);
        Intent localIntent = activity.getIntent();
        String productId = localIntent.getStringExtra("id");
        String companyId = localIntent.getStringExtra("company_id");
        ApiResult localApiResult = ApiClient.submitInspection(URLEncoder.encode(name, "UTF-8"), URLEncoder.encode(idCard, "UTF-8"), URLEncoder.encode(address, "UTF-8"), URLEncoder.encode(phone, "UTF-8"), activity.quantity, 
    		 productId, companyId, tradeNo, URLEncoder.encode(remark, "UTF-8"));
        String str1;
        if ((localApiResult != null) && (localApiResult.getCode() == ResultCode.SUCCESS.ordinal())) {
          List localArrayList = new ArrayList();
          localArrayList.add("WIDout_trade_no");
          localArrayList.add(tradeNo);
          localArrayList.add("WIDsubject");
          localArrayList.add(localIntent.getStringExtra("title"));
          localArrayList.add("WIDtotal_fee");
          localArrayList.add(str2);
          str1 = HttpUtil.httpPost("http://203.0.113.10/mobi/Alipayhtml/alipayapi.php", localArrayList);
        } else {
          str1 = null;
        }
        activity.runOnUiThread(new ShowResultRunnable(this, localApiResult, str1));
      } catch (UnsupportedEncodingException localUnsupportedEncodingException) {
        activity.runOnUiThread(new DismissDialogRunnable(this));
      }
    }

  }
