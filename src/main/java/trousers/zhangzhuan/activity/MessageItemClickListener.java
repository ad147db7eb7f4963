package trousers.zhangzhuan.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

final  class MessageItemClickListener implements AdapterView.OnItemClickListener
  {
    MessageActivity activity;

	MessageItemClickListener(MessageActivity activity){
		this.activity=activity;
	}


    public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
    {
      if (paramInt == 0)
        return;
      HashMap localHashMap = activity.adapter.getItemMap(paramInt - 1);
      Intent localIntent = new Intent(activity, WebActivity2.class);
      String str1 = MessageActivity.class.getName();
      localIntent.putExtra("type", str1);
      String str2 = (String)localHashMap.get("id");
      String str3;
      if (activity.messageType== 0)
        str3 = "http://203.0.113.10/mobi/information_content.php?&id=" + str2;
      else
        str3 = "http://203.0.113.10/mobi/youyiinformation_content.php?id=" + str2;
      localIntent.putExtra("sms", str3);
      activity.startActivity(localIntent);
    }

  }
