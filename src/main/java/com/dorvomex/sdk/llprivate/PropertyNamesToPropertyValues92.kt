package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.style.layers.c
import com.mapbox.mapboxsdk.style.layers.d
import gl.PropertyValueInput

// Builds the layer property value for this rule's property from the given input.
internal object PropertyNamesToPropertyValues92 : (PropertyValueInput) -> d<PropertyValueInput> {
    /**
     * No null or empty handling here; the input goes straight to the call.
     */
    override fun invoke(e : PropertyValueInput) : d<PropertyValueInput> = c.c0(e)
}
