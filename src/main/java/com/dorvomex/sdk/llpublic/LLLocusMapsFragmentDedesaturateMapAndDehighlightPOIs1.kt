/*
 * Returns each rule's appearance for when selection mode is off, for every layer and without using
 * the layer argument, so every feature gets that appearance whatever its id.
 */
package com.dorvomex.sdk.llpublic

import com.dorvomex.sdk.llprivate.MapboxLayerPropertySelectionRule
import com.mapbox.mapboxsdk.style.layers.Layer
import com.mapbox.mapboxsdk.style.expressions.Expression

internal object LLLocusMapsFragmentDedesaturateMapAndDehighlightPOIs1: Function2<Layer, MapboxLayerPropertySelectionRule, Expression> {

    override fun invoke(
        layer: Layer,
        mapBoxLayerPropertySelectionRule: MapboxLayerPropertySelectionRule
    ): Expression {
        val nonIDLayerProperty =
            mapBoxLayerPropertySelectionRule.propertyAppearanceWhileNotInSelectionMode
        return nonIDLayerProperty
    }
}
