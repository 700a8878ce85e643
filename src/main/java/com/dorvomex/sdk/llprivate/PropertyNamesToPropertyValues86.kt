package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.PropertyValue
import com.mapbox.mapboxsdk.style.expressions.Expression

// Builds the layer property value for this rule's property from the given input.
internal object PropertyNamesToPropertyValues86 : (Expression) -> PropertyValue<Expression> {
    /**
     * Differs from its numbered siblings only in the member called, which picks the property.
     */
    override fun invoke(e : Expression) : PropertyValue<Expression> = PropertyFactory.a0(e)
}
