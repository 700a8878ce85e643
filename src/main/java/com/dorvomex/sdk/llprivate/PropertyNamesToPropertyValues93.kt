package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.PropertyValue
import com.mapbox.mapboxsdk.style.expressions.Expression

// Builds the layer property value for this rule's property from the given input.
internal object PropertyNamesToPropertyValues93 : (Expression) -> PropertyValue<Expression> {
    /**
     * Only this call differs from sibling objects; changing it changes the property built.
     */
    override fun invoke(e : Expression) : PropertyValue<Expression> = PropertyFactory.j0(e)
}
