/*
 * Encrypts strings with an AES-256 GCM key held in the Android Keystore under a fixed alias.
 * encrypt fetches the key through getOrCreateKey on every call, and that method generates a key
 * only when no entry exists yet. As a result, every call uses the same persisted key.
 */
package app.prefs2

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

class KeystoreCipher {
    val keyStore: KeyStore = KeyStore.getInstance("AndroidKeyStore").apply {
        load(null)
    }

    fun getOrCreateKey(): SecretKey {
        val entry = keyStore.getEntry(KEY_ALIAS, null)
        if (entry != null) return (entry as KeyStore.SecretKeyEntry).secretKey
        val keyGenerator = KeyGenerator.getInstance(
            KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore"
        )
        val spec = KeyGenParameterSpec.Builder(
            KEY_ALIAS,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        )
            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            .setKeySize(256)
            .build()
        keyGenerator.init(spec)
        return keyGenerator.generateKey()
    }

    // Output is Base64 of the IV followed by the ciphertext.
    fun encrypt(plainText: String): String {
        // Empty input returns an empty string without touching the keystore.
        if (plainText.isEmpty()) return ""
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, getOrCreateKey())
        // The cipher picks the IV on init, so it is stored ahead of the ciphertext. For example, 5
        // input bytes give 12 IV bytes + 5 + 16 tag bytes = 33 bytes.
        val iv = cipher.iv
        val encrypted = cipher.doFinal(plainText.toByteArray())
        val combined = ByteArray(iv.size + encrypted.size)
        System.arraycopy(iv, 0, combined, 0, iv.size)
        System.arraycopy(encrypted, 0, combined, iv.size, encrypted.size)
        return Base64.encodeToString(combined, Base64.NO_WRAP)
    }

    companion object {
        private const val KEY_ALIAS = "openedx_datastore_key"
    }
}
