/*
 * Supplies a stateless two-argument callback taking a nullable Sensor and an Int accuracy.
 */
package com.dorvomex.sdk.llpublic

import android.hardware.Sensor

internal object LLLocusMapsFragmentInitSensorManagerSensorListener1: Function2<Sensor?, Int, Unit> {

    // Accuracy changes are ignored
    override fun invoke(sensor: Sensor?, accuracy: Int) {
    }
}
