/*
 * Opens VoteDetailActivity for the tapped vote. It copies the row's id, title, content, photo, img
 * and activity-time strings into the intent under the same keys the row map uses.
 */
package trousers.zhangzhuan.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

import trousers.zhangzhuan.api.JsonParser;

    final  class VoteItemClickListener implements AdapterView.OnItemClickListener
  {
    VoteActivity activity;

	VoteItemClickListener(VoteActivity activity){
		this.activity=activity;
	}

    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
      // Position 0 is skipped, and the rest shift down by one to reach adapter rows, so position 1
      // is adapter item 0.
      if (position == 0)
        return;
      HashMap item = activity.adapter.getItemMap(position - 1);
      Intent intent = new Intent(activity, VoteDetailActivity.class);
      // The id and time keys come from JsonParser's constants, so the parsed rows and the detail
      // screen use the same names.
      intent.putExtra(JsonParser.voteIdKey, (String)item.get(JsonParser.voteIdKey));
      intent.putExtra("title", (String)item.get("title"));
      intent.putExtra("content", (String)item.get("content"));
      intent.putExtra("photo", (String)item.get("photo"));
      intent.putExtra("img", (String)item.get("img"));
      intent.putExtra(JsonParser.activityTimeKey, (String)item.get(JsonParser.activityTimeKey));
      activity.startActivity(intent);
    }

  }
