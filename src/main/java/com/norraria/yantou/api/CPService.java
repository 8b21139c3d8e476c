/*
 * Declares Retrofit endpoints for product listings, user authority and membership, and settings
 * lookups. Each one returns an RxJava Observable of a BaseEntityY envelope, and the generic
 * argument fixes the payload type. The paths are relative, so Retrofit resolves them against the
 * base URL of whichever Retrofit instance creates the service. Request objects passed as @Body are
 * serialized by that instance's converter.
 */
package com.norraria.yantou.api;

import com.norraria.yantou.model.AuthorBean;
import com.norraria.yantou.model.BaseEntityY;
import com.norraria.yantou.model.GetSetInfoReq;
import com.norraria.yantou.model.GetSetInfoResp;
import com.norraria.yantou.model.KXSelectResp;
import com.norraria.yantou.model.PageReq;
import com.norraria.yantou.model.ProductBean;
import com.norraria.yantou.model.ProductReq;
import com.norraria.yantou.model.UserAuthorityResp;
import com.norraria.yantou.model.UserMemberInfo;
import com.norraria.yantou.model.VipProductListBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface CPService {

  /**
   * 获取口选显示列表
   */
  @POST("product/get_product_kx_show_list")
  Observable<BaseEntityY<List<KXSelectResp>>> getKxShowList();

  /**
   * 获取推荐产品列表（全部）
   */
  @POST("product/get_product_info_by_context_all")
  Observable<BaseEntityY<List<ProductBean>>> getProductInfoByContextAll(@Body ProductReq productReq);

  /**
   * 获取用户具有权限信息
   */
  @GET("docapp/app/base/get_user_authority_detail")
  Observable<BaseEntityY<List<UserAuthorityResp>>> getUserAuthorityDetail();

  /**
   * 获取VIP产品列表
   */
  @POST("product/get_product_show_list")
  Observable<BaseEntityY<VipProductListBean>> getProductShowList(@Body PageReq pageReq);

  /**
   * 获取推荐产品列表
   */
  @POST("product/get_product_info_by_context")
  Observable<BaseEntityY<List<ProductBean>>> getProductInfoByContext(@Body ProductReq productReq);

  /**
   * 获取用户的会员等级
   */
  @GET("docapp/app/base/get_user_member_detail")
  Observable<BaseEntityY<UserMemberInfo>> getUserMemberDetail();

  /**
   * 获取精选产品列表
   */
  @POST("product/get_product_info_by_au")
  Observable<BaseEntityY<List<ProductBean>>> getProductInfoByAu();

  /**
   * 获取专家口选显示列表
   */
  @POST("product/get_product_author_show_list")
  Observable<BaseEntityY<List<AuthorBean>>> getProductAuthorShowList();

  /**
   * 获取口选产品列表
   */
  @POST("product/get_product_info_by_kx")
  Observable<BaseEntityY<List<ProductBean>>> getProductInfoByKx();

  /**
   * 获取设置信息
   */
  @POST("my/get_set_info")
  Observable<BaseEntityY<List<GetSetInfoResp>>> getSetInfo(@Body GetSetInfoReq getSetInfoReq);
}
