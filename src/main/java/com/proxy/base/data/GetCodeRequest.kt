/*
 * Carries the email that the registration code is sent to.
 */
package com.proxy.base.data

data class GetCodeRequest(
    val email: String
)
