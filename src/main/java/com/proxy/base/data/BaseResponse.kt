/*
 * Generic API envelope: code is checked against FAILED, SUCCESS or EXPIRE, and data may be null.
 */
package com.proxy.base.data

data class BaseResponse<T>(
    val code: Int,
    val message: String,
    val data: T?
) {
    companion object {
        /**
         * code: 0-失败 1-成功 2-过期
         */
        const val FAILED = 0
        const val SUCCESS = 1
        const val EXPIRE = 2
    }
}
