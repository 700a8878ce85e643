package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.style.layers.c
import com.mapbox.mapboxsdk.style.layers.d
import gl.PropertyValueInput

// Builds the layer property value for this rule's property from the given input.
internal object PropertyNamesToPropertyValues95 : (PropertyValueInput) -> d<PropertyValueInput> {
    /**
     * The input is forwarded as-is; this object adds no checks of its own.
     */
    override fun invoke(e : PropertyValueInput) : d<PropertyValueInput> = c.d0(e)
}
