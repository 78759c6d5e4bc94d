/*
 * Declares the Retrofit service the app uses to reach its backend. Every method is a suspend
 * function that sends a POST to a path relative to the Retrofit base URL. Every reply is wrapped
 * in BaseResponse, so callers see the server's status next to the typed data. Methods with @Body
 * send that object through the converter the Retrofit instance was built with, and the others post
 * with no body. The calls cover login and registration, user info, plans, orders and payment,
 * nodes, invitations, wallets and withdrawals, and config, version, banners and notices.
 */
package com.proxy.base.repo

import com.proxy.base.data.AddAddressBody
import com.proxy.base.data.BannerInfo
import com.proxy.base.data.BannerRequestBody
import com.proxy.base.data.BannerResponse
import com.proxy.base.data.BaseResponse
import com.proxy.base.data.BooleanResponse
import com.proxy.base.data.CancelOrderBody
import com.proxy.base.data.ChangePasswordBody
import com.proxy.base.data.ConfigResponse
import com.proxy.base.data.EmailCodeBody
import com.proxy.base.data.ForgetPasswordBody
import com.proxy.base.data.GetCodeRequest
import com.proxy.base.data.InviteInfo
import com.proxy.base.data.InviteRecord
import com.proxy.base.data.InviteSum
import com.proxy.base.data.LoginData
import com.proxy.base.data.LoginRequest
import com.proxy.base.data.NodeGroup
import com.proxy.base.data.NoticeInfo
import com.proxy.base.data.OrderCheckBody
import com.proxy.base.data.OrderInfo
import com.proxy.base.data.OrderPayBody
import com.proxy.base.data.OrderPayResponse
import com.proxy.base.data.PayBody
import com.proxy.base.data.PayResponse
import com.proxy.base.data.PlanCategory
import com.proxy.base.data.RegisterRequest
import com.proxy.base.data.UserInfo
import com.proxy.base.data.VersionCheckBody
import com.proxy.base.data.VersionInfo
import com.proxy.base.data.WalletAddress
import com.proxy.base.data.WalletInfo
import com.proxy.base.data.WalletType
import com.proxy.base.data.WithdrawalBody
import com.proxy.base.data.WithdrawalPreview
import com.proxy.base.data.WithdrawalPreviewBody
import com.proxy.base.data.WithdrawalRecord
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit builds the implementation at runtime. The paths have no leading slash, so they are
 * added to the base URL's own path instead of replacing it.
 */
interface API {
    @POST("api/login")
    suspend fun login(
        @Body request: LoginRequest
    ): BaseResponse<LoginData>

    @POST("api/register")
    suspend fun register(
        @Body request: RegisterRequest
    ): BaseResponse<LoginData>

    /**
     * getEmailCode posts to this same api/getCode path. The two differ only in the body type and
     * in how data is typed: Any? here, BooleanResponse there.
     */
    @POST("api/getCode")
    suspend fun getCode(@Body request: GetCodeRequest): BaseResponse<Any?>

    @POST("api/info")
    suspend fun getUserInfo(): BaseResponse<UserInfo>

    @POST("api/addReceiveFree")
    suspend fun addReceiveFree(): BaseResponse<Any?>

    @POST("api/planFetch")
    suspend fun getPlanList(): BaseResponse<List<PlanCategory>>

    @POST("api/orderFetch")
    suspend fun getOrderList(): BaseResponse<List<OrderInfo>>

    @POST("api/pay")
    suspend fun pay(
        @Body body: PayBody
    ): BaseResponse<PayResponse>

    @POST("api/cancelOrder")
    suspend fun cancelOrder(
        @Body body: CancelOrderBody
    ): BaseResponse<Boolean>

    /**
     * The order status comes back as a bare Int in data, not as a typed object.
     */
    @POST("api/orderCheck")
    suspend fun checkOrderStatus(
        @Body body: OrderCheckBody
    ): BaseResponse<Int>

    @POST("api/nodeListV2")
    suspend fun getNodeList(): BaseResponse<List<NodeGroup>>

    @POST("api/inviteSum")
    suspend fun inviteSum(): BaseResponse<InviteSum>

    @POST("api/inviteInfo")
    suspend fun inviteInfo(): BaseResponse<InviteInfo>

    @POST("api/inviteDetails")
    suspend fun inviteDetails(): BaseResponse<List<InviteRecord>>

    @POST("api/getWalletLian")
    suspend fun getWalletTypes(): BaseResponse<List<WalletType>>

    @POST("api/addAddress")
    suspend fun addAddress(
        @Body body: AddAddressBody
    ): BaseResponse<Any?>

    @POST("api/getAddressByUser")
    suspend fun getAddressByUser(): BaseResponse<List<WalletAddress>>

    /**
     * The preview and the real withdrawal are separate requests with different body types. Only
     * the preview returns typed data; createWithdrawal returns Any?.
     */
    @POST("api/vpnWithdrawalPreview")
    suspend fun getWithdrawalPreview(
        @Body body: WithdrawalPreviewBody
    ): BaseResponse<WithdrawalPreview>

    @POST("api/createVpnWithdrawal")
    suspend fun createWithdrawal(
        @Body body: WithdrawalBody
    ): BaseResponse<Any?>

    @POST("api/getMyWallet")
    suspend fun getMyWallet(): BaseResponse<WalletInfo>

    @POST("api/getVpnWithdrawalByUser")
    suspend fun getWithdrawalRecords(): BaseResponse<List<WithdrawalRecord>>

    /**
     * The password and code calls here all decode data as BooleanResponse, not Any?.
     */
    @POST("api/changePassword")
    suspend fun changePassword(@Body body: ChangePasswordBody): BaseResponse<BooleanResponse>

    @POST("api/getCode")
    suspend fun getEmailCode(@Body body: EmailCodeBody): BaseResponse<BooleanResponse>

    @POST("api/forget")
    suspend fun forgetPassword(@Body body: ForgetPasswordBody): BaseResponse<BooleanResponse>

    @POST("api/orderPay")
    suspend fun orderPay(@Body body: OrderPayBody): BaseResponse<OrderPayResponse>

    @POST("api/version")
    suspend fun getVersion(@Body body: VersionCheckBody): BaseResponse<VersionInfo>

    @POST("api/getConfig")
    suspend fun getConfig(): BaseResponse<ConfigResponse>

    /**
     * getBannerList posts to the same api/getBanner path. Here data is parsed as one
     * BannerResponse object and there as a List, so only the variant that matches the JSON shape
     * the server sends will deserialize without error.
     */
    @POST("api/getBanner")
    suspend fun getBanner(@Body body: BannerRequestBody): BaseResponse<BannerResponse>

    @POST("api/getBanner")
    suspend fun getBannerList(@Body body: BannerRequestBody): BaseResponse<List<BannerInfo>>

    @POST("api/notice")
    suspend fun getNoticeList(): BaseResponse<List<NoticeInfo>>

}
