package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.style.layers.c
import com.mapbox.mapboxsdk.style.layers.d
import gl.PropertyValueInput

// Builds the layer property value for this rule's property from the given input.
internal object PropertyNamesToPropertyValues97 : (PropertyValueInput) -> d<PropertyValueInput> {
    /**
     * Holds no state, so calls never affect each other or later rule applications.
     */
    override fun invoke(e : PropertyValueInput) : d<PropertyValueInput> = c.V(e)
}
