/*
 * Gathers the app's shared constants: string keys for passing values between screens, int codes
 * for requests and loading states, and string result codes. PAYINFO_KEY, for example, is the key
 * under which JavaInterFace stores a PayBean in a Bundle. Nothing here computes anything. Every
 * member is static final with a constant value, so it is inlined into callers at compile time, and
 * changing one means rebuilding those callers.
 */
package com.zenrilix.zenrilix.util;

/**
 * 整个程序的常量
 *
 */
public class AppConstant {
	
	/**
	 * Keys are plain strings, so two keys with the same text would collide in a shared Bundle or
	 * map; keep each value distinct from the others in this class.
	 */
	public static final String CITY_ID = "cityid";
	public static final String CITY_NAME = "cityname";
	
	/**
	 * 用户登录的key
	 */
	public static final String MEMBERINFO_KEY = "memberInfo";
	public static final String ADDRESSINFO_KEY = "addressInfo";
	public static final String USERINFO_KEY = "userInfo";
	
	public static final String GC_ID = "gc_id";
	public static final String SC_ID = "sc_id";
	public static final String GOODS_NUM = "goods_num";
	public static final String GETGOLDDATE = "golddate";
	
	public static final String STORE_ID = "store_id";
	public static final String STORE_NAME = "store";
	public static final String SUPERPOSITION = "superposition";
	public static final String IFCAR = "ifcar";
	public static final String LANT_ID = "lant_id";
	public static final String Lont_ID = "lon_id";
	public static final String ADDRESS_INFO = "address";

	/**
	 * web的title
	 */
	public static final String WEB_TITLE = "title";
	public static final String WEB_URL = "web";
	
	public static final String IMAGE_PAGE = "PAGE";
	public static final String IMAGE_LIST = "images";
	
	/**
	 * 订单商品列表的key
	 */
	public static final String OrderGoods_Key = "orderGoodsInfo";
	public static final String PAYINFO_KEY = "payinfo";
	/**
	 * 地址选择的Code
	 */
	public static final int CODE_SELECTDDRESS=112;
	public static final int CODE_ADDADDRESS=111;
	/**
	 * 退款的Code
	 */
	public static final int CODE_ORDER_REFUND = 102;
	public static final int CODE_ORDER_COMMENT = 103;
	
	/**
	 * 支付成功的Code
	 */
	public static final int CODE_PAYOK = 88;
	/**
	 * 更新地址信息的Code
	 */
	public static final int CODE_CHANGEADDRESS = 112;
	/**
	 * 添加地址时选择城市的Code
	 */
	public static final int SELECT_CITY_ADDADDRESS = 110;
	/**
	 * 广告页面
	 */
	public static final String AD_CENTER = "ad_center";
	public static final String AD_BANNER = "ad_banner";
	
	/**
	 * 返回码
	 */
	public final static int PAGE_SIZE = 6;
	/**
	 * PAGE_SIZE is an item count, not a result code; the result codes after it are strings, so
	 * compare them with equals rather than ==.
	 */
	public final static String RESULT_NOLOGIN = "401";
	public final static String RESULT_NOLOGIN_OLD = "440";
	public final static String RESULT_SUCCESS = "200";
	public final static String RESTUT_FAILURE = "0000";
	public final static String RESULT_PARSE = "00001";
	public final static String ANDROID = "android";

	/**
	 * 退款类型
	 */
	public final static String refund_type = "refund_type";
	/**
	 * 投诉单id
	 */
	public final static String COMPLAIN_ID = "complainid";
	
	/**
	 * 退款单id
	 */
	public final static String REFUND_ID = "refundid";
	/**
	 * 请求返回类型
	 */
	public final static int LOADING_DIALOG = 10000;// 显示加载dialog
	public final static int LOADING_WAIT = 20000;// 显示空白等待
	public final static int LOADING_freash = 22000;// 刷新
	public final static int LOADING_FAILURE = 30000;// 显示加载失败

	/**
	 * CODE_LOGIN, REQUESTCODE_USERINFO and REQUESTCODE_EXIT are three different ints, so a
	 * returned result can be matched to its request by code.
	 */
	public final static int CODE_LOGIN = 1220; // 跳转登录界面
	public final static int REQUESTCODE_USERINFO = 120;
	public final static int REQUESTCODE_EXIT = 130;


	public static final String COMMENTS = "comments";
	/**
	 * virtual
	 */
	public static final String virtualOrder_info = "Virtualorder";

	public static final String orderSn = "orderSn";
	
	public static final String isRegister = "Register";
	
	public static final String GOODS_ID = "goods_id";
	
	public static final String POSITION = "position";
	
	public static final String SELETE_ADDRESS = "select";
	
	public static final String MCH_ID="YOUR_MCH_ID";
	
	public static final String APP_ID="YOUR_APP_ID";
	
	public static final String API_KEY="YOUR_API_KEY";
}
