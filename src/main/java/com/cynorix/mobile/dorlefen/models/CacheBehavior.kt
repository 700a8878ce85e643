package com.cynorix.mobile.dorlefen.models

/**
 * How a request uses its cached response: read it while fresh (default), skip the request when an
 * entry exists, or bust it (never read it, the fresh response replaces it).
 */
sealed class CacheBehavior {
    object CacheBehaviorDefault : CacheBehavior()

    object CacheBehaviorSkipIfExists : CacheBehavior()

    object CacheBehaviorBust : CacheBehavior()
}
