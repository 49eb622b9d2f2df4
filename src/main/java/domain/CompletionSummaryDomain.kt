package domain

/** The counts of a course's complete, incomplete and locked parts (`db.CompletionSummaryDb.mapToDomain`). */
data class CompletionSummaryDomain(
    val completeCount: Int,
    val incompleteCount: Int,
    val lockedCount: Int
)
