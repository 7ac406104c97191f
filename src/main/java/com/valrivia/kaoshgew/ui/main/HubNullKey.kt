/*
 * Function that ignores its argument and always returns null.
 */
package com.valrivia.kaoshgew.ui.main

object HubNullKey : (Any?) -> Any? {
  override fun invoke(value: Any?): Any? = null
}
