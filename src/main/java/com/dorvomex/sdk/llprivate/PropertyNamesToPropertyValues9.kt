package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.PropertyValue
import com.mapbox.mapboxsdk.style.expressions.Expression

// Builds the layer property value for this rule's property from the given input.
internal object PropertyNamesToPropertyValues9 : (Expression) -> PropertyValue<Expression> {
    /**
     * Input passes through untouched; any validation is left to the called member.
     */
    override fun invoke(e : Expression) : PropertyValue<Expression> = PropertyFactory.t0(e)
}
