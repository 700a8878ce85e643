package biometry

/** Told the traveller's answer to the biometric check-in consent: true to opt in. */
interface BiometryOptInListener {
    fun onBiometryOptIn(optIn: Boolean)
}
