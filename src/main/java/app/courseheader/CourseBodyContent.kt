/*
 * Compose pieces of a course screen: the header title in its expanded and collapsed forms, the
 * message shown when access is refused, the pager of tabs, and the content of each tab.
 * CourseBodyContent picks a page's content by comparing the page index with CourseContainerTabs
 * ordinals. It hands the discussions, dates, progress, grades and offline pages to their own
 * composables, and any other page shows the outline built from viewModel.structure, followed by
 * CourseMoreItems. Each tab gets its view model from Koin under a key made of a prefix and the
 * course id, so every course and tab has its own instance. Navigation goes through the AppRouter
 * from Koin, with the caller's FragmentManager passed down.
 */
package app.courseheader

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.ui.platform.testTag
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import app.course3.CourseTab
import app.courseinfo.AccessStatus
import app.lambda.CapturedLambda
import app.theme.appColors
import app.theme.appTypography
import container.CourseContainerTabs
import container.CourseContainerViewModel
import org.koin.compose.koinInject
import org.openedx.app.AppRouter
import org.openedx.app.R
import window.WindowSize

/** The header's card: the course's title with its subtitle (organisation and number) below it. */
@Composable
fun CourseHeaderTitle(modifier: Modifier?, subtitle: String, title: String) {
    // A null modifier falls back to the empty Modifier, and the subtitle line is left out when it
    // is empty.
    Column((modifier ?: Modifier).padding(16.dp)) {
        Text(title, style = MaterialTheme.appTypography.titleLarge, color = MaterialTheme.appColors.textPrimary)
        if (subtitle.isNotEmpty()) {
            Text(subtitle, style = MaterialTheme.appTypography.labelLarge, color = MaterialTheme.appColors.textSecondary)
        }
    }
}

/** The title beside the back button once the header has collapsed. */
@Composable
fun CourseHeaderTitleCollapsed(modifier: Modifier?, title: String) {
    // The title is cut to a single line and ends in an ellipsis when it is too long.
    Text(
        title, (modifier ?: Modifier).padding(top = 12.dp), maxLines = 1, overflow = TextOverflow.Ellipsis,
        style = MaterialTheme.appTypography.titleMedium, color = MaterialTheme.appColors.textPrimary,
    )
}

/** Why the course cannot be shown: it is locked, its access has expired or it has not started yet. */
@Composable
fun CourseAccessContent(viewModel: CourseContainerViewModel, status: AccessStatus?, fragmentManager: FragmentManager) {
    // Only EXPIRED and PENDING have their own text; LOCKED, GRANTED and a null status all show the
    // locked message.
    val message = when (status) {
        AccessStatus.EXPIRED -> R.string.course_access_expired
        AccessStatus.PENDING -> R.string.course_access_pending
        else -> R.string.course_access_locked
    }
    Box(Modifier.fillMaxSize().padding(24.dp), contentAlignment = Alignment.TopCenter) {
        Text(stringResource(message), style = MaterialTheme.appTypography.titleMedium, textAlign = TextAlign.Center)
    }
}

/**
 * The course's tab pages. Until the tab screens come in, every tab shows the outline: the structure's sections
 * with their subsections as rows; a subsection opens its units (AppRouter.openSubsection).
 */
@Composable
fun CourseBodyContent(
    windowSize: WindowSize,
    viewModel: CourseContainerViewModel,
    pagerState: PagerState,
    listState: PagerState,
    scrollState: PagerState,
    enabled: Boolean,
    fragmentManager: FragmentManager,
    onValueChange: (Any?) -> Unit,
) {
    // A null structure, or one without blocks, leaves the outline empty and shows the
    // empty-outline message.
    val course by viewModel.structure.collectAsState()
    val router = koinInject<AppRouter>()
    // Swiping between pages works only while enabled is true. Each tab check below returns early
    // so that page shows nothing but its tab's content.
    HorizontalPager(pagerState, Modifier.fillMaxSize(), userScrollEnabled = enabled) { page ->
        if (page == CourseContainerTabs.DISCUSSIONS.ordinal) {
            CourseDiscussionsContent(viewModel, fragmentManager)
            return@HorizontalPager
        }
        if (page == CourseContainerTabs.DATES.ordinal) {
            CourseDatesContent(viewModel, windowSize)
            return@HorizontalPager
        }
        if (page == CourseContainerTabs.PROGRESS.ordinal) {
            CourseProgressContent(viewModel, fragmentManager)
            return@HorizontalPager
        }
        if (page == CourseContainerTabs.GRADES.ordinal) {
            CourseGradesContent(viewModel, fragmentManager)
            return@HorizontalPager
        }
        if (page == CourseContainerTabs.OFFLINE.ordinal) {
            // The offline tab: the course's videos with their sizes, each downloaded or deleted (app.course5).
            val offline = org.koin.androidx.compose.koinViewModel<app.course5.CourseViewModel>(key = "offline-" + viewModel.courseId) {
                // The course id and title reach the offline view model's constructor only when
                // Koin first creates it for this key; later compositions reuse that instance.
                org.koin.core.parameter.parametersOf(viewModel.courseId, viewModel.title)
            }
            app.course5.TrackScreen(windowSize, offline, fragmentManager)
            return@HorizontalPager
        }
        // Only chapters and subsections are kept, in the structure's order, so each chapter
        // heading is followed by the subsections listed after it; for example chapter A,
        // sequential A1, vertical x, sequential A2 gives heading A with rows A1 and A2.
        val blocks = course?.blocks.orEmpty().filter { it.type == "chapter" || it.type == "sequential" }
        // The video view model is keyed by the course id, so the outline's download buttons share
        // one instance per course across recompositions.
        val videos = org.koin.androidx.compose.koinViewModel<app.video.SyncRepository>(key = "videos-" + viewModel.courseId) {
            org.koin.core.parameter.parametersOf(viewModel.courseId)
        }
        // subsections maps a subsection id to its video ids, and downloaded holds the ids already
        // stored; both are observed so the buttons update when a download or delete finishes.
        val subsectionVideos by videos.subsections.collectAsState()
        val downloaded by videos.downloaded.collectAsState()
        LazyColumn(Modifier.fillMaxSize()) {
            // The empty message is added as its own item, and CourseMoreItems still follows it.
            if (blocks.isEmpty()) {
                item { Text(stringResource(R.string.course_outline_empty), Modifier.padding(24.dp)) }
            }
            // Lazy list keys must be unique across the whole list, so block ids are expected to be
            // distinct.
            items(blocks, key = { it.id }) { block ->
                if (block.type == "chapter") {
                    Text(
                        block.displayName,
                        Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, top = 20.dp, bottom = 8.dp),
                        style = MaterialTheme.appTypography.titleMedium,
                        color = MaterialTheme.appColors.textPrimary,
                    )
                } else {
                    // Only the title opens the subsection; the button beside it has its own click.
                    // With videos v1 and v2 and only v1 downloaded, containsAll is false and the
                    // download icon shows; once both are stored the delete icon shows; a
                    // subsection with no entry in the map has no button.
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            block.displayName,
                            Modifier.weight(1f).clickable { router.openSubsection(fragmentManager, viewModel.courseId, block.id) }
                                .padding(horizontal = 24.dp, vertical = 12.dp),
                            style = MaterialTheme.appTypography.bodyLarge,
                            color = MaterialTheme.appColors.textSecondary,
                        )
                        // A subsection with videos: download them all, or delete them once all are stored.
                        subsectionVideos[block.id]?.let { ids -> SubsectionVideosButton(videos, block.id, downloaded.containsAll(ids)) }
                    }
                    HorizontalDivider(color = MaterialTheme.appColors.divider)
                }
            }
            // The extra rows come last, after all outline blocks.
            item { CourseMoreItems(viewModel, fragmentManager) }
        }
    }
}

/** Downloads a subsection's videos, or deletes them once all are on the device. */
@Composable
private fun SubsectionVideosButton(videos: app.video.SyncRepository, subsectionId: String, stored: Boolean) {
    // The same button toggles between deleting and downloading depending on stored; the test tag
    // includes the subsection id so each row's button can be found on its own.
    IconButton(
        { if (stored) videos.deleteSubsection(subsectionId) else videos.downloadSubsection(subsectionId) },
        Modifier.testTag("btn_subsection_videos_$subsectionId"),
    ) {
        // The icon and its content description both follow stored, so the spoken label matches the
        // action that a click will take.
        Icon(
            if (stored) Icons.Default.Delete else Icons.Default.KeyboardArrowDown,
            stringResource(if (stored) R.string.videos_delete_subsection else R.string.videos_download_subsection),
            tint = MaterialTheme.appColors.accent,
        )
    }
}

/** Below the outline: the certificate, where the user has one, and the course's handouts and announcements. */
@Composable
fun CourseMoreItems(viewModel: CourseContainerViewModel, fragmentManager: FragmentManager) {
    // Until details arrive, or when the user has no certificate url, the certificate row is left
    // out.
    val details by viewModel.detailsState.collectAsState()
    val context = LocalContext.current
    val router = org.koin.compose.koinInject<AppRouter>()
    // listOfNotNull drops the certificate pair when there is no url, so rows are the certificate
    // (if any), then handouts, then announcements; both of the latter go through
    // navigateToHandouts and differ only in the CourseTab passed.
    val rows = listOfNotNull(
        details?.certificate?.url?.let { url -> R.string.course_certificate to { CapturedLambda(0, viewModel, context)(url) } },
        R.string.course_handouts to { router.navigateToHandouts(fragmentManager, viewModel.courseId, CourseTab.Handouts) },
        R.string.course_announcements to { router.navigateToHandouts(fragmentManager, viewModel.courseId, CourseTab.Announcements) },
    )
    Column(Modifier.padding(top = 16.dp)) {
        // Each row is clickable across its full width and is followed by a divider.
        for ((title, onClick) in rows) {
            Text(
                stringResource(title),
                Modifier.fillMaxWidth().clickable { onClick() }.padding(horizontal = 16.dp, vertical = 14.dp),
                style = MaterialTheme.appTypography.titleMedium,
                color = MaterialTheme.appColors.accent,
            )
            HorizontalDivider(color = MaterialTheme.appColors.divider)
        }
    }
}

/** The discussions tab: all the course's posts, or those the user follows, each opening the threads list. */
@Composable
fun CourseDiscussionsContent(viewModel: CourseContainerViewModel, fragmentManager: FragmentManager) {
    // The analytics and the router are fetched from Koin as Any and are held in Header; the router
    // is cast back to AppRouter where it is used.
    val header = Header(
        viewModel.courseId, viewModel.title,
        org.koin.java.KoinJavaComponent.get<Any>(app.agreement.AnalyticsTracker::class.java),
        org.koin.java.KoinJavaComponent.get<Any>(org.openedx.app.AppRouter::class.java),
    )
    // The repository's api supplies the topics below.
    val repository = koinInject<repository.DiscussionRepository>()
    // The course's topics; none while they load or where the call fails.
    val topics by androidx.compose.runtime.produceState(emptyList<app.discussion.model.Topic>(), viewModel.courseId) {
        value = runCatching { repository.api.getCourseTopics(viewModel.courseId) }.getOrDefault(emptyList())
    }
    LazyColumn(Modifier.fillMaxSize()) {
        item {
            Text(
                stringResource(R.string.discussion_search),
                Modifier.fillMaxWidth().clickable {
                    (header.router as AppRouter).navigateToSearchThread(fragmentManager, viewModel.courseId)
                }.padding(horizontal = 16.dp, vertical = 16.dp),
                style = MaterialTheme.appTypography.titleMedium,
                color = MaterialTheme.appColors.accent,
            )
            HorizontalDivider(color = MaterialTheme.appColors.divider)
        }
        // The two fixed rows pass their first string as the kind, with an empty id and name, to
        // the same call that topic rows make with "Topic", the topic's id and its name.
        items(listOf("All posts" to R.string.discussion_all_posts, "Following" to R.string.discussion_following)) { (type, label) ->
            val title = stringResource(label)
            Text(
                title,
                Modifier.fillMaxWidth().clickable {
                    // ContentLambda kind 13 logs the choice and opens the threads through the router.
                    app.functions.ContentLambda(13, header, fragmentManager)(type, "", "")
                }.padding(horizontal = 16.dp, vertical = 16.dp),
                style = MaterialTheme.appTypography.titleMedium,
                color = MaterialTheme.appColors.textPrimary,
            )
            HorizontalDivider(color = MaterialTheme.appColors.divider)
        }
        // The topics heading appears only when at least one topic has loaded.
        if (topics.isNotEmpty()) {
            item {
                Text(
                    stringResource(R.string.discussion_topics), Modifier.padding(start = 16.dp, end = 16.dp, top = 20.dp, bottom = 8.dp),
                    style = MaterialTheme.appTypography.labelSmall, color = MaterialTheme.appColors.textSecondary,
                )
            }
        }
        items(topics, key = { it.id }) { topic ->
            Text(
                topic.name,
                Modifier.fillMaxWidth().clickable {
                    app.functions.ContentLambda(13, header, fragmentManager)("Topic", topic.id, topic.name)
                }.padding(horizontal = 24.dp, vertical = 14.dp),
                style = MaterialTheme.appTypography.bodyLarge,
                color = MaterialTheme.appColors.textPrimary,
            )
            HorizontalDivider(color = MaterialTheme.appColors.divider)
        }
    }
}

/**
 * The dates tab: the first commit's [app.sync.CourseDatesBody] over the course's dates, with the banner that shifts
 * the past-due ones ([app.sync.CourseDatesViewModel.resetDeadlines]) and the view model's messages in the snackbar.
 */
@Composable
fun CourseDatesContent(viewModel: CourseContainerViewModel, windowSize: WindowSize) {
    // Keyed per course, so Koin gives the dates tab the same view model across recompositions and
    // a separate one for each course.
    val datesViewModel = org.koin.androidx.compose.koinViewModel<app.sync.CourseDatesViewModel>(
        key = "dates-" + viewModel.courseId,
    ) { org.koin.core.parameter.parametersOf(viewModel.courseId) }
    val state by datesViewModel.uiState.collectAsState()
    // The snackbar host state is remembered so that shown messages survive recomposition.
    val snackbarHostState = androidx.compose.runtime.remember { androidx.compose.material3.SnackbarHostState() }
    // The banner's reset callback calls resetDeadlines; the other callbacks passed here do
    // nothing. The body is rebuilt on each composition with the current state and is given to
    // Scaffold, which calls it with its inner padding.
    val body = app.sync.CourseDatesBody(
        windowSize, datesViewModel, snackbarHostState, state, true, {}, { datesViewModel.resetDeadlines() }, {}, false, {},
    )
    androidx.compose.material3.Scaffold(
        snackbarHost = { androidx.compose.material3.SnackbarHost(snackbarHostState) },
        content = body as @Composable (androidx.compose.foundation.layout.PaddingValues) -> Unit,
    )
}

/**
 * The progress tab: the course's units complete of all and its assignment types, each with its assignments complete
 * of all (app.lambda.CapturedLambda kind 1 lays them out); an assignment opens its subsection.
 */
@Composable
fun CourseProgressContent(viewModel: CourseContainerViewModel, fragmentManager: FragmentManager) {
    // Keyed per course, like the other tabs' view models.
    val progressViewModel = org.koin.androidx.compose.koinViewModel<progress.CourseViewModel>(
        key = "progress-" + viewModel.courseId,
    ) { org.koin.core.parameter.parametersOf(viewModel.courseId) }
    val state by progressViewModel.uiState.collectAsState()
    val router = koinInject<AppRouter>()
    // The callbacks are rebuilt only when the fragment manager changes. One opens a subsection by
    // block id; the other logs the assignment click with the course id and its to_do value.
    val rows = androidx.compose.runtime.remember(fragmentManager) {
        coursedata.CoursesState({ block -> router.openSubsection(fragmentManager, viewModel.courseId, block.id) }) { toDo ->
            viewModel.tracker.logEvent("Course:Progress Assignment Clicked", mapOf("course_id" to viewModel.courseId, "to_do" to toDo))
        }
    }
    LazyColumn(Modifier.fillMaxSize()) {
        // Loaded progress is laid out into this list by CapturedLambda kind 1, a failure shows a
        // message, and any other state leaves the list empty.
        when (val current = state) {
            is progress.CourseState -> CapturedLambda(1, rows, current)(this)
            progress.UiState.Failed -> item { Text(stringResource(R.string.progress_failed), Modifier.padding(24.dp)) }
            else -> Unit
        }
    }
}

/**
 * The grades tab: the course's assignments complete of all, then each assignment type (with its share of the grade)
 * and its assignments, each with its section; an assignment opens its subsection (app.ui3.CapturingLambda 25 and 11).
 */
@Composable
fun CourseGradesContent(viewModel: CourseContainerViewModel, fragmentManager: FragmentManager) {
    // Keyed per course, like the other tabs' view models.
    val gradesViewModel = org.koin.androidx.compose.koinViewModel<app.course2.CourseViewModel>(
        key = "grades-" + viewModel.courseId,
    ) { org.koin.core.parameter.parametersOf(viewModel.courseId) }
    val state by gradesViewModel.uiState.collectAsState()
    // The click handler is kept across recompositions and is rebuilt only when the fragment
    // manager changes.
    val onClick = androidx.compose.runtime.remember(fragmentManager) { app.ui3.CapturingLambda(11, gradesViewModel, fragmentManager) }
    LazyColumn(Modifier.fillMaxSize()) {
        // Any state that is not CourseData gives null here, which skips the summary and the
        // groups.
        val data = state as? app.course2.CourseData
        if (state is app.course2.UiState.Empty) {
            item { Text(stringResource(R.string.grades_empty), Modifier.padding(24.dp)) }
        }
        if (data != null) {
            item {
                Text(
                    stringResource(R.string.grades_summary, data.summary.completed, data.summary.total), Modifier.padding(16.dp),
                    style = MaterialTheme.appTypography.titleMedium, color = MaterialTheme.appColors.textPrimary,
                )
            }
            // The weight is found by matching the group's type against the progress items' keys,
            // and is 0.0 when none matches; it is shown as a rounded percent, so 0.25 shows 25 and
            // 0.125 rounds 12.5 up to 13.
            for ((type, assignments) in data.groups) {
                val weight = data.progress.items().orEmpty().firstOrNull { it.key == type }?.weight ?: 0.0
                // The group heading uses its type as its key, and that key shares one key space
                // with the assignments' ids in this list.
                item(key = type) {
                    Text(
                        stringResource(R.string.progress_type, type, Math.round(weight * 100)),
                        Modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp),
                        style = MaterialTheme.appTypography.titleMedium, color = MaterialTheme.appColors.textPrimary,
                    )
                }
                items(assignments, key = { it.id }) { block ->
                    Column(Modifier.fillMaxWidth().clickable { app.ui3.CapturingLambda(25, onClick, block)(null) }.padding(horizontal = 24.dp, vertical = 10.dp)) {
                        Text(block.displayName, style = MaterialTheme.appTypography.bodyLarge, color = MaterialTheme.appColors.accent)
                        // A block with no parent entry gets an empty section, so a completed one
                        // shows only the separator and the done text; for example a completed
                        // block in Week 1 shows "Week 1 · " followed by the done text.
                        val section = data.parents[block.id].orEmpty()
                        Text(
                            if (block.isCompleted()) section + " · " + stringResource(R.string.grades_done) else section,
                            style = MaterialTheme.appTypography.labelLarge, color = MaterialTheme.appColors.textSecondary,
                        )
                    }
                }
            }
        }
    }
}
