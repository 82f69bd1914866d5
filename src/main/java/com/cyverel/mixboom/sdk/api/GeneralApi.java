/*
 * Declares the Retrofit service contract the app uses to talk to its game server. Each abstract
 * method names one relative path, its HTTP verb and how every argument is encoded, and a Retrofit
 * instance built on BASE_URL supplies the implementation. GET methods put their arguments in the
 * query string, while POST methods marked @FormUrlEncoded send them as an
 * application/x-www-form-urlencoded body. Every method returns an RxJava 1 Observable, so with
 * Retrofit's RxJava adapter no request goes out until something subscribes, and each new
 * subscription sends it again. Most calls carry the same access_token string, which the caller
 * keeps and passes in; the interface itself holds no state.
 */
package com.cyverel.mixboom.sdk.api;

import com.cyverel.mixboom.mixiong.sdk.base.bean.pdt.ProductInfo;
import com.cyverel.mixboom.mixiong.sdk.base.bean.pdt.StarProductInfo;
import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.coin.CoinPushInfo;
import com.cyverel.mixboom.sdk.base.bean.coin.DealAllBean;
import com.cyverel.mixboom.sdk.base.bean.coin.PushCoinBean;
import com.cyverel.mixboom.sdk.base.bean.dm.PortCaughtLog;
import com.cyverel.mixboom.sdk.base.bean.livlobby.CompRecommBean;
import com.cyverel.mixboom.sdk.base.bean.livlobby.DeviceStatBean;
import com.cyverel.mixboom.sdk.base.bean.livlobby.DollMachineBean;
import com.cyverel.mixboom.sdk.base.bean.livlobby.IndexBean;
import com.cyverel.mixboom.sdk.base.bean.livlobby.IndexTopBean;
import com.cyverel.mixboom.sdk.base.bean.livlobby.IshowBean;
import com.cyverel.mixboom.sdk.base.bean.livlobby.LastPortPlayingStat;
import com.cyverel.mixboom.sdk.base.bean.livlobby.PortDeviceInfo;
import com.cyverel.mixboom.sdk.base.bean.livlobby.PromoteBean;
import com.cyverel.mixboom.sdk.base.bean.livlobby.ScratchBean;
import com.cyverel.mixboom.sdk.base.bean.main.RoominfoBean;
import com.cyverel.mixboom.sdk.base.bean.pbl.AnnouncementBean;
import com.cyverel.mixboom.sdk.base.bean.pbl.ImagesListByTagBean;
import com.cyverel.mixboom.sdk.base.bean.pdt.StarProductDetailInfo;
import com.cyverel.mixboom.sdk.base.bean.pmt.PayMentorderStatus;
import com.cyverel.mixboom.sdk.base.bean.pmt.PaycoinBean;
import com.cyverel.mixboom.sdk.base.bean.pmt.PaycoinBeanAli;
import com.cyverel.mixboom.sdk.base.bean.pmt.PaycoinviaallchannelBean;
import com.cyverel.mixboom.sdk.base.bean.popcorn.PopCornBean;
import com.cyverel.mixboom.sdk.base.bean.popcorn.PopCornInfoBean;
import com.cyverel.mixboom.sdk.base.bean.scratch.AllScratchSpec;
import com.cyverel.mixboom.sdk.base.bean.services.PaymentDiaplay;
import com.cyverel.mixboom.sdk.base.bean.ucenter.AddressBean;
import com.cyverel.mixboom.sdk.base.bean.ucenter.BindedOpenUserBean;
import com.cyverel.mixboom.sdk.base.bean.ucenter.CashLogBean;
import com.cyverel.mixboom.sdk.base.bean.ucenter.CoinLogBean;
import com.cyverel.mixboom.sdk.base.bean.ucenter.Dailyportranking;
import com.cyverel.mixboom.sdk.base.bean.ucenter.FragmentsBean;
import com.cyverel.mixboom.sdk.base.bean.ucenter.OrderBean;
import com.cyverel.mixboom.sdk.base.bean.ucenter.OrderBean2;
import com.cyverel.mixboom.sdk.base.bean.ucenter.PortRank;
import com.cyverel.mixboom.sdk.base.bean.ucenter.ProductSpecBean;
import com.cyverel.mixboom.sdk.base.bean.ucenter.SharedBean;
import com.cyverel.mixboom.sdk.base.bean.ucenter.StarLogBean;
import com.cyverel.mixboom.sdk.base.bean.ucenter.StarOrderBean;
import com.cyverel.mixboom.sdk.base.bean.usr.UserBean;
import com.cyverel.mixboom.sdk.base.bean.usr.UserInfoBean;
import com.cyverel.mixboom.sdk.element.ElementRank;
import com.cyverel.mixboom.sdk.element.Element;
import com.cyverel.mixboom.sdk.element.ElementProfitLog;
import com.cyverel.mixboom.sdk.element.ElementTake;
import com.cyverel.mixboom.sdk.element.MyElementLog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * The app's main HTTP API. Every answer is a {@link Response} envelope (status 10001 = success)
 * whose data holds the bean named in the return type. /work/api-endpoints.md lists what the
 * server does for each call.
 */
public interface GeneralApi {
    /**
     * Retrofit resolves every path below against this root. Because the paths have no leading
     * slash they are appended to it, which works only while the value keeps its trailing slash;
     * Retrofit rejects a base URL that lacks one.
     */
    String BASE_URL = "https://api.game-studio.example/";

    // ---------------------------------- account ----------------------------------

    @POST("user/login")
    @FormUrlEncoded
    Observable<Response<UserBean>> login(@Field("mobile") String mobile, @Field("password") String password,
                                         @Field("login_type") int login_type, @Field("device_token") String device_token,
                                         @Field("os") int os);

    /**
     * Takes only the kept token and a device token, yet returns the same UserBean type as the
     * password login, so both logins hand callers the same result shape.
     */
    @POST("user/tokenlogin")
    @FormUrlEncoded
    Observable<Response<UserBean>> tokenLogin(@Field("access_token") String access_token,
                                              @Field("device_token") String device_token);

    // channel may be null (then it is not sent).
    @POST("user/applogin")
    @FormUrlEncoded
    Observable<Response<UserBean>> appLogin(@Field("open_id") String open_id, @Field("avatar") String avatar,
                                            @Field("open_access_token") String open_access_token,
                                            @Field("gender") int gender, @Field("nick_name") String nick_name,
                                            @Field("channel") String channel, @Field("type") int type,
                                            @Field("device_token") String device_token);

    /**
     * The data type is Object because no payload is read from it, so callers act only on the
     * envelope status.
     */
    @POST("user/sendsms")
    @FormUrlEncoded
    Observable<Response<Object>> sendSms(@Field("mobile") String mobile);

    /**
     * The String fields are left out of the body only when passed as null. os is an int and is
     * always sent, so a 0 goes out as "0".
     */
    @POST("user/register")
    @FormUrlEncoded
    Observable<Response<UserBean>> register(@Field("mobile") String mobile, @Field("password") String password,
                                            @Field("password_confirm") String password_confirm, @Field("code") String code,
                                            @Field("invite_code") String invite_code, @Field("channel") String channel,
                                            @Field("device_token") String device_token, @Field("os") int os);

    /**
     * Adds is_bind, user_id and open_user_id to the register fields. As ints these are always
     * transmitted, so a caller that is not binding still sends values such as is_bind=0.
     */
    @POST("user/registerbind")
    @FormUrlEncoded
    Observable<Response<UserBean>> registerBind(@Field("mobile") String mobile, @Field("password") String password,
                                                @Field("password_confirm") String password_confirm, @Field("code") String code,
                                                @Field("invite_code") String invite_code, @Field("channel") String channel,
                                                @Field("is_bind") int is_bind, @Field("user_id") int user_id,
                                                @Field("open_user_id") int open_user_id,
                                                @Field("device_token") String device_token, @Field("os") int os);

    /**
     * Sends the new password twice plus the SMS code. Nothing here compares password with
     * password_confirm, so any match check happens before the call or on the server.
     */
    @POST("user/findpassword")
    @FormUrlEncoded
    Observable<Response<Object>> findPassword(@Field("mobile") String mobile, @Field("password") String password,
                                              @Field("password_confirm") String password_confirm, @Field("code") String code);

    /**
     * A read-only GET that puts the token in the query string, so the token becomes part of the
     * request URL.
     */
    @GET("user/bindedopenuser")
    Observable<Response<BindedOpenUserBean>> getBindedOpenUser(@Query("access_token") String access_token);

    /**
     * baseSecurityInfo and userInfo both decode into UserInfoBean but hit different paths. The
     * response type alone does not tell them apart, so the method a caller picks decides which
     * server path answers.
     */
    @GET("user/securityinfo")
    Observable<Response<UserInfoBean>> baseSecurityInfo(@Query("access_token") String access_token);

    @GET("user/info")
    Observable<Response<UserInfoBean>> userInfo(@Query("access_token") String access_token);

    /**
     * Retrofit form-encodes nick_name, so spaces and non-ASCII characters are percent-encoded in
     * the body rather than sent raw.
     */
    @POST("user/setnickname")
    @FormUrlEncoded
    Observable<Response<Object>> setNickname(@Field("access_token") String access_token,
                                             @Field("nick_name") String nick_name);

    /**
     * Sends the same device_token and os pair that login sends, here tied to an existing session
     * through access_token.
     */
    @POST("user/sharedevice")
    @FormUrlEncoded
    Observable<Response<Object>> setShareDevice(@Field("access_token") String access_token,
                                                @Field("device_token") String device_token, @Field("os") int os);

    // ---------------------------------- lobby ----------------------------------

    @GET("index/index")
    Observable<Response<IndexBean>> getIndex(@Query("access_token") String access_token, @Query("page") int page);

    /**
     * Unlike getIndex this sends no token, so its answer cannot vary with who is signed in.
     */
    @GET("index/top")
    Observable<Response<IndexTopBean>> indexTop(@Query("page") int page);

    /**
     * Has no parameters, so every call is an identical request. It reads index/ishow and decodes
     * into IshowBean, not into the IndexTopBean that indexTop returns.
     */
    @GET("index/ishow")
    Observable<Response<IshowBean>> indexTop2();

    /**
     * channel is an int here, while compRecomm and scratchList take a String. Both reach the query
     * string as text, so only the Java argument types differ.
     */
    @GET("index/announcement")
    Observable<Response<List<AnnouncementBean>>> getAnnouncement(@Query("channel") int channel);

    /**
     * The tag is URL-encoded into the query, and a null tag drops the parameter entirely.
     */
    @GET("index/imageslist")
    Observable<Response<List<ImagesListByTagBean>>> getImagesListByTag(@Query("tag") String tag);

    /**
     * type is an int, so it is always present in the query, even when 0.
     */
    @GET("index/promotion")
    Observable<Response<PromoteBean>> getPromotion(@Query("type") int type);

    /**
     * Pages by an int page and passes channel_sign through as a string, which is omitted when
     * null.
     */
    @GET("index/comprecomm")
    Observable<Response<CompRecommBean>> compRecomm(@Query("page") int page, @Query("channel_sign") String channel_sign);

    /**
     * The filter, paging and ordering arguments are all ints and therefore always in the query.
     * For example, passing 0, 1, 20 and 0 yields actor_id=0&page=1&page_size=20&sort_type=0.
     */
    @GET("dollmachine/list")
    Observable<Response<ArrayList<DollMachineBean>>> dollMachine(@Query("actor_id") int actor_id, @Query("page") int page,
                                                                 @Query("page_size") int page_size, @Query("sort_type") int sort_type);

    /**
     * Filters by machine_type and jackpot_id instead of actor_id, but keeps the same paging and
     * the same row type. Both results therefore decode into ArrayList<DollMachineBean>.
     */
    @GET("dollmachine/jackpot")
    Observable<Response<ArrayList<DollMachineBean>>> jackpotMachine(@Query("machine_type") int machine_type,
                                                                    @Query("jackpot_id") int jackpot_id, @Query("page") int page,
                                                                    @Query("page_size") int page_size, @Query("sort_type") int sort_type);

    /**
     * Has the same paging shape as dollMachine, plus a String channel that is left out when null.
     */
    @GET("scratch/list")
    Observable<Response<ArrayList<ScratchBean>>> scratchList(@Query("actor_id") int actor_id, @Query("page") int page,
                                                             @Query("page_size") int page_size, @Query("sort_type") int sort_type,
                                                             @Query("channel") String channel);

    @GET("popcorn/list")
    Observable<Response<ArrayList<PopCornBean>>> popcornList(@Query("actor_id") int actor_id, @Query("page") int page,
                                                             @Query("page_size") int page_size, @Query("sort_type") int sort_type);

    /**
     * Sends only paging values, with none of the actor or sort filters the other machine lists
     * take.
     */
    @GET("coinpusher/list")
    Observable<Response<ArrayList<PushCoinBean>>> coinPusherList(@Query("page") int page, @Query("page_size") int page_size);

    /**
     * Looks a room up by an equipment_no string, rather than by the numeric device_id the device
     * calls below use.
     */
    @GET("room/info")
    Observable<Response<RoominfoBean>> getRoomInfo(@Query("equipment_no") String equipment_no);

    // ---------------------------------- claw machine room ----------------------------------

    @GET("device/stat")
    Observable<Response<DeviceStatBean>> getDeviceStat(@Query("device_id") int device_id);

    /**
     * Identifies the player by a numeric user_id instead of access_token. Its data is Object, so
     * the answer is read from the envelope alone.
     */
    @GET("device/multiplaying")
    Observable<Response<Object>> isMultiPlaying(@Query("user_id") int user_id, @Query("device_id") int device_id);

    /**
     * Posts a log_id together with the session token. log_id is an int, so 0 is sent when the
     * caller passes no real id.
     */
    @POST("game/usercallback")
    @FormUrlEncoded
    Observable<Response<Object>> userCallback(@Field("access_token") String access_token, @Field("log_id") int log_id);

    // The caught order id comes back in the envelope's order_id (0 = nothing caught).
    @GET("game/startgamelog")
    Observable<Response<Object>> getStartGameLog(@Query("access_token") String access_token, @Query("log_id") int log_id);

    /**
     * Arguments are bound by their annotation names, not their position. Passing device_id before
     * the token here, but the token first in getPortCaughtLog, affects only the Java call order.
     */
    @GET("port/deviceinfo")
    Observable<Response<PortDeviceInfo>> getPortDeviceInfo(@Query("device_id") int device_id,
                                                           @Query("access_token") String access_token);

    /**
     * Keyed by the same int log_id that userCallback and getStartGameLog take.
     */
    @GET("port/caughtlog")
    Observable<Response<PortCaughtLog>> getPortCaughtLog(@Query("access_token") String access_token, @Query("log_id") int log_id);

    @GET("port/lastplayingstat")
    Observable<Response<LastPortPlayingStat>> getLastPortPlayingStat(@Query("device_id") int device_id,
                                                                     @Query("access_token") String access_token);

    /**
     * A paged ranking with the token. Both paging ints are always sent.
     */
    @GET("port/userranklist")
    Observable<Response<ArrayList<PortRank>>> userPortRankList(@Query("access_token") String access_token,
                                                               @Query("page") int page, @Query("page_size") int page_size);

    /**
     * date travels as a raw string. No format is checked or imposed here, and a null date omits
     * the parameter.
     */
    @GET("port/dailyrankinglist")
    Observable<Response<ArrayList<Dailyportranking>>> dailyPortRankingList(@Query("access_token") String access_token,
                                                                           @Query("date") String date);

    // ---------------------------------- coin pusher room ----------------------------------

    @GET("coinpusher/info")
    Observable<Response<CoinPushInfo>> getCoinPusherInfo(@Query("device_id") String device_id);

    /**
     * The fully qualified type is needed because the name UserBean already refers to the usr
     * package's class used by login. This call returns the coin package's bean, which is a
     * different type. device_id is an int here but a String in getCoinPusherInfo, and both reach
     * the server as text.
     */
    @POST("coinpusher/paycoin")
    @FormUrlEncoded
    Observable<Response<com.cyverel.mixboom.sdk.base.bean.coin.UserBean>> pushCoinPay(@Field("device_id") int device_id,
                                                                                      @Field("actor_uid") int actor_uid,
                                                                                      @Field("access_token") String access_token);

    /**
     * A form POST carrying only the device and the token, whose Object data leaves the envelope
     * status as the whole answer.
     */
    @POST("coinpusher/paywipers")
    @FormUrlEncoded
    Observable<Response<Object>> payWipers(@Field("device_id") int device_id, @Field("access_token") String access_token);

    /**
     * Takes exactly the same fields as payWipers; only the path decides which action the server
     * performs.
     */
    @POST("coinpusher/giveup")
    @FormUrlEncoded
    Observable<Response<Object>> giveUp(@Field("device_id") int device_id, @Field("access_token") String access_token);

    // ---------------------------------- products and specs ----------------------------------

    @GET("product/info")
    Observable<Response<ProductInfo>> getProductInfo(@Query("product_id") int product_id, @Query("device_id") int device_id);

    /**
     * Sends the same product_id and device_id query as getProductInfo but decodes the answer into
     * PopCornInfoBean.
     */
    @GET("popcorn/productinfo")
    Observable<Response<PopCornInfoBean>> getPopcornProductInfo(@Query("product_id") int product_id,
                                                                @Query("device_id") int device_id);

    /**
     * Needs the session token, unlike allScratchSpecList, and returns a plain List of specs.
     */
    @GET("product/speclist")
    Observable<Response<List<ProductSpecBean>>> productSpecList(@Query("access_token") String access_token,
                                                                @Query("product_id") int product_id);

    /**
     * Keyed only by device_id with no token, so the answer does not depend on the signed-in user.
     */
    @GET("scratch/allspeclist")
    Observable<Response<List<AllScratchSpec>>> allScratchSpecList(@Query("device_id") int device_id);

    /**
     * Looks up specs by an order_id rather than by product, returning the same ProductSpecBean
     * rows as productSpecList.
     */
    @GET("scratch/similarspeclist")
    Observable<Response<List<ProductSpecBean>>> getScratchSimilarSpecList(@Query("access_token") String access_token,
                                                                          @Query("order_id") int order_id);

    /**
     * Returns the same ProductSpecBean rows, chosen by device_id together with the token.
     */
    @GET("scratch/biggestprizespec")
    Observable<Response<List<ProductSpecBean>>> getScratchBiggestPrizeSpec(@Query("access_token") String access_token,
                                                                           @Query("device_id") int device_id);

    // ---------------------------------- prizes, orders, addresses ----------------------------------

    @GET("order/count")
    Observable<Response<Integer>> countOrders(@Query("access_token") String access_token, @Query("status") String status);

    /**
     * orderList and orderList2 share this path and differ only in row type. The caller must choose
     * the method whose row shape matches the status it sends. countOrders above takes status as a
     * String while these take an int, and both reach the query as text.
     */
    @GET("order/list")
    Observable<Response<ArrayList<OrderBean>>> orderList(@Query("access_token") String access_token, @Query("page") int page,
                                                         @Query("page_size") int page_size, @Query("status") int status);

    // Same list for the "being given" status, whose rows have the OrderBean2 shape.
    @GET("order/list")
    Observable<Response<ArrayList<OrderBean2>>> orderList2(@Query("access_token") String access_token, @Query("page") int page,
                                                           @Query("page_size") int page_size, @Query("status") int status);

    /**
     * order_ids is a single query value the caller builds itself. Retrofit encodes it as one
     * string and does not split it into separate parameters.
     */
    @GET("order/sharedpic")
    Observable<Response<SharedBean>> getSharedPic(@Query("access_token") String access_token, @Query("order_ids") String order_ids);

    /**
     * dollToStars and dollToCoin send identical fields and differ only in path, so calling the
     * wrong method converts the order into the other currency.
     */
    @POST("order/dolltostars")
    @FormUrlEncoded
    Observable<Response<Object>> dollToStars(@Field("access_token") String access_token, @Field("order_id") int order_id);

    @POST("order/dolltocoin")
    @FormUrlEncoded
    Observable<Response<Object>> dollToCoin(@Field("access_token") String access_token, @Field("order_id") int order_id);

    /**
     * Both ids are ints, so they are always sent, even as 0.
     */
    @POST("order/setaddress")
    @FormUrlEncoded
    Observable<Response<Object>> setOrderAddress(@Field("access_token") String access_token, @Field("order_id") int order_id,
                                                 @Field("address_id") int address_id);

    /**
     * Has the same shape as setOrderAddress but sets spec_id. Each call changes one property of
     * one order.
     */
    @POST("order/setproductspec")
    @FormUrlEncoded
    Observable<Response<Object>> setOrderProductSpec(@Field("access_token") String access_token, @Field("order_id") int order_id,
                                                     @Field("spec_id") int spec_id);

    /**
     * A paged list; page and page_size are always sent.
     */
    @GET("fragments/list")
    Observable<Response<ArrayList<FragmentsBean>>> fragmentsList(@Query("access_token") String access_token,
                                                                 @Query("page") int page, @Query("page_size") int page_size);

    /**
     * device_id and quantity are Strings here, so passing null drops them from the body. spec_id
     * is an int and is always present.
     */
    @POST("fragments/todoll")
    @FormUrlEncoded
    Observable<Response<Object>> fragmentsToDoll(@Field("access_token") String access_token, @Field("device_id") String device_id,
                                                 @Field("quantity") String quantity, @Field("spec_id") int spec_id);

    /**
     * order_by and sort are free strings passed through without checks. A null omits them and
     * leaves ordering to the server.
     */
    @GET("address/list")
    Observable<Response<List<AddressBean>>> addressList(@Query("access_token") String access_token, @Query("page") int page,
                                                        @Query("page_size") int page_size, @Query("order_by") String order_by,
                                                        @Query("sort") String sort);

    // ---------------------------------- wallets ----------------------------------

    @GET("wallet/cashlog")
    Observable<Response<ArrayList<CashLogBean>>> cashLog(@Query("access_token") String access_token, @Query("page") int page,
                                                         @Query("page_size") int page_size, @Query("order_by") String order_by,
                                                         @Query("sort") String sort);

    /**
     * Takes the same five parameters as cashLog and starLog; only the path and the row type
     * differ.
     */
    @GET("wallet/coinlog")
    Observable<Response<ArrayList<CoinLogBean>>> coinLog(@Query("access_token") String access_token, @Query("page") int page,
                                                         @Query("page_size") int page_size, @Query("order_by") String order_by,
                                                         @Query("sort") String sort);

    @GET("wallet/starlog")
    Observable<Response<ArrayList<StarLogBean>>> starLog(@Query("access_token") String access_token, @Query("page") int page,
                                                         @Query("page_size") int page_size, @Query("order_by") String order_by,
                                                         @Query("sort") String sort);

    // ---------------------------------- star store ----------------------------------

    @GET("star/products")
    Observable<Response<List<StarProductInfo>>> starProductsList(@Query("page") int page, @Query("page_size") int page_size);

    /**
     * Sends no token, so any user sees the same product detail.
     */
    @GET("star/productinfo")
    Observable<Response<StarProductDetailInfo>> getStarProductInfo(@Query("product_id") int product_id);

    /**
     * All three ints plus address_id are always sent. quantity is not limited here, so a 0 or
     * negative value still reaches the server.
     */
    @POST("star/tostarproducts")
    @FormUrlEncoded
    Observable<Response<Object>> starsToProducts(@Field("access_token") String access_token, @Field("product_id") int product_id,
                                                 @Field("spec_id") int spec_id, @Field("quantity") int quantity,
                                                 @Field("address_id") int address_id);

    /**
     * Takes the wallet-log parameters plus an int status, which is always sent.
     */
    @GET("star/orderlist")
    Observable<Response<ArrayList<StarOrderBean>>> starOrderList(@Query("access_token") String access_token, @Query("page") int page,
                                                                 @Query("page_size") int page_size, @Query("order_by") String order_by,
                                                                 @Query("sort") String sort, @Query("status") int status);

    // ---------------------------------- elements ----------------------------------

    @GET("element/my")
    Observable<Response<Element>> getElement(@Query("access_token") String access_token);

    /**
     * A POST whose only field is the token. Retrofit requires a form-encoded method to have at
     * least one field, and access_token fills that role.
     */
    @POST("element/take")
    @FormUrlEncoded
    Observable<Response<ElementTake>> takeMyElement(@Field("access_token") String access_token);

    /**
     * elementWeekRank and elementYdayRank share ElementRank and differ only in path.
     */
    @GET("element/weekrank")
    Observable<Response<ElementRank>> elementWeekRank(@Query("access_token") String access_token);

    @GET("element/ydayrank")
    Observable<Response<ElementRank>> elementYdayRank(@Query("access_token") String access_token);

    /**
     * A paged log for the token's owner; both ints are always sent.
     */
    @GET("element/log")
    Observable<Response<ArrayList<MyElementLog>>> myElementLog(@Query("access_token") String access_token,
                                                               @Query("page") int page, @Query("page_size") int page_size);

    /**
     * Takes the same paging shape as myElementLog but decodes into ElementProfitLog rows.
     */
    @GET("element/profitlog")
    Observable<Response<ArrayList<ElementProfitLog>>> elementProfitLog(@Query("access_token") String access_token,
                                                                       @Query("page") int page, @Query("page_size") int page_size);

    // ---------------------------------- payment ----------------------------------

    @GET("payment/display")
    Observable<Response<PaymentDiaplay>> getPaymentDiaplay();

    /**
     * A token-only GET whose data decodes into DealAllBean.
     */
    @GET("payment/dealinfo")
    Observable<Response<DealAllBean>> getDealinfo(@Query("access_token") String access_token);

    /**
     * Retrofit writes the double amount with Double.toString. For example, 6.0 is sent as "6.0",
     * and 0.1 + 0.2 is sent as "0.30000000000000004". coins, channel and type are ints and are
     * always sent.
     */
    @POST("payment/paycoin")
    @FormUrlEncoded
    Observable<Response<PaycoinBean>> payCoin(@Field("user_id") String user_id, @Field("amount") double amount,
                                              @Field("coins") int coins, @Field("channel") int channel, @Field("type") int type,
                                              @Field("operator") String operator, @Field("api_version") String api_version);

    /**
     * Takes payCoin's fields without type and api_version, and answers with
     * PaycoinviaallchannelBean instead of PaycoinBean.
     */
    @POST("payment/paycoinviaallchannel")
    @FormUrlEncoded
    Observable<Response<PaycoinviaallchannelBean>> payCoinViaAllChannel(@Field("user_id") String user_id,
                                                                        @Field("amount") double amount, @Field("coins") int coins,
                                                                        @Field("channel") int channel,
                                                                        @Field("operator") String operator);

    /**
     * A query-only GET that reads a payment by its String order_id and an int pay_type. Each
     * subscription performs a fresh check.
     */
    @GET("payment/orderstatus")
    Observable<Response<PayMentorderStatus>> getPayMentorderStatus(@Query("order_id") String order_id,
                                                                   @Query("pay_type") int pay_type);

    /**
     * Uses its own field names: total_fee instead of amount, plus coin_phase, pay_channel and
     * coins_value. total_fee follows the same Double.toString rule as payCoin's amount.
     */
    @POST("payment/paycoinali")
    @FormUrlEncoded
    Observable<Response<PaycoinBeanAli>> payCoinAli(@Field("user_id") String user_id, @Field("total_fee") double total_fee,
                                                    @Field("coin_phase") int coin_phase, @Field("pay_channel") int pay_channel,
                                                    @Field("coins_value") int coins_value, @Field("remark") String remark,
                                                    @Field("api_version") String api_version);

    // address book (AddressMangerActivity, AddressEditActivity)

    @POST("address/add")
    @FormUrlEncoded
    Observable<Response<Object>> addAddress(@Field("access_token") String access_token, @Field("accepter") String accepter,
                                            @Field("mobile") String mobile, @Field("province") String province,
                                            @Field("city") String city, @Field("area") String area,
                                            @Field("address") String address, @Field("is_default") int is_default);

    /**
     * Sends addAddress's fields plus the address id. Every int and every non-null String is sent,
     * so the body carries all fields, not only the changed ones.
     */
    @POST("address/edit")
    @FormUrlEncoded
    Observable<Response<Object>> editAddress(@Field("access_token") String access_token, @Field("id") int id,
                                             @Field("accepter") String accepter, @Field("mobile") String mobile,
                                             @Field("province") String province, @Field("city") String city,
                                             @Field("area") String area, @Field("address") String address,
                                             @Field("is_default") int is_default);

    // binding a third-party login to the signed-in account (BindSocialActivity)
    @POST("user/bindopenuser")
    @FormUrlEncoded
    Observable<Response<Object>> bindOpenUser(@Field("access_token") String access_token, @Field("open_id") String open_id,
                                              @Field("avatar") String avatar, @Field("open_access_token") String open_access_token,
                                              @Field("gender") int gender, @Field("nick_name") String nick_name,
                                              @Field("type") int type);
}
