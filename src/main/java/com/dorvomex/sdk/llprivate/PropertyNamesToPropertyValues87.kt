package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.PropertyValue
import com.mapbox.mapboxsdk.style.expressions.Expression

// Builds the layer property value for this rule's property from the given input.
internal object PropertyNamesToPropertyValues87 : (Expression) -> PropertyValue<Expression> {
    /**
     * The whole input is handed on unchanged; no checking or defaulting happens here.
     */
    override fun invoke(e : Expression) : PropertyValue<Expression> = PropertyFactory.g0(e)
}
