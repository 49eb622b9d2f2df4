package domain

/** A course's certificate as the app shows it (`db.CertificateDataDb.mapToDomain`). */
data class CertificateDomain(
    val certStatus: String,
    val certWebViewUrl: String,
    val downloadUrl: String,
    val certificateAvailableDate: String
)
