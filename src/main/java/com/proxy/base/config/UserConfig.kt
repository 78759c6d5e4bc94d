/*
 * Keeps the login session, the cached user profile, payment flags and the daily free-time claim in
 * properties delegated to MMKVDelegate under the store named by mmkvName. saveLoginData sets token
 * and auth_data, and isLogin reads only token. saveUser stores the profile as Gson JSON, and
 * getUser parses it back. logout clears the session, the profile and the claim date but leaves
 * paying and payOrder untouched.
 */
package com.proxy.base.config

import com.google.gson.Gson
import com.proxy.base.data.LoginData
import com.proxy.base.data.UserInfo
import ex.ss.lib.components.mmkv.IMMKVDelegate
import ex.ss.lib.components.mmkv.MMKVDelegate
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Suppress("MemberVisibilityCanBePrivate", "LocalVariableName")
object UserConfig: IMMKVDelegate() {

    override fun mmkvName(): String = "appConfig"

    var paying:Boolean by MMKVDelegate(Boolean::class, false)

    var payOrder:String by MMKVDelegate(String::class, "")

    var token:String by  MMKVDelegate(String::class, "")

    var auth_data:String by  MMKVDelegate(String::class, "")

    // 缓存用户资料
    private var userInfo:String by MMKVDelegate(String::class, "")

    // 上次领取免费时长的日期（yyyy-MM-dd）
    private var lastReceiveFreeDate: String by MMKVDelegate(String::class, "")

    private val gson: Gson by lazy { Gson() }

    //登陆
    fun saveLoginData(data: LoginData) {
        token = data.token
        auth_data = data.auth_data
    }

    //设置用户资料
    fun saveUser(info: UserInfo) {
        this.userInfo = gson.toJson(info)
    }

    //退出登陆时候
    fun logout() {
        token = ""
        auth_data = ""
        userInfo = ""
        // Clearing the date lets another account that logs in on the same day claim free time
        // again.
        lastReceiveFreeDate = ""
    }

    /**
     * Login state depends on token alone, so a stored auth_data with an empty token still counts
     * as logged out.
     */
    fun isLogin():Boolean = token.isNotEmpty()

    fun getUser(): UserInfo?  {
        return try {
            gson.fromJson(userInfo, UserInfo::class.java)
        } catch (e: Throwable) {
            null
        }
    }

    fun getLogInfo():String {
        return userInfo
    }

    /** 今日是否已领取过免费时长 */
    fun hasReceivedFreeToday(): Boolean {
        // The date is formatted in the device's default time zone and compared as a plain string,
        // so the claim resets when the local date changes.
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        return lastReceiveFreeDate == today
    }

    /** 标记今日已领取免费时长 */
    fun markReceivedFreeToday() {
        lastReceiveFreeDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
    }
}
