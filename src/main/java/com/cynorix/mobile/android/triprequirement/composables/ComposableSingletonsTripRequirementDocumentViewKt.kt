/*
 * Holds sixteen fixed composable lambdas, each showing one constant text label through a material
 * Text call, with one getter per lambda. Every lambda is created once when the object initializes
 * and captures nothing, so each getter returns the same instance on every call. Callers can
 * therefore pass a stable content block instead of building a new lambda on each recomposition. No
 * state is shared, and the getters can be called in any order.
 */
package com.cynorix.mobile.android.triprequirement.composables

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/**
 * As a Kotlin object, its lambdas are initialized on first access to the object and then live for
 * the rest of the process.
 */
object ComposableSingletonsTripRequirementDocumentViewKt {

    /**
     * Lambdas and getters pair one to one: getLambdaN returns documentViewLambdaN, so a new entry
     * needs both a new val and a matching getter.
     */
    val documentViewLambda1: @Composable() () -> Unit =
        { Text(text = "OfferedDocumentCategoryAdapterDelegate") }

    /**
     * Returns the stored field rather than a fresh lambda, so reference equality holds across
     * calls.
     */
    fun getLambda1(): @Composable() () -> Unit {
        return documentViewLambda1
    }


    val documentViewLambda2: @Composable() () -> Unit =
        { Text(text = "PolicyInfoAdapterDelegate") }

    fun getLambda2(): @Composable() () -> Unit {
        return documentViewLambda2
    }


    val documentViewLambda3: @Composable() () -> Unit =
        { Text(text = "OfferedDocumentItemAdapterDelegate") }

    fun getLambda3(): @Composable() () -> Unit {
        return documentViewLambda3
    }


    val documentViewLambda4: @Composable() () -> Unit =
        { Text(text = "ItemsStatusBarAdapterDelegate") }

    fun getLambda4(): @Composable() () -> Unit {
        return documentViewLambda4
    }


    val documentViewLambda5: @Composable() () -> Unit =
        { Text(text = "AcceptedDocumentCategoryAdapterDelegate") }

    fun getLambda5(): @Composable() () -> Unit {
        return documentViewLambda5
    }


    val documentViewLambda6: @Composable() () -> Unit =
        { Text(text = "AcceptedDocumentItemAdapterDelegate") }

    fun getLambda6(): @Composable() () -> Unit {
        return documentViewLambda6
    }


    /**
     * Follows the same pattern as the single-line entries; only the layout of the Text call
     * differs, not its behavior.
     */
    val documentViewLambda7: @Composable() () -> Unit = {
        Text(
            text = "PleaseProvideAdditionalDocumentCategoryAdapterDelegate"
        )
    }

    fun getLambda7(): @Composable() () -> Unit {
        return documentViewLambda7
    }


    val documentViewLambda8: @Composable() () -> Unit = {
        Text(
            text = "PleaseProvideAdditionalDocumentItemAdapterDelegate"
        )
    }

    fun getLambda8(): @Composable() () -> Unit {
        return documentViewLambda8
    }


    val documentViewLambda9: @Composable() () -> Unit =
        { Text(text = "AdditionalDocumentCategoryAdapterDelegate") }

    fun getLambda9(): @Composable() () -> Unit {
        return documentViewLambda9
    }


    val documentViewLambda10: @Composable() () -> Unit =
        { Text(text = "AdditionalDocumentItemAdapterDelegate") }

    fun getLambda10(): @Composable() () -> Unit {
        return documentViewLambda10
    }


    val documentViewLambda11: @Composable() () -> Unit = {
        Text(
            text = "DeniedDocumentTypeAndCategoryAdapterDelegate"
        )
    }

    fun getLambda11(): @Composable() () -> Unit {
        return documentViewLambda11
    }


    val documentViewLambda12: @Composable() () -> Unit =
        { Text(text = "DeniedDocumentItemAdapterDelegate") }

    fun getLambda12(): @Composable() () -> Unit {
        return documentViewLambda12
    }


    val documentViewLambda13: @Composable() () -> Unit = {
        Text(
            text = "ExpiredDocumentTypeAndCategoryAdapterDelegate"
        )
    }

    fun getLambda13(): @Composable() () -> Unit {
        return documentViewLambda13
    }


    val documentViewLambda14: @Composable() () -> Unit =
        { Text(text = "ExpiredDocumentItemAdapterDelegate") }

    fun getLambda14(): @Composable() () -> Unit {
        return documentViewLambda14
    }


    val documentViewLambda15: @Composable() () -> Unit = {
        Text(
            text = "ProvidedOrViewDocumentAccountAdapterDelegateKt"
        )
    }

    fun getLambda15(): @Composable() () -> Unit {
        return documentViewLambda15
    }


    val documentViewLambda16: @Composable() () -> Unit = {
        Text(
            text = "ProvideAnotherDocumentTypeAdapterDelegate"
        )
    }

    /**
     * This is the last entry, and there is no lookup by index, so callers must name the getter
     * directly.
     */
    fun getLambda16(): @Composable() () -> Unit {
        return documentViewLambda16
    }

}
