package app.ui.common

/** A course image's address: [path] as it is when absolute, else on [baseUrl]; null when there is no image. */
fun resolveImageUrl(path: String, baseUrl: String): String? = when {
    path.isBlank() -> null
    path.startsWith("http://") || path.startsWith("https://") -> path
    else -> baseUrl.trimEnd('/') + "/" + path.trimStart('/')
}
