package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.PropertyValue
import com.mapbox.mapboxsdk.style.expressions.Expression

// Builds the layer property value for this rule's property from the given input.
internal object PropertyNamesToPropertyValues97 : (Expression) -> PropertyValue<Expression> {
    /**
     * Holds no state, so calls never affect each other or later rule applications.
     */
    override fun invoke(e : Expression) : PropertyValue<Expression> = PropertyFactory.V(e)
}
