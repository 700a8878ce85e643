/*
 * Defines eight internal composable values, each a fixed reference to the matching
 * PageViewFooterLambda value and set once when the file's top-level properties are first
 * initialized, so code in this package can pass footer content without creating new lambdas.
 */
package com.cynorix.mobile.library.compose.composables.elements

import androidx.compose.runtime.Composable

internal val footerLambda1: @Composable () -> Unit = PageViewFooterLambda1

internal val footerLambda2: @Composable () -> Unit = PageViewFooterLambda2

internal val footerLambda3: @Composable () -> Unit = PageViewFooterLambda3

internal val footerLambda4: @Composable () -> Unit = PageViewFooterLambda4

internal val footerLambda5: @Composable () -> Unit = PageViewFooterLambda5

internal val footerLambda6: @Composable () -> Unit = PageViewFooterLambda6

internal val footerLambda7: @Composable () -> Unit = PageViewFooterLambda7

internal val footerLambda8: @Composable () -> Unit = PageViewFooterLambda8
