/*
 * Maps ten color names to distinct integer IDs from 0x7f050000 to 0x7f050009.
 */
package trousers.zhangzhuan.activity;

public final class R$color {
	//背景主色调(活动背景色,背景分段色)
	public static final int activity_bg=0x7f050001;
	/**
	 * bg_color takes the lowest value though it is declared second, so these values do not follow
	 * declaration order.
	 */
	public static final int bg_color = 0x7f050000;
	public static final int red=0x7f050002;
	public static final int gray=0x7f050003;
	public static final int yellow=0x7f050004;
	public static final int blue=0x7f050005;
	public static final int green = 0x7f050006;
	public static final int violet=0x7f050007;
	public static final int violet_shallow=0x7f050008;
	//通用透明
	public static final int alpha_black = 0x7f050009;
}
