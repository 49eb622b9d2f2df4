/*
 * Finds the trusted root for a certificate by reflectively calling a supplied method on an
 * X509TrustManager and returning the resulting anchor's certificate. An InvocationTargetException
 * from that method yields null, while an IllegalAccessException becomes an AssertionError.
 * Equality and hashing use both the manager and the method.
 */
package app.security

import app.security2.CertificateTransformer
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.security.cert.TrustAnchor
import java.security.cert.X509Certificate
import javax.net.ssl.X509TrustManager

internal class CustomTrustRootIndex(
    private val trustManager: X509TrustManager,
    private val findByIssuerAndSignatureMethod: Method
) : CertificateTransformer {

    override fun transformCertificate(cert: X509Certificate): X509Certificate? {
        return try {
            val result =
                findByIssuerAndSignatureMethod.invoke(
                    trustManager,
                    cert
                ) as TrustAnchor
            // trustedCert is null when the TrustAnchor was built from a public key and name rather
            // than a certificate, so null can be returned here too.
            result.trustedCert
        } catch (e: IllegalAccessException) {
            throw AssertionError("unable to get issues and signature", e)
        } catch (e: InvocationTargetException) {
            // An exception thrown inside the invoked method counts as no trusted root found for
            // this certificate.
            null
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomTrustRootIndex) return false
        if (trustManager != other.trustManager) return false
        if (findByIssuerAndSignatureMethod != other.findByIssuerAndSignatureMethod) return false
        return true
    }

    override fun hashCode(): Int {
        var result = trustManager.hashCode()
        // This mixes the same two fields that equals compares, so equal indexes hash alike.
        result = 31 * result + findByIssuerAndSignatureMethod.hashCode()
        return result
    }

    override fun toString(): String {
        return "CustomTrustRootIndex(trustManager=$trustManager, findByIssuerAndSignatureMethod=$findByIssuerAndSignatureMethod)"
    }
}
