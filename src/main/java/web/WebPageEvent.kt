package web

/** What a course's web page reports: loaded, failed, asked to load again (`app.ui.webview.EventSwitchMaps`). */
enum class WebPageEvent { WEB_PAGE_LOADED, WEB_PAGE_ERROR, RELOAD_WEB_PAGE }
