package uistate

/** The audit mode that a course list is in: NONE is none. */
enum class AuditMode { NONE }
