/*
 * Collects ARouter route path strings in one interface, so the side that registers a route and the
 * side that navigates to it spell each path the same way. Every field is implicitly public static
 * final, and each value is built with + from literals or earlier constants, so the compiler folds
 * it into a compile-time constant that can be used in annotation attributes. Each path begins with
 * a module segment such as "/news" or "/mine", and ARouter treats that first segment as the route
 * group, so constants with the same prefix land in one group. There are no methods and no state.
 * Because these constants are inlined into the classes that use them, a module compiled against an
 * old value keeps the old string until it is rebuilt.
 */
package com.fenmevik.component.commonsdk.core;

/**
 * 用于统一管理ARouter路由
 */

public interface RouterHub {

    /**
     * app组件
     */

    String APP = "/app";
    /**
     * Resolves to "/app/splash_activity"; the "/app" segment puts it in the same ARouter group as
     * APP_MAIN_ACTIVITY below.
     */
    String APP_SPLASH_ACTIVITY = APP + "/splash_activity";//一级子模块

    String APP_MAIN_ACTIVITY = APP + "/main_activity";//一级子模块


    /**
     * 新闻
     */
    String NEWS = "/news";
    /**
     * Every route from here to NEWS_SERVICE_FRAGMENT starts with NEWS, so they all share the
     * "news" group; this one becomes "/news/politics_navigation_fragment".
     */
    String POLITICS_NAVIGATION_FRAGMENT = NEWS + "/politics_navigation_fragment";
    String VIDEO_NAVIGATION_FRAGMENT = NEWS + "/video_navigation_fragment";
    /**
     * The trailing 2 is part of the path itself, "/news/video_navigation_fragment2", so this is a
     * separate route string from VIDEO_NAVIGATION_FRAGMENT, not a parameter of it.
     */
    String VIDEO_NAVIGATION_FRAGMENT2 = NEWS + "/video_navigation_fragment2";
    String NEWS_LIST_ACTIVITY = NEWS + "/news_list_activity";
    String NEWS_LIST_FRAGMENT = NEWS + "/news_list_fragment";
    /**
     * Differs from NEWS_LIST_FRAGMENT only by its suffix, which gives a distinct path under which
     * a different target can be registered.
     */
    String NEWS_LIST_FRAGMENT_WITH_PADDING = NEWS + "/news_list_fragment_with_padding";
    String NEWS_TOWN_INDEX_FRAGMENT = NEWS + "/news_town_index_fragment";
    String NEWS_TOWN_INDEX_DETAIL_FRAGMENT = NEWS + "/news_town_index_detail_fragment";
    /**
     * Activity and fragment constants come in pairs with the same stem, for example
     * "/news/news_town_index_detail_fragment" and "/news/news_town_index_detail_activity", and
     * each is a separate route.
     */
    String NEWS_TOWN_INDEX_DETAIL_ACTIVITY = NEWS + "/news_town_index_detail_activity";
    String SHORT_VIDEO_LIST_ACTIVITY = NEWS + "/short_video_list_activity";
    String SHORT_VIDEO_LIST_FRAGMENT = NEWS + "/short_video_list_fragment";
    String NEWS_MICROMATRIX_ACTIVITY = NEWS + "/news_micromatrix_activity";
    String NEWS_MICROMATRIX_FRAGMENT = NEWS + "/news_micromatrix_fragment";
    String NEWS_MICROMATRIX_XS_ACTIVITY = NEWS + "/news_micromatrix_xs_activity";
    String NEWS_MICROMATRIX_XS_FRAGMENT = NEWS + "/news_micromatrix_xs_fragment";
    /**
     * Builds "/news/news_micromatrix_xs_list_fragment", distinct from the XS fragment path above
     * only by the "_list" part.
     */
    String NEWS_MICROMATRIX_XS_LIST_FRAGMENT = NEWS + "/news_micromatrix_xs_list_fragment";
    String NEWS_READPAPER2_FRAGMENT = NEWS + "/news_readpaper2_fragment";
    String NEWS_READPAPER2_ACTIVITY = NEWS + "/news_readpaper2_activity";
    String NEWS_READMAG_FRAGMENT = NEWS + "/news_readmag_fragment";
    String NEWS_READMAG_ACTIVITY = NEWS + "/news_readmag_activity";
    String NEWS_READMAG_PDF_ACTIVITY = NEWS + "/news_readmag_pdf_activity";
    String NEWS_SUBJECT_LIST_FRAGMENT = NEWS + "/news_subject_list_fragment";
    String NEWS_GRID_PAGE_ACTIVITY = NEWS + "/news_grid_page_activity";
    String NEWS_GRID_PAGE_FRAGMENT = NEWS + "/news_grid_page_fragment";
    String NEWS_ACTIVITY_AND_FACT_FRAGMENT = NEWS + "/news_activity_and_fact_fragment";
    String NEWS_ACTIVITY_AND_FACT_ACTIVITY = NEWS + "/news_activity_and_fact_activity";
    String NEWS_ACTIVITY_AND_FACTLIST_FRAGMENT = NEWS + "/news_activity_and_factlist_fragment";
    String NEWS_ACTIVITY_AND_FACTLIST_ACTIVITY = NEWS + "/news_activity_and_factlist_activity";
    String SUBJECT_NEWS_LIST_ACTIVITY = NEWS + "/subject_news_list_activity";
    String SUBJECT_ONE_LIST_FRAGMENT = NEWS + "/subject_one_list_fragment";
    String SUBJECT_TWO_LIST_FRAGMENT = NEWS + "/subject_two_list_fragment";
    String SIMPLE_NEWS_LIST_FRAGMENT = NEWS + "/simple_news_list_fragment";
    String YUNHE_SUBJECT_LIST_FRAGMENT = NEWS + "/yunhe_subject_list_fragment";
    /**
     * Although named SNS, this path is built from NEWS: "/news/sns_home_activity" belongs to the
     * "news" group, not to the "/sns" group declared further down.
     */
    String SNS_HOME_ACTIVITY = NEWS + "/sns_home_activity";
    String VISUAL_PHOTO_LIST_FRAGMENT = NEWS + "/visual_photo_list_fragment";
    String VISUAL_PHOTO_CONTENT_FRAGMENT = NEWS + "/visual_photo_content_fragment";
    String VISUAL_PHOTO_ACTIVITY = NEWS + "/visual_photo_activity";

    String NEWS_NAVIGATION_FRAGMENT = NEWS + "/news_navigation_fragment";
    /**
     * Has three segments, "/news/service/news_setting". Grouping uses only the first segment, so
     * it stays in "news", while "/service" keeps it apart from the screen paths.
     */
    String NEWS_SERVICE_SETTING = NEWS + "/service" + "/news_setting";
    String NEWS_SERVICE_FRAGMENT = NEWS + "/news_service_fragment";

    /**
     * 服务
     */
    String SERVICE = "/service";

    /**
     * 广播
     */
    String BROADCAST = "/broadcast";

    /**
     * Resolves to "/broadcast/broadcast_fragment"; all four BROADCAST paths share the "broadcast"
     * group.
     */
    String BROADCAST_FRAGMENT = BROADCAST + "/broadcast_fragment";

    String BROADCAST_FRAGMENT_CHAT = BROADCAST + "/broadcast_chat_fragment";

    String BROADCAST_FRAGMENT_CONTENT = BROADCAST + "/broadcast_content_fragment";

    String BROADCAST_FRAGMENT_ZHIBO_ROOM = BROADCAST + "/broadcast_zhibo_room_fragment";

    /**
     * tv直播
     */

    String TV = "/tv";

    /**
     * Every TV route is "/tv/..." and so falls in the "tv" group, for example "/tv/tv_fragment".
     */
    String TV_FRAGMENT = TV + "/tv_fragment";

    String TV_ACTIVITY = TV + "/tv_activity";

    String TV_WEB_FRAGMENT = TV + "/tv_web_fragment";

    String TV_VOD_FRAGMENT = TV + "/tv_vod_fragment";


    String TV_DETAIL_VOD_ACTIVITY = TV + "/tv_detail_vod_fragment";

    String TV_CHAT_LIVE_FRAGMENT = TV + "/tv_chat_live_fragment";

    String TV_CONTENT_LIVE_FRAGMENT = TV + "/tv_live_content_fragment";

    String TV_BROADCAST_FRAGMENT = TV + "/tv_broadcast_fragment";

    String TV_BROADCAST_ACTIVITY = TV + "/tv_broadcast_activity";

    String TV_LIVE_ROOM_FRAGMENT = TV + "/tv_live_room_fragment";

    /**
     * Resolves to "/tv/tv_live_room_broadcast_fragment", a longer path distinct from
     * TV_LIVE_ROOM_FRAGMENT.
     */
    String TV_LIVE_ROOM_BROADCAST_FRAGMENT = TV + "/tv_live_room_broadcast_fragment";

    /**
     * 天气
     */
    String WEATHER = "/weather";

    String WEATHER_FRAGMENT = WEATHER + "/weather_fragment";

    String WEATHER_ACTIVITY = WEATHER + "/weather_activity";

    /**
     * Follows the same three-segment pattern as NEWS_SERVICE_SETTING:
     * "/weather/service/weather_setting" in the "weather" group.
     */
    String WEATHER_SERVICE_SETTING = WEATHER + "/service" + "/weather_setting";

    /**
     * 矩阵
     */

    String MATRIX_FRAGMENT = "/matrix" + "/fragment_matrix";

    /**
     * Spells "/matrix" as a literal, the same text MATRIX holds below, so "/matrix/detail_matrix"
     * shares the "matrix" group with MATRIX_FRAGMENT and INTRO_FRAGMENT.
     */
    String MATRIX_DETAIL_ACTIVITY = "/matrix" + "/detail_matrix";

    String MATRIX = "/matrix";

    /**
     * Uses MATRIX, which is already declared, and yields "/matrix/intro_fragment" in the same
     * group as the two matrix paths built from literals.
     */
    String INTRO_FRAGMENT = MATRIX + "/intro_fragment";

    /**
     * 我的
     */

    String MINE = "/mine";

    /**
     * Resolves to "/mine/mine_activity"; the points constants further down also start with "/mine"
     * and join this group.
     */
    String MINE_ACTIVITY = MINE + "/mine_activity";

    String MINE_FRAGMENT = MINE + "/mine_fragment";

    //登录
    String MINE_LOGIN_ACTIVITY = MINE + "/login_activity";

    //注册和修改密码
    String MINE_REGISTER_AND_UPDATE_PASS_ACTIVITY = MINE + "/register_and_update_pass_activity";

    //绑定第三方账号
    String BIND_OAUTH_ACTIVITY = MINE + "/bind_oauth_activity";

    //我的收藏
    String MINE_MY_FAV_ACTIVITY = MINE + "/my_favorite_activity";

    //邀请码
    String MINE_INVITE_CODE_ACTIVITY = MINE + "/invite_code_activity";

    //权限设置
    String PERMISSION_SETTING_ACTIVITY = MINE + "/permission_setting_activity";

    //系统设置
    String SYSTEM_SETTING_ACTIVITY = MINE + "/system_setting_activity";

    //关于我们
    String MINE_ABOUT_US_ACTIVITY = MINE + "/about_us_activity";

    /**
     * Differs from MINE_ABOUT_US_ACTIVITY only by its suffix, giving
     * "/mine/about_us_activity_kaihua" as a separate route.
     */
    String MINE_ABOUT_US_ACTIVITY_KAIHUA = MINE + "/about_us_activity_kaihua";

    //个人信息
    String MINE_PERSONAL_INFO_ACTIVITY = MINE + "/personal_info_activity";

    //政务服务登录
    String MINE_SERVICE_GOVER_AFFAIR_LOGIN = MINE + "/service" + "/gover_affair_login";

    //注销
    String LOGOUT_ACTIVITY = MINE + "/logout_activity";

    //反馈
    String MINE_FEEDBACK_ACTIVITY = MINE + "/feedback_activity";

    //我的活动
    String MINE_MY_ACTIVITY_ACTIVITY = MINE + "/my_activity_activity";

    //我的评论
    String MINE_MY_COMMENTS_ACTIVITY = MINE + "/my_comments_activity";

    //自动登录
    String MINE_SERVICE_AUTO_LOGIN = MINE + "/service" + "/auto_login";

    //修改手机号码
    String MINE_UPDATE_CODE_BY_TEL_ACTIVITY = MINE + "/update_code_by_tel_activity";

    //根据邀请码修改手机号
    String MINE_UPDATE_CODE_BY_CODE_ACTIVITY = MINE + "/update_code_by_code_activity";

    //用户协议
    String MINE_USER_AGREEMENT_ACTIVITY = MINE + "/user_agreement_activity";


    /**
     * 活动
     */
    String ACTIVITY = "/activity";

    //活动详情
    String ACTIVITY_DETAIL = ACTIVITY + "/activity_detail";

    //活动列表
    String ACTIVITY_LIST_FRAGMENT = ACTIVITY + "/activity_list_fragment";

    //活动报名
    String ACTIVITY_SIGN_UP = ACTIVITY + "/activity_sign_up";

    /**
     * Has the same last segment as ACTIVITY_DETAIL, but the inserted "/service" makes it
     * "/activity/service/activity_detail" rather than "/activity/activity_detail", so the two
     * strings never match.
     */
    String ACTIVITY_SERVICE_DETAIL = ACTIVITY + "/service" + "/activity_detail";

    /**
     * 投诉
     */
    String REPORT = "/report";

    /**
     * Resolves to "/report/report_submit_fragment"; REPORT_SUBMIT_ACTIVITY below differs only in
     * its suffix.
     */
    String REPORT_SUBMIT_FRAGMENT = REPORT + "/report_submit_fragment";

    String REPORT_SUBMIT_ACTIVITY = REPORT + "/report_submit_activity";

    //我的投诉列表
    String REPORT_MY_LIST_ACTIVITY = REPORT + "/report_my_list_activity";

    //我的投诉列表
    String REPORT_MY_LIST_WITH_HOT_ACTIVITY = REPORT + "/report_my_list_with_hot_activity";

    //投诉详情
    String COMMON_PAGE_REPORT_DETAIL_ACTIVITY = "/common_page"+ "/report_list_activity";
    //投诉列表
    String REPORT_LIST_FRAGMENT = REPORT + "/report_list_fragment";



    /**
     * 详情页面
     */
    String COMMON_PAGE = "/common_page";

    /**
     * 新闻详情页
     */
    String COMMON_PAGE_NEWS_DETAIL_ACTIVITY = COMMON_PAGE + "/common_page_news_detail_activity";

    /**
     * Webview
     */
    String COMMON_PAGE_WEBVIEW_ACTIVITY = COMMON_PAGE + "/common_page_webview_activity";

    /**
     * WebViewComment
     */
    String COMMON_PAGE_WEBVIEW_COMMENT_ACTIVITY = COMMON_PAGE + "/common_page_webview_comment_activity";

    /**
     *new_comment
     */
    String COMMON_PAGE_COMMENT_ACTIVITY = COMMON_PAGE + "/common_page_comment_activity";//一级子模块

    //评论详情
    String COMMON_PAGE_COMMENT_FRAGMENT = COMMON_PAGE + "/common_page_comment_fragment";

    //提交评论
    String COMMON_PAGE_COMMIT_COMMENT_FRAGMENT = COMMON_PAGE + "/common_page_commit_comment_fragment";

    //渠道
    String COMMON_PAGE_CHANNEL_DIALOG_FRAGMENT = COMMON_PAGE + "/common_page_channel_dialog_fragment";

    //投诉
    String COMMON_PAGE_COMPLAIN_ACTIVITY = COMMON_PAGE + "/complain_activity";

    /**
     * 短视频
     */
    String COMMON_PAGE_DOU_SHORT_VIDEO_DETAIL_ACTIVITY = COMMON_PAGE + "/common_page_dou_short_video_detail_activity";

    /**
     * Resolves to "/common_page/common_page_dou_comment_dialog_fragment" in the shared
     * "common_page" group, alongside the detail, comment and dialog routes.
     */
    String COMMON_PAGE_DOU_COMMENT_DIALOG_FRAGMENT = COMMON_PAGE + "/common_page_dou_comment_dialog_fragment";

    /**
     * 积分
     */
    String POINT_SERVICE_SETTING = "/mine/PointServiceSetting";

    /**
     * Written as a full literal rather than MINE + ..., but "/mine/PointDetailActivity" still
     * begins with "/mine", so the points routes are grouped with the MINE routes.
     */
    String POINT_DETAIL_ACTIVITY = "/mine/PointDetailActivity";

    String POINT_INTRO_ACTIVITY = "/mine/PointIntroActivity";

    /**
     * Uses the same literal "/mine" prefix as the two constants above, so "/mine/MyPointActivity"
     * falls in the "mine" group.
     */
    String MY_POINT_ACTIVITY = "/mine/MyPointActivity";

    /**
     * 服务
     */

    String CITY_SERVICE = "/cityservice";

    //城市服务
    String CITY_SERVICE_ACTIVITY = CITY_SERVICE + "/city_service_activity";
    //城市选择
    String CITY_SERVICE_CITY_SELECT_ACTIVITY = CITY_SERVICE + "/city_service_city_select";



    /**
     * 公共页面——图文内容常用组件
     */

    //赞
    String COMMON_PAGE_MEDIA_ASSETS_LIKE = COMMON_PAGE + "/service" + "/media_assets_like";

    //用户行为跟踪
    String COMMON_PAGE_VISIT = COMMON_PAGE + "/service" + "/visit";

    //分发服务
    String COMMON_PAGE_SERVICE = COMMON_PAGE + "/service" + "/dispatch_page";

    /**
     * 搜索
     */
    String SEARCH = "/search";

    /**
     * Resolves to "/search/search_activity", the only route declared in the "search" group.
     */
    String SEARCH_MAIN_ACTIVITY = SEARCH + "/search_activity";//一级子模块


    /**
     * 推送
     */
    String PUSH = "/push";

    /**
     * 推送设置
     */
    String PUSH_SERVICE_SETTING = "/push" + "/service" + "/push_setting";


    /**
     * 圈子
     */
    String SNS = "/sns";

    /**
     * 圈子话题容器
     */
    String SNS_SWEET_CIRCLE_MAIN_CONTAINER_FRAGMENT = SNS + "/sns_topic_container_fragment";

    /**
     * 圈子用户个人中心
     */
    String SNS_SWEET_USER_CENTER = SNS + "/sns_user_personal_center";

    /**
     * 圈子消息
     */
    String SNS_SWEET_MESSAGE_LIST = SNS + "/sns_message_list";

    /**
     * 发表动态/修改修改动态
     */
    String SNS_SWEET_CIRCLE_MINE_PUBLISHED = SNS + "/sns_mine_dynamic_publish_activity";


    /**
     * 黑名单模块
     */
    String SNS_SWEET_USER_BLACK_LIST = SNS + "/sns_black_user_list";

    /**
     * 问政
     */

    String COMMON_ASK_POLICY_ACTIVITY = COMMON_PAGE + "/common_page_ask_policy_activity";

    /**
     * Although it sits under the ask-policy heading, the value begins with COMMON_PAGE, so it
     * becomes "/common_page/common_page_ask_policy_fragment" in the "common_page" group rather
     * than a group of its own.
     */
    String COMMON_ASK_POLICY_FRAGMENT = COMMON_PAGE + "/common_page_ask_policy_fragment";

    //协议
    String COMMON_PAGE_AGREEMENT_ACTIVITY = COMMON_PAGE + "/common_page_agreement_actiivty";

    //电话弹窗
    String COMMON_PAGE_TEL_DIALOG_FRAGMENT = COMMON_PAGE + "/tel_dialog_fragment";

    /**
     * 直播间详情
     */


    //直播间详情
    String COMMON_PAGE_LIVE_ROOM_DETAIL_ACTIVITY = COMMON_PAGE + "/common_page_live_room_detail_activity";

    //直播间图片实时
    String COMMON_PAGE_IMAGE_LIVE_FRAGMENT = COMMON_PAGE + "/common_page_image_live_fragment";
    //直播间图片实时详情

    String COMMON_PAGE_IMAGE_LIVE_ROOM_DETAIL_ACTIVITY = COMMON_PAGE + "/common_page_image_live_room_detail_activity";

    //万能弹窗
    String COMMON_PAGE_CCT_DIALOG_FRAGMENT = COMMON_PAGE + "/common_page_cct_dialogfragment";

    /**
     * 选择相机／图片
     */

    String COMMON_PAGE_ALBUM_ACTIVITY = COMMON_PAGE + "/common_page_album_activity";

    //修改地址弹窗
    String COMMON_PAGE_CHANGE_ADDRESS_DIALOG_FRAGMENT =COMMON_PAGE +"/common_page_change_address_dialog_fragment";

    /**
     * 直播间简介
     */
    String COMMON_PAGE_LIVE_ROOM_INTRO_FRAGMENT =COMMON_PAGE +"/live_room_intro_fragment";

}
