/*
 * Builds the per-layer expression for highlighting POI polygons. Layers listed in
 * POLYGON_LAYER_IDS get an id-match switch between the selected and not-selected appearances, and
 * every other layer gets the not-selected appearance outright.
 */
package com.dorvomex.sdk.llpublic

import com.dorvomex.sdk.llprivate.MapboxLayerPropertySelectionRule
import com.dorvomex.sdk.llprivate.POI
import com.dorvomex.sdk.llprivate.POLYGON_LAYER_IDS
import com.mapbox.mapboxsdk.style.layers.Layer
import com.mapbox.mapboxsdk.style.expressions.Expression

internal class LLLocusMapsFragmentHighlightPOIPolygons1(
        private val pois: List<POI>?
    ): Function2<Layer, MapboxLayerPropertySelectionRule, Expression> {

    override fun invoke(
        layer: Layer,
        mapBoxLayerPropertySelectionRule: MapboxLayerPropertySelectionRule
    ): Expression {
        // The test uses the layer's id, so a polygon layer missing from POLYGON_LAYER_IDS falls to
        // the else branch.
        return if (POLYGON_LAYER_IDS.contains(layer.id)) {
            val nonIDLayerProperty =
                mapBoxLayerPropertySelectionRule.propertyAppearanceWhileInSelectionModeAndThisThingIsSelected
            val idLayerProperty =
                mapBoxLayerPropertySelectionRule.propertyAppearanceWhileInSelectionModeButNotTheThingSelected

            val thisThingIDIsSelectedExpressions =
                pois!!.map {
                    Expression.eq(Expression.get("id"), it.id)
                }.toTypedArray()
            val anyOfTheseThingsAreSelected =
                Expression.any(*thisThingIDIsSelectedExpressions)
                Expression.switchCase(anyOfTheseThingsAreSelected, nonIDLayerProperty, idLayerProperty)
        } else {
            mapBoxLayerPropertySelectionRule.propertyAppearanceWhileInSelectionModeButNotTheThingSelected
        }
    }
}
