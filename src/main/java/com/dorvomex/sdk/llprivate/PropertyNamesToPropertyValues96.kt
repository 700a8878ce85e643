package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.style.layers.c
import com.mapbox.mapboxsdk.style.layers.d
import gl.PropertyValueInput

// Builds the layer property value for this rule's property from the given input.
internal object PropertyNamesToPropertyValues96 : (PropertyValueInput) -> d<PropertyValueInput> {
    /**
     * Only the member called here separates this object from its numbered siblings.
     */
    override fun invoke(e : PropertyValueInput) : d<PropertyValueInput> = c.e0(e)
}
