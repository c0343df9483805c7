/*
 * Declares the app's HTTP endpoints as a Retrofit interface; Retrofit builds the implementation,
 * and each method returns an RxJava 1 Observable of HttpModel wrapping the typed payload. With
 * Retrofit's RxJava adapter the request is sent on subscription and again for each new
 * subscription. Every POST is @FormUrlEncoded and sends each @Field as a form entry; the only GET
 * with a parameter, getActivityInfo, sends it as a query string. Paths are relative, so they
 * resolve against the base URL set where Retrofit is built. Paged calls pass page and pagesize as
 * strings.
 */
package com.norrolio.l4_clean.model.api;

import com.norrolio.l4_clean.model.HttpModel;
import com.norrolio.l4_clean.model.PageModel;
import com.norrolio.l4_clean.model.bean.ActivityInfo;
import com.norrolio.l4_clean.model.bean.Bike;
import com.norrolio.l4_clean.model.bean.BikeInfo;
import com.norrolio.l4_clean.model.bean.ConfigInfo;
import com.norrolio.l4_clean.model.bean.CreditFu;
import com.norrolio.l4_clean.model.bean.FenceParking;
import com.norrolio.l4_clean.model.bean.MobileCode;
import com.norrolio.l4_clean.model.bean.MoneyDetails;
import com.norrolio.l4_clean.model.bean.OtherQuestion;
import com.norrolio.l4_clean.model.bean.OtherQuestionContent;
import com.norrolio.l4_clean.model.bean.Pay;
import com.norrolio.l4_clean.model.bean.PayDepositSet;
import com.norrolio.l4_clean.model.bean.PostTrip;
import com.norrolio.l4_clean.model.bean.ReserveBike;
import com.norrolio.l4_clean.model.bean.ScanSucInfo;
import com.norrolio.l4_clean.model.bean.School;
import com.norrolio.l4_clean.model.bean.Share;
import com.norrolio.l4_clean.model.bean.UseBikeMoney;
import com.norrolio.l4_clean.model.bean.User;
import com.norrolio.l4_clean.model.bean.UserCredit;
import com.norrolio.l4_clean.model.bean.UserCreditHistory;
import com.norrolio.l4_clean.model.bean.UserDiscount;
import com.norrolio.l4_clean.model.bean.UserMessageList;
import com.norrolio.l4_clean.model.bean.UserNotLoginHelp;
import com.norrolio.l4_clean.model.bean.UserReserve;
import com.norrolio.l4_clean.model.bean.UserTrip;
import com.norrolio.l4_clean.model.bean.UserTripData;
import com.norrolio.l4_clean.model.bean.UserUse;
import com.norrolio.l4_clean.model.bean.UsuallyAddress;
import com.norrolio.l4_clean.model.bean.Version;
import com.norrolio.l4_clean.model.bean.Web;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 项目所有请求
 */
public interface ApiService {

    /**
     * H5
     */
    @GET("misc/webpage")
    Observable<HttpModel<Web>> web();

    /*********************************
     * 主页
     *********************************/
    /**
     * 获取附近的单车
     */
    @FormUrlEncoded
    @POST("vehicle/location")
    Observable<HttpModel<List<Bike>>> bikeList(@Field("lon") String lon, @Field("lat") String lat,
                                               @Field("distance") String distance);

    /**
     * 获取单车信息
     */
    @FormUrlEncoded
    @POST("vehicle/info")
    Observable<HttpModel<BikeInfo>> getBikeInfo(@Field("imei") String imei);

    /**
     * 未登录用户-主页附近的单车跳转的界面-获取单车信息
     */
    @FormUrlEncoded
    @POST("vehicle/info")
    Observable<HttpModel<BikeInfo>> eqpinfo(@Field("imei") String imei);


    /**
     * 扫一扫二维码开锁
     */
    @FormUrlEncoded
    @POST("device/unlock")
    Observable<HttpModel<UserUse>> scanUnlock(@Field("type") String type, @Field("no") String no);

    /**
     * 获取车辆电量
     */
    @FormUrlEncoded
    @POST("device/infoByImei")
    Observable<HttpModel<BikeInfo>> getBikeElec(@Field("imei") String imei);

    /**
     * 车锁开锁（扫锁、扫描二维码）
     */
    @FormUrlEncoded
    @POST("vehicle/scan")
    Observable<HttpModel<ScanSucInfo>> scan(@Field("type") String type, @Field("no") String no);

    /**
     * 原-开锁
     */
    @FormUrlEncoded
    @POST("vehicle/unlock")
    Observable<HttpModel<UserUse>> unlock(@Field("imei") String imei);

    /**
     * 未登录用户使用-主页左上角（活动和帮助）
     */
    @GET("misc/help")
    Observable<HttpModel<List<UserNotLoginHelp>>> notUserMainHelp();

    /**
     * 用户未登录或者中心-帮助与常见问题（常见问题url）
     */
    @GET("misc/unlock_help")
    Observable<HttpModel<List<UserNotLoginHelp>>> notUserCenterList();

    /**
     * 获取活动通知
     */
    @GET("activity/notice")
    Observable<HttpModel<ActivityInfo>> getActivityInfo(@Query("type") String type);

    /**
     * 还车
     */
    @FormUrlEncoded
    @POST("vehicle/back")
    Observable<HttpModel<UserUse>> backBike(@Field("trip_id") String trip_id,
                                            @Field("wall") String wall,
                                            @Field("stake") String stake);

    /**
     * 预约单车
     */
    @FormUrlEncoded
    @POST("reserve/add")
    Observable<HttpModel<ReserveBike>> reserveBike(@Field("imei") String imei);

    /**
     * 车辆是否在有效围栏内
     */
    @FormUrlEncoded
    @POST("Rail/map")
    Observable<HttpModel<FenceParking>> fenceParking(@Field("a") String a,
                                                     @Field("imei") String imei);

    /**
     * 使用中的临时停车
     */
    @FormUrlEncoded
    @POST("vehicle/stop")
    Observable<HttpModel<Object>> bikekStop(@Field("trip_id") String trip_id);

    /*********************************
     * 登录
     *********************************/
    /**
     * 注册并且登录
     */
    @FormUrlEncoded
    @POST("user/login")
    Observable<HttpModel<User>> registerNLogin(@Field("mobile") String mobile,
                                               @Field("guid") String guid,
                                               @Field("code") String code);

    /**
     * 获取验证码(PS:此方法一旦调用将会发送验证码到手机)
     */
    @FormUrlEncoded
    @POST("verify/mobileCode")
    Observable<HttpModel<MobileCode>> sendSMSCode(@Field("mobile") String mobile);

    /**
     * 获取用户信息
     */
    @FormUrlEncoded
    @POST("user/info")
    Observable<HttpModel<User>> userInfo(@Field("accessToken") String accessToken,
                                            @Field("accessSecret") String accessSecret);

    /*********************************
     * 分享
     *********************************/
    /**
     * 获取分享
     */
    @GET("misc/share")
    Observable<HttpModel<Share>> share();

    /*********************************
     * 现金充值
     *********************************/
    /**
     * 充值
     */
    @FormUrlEncoded
    @POST("charge/pay")
    Observable<HttpModel<Pay>> chargeMoney(@Field("amount") String amount,
                                           @Field("payment") String payment);

    /*********************************
     * 充值明细
     *********************************/
    /**
     * 获取充值明细
     */
    @FormUrlEncoded
    @POST("charge/logs")
    Observable<HttpModel<PageModel<MoneyDetails>>> moneyDetail(@Field("page") String page,@Field("pagesize") String pagesize);

    /*********************************
     * 修改头像
     *********************************/

    /**
     * 上传头像
     */
    @FormUrlEncoded
    @POST("user/avatar")
    Observable<HttpModel<Map<String, String>>> userHead(@Field("pic") String pic);

    /*********************************
     * 修改昵称
     *********************************/
    /**
     * 修改昵称
     */
    @FormUrlEncoded
    @POST("user/edit")
    Observable<HttpModel<User>> userNickname(@Field("unickname") String unickname);

    /*********************************
     * 我的优惠券
     *********************************/
    /**
     * 我的优惠券请求
     */
    @FormUrlEncoded
    @POST("promo/lists")
    Observable<HttpModel<List<UserDiscount>>> userDiscount(@Field("a") String a);

    /**
     * 绑定优惠券
     */
    @FormUrlEncoded
    @POST("promo/bind")
    Observable<HttpModel<UserDiscount>> getDiscount(@Field("number_id") String number_id);

    /*********************************
     * 我的行程
     *********************************/
    /**
     * 我的行程请求
     */
    @FormUrlEncoded
    @POST("user/trip")
    Observable<HttpModel<PageModel<UserTrip>>> userTrip(@Field("page") String page,
                                         @Field("pagesize") String pagesize);

    /*********************************
     * 我的预约
     *********************************/

    /**
     * 我的预约
     */
    @FormUrlEncoded
    @POST("reserve/my")
    Observable<HttpModel<UserReserve>> userReserve(@Field("a") String a);

    /**
     * 取消预约
     */
    @FormUrlEncoded
    @POST("reserve/clear")
    Observable<HttpModel<Object>> reserveCancle(@Field("id") String id);

    /*********************************
     * 帮助与反馈
     *********************************/
    /**
     * 常见问题列表
     */
    @GET("misc/helpOtherCategory")
    Observable<HttpModel<List<OtherQuestion>>> otherQuestionList();

    /**
     * 常见问题内容列表
     */
    @FormUrlEncoded
    @POST("misc/helpOtherList")
    Observable<HttpModel<List<OtherQuestionContent>>> otherQuestionContent(@Field("id") String id);

    /**
     * 故障报修
     */
    @FormUrlEncoded
    @POST("misc/feedback")
    Observable<HttpModel<Object>> reportError(@Field("imei") String imei,
                                              @Field("type") int type,
                                              @Field("pic") String pic,
                                              @Field("checkbox_val") String checkbox_val,
                                              @Field("content") String content);

    /*********************************
     * 我的消息
     *********************************/
    /**
     * 我的消息
     */
    @FormUrlEncoded
    @POST("user/message")
    Observable<HttpModel<UserMessageList>> userMessage(@Field("page") String page,@Field("pagesize") String pagesize);

    /**
     * 用户当前行程
     */
    @FormUrlEncoded
    @POST("user/currentTrip")
    Observable<HttpModel<UserUse>> userUse(@Field("a") String a);

    /**
     * 行程费用
     */
    @FormUrlEncoded
    @POST("user/getTripPrice")
    Observable<HttpModel<UseBikeMoney>> userUseMoney(@Field("id") String id);


    /*********************************
     * 用户认证
     *********************************/
    /**
     * 学校列表
     */
    @GET("misc/school_list")
    Observable<HttpModel<List<School>>> schoolList();

    /**
     * 提交在校身份认证
     */
    @FormUrlEncoded
    @POST("user/vschool")
    Observable<HttpModel<Object>> realSchool(@Field("school_id") String school_id,
                                             @Field("school_idcard") String school_idcard);

    /**
     * 提交真实身份认证
     */
    @FormUrlEncoded
    @POST("user/vtruename")
    Observable<HttpModel<Object>> realName(@Field("truename") String truename,
                                           @Field("idcard") String idcard);

    /**
     * 提交行程
     */
    @FormUrlEncoded
    @POST("user/settrip")
    Observable<HttpModel<PostTrip>> postTrip(@Field("id") String id, @Field("unlock_addre") String unlock_addre, @Field("locked_addre") String locked_addre);

    /**
     * 更新地址
     */
    @FormUrlEncoded
    @POST("user/address")
    Observable<HttpModel<Object>> updateAddress(@Field("id") String id,
                                                @Field("lat") String lat,
                                                @Field("lng") String lng,
                                                @Field("address") String address,
                                                @Field("address_ext") String address_ext,
                                                @Field("state") String state);

    /**
     * 获取常用地址
     */
    @FormUrlEncoded
    @POST("user/addressList")
    Observable<HttpModel<List<UsuallyAddress>>> usuallyAddress(@Field("a") String a);

    /**
     * 退出登录
     */
    @FormUrlEncoded
    @POST("user/logout")
    Observable<HttpModel<Object>> logout(@Field("a") String a);

    /**
     * 用户支付押金
     *
     * @param payment 支付方式
     */
    @FormUrlEncoded
    @POST("deposit/order")
    Observable<HttpModel<Pay>> payDeposit(@Field("payment") String payment);

    /**
     * 用户支付押金信息
     */
    @FormUrlEncoded
    @POST("deposit/info")
    Observable<HttpModel<PayDepositSet>> payDepositSet(@Field("a") String a);

    /**
     * 申请退款
     */
    @FormUrlEncoded
    @POST("deposit/refund")
    Observable<HttpModel<Object>> applyRefund(@Field("a") String a);

    /**
     * 信用分说明
     */
    @FormUrlEncoded
    @POST("user/lastMonthScore")
    Observable<HttpModel<UserCredit>> userCredit(@Field("a") String str);

    /**
     * 信用积分明细
     *
     * @param page    页码
     * @param num     每页条数
     */
    @FormUrlEncoded
    @POST("user/negativeRecord")
    Observable<HttpModel<PageModel<CreditFu>>> userCreditFu(@Field("page") String page, @Field("pagesize") String num);

    @FormUrlEncoded
    @POST("user/scoreLog")
    Observable<HttpModel<List<UserCreditHistory>>> userCreditHistory(@Field("a") String str);


    /*********************************
     * 配置信息
     *********************************/
    /**
     * 配置信息
     */
    @GET("config/info")
    Observable<HttpModel<ConfigInfo>> configInfo();

    /**
     * 检查版本更新
     */
    @GET("config/version")
    Observable<HttpModel<Version>> checkVersion();

    /*********************************
     * 获取行程数据详情
     *********************************/
    @FormUrlEncoded
    @POST("user/getDetailTripData")
    Observable<HttpModel<UserTripData>> getTripData(@Field("id") String id);

    /*********************************
     * 保存行程数据详情
     *********************************/
    @FormUrlEncoded
    @POST("user/saveDetailTripData")
    Observable<HttpModel<Object>> postTripData(@Field("id") String id,
                                               @Field("route_info") String route_info,
                                               @Field("juli") String juli,
                                               @Field("paitan") String paitan,
                                               @Field("haoneng") String haoneng);

    /*********************************
     * 记录用户的消耗
     *********************************/
    @FormUrlEncoded
    @POST("user/consume")
    Observable<HttpModel<Object>> userConsume(@Field("id") String id,
                                              @Field("juli") String juli,
                                              @Field("paitan") String paitan,
                                              @Field("haoneng") String haoneng);

}
