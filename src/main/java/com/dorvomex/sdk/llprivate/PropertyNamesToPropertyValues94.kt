package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.PropertyValue
import com.mapbox.mapboxsdk.style.expressions.Expression

// Builds the layer property value for this rule's property from the given input.
internal object PropertyNamesToPropertyValues94 : (Expression) -> PropertyValue<Expression> {
    /**
     * Stateless, so one instance can be shared by every rule that needs it.
     */
    override fun invoke(e : Expression) : PropertyValue<Expression> = PropertyFactory.h0(e)
}
