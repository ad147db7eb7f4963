/*
 * Holds integer IDs for two animation resources, 0x7f040000 and 0x7f040001.
 */
package trousers.zhangzhuan.activity;

public final class R$anim {
	public static final int load_data = 0x7f040000;
	public static final int load_img2 = 0x7f040001;
}
