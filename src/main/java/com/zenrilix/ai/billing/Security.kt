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

    // Placeholder: a throwaway key whose private half was never kept, so no purchase verifies.
    // The Play Console's licence key goes here.
    private const val BASE_64_ENCODED_PUBLIC_KEY =
        "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAkPGIvnUCBx41BqyrQntEFjHnI7ELuG8lYcIx7gdXi+zs8ywRmb5rwlbOrnjwEtPj10Z9MB+vHXr0gLq4IFCcgfP/Uni+rTDmIBxznFtyG2VxOS1H/kR12n0xUuQ0M2js7cCWW4Pq+7PtCtv9Db1kij5HmgoVrKbpcWqCHsdeDamhudvGAO69tq3C4QCViq3LUuYtnn32vHa0loN4/wIw/Br4sJOa+J4m3cWM40Ra7iZX18ubDjImneAg5CQhTgCkHvYXWpl3t6xJYz3X1DwChRZpD/X/fC94GaQa/1H2ysigxkJvd/7fnQLnnr+bLRNZ9tsu8ySdQGwdzqtDFmkikQIDAQAB"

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
        signatureAlgorithm.update(signedData.toByteArray())
        return signatureAlgorithm.verify(signatureBytes)
    }
}
