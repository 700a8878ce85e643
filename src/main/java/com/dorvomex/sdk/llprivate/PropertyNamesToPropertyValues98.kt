package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.PropertyValue
import com.mapbox.mapboxsdk.style.expressions.Expression

// Builds the layer property value for this rule's property from the given input.
internal object PropertyNamesToPropertyValues98 : (Expression) -> PropertyValue<Expression> {
    /**
     * Input reaches the call unchanged; nothing here defaults or rejects any value.
     */
    override fun invoke(e : Expression) : PropertyValue<Expression> = PropertyFactory.i0(e)
}
