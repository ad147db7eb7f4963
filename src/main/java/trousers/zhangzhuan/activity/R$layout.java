/*
 * Maps 30 layout names to IDs 0x7f030000 through 0x7f03001d, one per value with no gap. The
 * numbers follow the alphabetical order of the names, whatever the order of declaration. So
 * activity_buy_info holds 0x7f030000 and loading, last by name, holds 0x7f03001d.
 */
package trousers.zhangzhuan.activity;

public final class R$layout {
	public R$layout() {
	}
	//分享界面
	public static final int dialog_friend_share=0x7f03000f;
	
	/**
	 * Holds 0x0d, right after activity_web at 0x0c, because the two names sort next to each other.
	 */
	public static final int activity_web2=0x7f03000d;
	//招聘
	public static final int activity_recruit=0x7f030008;
	
	public static final int activity_create_recruit=0x7f030001;
	
	public static final int activity_enterprise=0x7f030002;
	
	public static final int activity_enterprise_product=0x7f030003;
	public static final int activity_main=0x7f030006;
	//登录页面
	public static final int activity_login=0x7f030005;
	//项目信息
	public static final int activity_info=0x7f030004;
	//商品购买页面
	public static final int activity_buy_info=0x7f030000;
	public static final int dialog_comfirm=0x7f03000e;
	public static final int activity_web=0x7f03000c;
	public static final int activity_product_info=0x7f030007;
	//更新页面
	public static final int dialog_update = 0x7f030013;
	/**
	 * Holds 0x12, one below dialog_update (0x13) though declared after it.
	 */
	public static final int dialog_uninstall=0x7f030012;
	//加载页面
	public static final int loading=0x7f03001d;
	//商品列表
	public static final int item_product=0x7f03001a;
	//alert 输入框
	public static final int dialog_input=0x7f030010;
	public static final int dialog_phone=0x7f030011;
	public static final int image_load=0x7f030014;
	public static final int item_company=0x7f030015;
	public static final int item_enterprise=0x7f030016;
	public static final int item_enterprise_product=0x7f030017;
	public static final int item_message=0x7f030019;
	public static final int item_vote=0x7f03001b;
	
	//加载单元项
	public static final int item_load=0x7f030018;
	
	public static final int list_head_load=0x7f03001c;
	
	/**
	 * activity_vote (0x09) comes before activity_vote_company (0x0a) and activity_vote_detail
	 * (0x0b), matching name order rather than the order below.
	 */
	public static final int activity_vote=0x7f030009;
	
	public static final int activity_vote_detail=0x7f03000b;
	
	public static final int activity_vote_company=0x7f03000a;
	
}
