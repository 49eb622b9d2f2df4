/*
 * Stored certificate record that converts itself into the domain model.
 */
package db

import domain.CertificateDomain

data class CertificateDataDb(
    val certStatus: String,
    val certWebViewUrl: String,
    val downloadUrl: String,
    val certificateAvailableDate: String
) {
    /**
     * Arguments pass by position, so their order must match the domain constructor's.
     */
    fun mapToDomain() = CertificateDomain(certStatus, certWebViewUrl, downloadUrl, certificateAvailableDate)
}
