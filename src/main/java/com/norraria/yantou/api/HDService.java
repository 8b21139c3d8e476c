/*
 * Describes the activity endpoints as a Retrofit interface: paged activity lists, detail and
 * replay lookups by channel id, and POST actions that register, subscribe or report. The POST
 * actions return a Boolean payload inside BaseEntityY. Every call yields an RxJava Observable that
 * Retrofit builds from the annotations, and the paths resolve against the Retrofit base URL.
 */
package com.norraria.yantou.api;

import com.norraria.yantou.model.BaseEntityY;
import com.norraria.yantou.model.HDBaseIno;
import com.norraria.yantou.model.HDDetailBean;
import com.norraria.yantou.model.HDVideo;
import com.norraria.yantou.model.PageInfo;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface HDService {

  /**
   * 活动列表
   */
  @GET("liveapp/liveAct/base/page")
  Observable<BaseEntityY<PageInfo<List<HDBaseIno>>>> getLivePage(@Query("size") int size,
                                                                  @Query("current") int current);

  /**
   * 活动详情
   */
  @GET("liveapp/liveAct/base/info/{channelid}")
  Observable<BaseEntityY<HDDetailBean>> getLiveDetail(@Path("channelid") int channelid);

  /**
   * 我的活动记录
   */
  @GET("liveapp/liveAct/base/my/record")
  Observable<BaseEntityY<PageInfo<List<HDBaseIno>>>> getMyRecordPage(
          @Query("size") int size,
          @Query("current") int current);

  /**
   * 我的付费记录
   */
  @GET("liveapp/liveAct/base/my/payrecord")
  Observable<BaseEntityY<PageInfo<List<HDBaseIno>>>> getPayRecordPage(
          @Query("size") int size,
          @Query("current") int current);

  /**
   *根据活动ID，获取活动回放列表
   */
  @GET("liveapp/liveAct/video/{channelid}")
  Observable<BaseEntityY<List<HDVideo>>> getLiveVideos(@Path("channelid") int channelid);

  /**
   * 报名活动
   */
  @POST("liveapp/liveAct/base/reg/{channelid}")
  Observable<BaseEntityY<Boolean>> registerLiveChannel(@Path("channelid") int channelid);

  /**
   * 订阅活动
   */
  @POST("liveapp/liveAct/subject/{channelid}")
  Observable<BaseEntityY<Boolean>> subscribeLiveChannel(@Path("channelid") int channelid);

  /**
   * 用户访问活动详情后，向后台传送上报数据。
   */
  @POST("liveapp/liveAct/base/report/{channelid}/{hashid}")
  Observable<BaseEntityY<Boolean>> reportLive(@Path("channelid") int channelid,
                                              @Path("hashid") String hashid);


}
