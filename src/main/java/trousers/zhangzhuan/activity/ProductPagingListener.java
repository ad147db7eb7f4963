/*
 * Turns the list's paging events into loads. A start event refreshes from offset 0 unless a load
 * is marked running. Each end event advances pageOffset by 10 and fetches more, so offsets go 0,
 * 10, 20.
 */
package trousers.zhangzhuan.activity;

import trousers.zhangzhuan.component.PageChangeCallback;

final class ProductPagingListener implements PageChangeCallback {
	final EnterpriseProductActivity activity;
	ProductPagingListener(EnterpriseProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageStart() {
		if (!activity.loading) {
			activity.loading = true;
			activity.pageOffset = 0;
			// 刷新列表
			activity.loadProducts(59);
		}
	}

	@Override
	public final void onPageEnd() {
		// 获取后续数据
		activity.pageOffset += 10;
		activity.loadProducts(60);
	}
}
