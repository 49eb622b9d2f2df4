/*
 * Converts lists of strings and lists of CourseDateBlock to JSON text and back, using one shared
 * Gson instance.
 */
package org.openedx.course.data.storage

import app.enrollment.CourseDateBlock
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** Turns the course rows' lists into JSON text and back. */
class CourseConverter {
    private val gson = Gson()

    fun fromListOfString(value: List<String>): String = gson.toJson(value)

    /**
     * The anonymous TypeToken keeps the list's element type at run time, so Gson builds a list of
     * strings rather than a list of untyped values.
     */
    fun toListOfString(value: String): List<String> =
        gson.fromJson(value, object : TypeToken<List<String>>() {}.type)

    fun fromListOfCourseDateBlockDb(value: List<CourseDateBlock>): String = gson.toJson(value)

    fun toListOfCourseDateBlockDb(value: String): List<CourseDateBlock> =
        gson.fromJson(value, object : TypeToken<List<CourseDateBlock>>() {}.type)
}
