package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.PropertyValue
import com.mapbox.mapboxsdk.style.expressions.Expression

// Builds the layer property value for this rule's property from the given input.
internal object PropertyNamesToPropertyValues96 : (Expression) -> PropertyValue<Expression> {
    /**
     * Only the member called here separates this object from its numbered siblings.
     */
    override fun invoke(e : Expression) : PropertyValue<Expression> = PropertyFactory.e0(e)
}
