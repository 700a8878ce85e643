/*
 * Image loading options: an optional user agent, with each cache layer enabled by default.
 */
package elrerex

data class ImageConfig(
    val userAgent: String? = null,
    val isDiskCacheEnabled: Boolean = true,
    val isMemoryCacheEnabled: Boolean = true,
    val isNetworkCacheEnabled: Boolean = true,
)
