/*
 * Turns each constructor argument into its own Compose MutableState. The arguments only set the
 * starting values, and composables that read these fields' values recompose whenever a caller
 * assigns a new one.
 */
package com.cynorix.mobile.library.compose.confetti

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

/**
 * Holds and maintains the state of the confetti.
 * Provide this ViewModel's state to customize your confetti
 */
class ConfettiViewModel(
    initialParticleDensity: ParticleDensity = ParticleDensity.LIGHT,
    initialConfettiMode: ConfettiMode = ConfettiMode.INDEFINITE,
    initialParticleSize: ParticleSize = ParticleSize.SMALL,
    animate: Boolean = true,
    particleColors: List<ParticleColor>? = null,
) : ViewModel() {
    /**
     * Null, the default, means no color list was passed in.
     */
    val particleColors: MutableState<List<ParticleColor>?> = mutableStateOf(particleColors)
    val animate: MutableState<Boolean> = mutableStateOf(animate)

    val particleSize: MutableState<ParticleSize> = mutableStateOf(initialParticleSize)
    private val confettiMode: MutableState<ConfettiMode> = mutableStateOf(initialConfettiMode)
    val particleDensity: MutableState<ParticleDensity> = mutableStateOf(initialParticleDensity)
}
