package request

/** A request to load the course again (app.courseheader.CourseStateCollector makes one when the dates were shifted). */
class CourseRequest
