/*
 * Builds the consent sentence as a spannable in which both bracketed document titles get the
 * highlight colour and a click callback of their own, while the connector between them gets the
 * gray colour.
 */
package com.proxy.base.util

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

fun createAgreementText(onPrivacyClick: () -> Unit, onAgreementClick: () -> Unit): SpannableStringBuilder {
    // Worked offsets: the privacy title starts at 7 and spans 7 until 13, the connector is at 13,
    // and the agreement title spans 14 until 20.
    val str = "我已阅读并同意《隐私政策》和《用户协议》"
    val span = SpannableStringBuilder(str)
    val agreementLightColor = Color.parseColor("#04C3B4")
    val agreementNormalColor = Color.parseColor("#999999")

    val privacyLink = "《隐私政策》"
    val privacyStart = str.indexOf(privacyLink)
    // indexOf returns -1 if the text is edited and a title is lost, so the guard skips the span
    // instead of setting a negative range.
    if (privacyStart >= 0) {
        // EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge of the range from taking on
        // the style.
        span.setSpan(
            ForegroundColorSpan(agreementLightColor),
            privacyStart,
            privacyStart + privacyLink.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Clicks reach this span only when the hosting TextView has a link movement method such as
        // LinkMovementMethod.
        span.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onPrivacyClick.invoke()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // The superclass applies the link colour and an underline; only the underline
                    // is switched off afterwards.
                    ds.isUnderlineText = false
                }
            },
            privacyStart,
            privacyStart + privacyLink.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    val agreementConnector = "和"
    // indexOf takes the first match, which in this sentence is the single connector between the
    // two titles.
    val connStart = str.indexOf(agreementConnector)
    if (connStart >= 0) {
        span.setSpan(
            ForegroundColorSpan(agreementNormalColor),
            connStart,
            connStart + agreementConnector.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    val agreementLink = "《用户协议》"
    val agreementStart = str.indexOf(agreementLink)
    if (agreementStart >= 0) {
        span.setSpan(
            ForegroundColorSpan(agreementLightColor),
            agreementStart,
            agreementStart + agreementLink.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        span.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onAgreementClick.invoke()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                }
            },
            agreementStart,
            agreementStart + agreementLink.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    return span
}
