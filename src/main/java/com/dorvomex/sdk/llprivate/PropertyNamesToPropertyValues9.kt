package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.style.layers.c
import com.mapbox.mapboxsdk.style.layers.d
import gl.PropertyValueInput

// Builds the layer property value for this rule's property from the given input.
internal object PropertyNamesToPropertyValues9 : (PropertyValueInput) -> d<PropertyValueInput> {
    /**
     * Input passes through untouched; any validation is left to the called member.
     */
    override fun invoke(e : PropertyValueInput) : d<PropertyValueInput> = c.t0(e)
}
