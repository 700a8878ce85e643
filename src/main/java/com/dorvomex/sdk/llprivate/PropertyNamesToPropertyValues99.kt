package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.PropertyValue
import com.mapbox.mapboxsdk.style.expressions.Expression

// Builds the layer property value for this rule's property from the given input.
internal object PropertyNamesToPropertyValues99 : (Expression) -> PropertyValue<Expression> {
    /**
     * The called member alone decides which property this object's result is built for.
     */
    override fun invoke(e : Expression) : PropertyValue<Expression> = PropertyFactory.n1(e)
}
