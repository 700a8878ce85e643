package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.style.layers.c
import com.mapbox.mapboxsdk.style.layers.d
import gl.PropertyValueInput

// Builds the layer property value for this rule's property from the given input.
internal object PropertyNamesToPropertyValues99 : (PropertyValueInput) -> d<PropertyValueInput> {
    /**
     * The called member alone decides which property this object's result is built for.
     */
    override fun invoke(e : PropertyValueInput) : d<PropertyValueInput> = c.n1(e)
}
