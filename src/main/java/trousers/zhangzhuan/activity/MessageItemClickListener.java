/*
 * Opens the tapped message in WebActivity2. The page URL is built from the message's "id" and from
 * the activity's messageType.
 */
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


    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
      // Position 0 is skipped, and later positions shift down by one to reach adapter rows, so
      // position 3 reads adapter item 2.
      if (position == 0)
        return;
      HashMap item = activity.adapter.getItemMap(position - 1);
      Intent intent = new Intent(activity, WebActivity2.class);
      // The "type" extra carries MessageActivity's class name for WebActivity2 to read.
      intent.putExtra("type", MessageActivity.class.getName());
      String messageId = (String)item.get("id");
      String url;
      // messageType 0 selects the information content page; any other value selects the other
      // content page.
      if (activity.messageType== 0)
        url = "http://203.0.113.10/mobi/information_content.php?&id=" + messageId;
      else
        url = "http://203.0.113.10/mobi/youyiinformation_content.php?id=" + messageId;
      intent.putExtra("sms", url);
      activity.startActivity(intent);
    }

  }
