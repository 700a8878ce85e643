package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.PropertyValue
import com.mapbox.mapboxsdk.style.expressions.Expression

// Builds the layer property value for this rule's property from the given input.
internal object PropertyNamesToPropertyValues95 : (Expression) -> PropertyValue<Expression> {
    /**
     * The input is forwarded as-is; this object adds no checks of its own.
     */
    override fun invoke(e : Expression) : PropertyValue<Expression> = PropertyFactory.d0(e)
}
