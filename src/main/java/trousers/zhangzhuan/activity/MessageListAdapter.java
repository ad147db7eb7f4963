/*
 * Adapter for MessageActivity's list of HashMap rows, each with a "title" and an optional "img"
 * URL. Row views are reused through MessageViewHolder. setItems either appends a page of results
 * or replaces the whole list, then notifies the list view. Images are requested from the shared
 * ImageLoader, keyed by the URL tag on each ImageView.
 */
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
        List items){
    	super();
    	this.activity=activity;
    	this.items=items;
    	this.inflater = LayoutInflater.from(activity);
    	this.imageLoader = ImageLoader.getInstance();
      }

    /**
     * There is no bounds check: callers pass 0 to getCount()-1, already adjusted for any row above
     * the items.
     */
    public final HashMap getItemMap(int position)
    {
      return (HashMap)items.get(position);
    }

    public final void setItems(List newItems, boolean append)
    {
      // Appending adds to the current list in place. Replacing keeps the caller's list object, so
      // later appends also grow that list. A null replacement still works, because getCount swaps
      // in an empty list.
      if (append)
        items.addAll(newItems);
      else
        items = newItems;
      notifyDataSetChanged();
    }

    public final int getCount()
    {
      // Turns a null list into an empty one, so the view sees zero rows.
      if (items == null)
        items = new ArrayList();
      return items.size();
    }

    public final Object getItem(int position)
    {
      return getItemMap(position);
    }

    public final long getItemId(int position)
    {
      return position;
    }

    public final View getView(int position, View view, ViewGroup parent)
    {
      MessageViewHolder holder;
      // A new row is inflated without a parent, and its holder is stored in the row's tag so
      // recycled rows skip the lookups.
      if (view == null)
      {
        holder = new MessageViewHolder(this);
        View row = inflater.inflate(R.layout.item_message, null);
        holder.title= (TextView)row.findViewById(R.id.txt_message_title);
        holder.image= (ImageView)row.findViewById(R.id.iv_message_health);
        row.setTag(holder);
        view = row;
      }
      else {
        holder = (MessageViewHolder)view.getTag();
      }

      HashMap item = getItemMap(position);
      holder.title.setText((CharSequence)item.get("title"));
      String imageUrl = (String)item.get("img");
      // A recycled row still holds the previous item's URL tag and bitmap. Both are reset first,
      // so a row without an "img" ends up blank rather than showing the old picture.
      holder.image.setTag(ImageLoader.TAG_URL, null);
      holder.image.setImageBitmap(null);
      if ((imageUrl != null) && (imageUrl.length() > 0))
      {
        holder.image.setTag(ImageLoader.TAG_URL, imageUrl);
        this.imageLoader.display(activity, holder.image, imageUrl);
      }
      return view;
    }

  }
