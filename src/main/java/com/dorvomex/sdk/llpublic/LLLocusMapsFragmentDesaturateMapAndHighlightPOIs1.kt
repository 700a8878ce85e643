/*
 * Builds a Mapbox style expression for a layer that gives features whose id matches any of the
 * given POIs one appearance and every other feature another. The layer argument is not used.
 */
package com.dorvomex.sdk.llpublic

import com.dorvomex.sdk.llprivate.MapboxLayerPropertySelectionRule
import com.dorvomex.sdk.llprivate.POI
import com.mapbox.mapboxsdk.style.layers.Layer
import com.mapbox.mapboxsdk.style.expressions.Expression

internal class LLLocusMapsFragmentDesaturateMapAndHighlightPOIs1(
    private val pois: List<POI>
): Function2<Layer, MapboxLayerPropertySelectionRule, Expression> {

    override fun invoke(
        layer: Layer,
        mapBoxLayerPropertySelectionRule: MapboxLayerPropertySelectionRule
    ): Expression {
        val nonIDLayerProperty =
            mapBoxLayerPropertySelectionRule.propertyAppearanceWhileInSelectionModeAndThisThingIsSelected
        val idLayerProperty =
            mapBoxLayerPropertySelectionRule.propertyAppearanceWhileInSelectionModeButNotTheThingSelected

        val thisThingIDIsSelectedExpressions =
            pois.map {
                Expression.eq(Expression.get("id"), it.id)
            }.toTypedArray()
        val thisThingIsSelectedExpression =
            Expression.any(*thisThingIDIsSelectedExpressions)
        // switchCase returns the first value when the any() test holds. With POIs a and b, a
        // feature with id b takes the selected appearance and one with id c takes the other.
        return Expression.switchCase(
            thisThingIsSelectedExpression,
            nonIDLayerProperty,
            idLayerProperty
        )
    }
}
