package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.style.layers.c
import com.mapbox.mapboxsdk.style.layers.d
import gl.PropertyValueInput

// Builds the layer property value for this rule's property from the given input.
internal object PropertyNamesToPropertyValues89 : (PropertyValueInput) -> d<PropertyValueInput> {
    /**
     * Stateless object, so the same instance can be reused for every rule application.
     */
    override fun invoke(e : PropertyValueInput) : d<PropertyValueInput> = c.m0(e)
}
