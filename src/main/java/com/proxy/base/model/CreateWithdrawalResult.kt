/*
 * Sends a withdrawal request built from the amounts and address, then turns the result into a
 * success flag with a display message; exceptions other than cancellation become a failure pair.
 */
package com.proxy.base.model

import com.proxy.base.data.WithdrawalBody
import com.proxy.base.repo.Remote
import kotlinx.coroutines.CancellationException
import java.util.Locale

suspend fun createWithdrawalResult(
    withdrawalAmount: Int,
    withdrawalAmountU: Double,
    arrivalAmount: Double,
    serviceFee: Double,
    address: String
): Pair<Boolean, String> {
    return try {
        val res = Remote.callApi {
            // withdrawalAmount is sent as its plain digits, while the Double amounts become
            // two-decimal strings with a dot whatever the device locale, e.g. 1.5 becomes "1.50".
            createWithdrawal(
                WithdrawalBody(
                    withdrawal_amount = "${withdrawalAmount}",
                    withdrawal_amount_u = "%.2f".format(Locale.US, withdrawalAmountU),
                    arrival_amount = "%.2f".format(Locale.US, arrivalAmount),
                    service_fee = "%.2f".format(Locale.US, serviceFee),
                    address = address
                )
            )
        }
        if (res.isSuccess()) {
            true to "提现申请提交成功"
        } else {
            false to (res.failed.msg ?: "提现申请失败")
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        false to "提现申请失败"
    }
}
