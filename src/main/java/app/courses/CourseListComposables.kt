package app.courses

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.catalog.PageItem
import app.theme.appColors

/** The course list's fixed items ([CourseListContent]). */
object CourseListComposables {
    /** Until a query's first page is in: a spinner under the header. */
    val loadingItem: @Composable LazyItemScope.() -> Unit = {
        Box(Modifier.fillMaxWidth().padding(24.dp), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(color = MaterialTheme.appColors.accent)
        }
    }
}

/** A course row's key in the list: the course's id. */
object CourseItemKey : (Any?) -> Any? {
    override fun invoke(course: Any?): Any? = (course as PageItem).id
}
