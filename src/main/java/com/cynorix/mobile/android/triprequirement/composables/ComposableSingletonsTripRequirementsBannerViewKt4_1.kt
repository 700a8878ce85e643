/*
 * Holds a plain lambda that does nothing; it lacks the Composable annotation, so it cannot call
 * composables.
 */
package com.cynorix.mobile.android.triprequirement.composables

val ComposableSingletonsTripRequirementsBannerViewKt4: () -> Unit = {}
