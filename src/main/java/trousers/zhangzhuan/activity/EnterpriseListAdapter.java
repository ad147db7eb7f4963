/*
 * Feeds EnterpriseActivity's list with one row per item map, showing the map's "title" and loading
 * its "img" URL through the activity's image loader. Rows are recycled through an
 * EnterpriseViewHolder kept in the row view's tag. Each image view gets its width tag from
 * activity.imageWidth once, when the row is first inflated.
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

final class EnterpriseListAdapter extends BaseAdapter {
	final EnterpriseActivity activity;
	LayoutInflater inflater;
	List<HashMap<String, String>> items;

	public EnterpriseListAdapter(EnterpriseActivity activity, List<HashMap<String, String>> items) {
		this.activity = activity;
		this.items = items;
		this.inflater = LayoutInflater.from(activity);
	}

	/**
	 * Casts the stored element; a position outside 0..size-1 throws IndexOutOfBoundsException.
	 */
	@SuppressWarnings("unchecked")
	public final HashMap<String, String> getItemMap(int position) {
		return (HashMap<String, String>) items.get(position);
	}

	@Override
	public final int getCount() {
		// A null list is replaced by an empty one, so the view gets zero rows instead of failing,
		// and later getItemMap calls see that empty list.
		if (items == null) {
			items = new ArrayList<HashMap<String, String>>();
		}
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return getItemMap(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		EnterpriseViewHolder holder;
		if (convertView == null) {
			holder = new EnterpriseViewHolder(this);
			convertView = inflater.inflate(R.layout.item_3, null);
			holder.image = (ImageView) convertView.findViewById(R.id.enterprise_img);
			holder.image.setTag(ImageLoader.TAG_WIDTH, Integer.valueOf(activity.imageWidth));
			holder.image.setTag(ImageLoader.TAG_SIZE_MODE, Integer.valueOf(10012));
			holder.title = (TextView) convertView.findViewById(R.id.enterprise_title);
			convertView.setTag(holder);
		} else {
			holder = (EnterpriseViewHolder) convertView.getTag();
		}
		HashMap<String, String> map = getItemMap(position);
		String imageUrl = map.get("img");
		// The URL tag and the placeholder are reset on every bind. A recycled row whose new item
		// has no image shows the default picture and keeps no URL from its earlier item.
		holder.image.setTag(ImageLoader.TAG_URL, null);
		holder.image.setImageResource(R.drawable.default_image);
		if (imageUrl != null && imageUrl.length() > 0) {
			holder.image.setTag(ImageLoader.TAG_URL, imageUrl);
			activity.imageLoader.display(activity, holder.image, imageUrl);
		}
		holder.title.setText(map.get("title"));
		return convertView;
	}
}
