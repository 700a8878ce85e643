package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.style.layers.c
import com.mapbox.mapboxsdk.style.layers.d
import gl.PropertyValueInput

// Builds the layer property value for this rule's property from the given input.
internal object PropertyNamesToPropertyValues87 : (PropertyValueInput) -> d<PropertyValueInput> {
    /**
     * The whole input is handed on unchanged; no checking or defaulting happens here.
     */
    override fun invoke(e : PropertyValueInput) : d<PropertyValueInput> = c.g0(e)
}
