package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.style.layers.c
import com.mapbox.mapboxsdk.style.layers.d
import gl.PropertyValueInput

// Builds the layer property value for this rule's property from the given input.
internal object PropertyNamesToPropertyValues93 : (PropertyValueInput) -> d<PropertyValueInput> {
    /**
     * Only this call differs from sibling objects; changing it changes the property built.
     */
    override fun invoke(e : PropertyValueInput) : d<PropertyValueInput> = c.j0(e)
}
