/*
 * Hashes text with SHA-1 and renders the 20-byte digest as 40 lowercase hex characters through
 * toHex.
 */
package app.common

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object Sha1Hasher {
    fun sha1(text: String): String {
        try {
            val mDigest: MessageDigest = MessageDigest.getInstance("SHA-1")
            // ISO-8859-1 writes one byte per char in its range; the whole encoded array is
            // hashed below.
            val bytes: ByteArray = text.toByteArray(Charset.forName("iso-8859-1"))
            mDigest.update(bytes, 0, bytes.size)
            val result: ByteArray = mDigest.digest()
            return toHex(result)
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        // If the digest or charset cannot be obtained, the input text is returned unhashed.
        return text
    }

    fun toHex(bytes: ByteArray): String {
        val builder = StringBuilder()
        for (b in bytes) {
            // High nibble first, then low nibble
            var v = (b.toInt() ushr 4) and 0xf
            var count = 0
            // The body runs twice, because count is 0 at the first test and 1 at the second.
            // Masking with 0xf drops sign extension. For byte 0xAB (-85 as an Int), the high
            // nibble 10 gives 'a' and the low nibble 11 gives 'b'.
            do {
                builder.append(if (v in 0..9) ('0' + v) else ('a' + (v - 10)))
                v = b.toInt() and 0xf
            } while (count++ < 1)
        }
        return builder.toString()
    }
}
