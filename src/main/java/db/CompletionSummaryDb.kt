/*
 * Stored completion counts, mapped field for field into the domain summary.
 */
package db

import domain.CompletionSummaryDomain

data class CompletionSummaryDb(
    val completeCount: Int,
    val incompleteCount: Int,
    val lockedCount: Int
) {
    /**
     * Counts pass by position in complete, incomplete, locked order.
     */
    fun mapToDomain() = CompletionSummaryDomain(completeCount, incompleteCount, lockedCount)
}
