package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.style.layers.c
import com.mapbox.mapboxsdk.style.layers.d
import gl.PropertyValueInput

// Builds the layer property value for this rule's property from the given input.
internal object PropertyNamesToPropertyValues90 : (PropertyValueInput) -> d<PropertyValueInput> {
    /**
     * The called member alone distinguishes this object from the other numbered ones.
     */
    override fun invoke(e : PropertyValueInput) : d<PropertyValueInput> = c.n0(e)
}
