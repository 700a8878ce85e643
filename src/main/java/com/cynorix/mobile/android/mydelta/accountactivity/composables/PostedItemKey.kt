/*
 * Key lambda calling key with an index and `items[index]`; an index outside `items` throws.
 */
package com.cynorix.mobile.android.mydelta.accountactivity.composables

class PostedItemKey(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int) =
        key(index, items[index])
}
