package app.courses

/** What the course search shows: [Loading] until a query's first page arrives, then [CoursesState]. */
sealed class DataStoreHolder {
    object Loading : DataStoreHolder()
}
