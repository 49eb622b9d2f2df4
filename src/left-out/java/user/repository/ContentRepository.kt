package user.repository

// The part of ContentRepository that does not compile: the database has no getEntries.
class ContentRepository {
    /**
     * Unlike getLocalUser, nothing cached gives an empty list instead of an exception.
     */
    suspend fun getLocalUsers(key: String) =
        database.getEntries(key).map { it.mapToModel() }
}
