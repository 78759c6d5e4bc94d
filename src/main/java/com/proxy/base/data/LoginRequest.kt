/*
 * Carries the email and password needed to log in.
 */
package com.proxy.base.data

data class LoginRequest(
    val email: String,
    val password: String
)
