package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.PropertyValue
import com.mapbox.mapboxsdk.style.expressions.Expression

// Builds the layer property value for this rule's property from the given input.
internal object PropertyNamesToPropertyValues91 : (Expression) -> PropertyValue<Expression> {
    /**
     * Holds no fields, so invoking it repeatedly or concurrently gives independent results.
     */
    override fun invoke(e : Expression) : PropertyValue<Expression> = PropertyFactory.o0(e)
}
