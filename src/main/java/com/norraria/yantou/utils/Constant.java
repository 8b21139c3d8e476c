/*
 * Holds shared string and number keys for the app as public static fields. The product types kx,
 * ar and hd and the au0322 market code drive the queries in AuthorityCheck.hasAuthority. The
 * fields are not final, so any code can reassign them at run time.
 */
package com.norraria.yantou.utils;

public class Constant {
    public static String TYPE_B = "b";

    public static String TYPE_C = "c";

    public static String PUSH_KX_TAG = "push_kx";

    public static String PUSH_DATA_TAG = "push_data";

    /**
     * KX_KEY holds the same "kx" value, so a change to one does not carry over to the other.
     */
    public static String KX_TYPE = "kx";

    public static String HD_TYPE = "hd";

    public static String AR_TYPE = "ar";

    public static String YANKE_KEY = "yanke456";

    public static String HY_0_KEY = "hy_0";

    public static String HY_1_KEY = "hy_1";

    public static String CODE_31 = "31";

    public static String CODE_366 = "366";

    /**
     * Together with AR_TYPE, this market makes hasAuthority match any row of product type "zl"
     * regardless of id.
     */
    public static String AU0322_CODE = "au0322";

    public static String STATUS_0 = "0";

    public static String STATUS_1 = "1";

    public static String STATUS_2 = "2";

    public static String STATUS_3 = "3";

    public static String APP_TYPE = "app";

    public static String APP_NAME = "app";

    public static String H5_TYPE = "h5";

    public static int NONE_CODE = -1;

    public static String SEPARATOR =  ",";

    public static String DATA_KEY = "data";

	public static int PAGE_SIZE = 4;

    public static String IS_IMPORTANT_KEY = "is_important";

    public static String IS_PRO_KEY = "is_pro";

    public static String SELECT_DATE_KEY = "select_date";

    public static String CATEGORY_1001 = "1001";

    public static String CATEGORY_CUSTOM = "自选";

    public static String CATEGORY_1002 = "1002";

    public static String CATEGORY_COMPREHENSIVE = "综合";

    public static String KX_KEY = "kx";

    public static String ARTICLE_KEY = "article";

    /**
     * HH in these patterns is the 24-hour hour field, not the 12-hour one.
     */
    public static String DATETIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static String DATE_PATTERN_CN = "MM月dd日";

    public static String TIME_PATTERN = "HH:mm";

    public static String TOPIC_KEY = "topic";

    public static String AUTHOR_KEY = "author";

    public static String WX_APP_ID =  "YOUR_WX_APP_ID";

    public static String USER_ICON_KEY = "user_icon";

    public static String USER_NICKNAME_KEY = "user_nickname";

    public static String API_KEY = "api";

    public static String CONTEXT_KEY = "context";

    public static String IMAGE_KEY = "image";

    public static String HTML_KEY = "html";

    public static String A_KEY = "a";
}
