package trousers.zhangzhuan.activity;

import trousers.zhangzhuan.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import trousers.zhangzhuan.api.ImageLoader;
import trousers.zhangzhuan.api.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * List adapter for vote entries; each row shows a title, a photo and an image whose height follows
 * its width.
 */
final class VoteAdapter extends BaseAdapter {
	List items;
	final VoteActivity activity;
	LayoutInflater inflater;
	ImageLoader imageLoader;
	int imageHeight = 0;
	RelativeLayout.LayoutParams cachedLayoutParams = null;
	View.OnClickListener clickListener = new VoteActionClickListener(this);

	public VoteAdapter(VoteActivity activity, List items) {
		this.activity = activity;
		this.items = items;
		inflater = LayoutInflater.from(activity);
		imageLoader = ImageLoader.getInstance();
	}

	public final HashMap getItemMap(int position) {
		return (HashMap) items.get(position);
	}

	/**
	 * With more set, the new list is appended to the current one; otherwise the current list is
	 * replaced by the given one.
	 */
	public final void setItems(List list, boolean more) {
		if (more) {
			items.addAll(list);
		} else {
			items = list;
		}
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		// A null list is replaced by an empty one, so the adapter reports zero rows instead of
		// failing.
		if (items == null) {
			items = new ArrayList();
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
		VoteViewHolder holder;
		if (convertView == null) {
			holder = new VoteViewHolder(this);
			convertView = inflater.inflate(R.layout.item_vote, null);
			convertView.setTag(holder);
			holder.title = (TextView) convertView
					.findViewById(R.id.company_title);
			holder.photo = (ImageView) convertView
					.findViewById(R.id.company_photo);
			holder.actionView = convertView.findViewById(R.id.action_layout);
			ImageView image = (ImageView) convertView
					.findViewById(R.id.company_image);
			// the image height is derived from its width by a fixed ratio
			if (imageHeight == 0) {
				// Before any row has been laid out the width is still unknown, so the height is
				// set after the first layout pass and cached in imageHeight.
				image.getViewTreeObserver().addOnGlobalLayoutListener(
						new ImageSizeLayoutListener(this, image));
			} else {
				RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) image.getLayoutParams();
				// For example, a measured width of 910 gives a height of 300.
				llp.height = (int) (image.getMeasuredWidth()
						/ activity.ratio);
				image.setLayoutParams(llp);
			}
			holder.image = image;
			holder.actionView.setOnClickListener(clickListener);
		} else {
			holder = (VoteViewHolder) convertView.getTag();
		}

		HashMap item = getItemMap(position);

		holder.title.setText((CharSequence) item.get("title"));

		String photoUrl = (String) item.get("photo");
		// The URL tag is cleared and the default picture set first, so a recycled row never keeps
		// the previous item's picture when the new item has no URL.
		holder.photo.setTag(ImageLoader.TAG_URL, null);
		holder.photo.setImageResource(R.drawable.vote_default_avatar);
		if (photoUrl != null && photoUrl.length() > 0) {
			holder.photo.setTag(ImageLoader.TAG_URL, photoUrl);
			// The transform tag is set alongside the URL and passed to the image loader.
			holder.photo.setTag(ImageLoader.TAG_TRANSFORM,
					Integer.valueOf(10002));
			imageLoader.display(activity, holder.photo, photoUrl);
		}

		String imageUrl = (String) item.get("img");
		holder.image.setTag(ImageLoader.TAG_URL, null);
		holder.image.setImageResource(R.drawable.vote_default_image);
		if (imageUrl != null && imageUrl.length() > 0) {
			holder.image.setTag(ImageLoader.TAG_URL, imageUrl);
			imageLoader.display(activity, holder.image, imageUrl);
		}

		// a selected image has already had its height adjusted
		if (!holder.image.isSelected()) {
			View image = holder.image;
			// Once cachedLayoutParams is set, it is reused instead of measuring the view again.
			if (cachedLayoutParams != null) {
				image.setLayoutParams(cachedLayoutParams);
			} else {
				image.getViewTreeObserver().addOnGlobalLayoutListener(
						new SelectedImageLayoutListener(this, image));
			}
		}

		// The vote id stored here is read back by the row's click listener.
		holder.actionView.setTag(item.get(JsonParser.voteIdKey));

		return convertView;
	}
}
