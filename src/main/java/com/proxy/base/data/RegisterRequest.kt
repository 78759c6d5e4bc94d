/*
 * Carries the email, password, email code and optional invite code needed to register.
 */
package com.proxy.base.data

data class RegisterRequest(
    val email: String,
    val password: String,
    val email_code: String,
    val invite_code: String?
)
