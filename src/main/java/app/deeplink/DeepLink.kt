package app.deeplink

/** An incoming link's metadata: the screen that it names ([screenName]) and that screen's arguments. */
class DeepLink(private val params: Map<String, String>) {
    val screenName: String get() = params["screen_name"].orEmpty()
    val courseId: String get() = params["course_id"].orEmpty()
    val pathId: String get() = params["path_id"].orEmpty()
    val componentId: String get() = params["component_id"].orEmpty()
}
