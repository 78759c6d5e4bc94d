/*
 * Sealed root type that EmptyPage and the MainPage objects extend.
 */
package com.proxy.base.ui

sealed class Page {

}
