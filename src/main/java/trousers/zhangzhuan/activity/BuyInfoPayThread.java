/*
 * Background thread that submits an order from BuyInfoActivity and, if the server accepts it,
 * fetches a payment page for the same trade number. The product and company ids come from the
 * activity's launch intent. The outcome goes back to the UI thread through ShowResultRunnable, or
 * through DismissDialogRunnable if encoding throws.
 */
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
    private final String phone;
    private final String address;
    BuyInfoActivity activity;
    private final String postCode;
    private final String remark;

     BuyInfoPayThread(BuyInfoActivity activity, String name, String phone, String address, String postCode, String remark){
    	super();
    	this.activity=activity;
    	this.name=name;
    	this.phone=phone;
    	this.address=address;
    	this.postCode=postCode;
    	this.remark=remark;
      }

    public final void run() {
      try {
        // One generated id serves both as the order's trade number and as the payment request's
        // out_trade_no, which ties the two requests together.
        String tradeNo = ImageUtils.generateUniqueId(activity);
        String totalFee = String.valueOf(activity.totalFee);
        Intent intent = activity.getIntent();
        String productId = intent.getStringExtra("id");
        String companyId = intent.getStringExtra("company_id");
        // Each free-text field is URL-encoded as UTF-8 separately. The quantity, product id,
        // company id and trade number are passed as they are.
        ApiResult result = ApiClient.submitInspection(URLEncoder.encode(name, "UTF-8"), URLEncoder.encode(phone, "UTF-8"), URLEncoder.encode(address, "UTF-8"), URLEncoder.encode(postCode, "UTF-8"), activity.quantity, 
    		 productId, companyId, tradeNo, URLEncoder.encode(remark, "UTF-8"));
        String payPage;
        // The payment request is sent only when the order call returned the SUCCESS ordinal.
        // Otherwise payPage stays null and is posted alongside the result, which may itself be
        // null.
        if ((result != null) && (result.getCode() == ResultCode.SUCCESS.ordinal())) {
          // The params alternate name then value: trade number, the product title from the
          // intent's "title" extra, and the total fee.
          List params = new ArrayList();
          params.add("WIDout_trade_no");
          params.add(tradeNo);
          params.add("WIDsubject");
          params.add(intent.getStringExtra("title"));
          params.add("WIDtotal_fee");
          params.add(totalFee);
          payPage = HttpUtil.httpPost("http://203.0.113.10/mobi/Alipayhtml/alipayapi.php", params);
        } else {
          payPage = null;
        }
        activity.runOnUiThread(new ShowResultRunnable(this, result, payPage));
      } catch (UnsupportedEncodingException e) {
        activity.runOnUiThread(new DismissDialogRunnable(this));
      }
    }

  }
