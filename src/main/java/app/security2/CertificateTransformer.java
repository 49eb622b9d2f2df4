package app.security2;

import java.security.cert.X509Certificate;

/**
 * Single-method contract that maps one X509 certificate to another.
 */
public interface CertificateTransformer {
    X509Certificate transformCertificate(X509Certificate cert);
}
