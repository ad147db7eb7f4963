/*
 * Maps view names to integer IDs in the 0x7f09 range, covering 0x7f090000 through 0x7f090083 with
 * no gap. These numbers follow neither name order nor declaration order. They mostly come in runs
 * that keep views with a shared prefix together, such as buy_ at the bottom of the range and
 * list_head_ near the top. A constant's place in this file therefore says nothing about its value.
 */
package trousers.zhangzhuan.activity;

/**
 * View IDs in the 0x7f09 range, the values that R.id holds. RecruitActivity switches on those, so
 * two IDs must never share a value or their case labels would clash.
 */
public final class R$id {
	
	/**
	 * Empty constructor; every ID is a static constant.
	 */
	public R$id() {
	}
	//主页面商品
	public static final int main_item_1= 0x7f09003b;

	public static final int support_icon=0x7f090038;
	
	public static final int main_poster=0x7f090037;
	/**
	 * main_item_1 to main_item_4 hold 0x3b to 0x3e. main_item_6_1 to main_item_6_3 then take 0x3f
	 * to 0x41, which pushes main_item_5 to 0x42.
	 */
	public static final int main_item_2=0x7f09003c;
	
	public static final int main_item_3=0x7f09003d;
	
	public static final int main_item_4=0x7f09003e;
	//登录页面
	public static final int login_back=0x7f090036;
	//密码
	public static final int login_pwd=0x7f090035;
	//账号
	public static final int login_acc=0x7f090034;
	//登录弹出框内容
	public static final int login_tip=0x7f090033;
	//登录页面
	public static final int login_submit=0x7f090022;
	//返回按钮
	public static final int info_back=0x7f090032;
	/**
	 * Starts the info_ run at 0x28, which reaches info_address at 0x30; charge_standard 0x31 and
	 * info_back 0x32 come right after it.
	 */
	public static final int info_head=0x7f090028;
	//用户名称
	public static final int info_username=0x7f090029;
	public static final int info_type=0x7f09002a;
	//有效期
	public static final int info_vaild=0x7f09002b;
	//负责人
	public static final int info_principal=0x7f09002c;
	//注册时间
	public static final int info_regtime=0x7f09002d;
	//电话号码
	public static final int info_phone=0x7f09002e;
	//公司名称
	public static final int info_company=0x7f09002f;
	//地址
	public static final int info_address=0x7f090030;
	public static final int charge_standard=0x7f090031;
	
	/**
	 * Holds 0x43. product_info_line (0x44), declared at the end, sits between it and the produck_
	 * IDs at 0x45 to 0x47, and product_info_page follows at 0x48.
	 */
	public static final int product_info_back=0x7f090043;
	
	public static final int produck_info_bottom=0x7f090045;
	
	public static final int produck_info_buy=0x7f090046;
	
	public static final int produck_info_title=0x7f090047;
	
	//菜单栏
	public static final int order_arming_view=0x7f090017;
	/**
	 * Each order tab has a view, a label and a line, numbered in that order: arming 0x17, 0x18,
	 * 0x19; refund 0x1a to 0x1c; detail 0x1d to 0x1f. order_all has only a view (0x20) and a label
	 * (0x21).
	 */
	public static final int order_arming_line=0x7f090019;
	public static final int order_arming=0x7f090018;
	public static final int order_refund_view=0x7f09001a;
	public static final int order_refund_line=0x7f09001c;
	public static final int order_refund=0x7f09001b;
	public static final int order_detail_view=0x7f09001d;
	public static final int order_detail_line=0x7f09001f;
	public static final int order_detail=0x7f09001e;
	public static final int order_all_view=0x7f090020;
	public static final int order_all=0x7f090021;
	
	public static final int main_item_5=0x7f090042;
	public static final int main_item_6_1=0x7f09003f;
	
	public static final int main_item_6_2=0x7f090040;
	
	public static final int main_item_6_3=0x7f090041;
	/**
	 * Holds 0x4c, between web_btn 0x4b and webview 0x4d, so the IDs from 0x49 to 0x50 do not all
	 * start with web_.
	 */
	public static final int oauth_progressbar=0x7f09004c;
	public static final int product_info_page=0x7f090048;
	public static final int web_content=0x7f090049;
	public static final int web_back=0x7f09004a;
	public static final int web_btn=0x7f09004b;
	public static final int webview=0x7f09004d;
	public static final int web_btn_content=0x7f09004e;
	public static final int web_goback=0x7f09004f;
	public static final int web_goforward=0x7f090050;
	public static final int web_title=0x7f09005b;
	public static final int share_btn=0x7f09003a;
	/**
	 * The alipay_ IDs run from 0x05 to 0x0e; alipay_count_ed (0x07) sits between alipay_down
	 * (0x06) and alipay_up (0x08).
	 */
	public static final int alipay_price_all=0x7f090005;
	public static final int alipay_down=0x7f090006;
	public static final int alipay_up=0x7f090008;
	public static final int alipay_count_ed=0x7f090007;
	public static final int alipay_receive_name=0x7f090009;
	public static final int alipay_receive_phone=0x7f09000a;
	public static final int alipay_receive_number=0x7f09000b;
	public static final int alipay_receive_address=0x7f09000c;
	public static final int alipay_receive_remark=0x7f09000d;
	public static final int alipay_sumbit=0x7f09000e;
	public static final int btn_submit=0x7f090015;
	/**
	 * The buy_ IDs hold 0x00 to 0x04, the bottom of the range; buy_title (0x02) is below buy_price
	 * (0x03) though declared after it.
	 */
	public static final int buy_back=0x7f090000;
	public static final int buy_icon=0x7f090001;
	public static final int buy_price=0x7f090003;
	public static final int buy_title=0x7f090002;
	public static final int buy_count=0x7f090004;
	/**
	 * share_msg 0x62, share_weixin_circle 0x63 and share_weixin_friend 0x64 are numbered in the
	 * reverse of their declaration order.
	 */
	public static final int share_weixin_friend=0x7f090064;
	public static final int share_weixin_circle=0x7f090063;
	public static final int share_msg=0x7f090062;
	//更新页面
	public static final int download_count=0x7f090039;
	public static final int progressBar1=0x7f090071;
	/**
	 * Holds 0x6f; image_load (0x70) separates it from progressBar1 (0x71), while download_count
	 * sits far off at 0x39.
	 */
	public static final int update_comfirm=0x7f09006f;
	//卸载页面
	public static final int uninstall_tip=0x7f09006c;
	public static final int install_cancel=0x7f09006d;
	public static final int install_download=0x7f09006e;
	//加载页面
	public static final int loading=0x7f090023;
	public static final int phone_input=0x7f09006a;
	public static final int phone_get_code=0x7f090069;
	public static final int phone_code_commit=0x7f09006b;
	
	/**
	 * input_tip 0x65, input_text 0x66, input_cancel 0x67 and input_comfirm 0x68 run in that order,
	 * which is not their declaration order.
	 */
	public static final int input_text=0x7f090066;
	public static final int input_tip=0x7f090065;
	public static final int input_comfirm=0x7f090068;
	public static final int input_cancel=0x7f090067;
	//商品信息页面
	public static final int product_img=0x7f09007e;
	public static final int product_title=0x7f09007f;
	/**
	 * btn_comfirm 0x60 and btn_cancel 0x61 follow comfirm_title 0x5e and comfirm_tip 0x5f as one
	 * block.
	 */
	public static final int btn_comfirm=0x7f090060;
	public static final int btn_cancel=0x7f090061;
	public static final int comfirm_title=0x7f09005e;
	public static final int comfirm_tip=0x7f09005f;
	
	/**
	 * Holds 0x16, apart from the enterprise_ block at 0x24 to 0x27, in which enterprise_content
	 * (0x24) comes first.
	 */
	public static final int enterprise_back=0x7f090016;
	public static final int enterprise_product_back=0x7f090025;
	public static final int enterprise_content=0x7f090024;
	public static final int enterprise_product_title=0x7f090026;
	public static final int enterprise_product_list=0x7f090027;
	//招聘
	public static final int recruit_back=0x7f09000f;
	/**
	 * recruit_back (0x0f) through recruit_require (0x14) are consecutive in declaration order, and
	 * btn_submit continues at 0x15.
	 */
	public static final int recruit_title=0x7f090010;
	public static final int recruit_number=0x7f090011;
	public static final int recruit_contact=0x7f090012;
	public static final int recruit_location=0x7f090013;
	public static final int recruit_require=0x7f090014;
	
	
	/**
	 * The vote_ IDs span 0x51 to 0x5a, with title_content at 0x55 inside the run.
	 */
	public static final int vote_icon=0x7f090056;
	public static final int vote_back=0x7f090052;
	public static final int vote_title=0x7f090051;
	public static final int vote_detail=0x7f09005a;
	public static final int vote_time=0x7f090059;
	public static final int vote_image=0x7f090058;
	public static final int vote_btn=0x7f090057;
	public static final int vote_title_content=0x7f090054;
	public static final int vote_list=0x7f090053;
	
	public static final int title_content=0x7f090055;
	
	public static final int web_retail=0x7f09005c;
	public static final int web_wholesale=0x7f09005d;
	//加载管理
	public static final int list_head_update_title=0x7f090082;
	/**
	 * list_head_update_arrow 0x80, progress 0x81 and title 0x82 are followed by load_title 0x83,
	 * the highest ID here.
	 */
	public static final int list_head_update_arrow=0x7f090080;
	public static final int list_head_update_progress=0x7f090081;
	public static final int load_title=0x7f090083;
	public static final int image_load=0x7f090070;
	public static final int image_content=0x7f090072;
	public static final int company_icon=0x7f090073;
	public static final int company_title=0x7f090074;
	//企业页面
	public static final int enterprise_img=0x7f090075;
	public static final int enterprise_title=0x7f090076;
	public static final int item_load_loading=0x7f09007a;
	public static final int item_load_loadtip=0x7f09007b;
	//消息、消息头像、消息标题
	public static final int message_icon=0x7f09007c;
	public static final int message_title=0x7f09007d;
	//企业列表项目
	public static final int enterprise_product_icon=0x7f090077;
	/**
	 * enterprise_product_icon, money and buy take 0x77 to 0x79; item_load_loading and
	 * item_load_loadtip continue at 0x7a and 0x7b.
	 */
	public static final int enterprise_product_money=0x7f090078;
	public static final int enterprise_product_buy=0x7f090079;
	public static final int product_info_line=0x7f090044;
}
