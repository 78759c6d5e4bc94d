/*
 * Wraps API.addReceiveFree as a reusable suspend call whose payload type is Any.
 */
package com.proxy.base.model

import com.proxy.base.data.BaseResponse
import com.proxy.base.repo.API

internal val receiveFreeRequest: suspend (API) -> BaseResponse<Any?> = { api ->
    api.addReceiveFree()
}
