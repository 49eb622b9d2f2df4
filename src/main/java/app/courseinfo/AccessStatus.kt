package app.courseinfo

/** What the course container's body shows: the course (GRANTED) or the access screen of the other states. */
enum class AccessStatus { LOCKED, EXPIRED, PENDING, GRANTED }
