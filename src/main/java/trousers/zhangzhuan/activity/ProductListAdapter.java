/*
 * Backs EnterpriseProductActivity's product list: each row shows an item map's title, price and
 * "img" picture. A row's image and Buy views open the detail and buy screens. One shared
 * ProductDetailClickListener and one shared BuyClickListener serve all rows, and each finds its
 * row through a position stored in the clicked view's default tag. The row view's own tag holds
 * its ProductViewHolder. updateItems is how new or refreshed data reaches the list.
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

final class ProductListAdapter extends BaseAdapter {
	final EnterpriseProductActivity activity;
	LayoutInflater inflater;
	List<HashMap<String, String>> items;
	View.OnClickListener buyClickListener = new BuyClickListener(this);
	View.OnClickListener detailClickListener = new ProductDetailClickListener(this);
	ImageLoader imageLoader;

	public ProductListAdapter(EnterpriseProductActivity activity, List<HashMap<String, String>> items) {
		this.activity = activity;
		this.items = items;
		this.inflater = LayoutInflater.from(activity);
		this.imageLoader = ImageLoader.getInstance();
	}

	@SuppressWarnings("unchecked")
	public final HashMap<String, String> getItemMap(int position) {
		return (HashMap<String, String>) items.get(position);
	}

	/**
	 * Appending adds to the current list, which must then be non-null and mutable; otherwise the
	 * list reference is replaced by newItems.
	 */
	public final void updateItems(List<HashMap<String, String>> newItems, boolean append) {
		if (append) this.items.addAll(newItems);
		else this.items = newItems;
		this.notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		// A null list becomes an empty one, so the view shows zero rows.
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
		ProductViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_4, null);
			
			holder = new ProductViewHolder(this);
			holder.buyView = (TextView) convertView.findViewById(R.id.buyTitle0);
			holder.imageView = (ImageView) convertView.findViewById(R.id.enterprise_product_icon);
			// Listeners are attached once per inflated view, since they are shared and read the
			// row from tags rather than from captured state.
			holder.imageView.setOnClickListener(detailClickListener);
			holder.titleView = (TextView) convertView.findViewById(R.id.enterprise_product_title);
			holder.priceView = (TextView) convertView.findViewById(R.id.buyPrice);
			// 防止多次设置，仅置于此处处理
			holder.buyView.setOnClickListener(buyClickListener);
			
			convertView.setTag(holder);
		} else {
			holder = (ProductViewHolder) convertView.getTag();
		}

		HashMap<String, String> map = getItemMap(position);
		String imageUrl = map.get("img");
		// Clearing the URL tag and showing the placeholder first keeps a recycled row from keeping
		// the previous item's URL when the new item has none.
		holder.imageView.setTag(ImageLoader.TAG_URL, null);
		holder.imageView.setImageResource(R.drawable.default_image);
		if (imageUrl != null && imageUrl.length() > 0) {
			// 地址有效获取图片，避免调用无效逻辑
			holder.imageView.setTag(ImageLoader.TAG_URL, imageUrl);
			imageLoader.display(activity, holder.imageView, imageUrl);
		}

		// Positions are re-tagged on every bind, because a recycled view may now show a different
		// row.
		holder.imageView.setTag(Integer.valueOf(position));
		holder.titleView.setText(map.get("title"));
		holder.priceView.setText(map.get("price"));
		holder.buyView.setTag(Integer.valueOf(position));

		return convertView;
	}
}
