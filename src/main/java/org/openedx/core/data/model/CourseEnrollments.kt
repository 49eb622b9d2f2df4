package org.openedx.core.data.model

import app.catalog.Pagination
import app.enrollment.CourseEnrollment

/** A page of the learner's enrolments, as the enrolments call answers it. */
data class CourseEnrollments(
    val pagination: Pagination,
    val results: List<CourseEnrollment>,
)
