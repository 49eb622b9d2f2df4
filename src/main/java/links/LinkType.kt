package links

/** What a link of an info page asks for: another info page, an outside address, or an enrolment. */
enum class LinkType { PROGRAM_INFO, COURSE_INFO, EXTERNAL, ENROLL }
