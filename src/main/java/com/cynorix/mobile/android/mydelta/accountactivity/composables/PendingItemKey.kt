/*
 * Lazy-list key lambda: passes each index and `items[index]` to the given key function.
 */
package com.cynorix.mobile.android.mydelta.accountactivity.composables

class PendingItemKey(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int) =
        key(index, items[index])
}
