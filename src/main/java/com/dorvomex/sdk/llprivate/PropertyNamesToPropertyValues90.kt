package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.PropertyValue
import com.mapbox.mapboxsdk.style.expressions.Expression

// Builds the layer property value for this rule's property from the given input.
internal object PropertyNamesToPropertyValues90 : (Expression) -> PropertyValue<Expression> {
    /**
     * The called member alone distinguishes this object from the other numbered ones.
     */
    override fun invoke(e : Expression) : PropertyValue<Expression> = PropertyFactory.n0(e)
}
