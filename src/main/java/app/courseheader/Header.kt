package app.courseheader

/** The course that a course screen's actions act on, with the analytics and the router that they use. */
class Header(val courseId: String, val courseName: String, val analytics: Any, val router: Any)
