/*
 * Holds three style IDs, 0x7f080000 to 0x7f080002, numbered in declaration order.
 */
package trousers.zhangzhuan.activity;

public final class R$style {
		public R$style() {
			}
		//输入框样式
		public static final int dialog_style = 0x7f080000;
		public static final int title_content = 0x7f080001;
		//加载对话框
		public static final int loading_dialog = 0x7f080002;
}
