/*
 * Verifies that Play purchase data was signed by the key in BASE_64_ENCODED_PUBLIC_KEY.
 * verifyPurchase first rejects empty input. generatePublicKey then decodes the key as an X.509 RSA
 * key, and verify checks the Base64 signature over the data's bytes. Any exception along the way
 * becomes false.
 */
package com.zenrilix.ai.billing

import android.text.TextUtils
import android.util.Base64
import android.util.Log
import java.security.KeyFactory
import java.security.PublicKey
import java.security.Signature
import java.security.spec.X509EncodedKeySpec

/**
 * Checks a purchase's signature against the app's Play Console public key (RSA, Base64).
 */
object Security {
    private const val TAG = "IABUtil/Security"
    private const val KEY_FACTORY_ALGORITHM = "RSA"
    private const val SIGNATURE_ALGORITHM = "SHA1withRSA"

    // The Play Console's licence key goes here; without it no purchase verifies.
    private const val BASE_64_ENCODED_PUBLIC_KEY = ""

    /**
     * Returns true only when the signature matches. Empty data or signature, a key that fails to
     * decode, and a malformed signature all give false.
     */
    fun verifyPurchase(signedData: String, signature: String): Boolean {
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(signature)) {
            Log.w(TAG, "Purchase verification failed: missing data.")
            return false
        }
        return try {
            verify(generatePublicKey(BASE_64_ENCODED_PUBLIC_KEY), signedData, signature)
        } catch (e: Exception) {
            Log.w(TAG, "Purchase verification failed: $e")
            false
        }
    }

    private fun generatePublicKey(encodedPublicKey: String): PublicKey {
        val decodedKey = Base64.decode(encodedPublicKey, Base64.DEFAULT)
        return KeyFactory.getInstance(KEY_FACTORY_ALGORITHM)
            .generatePublic(X509EncodedKeySpec(decodedKey))
    }

    private fun verify(publicKey: PublicKey, signedData: String, signature: String): Boolean {
        val signatureBytes = Base64.decode(signature, Base64.DEFAULT)
        val signatureAlgorithm = Signature.getInstance(SIGNATURE_ALGORITHM)
        signatureAlgorithm.initVerify(publicKey)
        // toByteArray uses UTF-8, so the signed text must be verified byte for byte as it was
        // received.
        signatureAlgorithm.update(signedData.toByteArray())
        return signatureAlgorithm.verify(signatureBytes)
    }
}
