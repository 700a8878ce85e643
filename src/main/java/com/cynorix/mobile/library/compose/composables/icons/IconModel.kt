package com.cynorix.mobile.library.compose.composables.icons

/** The screens' other name for an [IconItem]. */
typealias IconModel = IconItem
