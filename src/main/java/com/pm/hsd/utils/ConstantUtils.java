/*
 * Holds the app's request addresses as public static strings: two base addresses are read from the
 * system properties hsd.img.ip and hsd.ip, falling back to built-in defaults, and every endpoint
 * field below IP is that base plus a fixed API path. The help page address stands alone and
 * ignores both properties. Because the fields are not final, other code can reassign them, but the
 * endpoint strings are built once when the class loads.
 */
package com.pm.hsd.utils;

public class ConstantUtils {
    //公共
    public static String HELP_URL = "http://admin.example-company.example/page/help";


    // 请求地址相关定义（系统属性 hsd.img.ip / hsd.ip 可改到本机）
    public static String IMG_IP=System.getProperty("hsd.img.ip", "http://203.0.113.10:6204/res/");
    /**
     * System.getProperty is read only once, during class initialisation, so the property must be
     * set before anything touches ConstantUtils; setting it later, or assigning IP later, leaves
     * every endpoint below pointing at the old base.
     */
    public static String IP = System.getProperty("hsd.ip", "http://203.0.113.10:6203");

    //APP端获取首页banner 广告接口
    public static String BANNER_URL = IP + "/api/counselor/info/getListByTop";
    //APP端获取推荐顾问接口
    public static String DERN_COMMEND_URL=IP+"/api/counselor/info/getByRecommend";
    //APP端获取行业动态接口
    public static String INDUSTRY_DSYNC_URL=IP+"/api/news/info/list";
    //APP端获取问题推荐接口
    public static String QUESTION_RECOMMEND_LIST=IP+"/api/question/info/recommend";
    //APP端查询扣税种类接口
    public static String QUESTION_CLASSIFY_LIST=IP+"/api/tax/type/query";
    //APP端根据税务分类查询顾问信息接口
    public static String COUNSELOR_CLASSIFY_LIST_1=IP+"/api/counselor/info/getListByTaxTypeId";
    //APP端根据行业分类查询顾问信息接口
    public static String COUNSELOR_CLASSIFY_LIST=IP+"/api/counselor/info/getListByIndustryId";
    //新闻动态
    public static String API_NEWS_INFO_LIST=IP+"/api/news/info/content";
    //根据顾问ID获取顾问信息接口
    public static String API_COUNSELOR_INFO_BY_ID=IP+"/api/counselor/info/getById";
    //APP端发送验证码接口
    public static String SEND_USER_MOBIL_CODE=IP+"/api/login/mobile/code";
    //APP端手机号验证码登录接口
    public static String LOGIN_BY_PHONE=IP+"/api/login/mobile/app";
    //APP端获取用户信息接口
    public static String API_GET_USER_INFO_BUY_TOKEN=IP+"/api/user/info/get";
    //APP提问-展示全部税务分类接口
    public static String API_GET_ALL_TAX_TYPE_LIST=IP+"/api/tax/type/all";
    //APP提问-创建一个问题
    public static String API_CREATE_QUESTION=IP+"/api/question/info/create";
    //APP上传图片、语音文件至服务器（发布提问、回复提问）
    public static String API_UPLOAD_FILE_TO_SERVER=IP+"/api/upload/file";
    //APP端获取最新的问题接口
    public static String API_NEW_QUESTION_LIST=IP+"/api/question/info/newList";
    //APP端搜索问题接口
    public static String SEARCH_QUESTION_LIST_API=IP+"/api/question/info/list";
    //APP端问题回复列表接口
    public static String API_USER_QUESTION_REPLY_LIST=IP+"/api/question/info/replyList";
    //APP端获取开通vip列表信息
    public static String API_SEARCH_VIP_LIST=IP+"/api/vip/price/getAll";
    //APP端修改个人信息接口
    public static String UPDATE_USER_INFO=IP+"/api/user/info/update";
    //APP端顾问信息关注接口
    public static String API_FLLOW=IP+"/api/focus/add";
    //APP端顾问信息取消关注接口
    public static String API_UN_FLLOW=IP+"/api/focus/remove";
    //APP端收藏问题接口
    public static String API_COLLECT_QUESTION=IP+"/api/collect/add";
    //APP端取消收藏问题接口
    public static String API_UN_COLLECT_QUESTION=IP+"/api/collect/remove";
    //APP端问题详情信息
    public static String API_QUESTIN_DETAILS_INFO=IP+"/api/question/info/details";
    //APP端获取当前用户提问的问题列表接口
    public static String API_MY_QUESTION_LIST=IP+"/api/question/info/myList";
    //APP端获取当前用户收藏的问题列表接口
    public static String API_MY_COLLECT_QUESTION_LIST=IP+"/api/collect/list";
    //APP端问题追问接口
    public static String API_QUESTION_INQUIRY=IP+"/api/question/info/inquiry";
    //APP端问题已解决接口
    public static String API_RESOLOVED_QUESTION=IP+"/api/question/info/resolved";
    //APP端获取系统配置的客服电话
    public static String API_CUSTOMER_PHONE=IP+"/api/sys/tel";
    //APP端获取系统信息的邀请注册链接
    public static String API_SYS_INVITEREGISTRATIONLINK=IP+"/api/sys/inviteRegistrationLink";
    //APP端获取当前用户关注顾问信息列表接口
    public static String API_FOCUS_USER_LIST=IP+"/api/focus/list";
    //APP端保存预约信息接口
    public static String API_MAKE_SAVE_APPOINTMENT=IP+"/api/make/appointment/post";
    //APP端保存反馈信息接口
    public static String API_FEED_BACK_MSG=IP+"/api/feedback/post";
    //APP端更新IM用户token
    public static String UPDATE_USER_IM_TOKEN=IP+"/api/im/user/saveImToken";
    //IM端发送消息接口
    public static String SEND_USER_MSG=IP+"/api/im/message/send";
    //IM端提醒消息列表接口
    public static String API_IM_MESSSAGE_LIST=IP+"/api/im/message/noticeList";
    //APP端获取用户优惠卷列表接口
    public static String API_COUPON_LIST=IP+"/api/user/coupon/list";
    //APP端保存个人所得税问题
    public static String API_INDIVIDUALINCOMETAX=IP+"/api/feedback/individualIncomeTax";
    //APP支付宝签名
    public static String API_ALIPY_SIGN_PAY=IP+"/api/vip/order/payAliSign";
    //APP微信签名
    public static String API_WX_SIGN_PAY=IP+"/api/vip/order/payWxSign";
    //APP检查升级
    public static String APP_LASTVERSION=IP+"/api/app/getLastVersion";
    //APP/IM端在线客服聊天列表接口
    public static String API_LOAD_USER_CHAT_LIST=IP+"/api/im/message/chatList";
    //新闻动态_推荐
    public static String API_NEWS_INFO_RECOMMEND=IP+"/api/news/info/list/recommend";
}
