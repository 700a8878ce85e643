package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.style.layers.c
import com.mapbox.mapboxsdk.style.layers.d
import gl.PropertyValueInput

// Builds the layer property value for this rule's property from the given input.
internal object PropertyNamesToPropertyValues85 : (PropertyValueInput) -> d<PropertyValueInput> {
    /**
     * Holds no state, so one shared instance serves every caller safely across threads.
     */
    override fun invoke(e : PropertyValueInput) : d<PropertyValueInput> = c.T(e)
}
