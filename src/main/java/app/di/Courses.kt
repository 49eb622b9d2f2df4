/*
 * Screen state holding a list of courses, built with ScreenState(0).
 */
package app.di

import java.util.ArrayList

data class Courses(
    val courses: ArrayList<Any>
) : ScreenState(0)
