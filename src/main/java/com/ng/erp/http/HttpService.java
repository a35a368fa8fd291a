/*
 * Declares the app's server API as a Retrofit interface. Retrofit builds the implementation and
 * resolves each relative path against the base URL it was given. Each method returns an RxJava
 * Observable that performs the request when subscribed. Most POST calls are form-encoded and send
 * one field, "params", holding a string the caller has already built, so the request content is
 * decided by the caller and not here. GET calls pass plain query parameters; selectAlls takes all
 * seven as strings, so the caller must format numbers such as page size. All results but one are
 * wrapped in BaseResultEntity, whose type argument tells the converter how to parse the payload.
 */
package com.ng.erp.http;

import com.ng.erp.dao.DesignStyle;
import com.ng.erp.dao.EvaInfo;
import com.ng.erp.dao.EvaInfo2;
import com.ng.erp.dao.InspectorStyle;
import com.ng.erp.dao.LeaderStyle;
import com.ng.erp.dao.LoginInfo;
import com.ng.erp.dao.OrderDayInfo;
import com.ng.erp.dao.OrderList;
import com.ng.erp.dao.OssDao;
import com.ng.erp.dao.SurveyStyle;
import com.ng.erp.dao.UserInfo;
import com.ng.erp.entity.BaseResultEntity;
import com.ng.erp.entity.DecorateCoInfo;
import com.ng.erp.entity.RetrofitEntity;
import com.ng.erp.entity.Subject;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Methods are grouped by role: owner login and order calls first, then designer, review, survey
 * and inspector calls. Each of those four roles pairs an update POST with a style-query GET keyed
 * by its own id.
 */
public interface HttpService {

    /**
     * The login, SMS and password calls all post a single params string. The three login variants
     * return LoginInfo, while sendSms, editPwd and forgetPwd declare an Object payload, so their
     * callers get no typed data back.
     */
    @FormUrlEncoded
    @POST("consumerLogin/accountLogin")
    Observable<BaseResultEntity<LoginInfo>> accountLogin(@Field("params") String params);

    @FormUrlEncoded
    @POST("consumerLogin/smsLogin")
    Observable<BaseResultEntity<LoginInfo>>smsLogin(@Field("params") String params);

    @FormUrlEncoded
    @POST("consumerLogin/sendSms")
    Observable<BaseResultEntity<Object>>sendSms(@Field("params") String params);

    @FormUrlEncoded
    @POST("consumerLogin/autoLogin")
    Observable<BaseResultEntity<LoginInfo>>autoLogin(@Field("params") String params);

    @FormUrlEncoded
    @POST("consumerLogin/editPwd")
    Observable<BaseResultEntity<Object>>editPwd(@Field("params") String params);

    @FormUrlEncoded
    @POST("consumerLogin/forgetPwd")
    Observable<BaseResultEntity<Object>>forgetPwd(@Field("params") String params);

    /**
     * queryOwn uses the same params-field format but parses its payload as UserInfo.
     */
    @FormUrlEncoded
    @POST("consumerLogin/queryOwn")
    Observable<BaseResultEntity<UserInfo>>queryOwn(@Field("params") String params);

    /**
     * 获取订单列表
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("consumerOrder/listOrder")
    Observable<BaseResultEntity<OrderList>>listOrder(@Field("params") String params);

    /**
     * 获取公司列表
     *
     * @param selectParam
     * @param pageNum
     * @param pageSize
     * @param versionCode
     * @param userCity
     * @param chooseCity
     * @param type
     * @return
     */
    @GET("solr/selectAll")
    Observable<BaseResultEntity<List<DecorateCoInfo>>>selectAlls(

            @Query("selectParam") String selectParam,
            @Query("pageNum") String pageNum,
            @Query("pageSize") String pageSize,
            @Query("versionCode") String versionCode,
            @Query("userCity") String userCity,
            @Query("chooseCity") String chooseCity,
            @Query("type") String type);

    /**
     * Returns an OssDao payload from oss/getOssKey and, like the calls around it, takes the
     * prepared params string rather than separate fields.
     */
    @FormUrlEncoded
    @POST("oss/getOssKey")
    Observable<BaseResultEntity<OssDao>>getOssKey(@Field("params") String params);


    /**
     * 获取业主监理日志信息
     */
    @FormUrlEncoded
    @POST("decOrder/orderDayInfo")
    Observable<BaseResultEntity<OrderDayInfo>>orderDayInfo(@Field("params") String params);

    /**
     * 更新业主监理日志信息
     */
    @FormUrlEncoded
    @POST("decOrder/updateDayLog")
    Observable<BaseResultEntity<Object>>updateDayLog(@Field("params") String params);

    /**
     * 业主添加监理日志评论
     */
    @FormUrlEncoded
    @POST("decOrder/addDayComment")
    Observable<BaseResultEntity<Object>>addDayComment(@Field("params") String params);


    /**
     * 消费者更改验收结果
     */
    @FormUrlEncoded
    @POST("consumerOrder/updateInspectorOrder")
    Observable<BaseResultEntity<Object>>updateInspectorOrder(@Field("params") String params);

    /**
     * 业主查询日志评论
     */
    @FormUrlEncoded
    @POST("decOrder/queryOrderComment")
    Observable<BaseResultEntity<EvaInfo2>>queryOrderComment(@Field("params") String params);


    //业主交互

//------------------------------------------------------------------------------------------------


    //设计师部分

    /**
     * 获取图纸风格
     */
    @GET("houseDesign/queryHdbStyle")
    Observable<BaseResultEntity<List<DesignStyle>>>queryHdbStyle(@Query("hdbId") String hdbId
    );

    /**
     * 更新图纸风格
     */
    @FormUrlEncoded
    @POST("houseDesign/update")
    Observable<BaseResultEntity<OrderList>>houseDesignupdate(@Field("params") String params);

    /**
     * Posts to the same houseDesign/update path as houseDesignupdate but declares the payload as
     * Object, so a caller that ignores the reply does not depend on OrderList's shape.
     */
    @FormUrlEncoded
    @POST("houseDesign/update")
    Observable<BaseResultEntity<Object>>Designupdate(@Field("params") String params);

    //设计师部分

//------------------------------------------------------------------------------------------------


    //评审部分


    /**
     * 更新评审状态
     */

    @FormUrlEncoded
    @POST("houseLeader/update")
    Observable<BaseResultEntity<OrderList>>houseLeaderupdate(@Field("params") String params);

    /**
     * Same path and body as houseLeaderupdate, with an Object payload instead of OrderList.
     */
    @FormUrlEncoded
    @POST("houseLeader/update")
    Observable<BaseResultEntity<Object>>Leaderupdate(@Field("params") String params);



    /**
     * 获取评审风格
     */
    @GET("houseLeader/queryHlbStyle")
    Observable<BaseResultEntity<List<LeaderStyle>>>queryHlbStyle(@Query("hlbId") String hlbId
    );
    //评审部分

//------------------------------------------------------------------------------------------------


    //勘测部分
    @FormUrlEncoded
    @POST("houseSurvey/update")
    Observable<BaseResultEntity<OrderList>>houseSurveyupdate(@Field("params") String params);

    /**
     * Same path and body as houseSurveyupdate, with an Object payload instead of OrderList.
     */
    @FormUrlEncoded
    @POST("houseSurvey/update")
    Observable<BaseResultEntity<Object>>Surveyupdate(@Field("params") String params);

    /**
     * 获取风格
     */
    @GET("houseSurvey/queryHsbStyle")
    Observable<BaseResultEntity<List<SurveyStyle>>>queryHsbStyle(@Query("hsbId") String hsbId);

    //勘测部分

//------------------------------------------------------------------------------------------------


    //监理部分

    @FormUrlEncoded
    @POST("houseInspector/update")
    Observable<BaseResultEntity<OrderList>>houseInspectorupdate(@Field("params") String params);


    /**
     * Same path and body as houseInspectorupdate, with an Object payload instead of OrderList.
     */
    @FormUrlEncoded
    @POST("houseInspector/update")
    Observable<BaseResultEntity<Object>>Inspectorupdate(@Field("params") String params);

    /**
     * 获取监理风格
     */
    @GET("houseInspector/queryHibStyle")
    Observable<BaseResultEntity<List<InspectorStyle>>>queryHibStyle(@Query("hibId") String hibId);

    /**
     * Inspector comments are fetched with a GET query on hioId and parsed as EvaInfo. The owner's
     * queryOrderComment instead posts params and returns EvaInfo2.
     */
    @GET("inspectorOrder/selectInspectorComment")
    Observable<BaseResultEntity<EvaInfo>> selectInspectorComment(@Query("hioId") String hioId);

    //监理部分


//------------------------------------------------------------------------------------------------


    @POST("AppFiftyToneGraph/videoLink")
    Observable<BaseResultEntity<List<Subject>>> getAllVedioBys(@Body boolean aBoolean);

    /**
     * Shares the videoLink path with getAllVedioBys and sends the same boolean as the raw request
     * body, but parses the reply into RetrofitEntity instead of a BaseResultEntity wrapper.
     */
    @POST("AppFiftyToneGraph/videoLink")
    Observable<RetrofitEntity> getAllVedioBy(@Body boolean aBoolean);


}
