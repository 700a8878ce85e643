package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.style.layers.c
import com.mapbox.mapboxsdk.style.layers.d
import gl.PropertyValueInput

// Builds the layer property value for this rule's property from the given input.
internal object PropertyNamesToPropertyValues86 : (PropertyValueInput) -> d<PropertyValueInput> {
    /**
     * Differs from its numbered siblings only in the member called, which picks the property.
     */
    override fun invoke(e : PropertyValueInput) : d<PropertyValueInput> = c.a0(e)
}
