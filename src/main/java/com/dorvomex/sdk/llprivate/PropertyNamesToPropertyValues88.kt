package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.style.layers.c
import com.mapbox.mapboxsdk.style.layers.d
import gl.PropertyValueInput

// Builds the layer property value for this rule's property from the given input.
internal object PropertyNamesToPropertyValues88 : (PropertyValueInput) -> d<PropertyValueInput> {
    /**
     * Only the called member differs between these objects; it alone decides the property.
     */
    override fun invoke(e : PropertyValueInput) : d<PropertyValueInput> = c.k0(e)
}
