/*
 * Maps string names to IDs from 0x7f070000 to 0x7f07004d with no gap. Values mostly rise in
 * declaration order. A few constants declared late hold slots in the middle, so a constant's
 * number cannot be inferred from its neighbours.
 */
package trousers.zhangzhuan.activity;

public final class R$string {
	public static final int app_name = 0x7f070000;			//应用程序名称
	
	public static final int press_to_exit=0x7f070001;
	
	public static final int http_connect_fail = 0x7f070002;  //网络连接失败
	
	public static final int new_update = 0x7f070003;
	public static final int load_ing = 0x7f070004;
	/**
	 * pull_to_refresh 0x05 and release_to_refresh 0x06 are consecutive; load_more_tip continues at
	 * 0x07.
	 */
	public static final int pull_to_refresh=0x7f070005;
	public static final int release_to_refresh=0x7f070006;
	
	
	public static final int load_more_tip=0x7f070007;
	public static final int refreshing=0x7f070008;
	public static final int load_more=0x7f070009;
	public static final int uninstall_title=0x7f07000a;
	public static final int download_tip=0x7f07000b;
	public static final int contact_me = 0x7f07000c;
	public static final int phone = 0x7f07000d;
	//用户登录
	public static final int login_account_hing = 0x7f07000e;
	public static final int login_password_hing = 0x7f07000f;
	public static final int input_code_title = 0x7f070010;
	
	public static final int login_tip = 0x7f070011;
	//商家vip
	public static final int vip_tip = 0x7f070012;
	
	/**
	 * Holds 0x13. The next value, 0x14, belongs to charge_standard, declared much later, so
	 * info_type begins at 0x15.
	 */
	public static final int vip_tip_detail = 0x7f070013;
	//项目信息
	public static final int info_type = 0x7f070015;
	//有效期
	public static final int info_vaild = 0x7f070016;
	//项目负责人
	public static final int info_principal = 0x7f070017;
	//注册时间
	public static final int info_regtime = 0x7f070018;
	//联系电话
	public static final int info_phone = 0x7f070019;
	//公司名称
	public static final int info_company = 0x7f07001a;
	//详细地址
	public static final int info_address = 0x7f07001b;
	
	public static final int buy_vip = 0x7f07001c;
	
	public static final int pay_title = 0x7f07001d;
	public static final int pay_tip = 0x7f07001e;
	
	public static final int input_pwd_title = 0x7f07001f;
	public static final int input_pwd_error = 0x7f070020;
	public static final int enterprise_enter = 0x7f070021;
	public static final int enterprise_sale = 0x7f070022;
	public static final int money_unit = 0x7f070023;
	/**
	 * Holds 0x25 rather than 0x24, because alipay_verification holds 0x24 further down.
	 */
	public static final int pay_now = 0x7f070025;
	
	/**
	 * receive_count to receive_remark take 0x26 to 0x2b; the receive_input_ strings continue from
	 * 0x2c to 0x31, with receive_input_count last.
	 */
	public static final int receive_count = 0x7f070026;
	public static final int receive_name = 0x7f070027;
	
	public static final int receive_phone = 0x7f070028;
	
	public static final int receive_number = 0x7f070029;
	
	public static final int receive_address = 0x7f07002a;
	
	public static final int receive_remark = 0x7f07002b;
	public static final int receive_input_name = 0x7f07002c;
	public static final int receive_input_phone = 0x7f07002d;
	public static final int receive_input_number = 0x7f07002e;
	//地址
	public static final int receive_input_address = 0x7f07002f;
	public static final int receive_input_remark = 0x7f070030;
	public static final int receive_input_count = 0x7f070031;
	/**
	 * shoe_man 0x32 and shoe_women 0x33 sit between the receive_ strings and the recruit_ run at
	 * 0x34 to 0x3a.
	 */
	public static final int shoe_man = 0x7f070032;
	public static final int shoe_women = 0x7f070033;
	
	
	
	//发布招聘
	public static final int recruit_publish = 0x7f070034;
	public static final int recruit_input = 0x7f070035;
	//招聘
	public static final int recruit_title = 0x7f070036;
	//招聘人数
	public static final int recruit_number = 0x7f070037;
	//联系方式
	public static final int recruit_contact = 0x7f070038;
	public static final int recruit_location = 0x7f070039;
	public static final int recruit_require = 0x7f07003a;
	/**
	 * The button_ strings run from 0x3b to 0x41 in declaration order, from button_comfirm to
	 * button_logig.
	 */
	public static final int button_comfirm = 0x7f07003b;
	public static final int button_cancel = 0x7f07003c;
	public static final int button_download = 0x7f07003d;
	public static final int button_pay = 0x7f07003e;
	public static final int button_next = 0x7f07003f;
	public static final int button_submit = 0x7f070040;
	public static final int button_logig = 0x7f070041;
	
	/**
	 * order_arming to order_all take 0x42 to 0x45. vote_button, declared after the share_ strings,
	 * holds 0x46, ahead of them.
	 */
	public static final int order_arming = 0x7f070042;
	public static final int order_refund = 0x7f070043;
	public static final int order_detail = 0x7f070044;
	public static final int order_all = 0x7f070045;
	//分享项目
	public static final int share_msg = 0x7f070047;
	//分享项目
	public static final int share_weixin_circle = 0x7f070048;
	//分享项目
	public static final int share_weixin_friend = 0x7f070049;
	//投票
	public static final int vote_button = 0x7f070046;
	//获取收费标准
	public static final int charge_standard = 0x7f070014;
	
	/**
	 * Holds 0x4c, one above phone_get_code_hint (0x4b), which is declared after it;
	 * phone_input_hint completes the range at 0x4d.
	 */
	public static final int phone_get_code=0x7f07004c;
	
	public static final int phone_get_code_hint=0x7f07004b;
	
	public static final int alipay_verification=0x7f070024;
	
	public static final int phone_input_hint=0x7f07004d;
	
	/**
	 * Holds 0x4a, numerically before the phone_ strings although declared last.
	 */
	public static final int uninstall_weixin_tip=0x7f07004a;
	
}
