package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.style.layers.c
import com.mapbox.mapboxsdk.style.layers.d
import gl.PropertyValueInput

// Builds the layer property value for this rule's property from the given input.
internal object PropertyNamesToPropertyValues98 : (PropertyValueInput) -> d<PropertyValueInput> {
    /**
     * Input reaches the call unchanged; nothing here defaults or rejects any value.
     */
    override fun invoke(e : PropertyValueInput) : d<PropertyValueInput> = c.i0(e)
}
