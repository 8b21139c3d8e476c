/*
 * Declares Retrofit endpoints for collections, special and future tags, concern tags, search, hot
 * recommendations, resources and filtered kx_select queries. Each returns an RxJava Observable of
 * a BaseEntityY envelope. The changing calls addCollectInfo, cancelCollect and updateConcernTags
 * return a Result payload, while the lookups return typed lists or response objects. POST bodies
 * are serialized by the Retrofit converter, and the GET calls carry all their input as query
 * parameters.
 */
package com.norraria.yantou.api;

import com.norraria.yantou.model.AddCollectInfoReq;
import com.norraria.yantou.model.BaseEntityY;
import com.norraria.yantou.model.BaseReq;
import com.norraria.yantou.model.CancelCollectReq;
import com.norraria.yantou.model.FutureMainTagResp;
import com.norraria.yantou.model.GetCollectResp;
import com.norraria.yantou.model.GetConcernTagsResp;
import com.norraria.yantou.model.GetResourceResp;
import com.norraria.yantou.model.GetSpecialSubTagResp;
import com.norraria.yantou.model.HotRecommendResp;
import com.norraria.yantou.model.KXSelectResp;
import com.norraria.yantou.model.PageInfo;
import com.norraria.yantou.model.Result;
import com.norraria.yantou.model.SearchResp;
import com.norraria.yantou.model.UpdateZxReq;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * getCollectPage takes current before size, the reverse of the paged methods in the other
 * services. Swapping the two ints still compiles but requests the wrong page. In selectKx each
 * list element becomes a repeated query parameter, so main_tags of [a, b] sends
 * main_tags=a&main_tags=b. Retrofit leaves a null String argument out of the URL, while stars, an
 * int, is always sent. search and getResources follow the same rule for their String arguments.
 */
public interface KXService {

  /**
   * 添加收藏
   */
  @POST("index/add_collect_info")
  Observable<BaseEntityY<Result>> addCollectInfo(@Body AddCollectInfoReq addCollectInfoReq);

  /**
   * 取消收藏
   */
  @POST("index/cancel_collect")
  Observable<BaseEntityY<Result>> cancelCollect(@Body CancelCollectReq cancelCollectReq);

  /**
   * 获取收藏列表
   */
  @GET("docapp/app/index/get_collect")
  Observable<BaseEntityY<PageInfo<List<GetCollectResp>>>> getCollectPage(
          @Query("collect_type") String collectType,
          @Query("current") int current,
          @Query("size") int size);

  /**
   * 获取专题子标签接口
   */
  @POST("index/get_special_sub_tags")
  Observable<BaseEntityY<List<GetSpecialSubTagResp>>> getSpecialSubTags();

  /**
   * 获取未来的主标签
   */
  @POST("index/get_future_main_tags")
  Observable<BaseEntityY<List<FutureMainTagResp>>> getFutureMainTags();

  /**
   * 获取关注标签接口
   */
  @POST("index/get_concern_tags")
  Observable<BaseEntityY<GetConcernTagsResp>> getConcernTags(@Body BaseReq baseReq);

  /**
   * 更改关注标签接口
   */
  @POST("index/update_concern_tags")
  Observable<BaseEntityY<Result>> updateConcernTags(@Body UpdateZxReq updateZxReq);

  /**
   * 搜索
   */
  @GET("liveapp/liveAct/base/search")
  Observable<BaseEntityY<SearchResp>> search(@Query("search_info") String search_info);

  /**
   * 热门推荐接口
   */
  @POST("index/hot_recommend")
  Observable<BaseEntityY<HotRecommendResp>> getHotRecommend();

  /**
   * 获取资源
   */
  @GET("docapp/app/index/get_resource")
  Observable<BaseEntityY<List<GetResourceResp>>> getResources(
          @Query("env") String env,
          @Query("location") String location);

  /**
   * 按条件检索口选
   */
  @GET("docapp/app/index/kx_select")
  Observable<BaseEntityY<List<KXSelectResp>>> selectKx(
          @Query("kx_id") String kx_id,
          @Query("main_tags") List<String> main_tags,
          @Query("sub_tags") List<String> sub_tags,
          @Query("post_time") String post_time,
          @Query("stars") int stars);
}
