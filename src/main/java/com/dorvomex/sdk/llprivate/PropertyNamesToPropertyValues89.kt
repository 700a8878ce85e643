package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.PropertyValue
import com.mapbox.mapboxsdk.style.expressions.Expression

// Builds the layer property value for this rule's property from the given input.
internal object PropertyNamesToPropertyValues89 : (Expression) -> PropertyValue<Expression> {
    /**
     * Stateless object, so the same instance can be reused for every rule application.
     */
    override fun invoke(e : Expression) : PropertyValue<Expression> = PropertyFactory.m0(e)
}
