/*
 * Holds the title and image views of one message row, so MessageListAdapter.getView can rebind
 * recycled rows without searching them again.
 */
package trousers.zhangzhuan.activity;

import android.widget.ImageView;
import android.widget.TextView;

 final class MessageViewHolder
  {
	  MessageListAdapter adapter;

     MessageViewHolder(MessageListAdapter adapter) {
		this.adapter=adapter;
	}

	ImageView image;
    TextView title;

  }
