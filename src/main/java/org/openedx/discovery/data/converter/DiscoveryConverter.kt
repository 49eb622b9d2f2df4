/*
 * Converts four media types to JSON text and back, using one shared Gson instance; each
 * from-method returns null for null without calling Gson, and each to-method parses into its
 * matching class.
 */
package org.openedx.discovery.data.converter

import app.progress.db.BannerImageDb
import app.progress.db.CourseImageDb
import app.progress.db.CourseVideoDb
import app.progress.db.ImageDb
import com.google.gson.Gson

/** Turns a course's media objects into JSON text and back; null stays null. */
class DiscoveryConverter {
    private val gson = Gson()

    fun fromBannerImage(value: BannerImageDb?): String? = value?.let { gson.toJson(it) }

    /**
     * Gson returns null for empty text, so the result can be null even though the input cannot be.
     */
    fun toBannerImageDb(value: String): BannerImageDb? = gson.fromJson(value, BannerImageDb::class.java)

    fun fromCourseImageDb(value: CourseImageDb?): String? = value?.let { gson.toJson(it) }

    fun toCourseImageDb(value: String): CourseImageDb? = gson.fromJson(value, CourseImageDb::class.java)

    fun fromCourseVideoDb(value: CourseVideoDb?): String? = value?.let { gson.toJson(it) }

    fun toCourseVideoDb(value: String): CourseVideoDb? = gson.fromJson(value, CourseVideoDb::class.java)

    fun fromImageDb(value: ImageDb?): String? = value?.let { gson.toJson(it) }

    fun toImageDb(value: String): ImageDb? = gson.fromJson(value, ImageDb::class.java)
}
