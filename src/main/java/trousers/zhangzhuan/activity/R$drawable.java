/*
 * Maps 83 drawable names to integer IDs that fill 0x7f020000 through 0x7f020052 with no gaps and
 * no repeats. The numbers follow the alphabetical order of the names, not the order of
 * declaration. So alipay_count, first by name, holds 0x7f020000, and white_sel, last by name,
 * holds 0x7f020052. Some names also appear among the view IDs, such as web_goback or share_btn.
 * They still get different numbers here, because their high half is 0x7f02, not 0x7f09.
 */
package trousers.zhangzhuan.activity;

public final class R$drawable {
	//标题栏背景
	public static final int title_bg=0x7f020042;
	/**
	 * Holds 0x12, between default_image (0x11) and divider_selectedmode (0x13), the names on
	 * either side of it alphabetically.
	 */
	public static final int dialog_bg=0x7f020012;
	
	public static final int input_bg=0x7f020024;
	public static final int input_dialog_bg=0x7f020025;
	
	//返回按钮
	public static final int back=0x7f020003;
	
	public static final int back_bg=0x7f020004;

	public static final int loading=0x7f02002c;
	
	public static final int btn_buy = 0x7f020009;
	
	public static final int main_logo = 0x7f020037;
	
	public static final int main_tag=0x7f020038;
	
	/**
	 * main_item_1 through main_item_6_3 run from 0x2f to 0x36 because their names sort together,
	 * and main_logo follows at 0x37.
	 */
	public static final int main_item_1=0x7f02002f;
	
	public static final int main_item_2=0x7f020030;
	
	public static final int main_item_3=0x7f020031;
	
	public static final int main_item_4=0x7f020032;
	
	public static final int main_item_5=0x7f020033;
	
	public static final int main_item_6_1=0x7f020034;
	
	public static final int main_item_6_2=0x7f020035;
	
	public static final int main_item_6_3=0x7f020036;
	
	public static final int info_bg=0x7f020023;
	
	public static final int imformation_bg=0x7f020022;
	
	public static final int vote_btn=0x7f020047;
	//列表背景
	public static final int item_bg=0x7f020026;
	
	public static final int blue_btn=0x7f020008;
	
	public static final int violet_login_btn=0x7f020044;
	//登录页面背景
	public static final int login_bg=0x7f02002d;
	
	public static final int login_icon=0x7f02002e;
	
	public static final int ic_launcher=0x7f020020;
	/**
	 * Holds 0x2a, not a value next to ic_launcher at 0x20, because by name it sorts after
	 * laggage_title (0x29).
	 */
	public static final int launcher_bg=0x7f02002a;
	public static final int progress_drawable=0x7f02003a;
	
	public static final int head=0x7f02001f;
	
	public static final int icon_vote=0x7f020021;
	
	public static final int enterprise_top_line=0x7f020019;
	
	public static final int share_weixin_circle=0x7f02003d;
	
	public static final int share_weixin_friend=0x7f02003e;
	
	public static final int friend_share_bg=0x7f02001a;
	
	/**
	 * Lowest value in the class, 0x00, because its name sorts first; alipay_down and alipay_up
	 * take 0x01 and 0x02.
	 */
	public static final int alipay_count=0x7f020000;
	
	public static final int listview_arrow=0x7f02002b;
	
	public static final int point_line=0x7f020039;
	//下拉按钮
	public static final int alipay_down=0x7f020001;
	//上拉按钮
	public static final int alipay_up=0x7f020002;
	
	public static final int share_btn=0x7f02003b;
	
	public static final int share_message=0x7f02003c;
	
	public static final int btn_yellow=0x7f02000b;
	//箱包block
	public static final int laggage_title=0x7f020029;
	//箱包页面
	public static final int laggage_bg=0x7f020028;
	
	public static final int bg_btn_blue=0x7f020005;
	
	public static final int bg_btn_blue_press=0x7f020006;
	//鞋类block
	public static final int shoe_title=0x7f020040;
	
	public static final int btn_pink=0x7f02000a;
	//服装block
	public static final int clothing_title=0x7f02000e;
	//分割线
	public static final int divider_selectedmode=0x7f020013;
	
	public static final int dot_selected=0x7f020014;
	
	public static final int dot_unselected=0x7f020015;
	
	public static final int bg_form=0x7f020007;
	
	public static final int enterprise_bg=0x7f020016;
	
	public static final int enterprise_bottom_bg=0x7f020017;
	
	public static final int enterprise_bottom_line=0x7f020018;
	
	public static final int button_back=0x7f02000c;
	
	public static final int travel_bg=0x7f020043;
	
	public static final int jiaztu=0x7f020027;
	
	public static final int clothing_bg=0x7f02000d;
	
	public static final int shoe_bg=0x7f02003f;
	
	public static final int default_image=0x7f020011;
	
	public static final int shose_type_bg=0x7f020041;
	
	public static final int default_bg=0x7f02000f;
	
	public static final int default_icon=0x7f020010;
	
	/**
	 * handler_1_bg to handler_4_bg take 0x1b to 0x1e, between friend_share_bg 0x1a and head 0x1f.
	 */
	public static final int handler_1_bg=0x7f02001b;
	
	public static final int handler_2_bg=0x7f02001c;
	
	public static final int handler_3_bg=0x7f02001d;
	
	public static final int handler_4_bg=0x7f02001e;
	
	/**
	 * The six web_ arrow drawables occupy 0x4a to 0x4f in name order: can_goback, can_goforward,
	 * cant_goback, cant_goforward, goback, goforward.
	 */
	public static final int web_can_goback=0x7f02004a;
	
	public static final int web_can_goforward=0x7f02004b;
	
	public static final int web_cant_goback=0x7f02004c;
	
	public static final int web_cant_goforward=0x7f02004d;
	
	public static final int web_goback=0x7f02004e;
	
	public static final int web_goforward=0x7f02004f;
	
	/**
	 * violet_nor 0x45 and violet_sel 0x46 follow violet_login_btn 0x44; vote_btn_nor and
	 * vote_btn_sel likewise follow vote_btn, at 0x48 and 0x49.
	 */
	public static final int violet_nor=0x7f020045;
	
	public static final int violet_sel=0x7f020046;
	
	/**
	 * white_btn sorts before white_nor, so it holds 0x50 and white_nor holds 0x51, though
	 * white_btn is declared after both.
	 */
	public static final int white_nor=0x7f020051;
	
	public static final int white_sel=0x7f020052;
	
	public static final int white_btn=0x7f020050;
	
	public static final int vote_btn_nor=0x7f020048;
	
	public static final int vote_btn_sel=0x7f020049;
	
	public R$drawable() {
	}
}
