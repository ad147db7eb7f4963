package trousers.zhangzhuan.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import trousers.zhangzhuan.R;
import trousers.zhangzhuan.api.ImageLoader;

final  class MessageListAdapter extends BaseAdapter
  {
       List items;
        ImageLoader imageLoader;
        LayoutInflater inflater;
        MessageActivity activity;

     public MessageListAdapter(MessageActivity activity,
        List paramList){
    	super();
    	this.activity=activity;
    	this.items=paramList;
    	this.inflater = LayoutInflater.from(activity);
    	this.imageLoader = ImageLoader.getInstance();
      }

    public final HashMap getItemMap(int paramInt)
    {
      return (HashMap)items.get(paramInt);
    }

    public final void setItems(List newItems, boolean paramBoolean)
    {
      if (paramBoolean)
        items.addAll(newItems);
      else
        items = newItems;
      notifyDataSetChanged();
    }

    public final int getCount()
    {
      if (items == null)
        items = new ArrayList();
      return items.size();
    }

    public final Object getItem(int paramInt)
    {
      return getItemMap(paramInt);
    }

    public final long getItemId(int paramInt)
    {
      return paramInt;
    }

    public final View getView(int paramInt, View view, ViewGroup paramViewGroup)
    {
      MessageViewHolder localMessageViewHolder;
      if (view == null)
      {
        localMessageViewHolder = new MessageViewHolder(this);
        View localView = inflater.inflate(R.layout.item_message, null);
        localMessageViewHolder.title= (TextView)localView.findViewById(R.id.txt_message_title);
        localMessageViewHolder.image= (ImageView)localView.findViewById(R.id.iv_message_health);
        localView.setTag(localMessageViewHolder);
        view = localView;
      }
      else {
        localMessageViewHolder = (MessageViewHolder)view.getTag();
      }

      HashMap localHashMap = getItemMap(paramInt);
      localMessageViewHolder.title.setText((CharSequence)localHashMap.get("title"));
      String str = (String)localHashMap.get("img");
      localMessageViewHolder.image.setTag(ImageLoader.TAG_URL, null);
      localMessageViewHolder.image.setImageBitmap(null);
      if ((str != null) && (str.length() > 0))
      {
        localMessageViewHolder.image.setTag(ImageLoader.TAG_URL, str);
        this.imageLoader.display(activity, localMessageViewHolder.image, str);
      }
      return view;
    }

  }
