package model

/** The access to a course that its enrolment details give: NONE is no restriction. */
enum class AccessStatus { NONE, UNKNOWN, NOT_YET_STARTED, AUDIT_EXPIRED_NOT_UPGRADABLE }
