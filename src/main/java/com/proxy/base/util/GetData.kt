/*
 * Reads the data of a (data, failure) pair that isSuccess() has passed.
 */
package com.proxy.base.util

import ex.ss.lib.net.bean.ResponseFailed

fun <T : Any> Pair<T?, ResponseFailed?>.getData(): T = first!!
