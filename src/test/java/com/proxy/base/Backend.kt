package com.proxy.base

import com.proxy.base.stub.BackendServer

/** One backend replacement for the whole run; Remote reads its URL once. */
object Backend {
    val server: BackendServer by lazy {
        BackendServer.start(System.getProperty("backend.data")).also {
            System.setProperty("proxy.base.url", it.baseUrl)
        }
    }
}
