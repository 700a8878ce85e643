package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.style.layers.c
import com.mapbox.mapboxsdk.style.layers.d
import gl.PropertyValueInput

// Builds the layer property value for this rule's property from the given input.
internal object PropertyNamesToPropertyValues91 : (PropertyValueInput) -> d<PropertyValueInput> {
    /**
     * Holds no fields, so invoking it repeatedly or concurrently gives independent results.
     */
    override fun invoke(e : PropertyValueInput) : d<PropertyValueInput> = c.o0(e)
}
