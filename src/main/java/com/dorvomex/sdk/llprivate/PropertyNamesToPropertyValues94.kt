package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.style.layers.c
import com.mapbox.mapboxsdk.style.layers.d
import gl.PropertyValueInput

// Builds the layer property value for this rule's property from the given input.
internal object PropertyNamesToPropertyValues94 : (PropertyValueInput) -> d<PropertyValueInput> {
    /**
     * Stateless, so one instance can be shared by every rule that needs it.
     */
    override fun invoke(e : PropertyValueInput) : d<PropertyValueInput> = c.h0(e)
}
