/*
 * Gives six dimension resources the integer IDs 0x7f060000 to 0x7f060005, numbered in declaration
 * order.
 */
package trousers.zhangzhuan.activity;

public final class R$dimen {
	/**
	 * Empty constructor; all data here lives in static constants.
	 */
	public R$dimen() {
	}
	//主页面单元间隔
	public static final int main_itme_interval = 0x7f060000;
	//自适应间隔
	public static final int auto_margin = 0x7f060001;
	//大标签字体
	public static final int title_content = 0x7f060002;
	public static final int button_margin = 0x7f060003;
	public static final int button_padding_left = 0x7f060004;
	public static final int button_padding_top = 0x7f060005;
}
