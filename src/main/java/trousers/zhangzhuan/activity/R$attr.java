/*
 * Declares no attribute IDs, only an empty public constructor.
 */
package trousers.zhangzhuan.activity;

public final class R$attr {
	public R$attr() {
	}
}
