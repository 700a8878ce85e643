package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.PropertyValue
import com.mapbox.mapboxsdk.style.expressions.Expression

// Builds the layer property value for this rule's property from the given input.
internal object PropertyNamesToPropertyValues88 : (Expression) -> PropertyValue<Expression> {
    /**
     * Only the called member differs between these objects; it alone decides the property.
     */
    override fun invoke(e : Expression) : PropertyValue<Expression> = PropertyFactory.k0(e)
}
