package app.progress.db

/** A course's images and video, stored as one JSON column each (see DiscoveryConverter). */
data class CourseMedia(
    val bannerImage: BannerImageDb?,
    val courseImage: CourseImageDb?,
    val courseVideo: CourseVideoDb?,
    val image: ImageDb?,
)

data class BannerImageDb(val uri: String?)

data class CourseImageDb(val uri: String?)

data class CourseVideoDb(val uri: String?)

data class ImageDb(val uri: String?)
