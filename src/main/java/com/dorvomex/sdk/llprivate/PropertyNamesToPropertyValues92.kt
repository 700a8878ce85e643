package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.PropertyValue
import com.mapbox.mapboxsdk.style.expressions.Expression

// Builds the layer property value for this rule's property from the given input.
internal object PropertyNamesToPropertyValues92 : (Expression) -> PropertyValue<Expression> {
    /**
     * No null or empty handling here; the input goes straight to the call.
     */
    override fun invoke(e : Expression) : PropertyValue<Expression> = PropertyFactory.iconImage(e)
}
