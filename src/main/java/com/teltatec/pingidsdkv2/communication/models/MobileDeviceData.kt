/*
 * Gson-mapped description of this device's keys, with each JSON name fixed by @SerializedName. The
 * key values are read once, at construction, from KeyUtils and DeviceStore. The id and
 * marketingName start null, and being var they can be filled in later.
 */
package com.teltatec.pingidsdkv2.communication.models

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.teltatec.pingonemfa.DeviceStore
import com.teltatec.pingonemfa.KeyUtils

class MobileDeviceData(applicationContext: Context) {
    @SerializedName("id")
    var mobileDeviceId: String? = null

    @SerializedName("publicKey")
    var publicKey: String? = KeyUtils.signingPublicKey(applicationContext)

    /**
     * Fixed labels pair EC with the signing key and RSA with the encryption key. Gson serializes
     * them even though they are private.
     */
    @SerializedName("publicKeyAlg")
    private val publicKeyAlgorithm = "EC"

    @SerializedName("publicKeyId")
    val publicKeyId: String? = DeviceStore.Factory.getInstance(applicationContext).keyId()

    @SerializedName("encPublicKey")
    private val encryptionPublicKey = KeyUtils.encryptionPublicKey(applicationContext)

    @SerializedName("encPublicKeyAlg")
    private val encryptionPublicKeyAlg = "RSA"

    @SerializedName("marketingName")
    var marketingName: String? = null
}
