package com.norraria.yantou.api;

import com.norraria.yantou.model.AddConcernInfoReq;
import com.norraria.yantou.model.ArticleBean;
import com.norraria.yantou.model.AuthorBean;
import com.norraria.yantou.model.AuthorTagBean;
import com.norraria.yantou.model.BaseEntityY;
import com.norraria.yantou.model.ConcernInfoBean;
import com.norraria.yantou.model.DJYBReq;
import com.norraria.yantou.model.GetArticleByTopic;
import com.norraria.yantou.model.GetArticleDetailReq;
import com.norraria.yantou.model.GetAuthorArticleReq;
import com.norraria.yantou.model.GetAuthorDetailReq;
import com.norraria.yantou.model.GetAuthorInfoReq;
import com.norraria.yantou.model.GetConcernInfoReq;
import com.norraria.yantou.model.GetConcernListResp;
import com.norraria.yantou.model.GetKXDetailReq;
import com.norraria.yantou.model.GetTopicDetailReq;
import com.norraria.yantou.model.HotInfoBean;
import com.norraria.yantou.model.KXSelectResp;
import com.norraria.yantou.model.PageInfo;
import com.norraria.yantou.model.PageReq;
import com.norraria.yantou.model.Result;
import com.norraria.yantou.model.TopicBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 研究
 */
public interface YJService {

  /**
   * 获取专题列表
   */
  @POST("research/get_topic_info")
  Observable<BaseEntityY<PageInfo<List<TopicBean>>>> getTopicInfo(@Body PageReq pageReq);

  /**
   * 获取文章列表
   */
  @POST("research/get_article_info")
  Observable<BaseEntityY<PageInfo<List<ArticleBean>>>> getArticleInfo(@Body PageReq pageReq);

  /**
   * 获取热门专题
   */
  @POST("research/get_hot_topic")
  Observable<BaseEntityY<List<TopicBean>>> getHotTopics();

  /**
   * 获取热门专家
   */
  @POST("research/get_hot_author")
  Observable<BaseEntityY<List<AuthorBean>>> getHotAuthors();

  /**
   * 获取研究信息
   */
  @POST("research/get_hot_info")
  Observable<BaseEntityY<HotInfoBean>> getHotInfo(@Body PageReq pageReq);

  /**
   * 获取专家标签
   */
  @POST("research/get_author_tags_info")
  Observable<BaseEntityY<List<AuthorTagBean>>> getAuthorTags();

  /**
   * 获取专家详情信息
   */
  @POST("research/get_author_detail")
  Observable<BaseEntityY<AuthorBean>> getAuthorDetail(@Body GetAuthorDetailReq getAuthorDetailReq);

  /**
   * 获取专家信息
   */
  @POST("research/get_author_info")
  Observable<BaseEntityY<PageInfo<List<AuthorBean>>>> getAuthorInfo(@Body GetAuthorInfoReq getAuthorInfoReq);

  /**
   * 获取专题详情信息
   */
  @POST("research/get_topic_detail")
  Observable<BaseEntityY<TopicBean>> getTopicDetail(@Body GetTopicDetailReq getTopicDetailReq);

  /**
   * 获取文章详情信息
   */
  @POST("research/get_article_detail")
  Observable<BaseEntityY<ArticleBean>> getArticleDetail(@Body GetArticleDetailReq getArticleDetailReq);

  /**
   * 获取“我的关注“信息
   */
  @POST("research/get_concern_info")
  Observable<BaseEntityY<ConcernInfoBean>> getConcernInfo(@Body GetConcernInfoReq getConcernInfoReq);

  /**
   * 添加关注
   */
  @POST("research/add_concern_info")
  Observable<BaseEntityY<Result>> addConcern(@Body AddConcernInfoReq addConcernReq);

  /**
   * 取消关注
   */
  @POST("research/cancel_concern_info")
  Observable<BaseEntityY<Result>> cancelConcern(@Body AddConcernInfoReq cancelConcerReq);

  /**
   * 获取专题下的文章列表信息
   */
  @POST("research/get_article_info_by_topic")
  Observable<BaseEntityY<PageInfo<List<ArticleBean>>>> getArticlesByTopic(@Body GetArticleByTopic getArticleByTopic);

  /**
   * 获取专家下的文章列表信息
   */
  @POST("research/get_article_info_by_author")
  Observable<BaseEntityY<PageInfo<List<ArticleBean>>>> getArticlesByAuthor(
          @Body GetAuthorArticleReq getAuthorArticleReq);

  /**
   * 获取每日一博,可传参
   */
  @POST("research/get_article_info")
  Observable<BaseEntityY<PageInfo<List<ArticleBean>>>> getDjybArticles(@Body DJYBReq djybReq);

  /**
   * 获取关注列表
   */
  @POST("research/get_concern_list")
  Observable<BaseEntityY<GetConcernListResp>> getConcernList(@Body GetConcernInfoReq getConcernInfoReq);

  /**
   * 获取口选详情
   */
  @POST("index/kx_select_detail")
  Observable<BaseEntityY<KXSelectResp>> getKxDetail(@Body GetKXDetailReq getKXDetailRePq);
}
