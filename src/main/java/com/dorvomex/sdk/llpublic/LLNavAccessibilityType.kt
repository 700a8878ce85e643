package com.dorvomex.sdk.llpublic

/**
 * Which routes a directions request may use: the direct one, or only step-free (accessible) ones.
 */
enum class LLNavAccessibilityType {
    Direct,
    Accessible
}
