/*
 * Declares Retrofit endpoints for the user's account and app state: feedback, phone and WeChat
 * login, registration, profile read and update, bought and unbought products, payment QR codes,
 * and browsing trace upload, paging and clearing. It also covers data reporting, the version
 * check, device binding and push settings. Each method returns an RxJava Observable of a
 * BaseEntityY envelope typed by its generic argument. Several endpoints post and receive the same
 * type: getUserInfo and modifyUserInfo use UserInfoBean, registerAndLogin uses LoginInfo, and
 * updateJpushSet sends back the GetJpushSetResp type that getJpushSet returns.
 */
package com.norraria.yantou.api;

import com.norraria.yantou.model.AddInquireInfoReq;
import com.norraria.yantou.model.ArticleBean;
import com.norraria.yantou.model.BaseEntityY;
import com.norraria.yantou.model.BaseReq;
import com.norraria.yantou.model.BindDeviceReq;
import com.norraria.yantou.model.BuyProductResp;
import com.norraria.yantou.model.ClearTraceInfoReq;
import com.norraria.yantou.model.DataReportReq;
import com.norraria.yantou.model.GetJpushSetResp;
import com.norraria.yantou.model.GetMyBuyReq;
import com.norraria.yantou.model.GetVersionResp;
import com.norraria.yantou.model.HistoryBean;
import com.norraria.yantou.model.KXSelectResp;
import com.norraria.yantou.model.LoginInfo;
import com.norraria.yantou.model.PageInfo;
import com.norraria.yantou.model.PayResp;
import com.norraria.yantou.model.Result;
import com.norraria.yantou.model.ShortMsgCodeInfo;
import com.norraria.yantou.model.UploadTraceInfoReq;
import com.norraria.yantou.model.UserInfoBean;
import com.norraria.yantou.model.UserPayReq;
import com.norraria.yantou.model.WXLoginInfo;
import com.norraria.yantou.model.WxBindPhoneReq;
import com.norraria.yantou.model.WxLoginReq;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * getJpushTaskKx and getJpushTaskArticles call the same get_jpush_task path with the same query
 * parameters. They differ only in the element type the converter parses into, KXSelectResp or
 * ArticleBean, so the caller chooses the method whose type fits the relev_source_type it passes.
 * getTracePage takes size and then current, so getTracePage(20, 1) requests
 * docapp/app/base/get_trace_info?size=20&current=1. Paths without the docapp/app prefix, such as
 * base/login and base/pay_orderid_qrs, resolve to other locations under the same base URL.
 */
public interface MyInfoService {

  /**
   * 意见反馈
   */
  @POST("my/add_inquire_info")
  Observable<BaseEntityY<Result>> addInquireInfo(@Body AddInquireInfoReq addInquireInfoReq);

  /**
   * 登录接口
   */
  @POST("base/login")
  Observable<BaseEntityY<LoginInfo>> login(@Body BaseReq baseReq);

  /**
   * 获取用户信息
   */
  @POST("my/get_user_info")
  Observable<BaseEntityY<UserInfoBean>> getUserInfo(@Body UserInfoBean userInfoBean);

  /**
   * 获取我购买的产品
   */
  @POST("my/get_my_product")
  Observable<BaseEntityY<List<BuyProductResp>>> getMyProducts(@Body GetMyBuyReq getMyBuyReq);

  /**
   * 获取我未购买的产品
   */
  @POST("my/get_my_product_unbuy")
  Observable<BaseEntityY<List<BuyProductResp>>> getMyUnbuyProducts(@Body GetMyBuyReq getMyBuyReq);

  /**
   * 获取支付二维码
   */
  @POST("base/pay_orderid_qrs")
  Observable<BaseEntityY<PayResp>> getPayQrs(@Body UserPayReq userPayReq);

  /**
   * 上报用户数据
   */
  @POST("docapp/app/base/data_report")
  Observable<BaseEntityY<Boolean>> reportData(@Body DataReportReq dataReportReq);

  /**
   * 上传历史记录
   */
  @POST("docapp/app/base/upload_trace_info")
  Observable<BaseEntityY<Boolean>> uploadTraceInfo(@Body UploadTraceInfoReq uploadTraceInfoReq);

  /**
   * 获取历史记录
   */
  @GET("docapp/app/base/get_trace_info")
  Observable<BaseEntityY<PageInfo<List<HistoryBean>>>> getTracePage(
          @Query("size") int size,
          @Query("current") int current);

  /**
   * 发送短信消息
   */
  @POST("docapp/app/base/short_msg")
  Observable<BaseEntityY<String>> sendShortMessage(@Body ShortMsgCodeInfo msgCodeInfo);

  /**
   * 清除历史记录
   */
  @POST("docapp/app/base/clear_trace_info_by_id")
  Observable<BaseEntityY<Boolean>> clearTraceInfo(@Body ClearTraceInfoReq clearTraceInfoReq);

  /**
   *
   * 获取最新版本
   */
  @GET("docapp/app/base/get_latest_version")
  Observable<BaseEntityY<GetVersionResp>> getLatestVersion();

  /**
   *
   * 绑定设备
   */
  @POST("docapp/app/base/bind_device_by_user_id")
  Observable<BaseEntityY<Boolean>> bindDevice(@Body BindDeviceReq bindDeviceReq);

  /**
   *
   * 微信登陆
   */
  @POST("docapp/app/base/wx_login")
  Observable<BaseEntityY<WXLoginInfo>> loginWithWechat(@Body WxLoginReq wxLoginReq);

  /**
   * 注册并登录接口
   */
  @POST("docapp/app/base/register_and_login")
  Observable<BaseEntityY<LoginInfo>> registerAndLogin(@Body LoginInfo loginInfo);

  /**
   * 修改用户信息
   */
  @POST("docapp/app/my/modify_user_info")
  Observable<BaseEntityY<UserInfoBean>> modifyUserInfo(@Body UserInfoBean userInfo);

  /**
   * 获取任务（口选信息）
   */
  @GET("docapp/app/base/get_jpush_task")
  Observable<BaseEntityY<PageInfo<List<KXSelectResp>>>> getJpushTaskKx(
          @Query("size") int size,
          @Query("current") int current,
          @Query("relev_source_type") String relev_source_type);

  /**
   * 获取任务（文章信息）
   */
  @GET("docapp/app/base/get_jpush_task")
  Observable<BaseEntityY<PageInfo<List<ArticleBean>>>> getJpushTaskArticles(
          @Query("size") int size,
          @Query("current") int current,
          @Query("relev_source_type") String relev_source_type);

  /**
   * 获取推送设置
   */
  @GET("docapp/app/base/get_jpush_set")
  Observable<BaseEntityY<GetJpushSetResp>> getJpushSet(
          @Query("device_code") String device_code,
          @Query("device_type") String device_type);

  /**
   * 更新消息通知推送设置
   */
  @POST("docapp/app/base/update_jpush_set")
  Observable<BaseEntityY<Boolean>> updateJpushSet(@Body GetJpushSetResp getJpushSetResp);

  /**
   * 微信绑定手机号
   */
  @POST("docapp/app/base/wx_bind")
  Observable<BaseEntityY<WXLoginInfo>> bindWechat(@Body WxBindPhoneReq wxBindPhoneReq);
}
