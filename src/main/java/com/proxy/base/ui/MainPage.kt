/*
 * Nesting only scopes the names: each nested object extends Page directly, not its enclosing
 * object.
 */
package com.proxy.base.ui

object MainPage: Page() {
    object HomePage: Page()
    object PayPage: Page() {
        object PayVIPPage: Page()
        object PaySVIPPage: Page()
    }
}
