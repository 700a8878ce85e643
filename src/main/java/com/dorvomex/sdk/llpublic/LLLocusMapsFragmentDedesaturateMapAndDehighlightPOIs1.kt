package com.dorvomex.sdk.llpublic

import com.dorvomex.sdk.llprivate.MapboxLayerPropertySelectionRule
import com.mapbox.mapboxsdk.style.layers.Layer
import gl.PropertyValueInput

/**
 * Restores normal styling: every layer gets its not-in-selection-mode value, whatever the layer.
 */
internal object LLLocusMapsFragmentDedesaturateMapAndDehighlightPOIs1: Function2<Layer, MapboxLayerPropertySelectionRule, PropertyValueInput> {

    override fun invoke(
        layer: Layer,
        mapBoxLayerPropertySelectionRule: MapboxLayerPropertySelectionRule
    ): PropertyValueInput {
        val nonIDLayerProperty =
            mapBoxLayerPropertySelectionRule.propertyAppearanceWhileNotInSelectionMode
        return nonIDLayerProperty
    }
}
