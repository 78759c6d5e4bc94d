/*
 * Singleton Page subtype with no members or nested pages.
 */
package com.proxy.base.ui

object EmptyPage: Page()
