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

    public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
    {
      if (paramInt == 0)
        return;
      HashMap localHashMap = (HashMap)activity.adapter.getItemMap(paramInt + -1);
      Intent localIntent = new Intent(activity, VoteDetailActivity.class);
      localIntent.putExtra(JsonParser.voteIdKey, (String)localHashMap.get(JsonParser.voteIdKey));
      localIntent.putExtra("title", (String)localHashMap.get("title"));
      localIntent.putExtra("content", (String)localHashMap.get("content"));
      localIntent.putExtra("photo", (String)localHashMap.get("photo"));
      localIntent.putExtra("img", (String)localHashMap.get("img"));
      localIntent.putExtra(JsonParser.activityTimeKey, (String)localHashMap.get(JsonParser.activityTimeKey));
      activity.startActivity(localIntent);
    }

  }
