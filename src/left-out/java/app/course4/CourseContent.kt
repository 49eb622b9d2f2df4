/*
 * Renders a course screen body from a ScreenState. A loaded state builds a column with an optional
 * link row, an optional banner, a spacer and a tabs pager; loading and empty states show
 * placeholders; a failed state draws nothing. onPrimary is wrapped in OpenLinkAction, onSecondary
 * goes to BannerCard, and the rest are forwarded into CourseTabContent, which CourseTabsPager
 * receives as tab content. Each drawn branch opens with b0 under its own key and closes with
 * q(false), and the loaded column adds an f0 call that a later q(true) pairs with.
 */
package app.course4

import com.google.android.gms.internal.cast.A_2
import com.google.android.gms.internal.cast.x_2
import components.ActionRow
import components.BannerCard
import effects.ListEffect
import model.CourseBanner
import placeholder.PlaceholderType
import screens.EmptyPlaceholder
import screens.LoadingPlaceholder

class CourseContent(
    val state: ScreenState,
    val onPrimary: ob.c_2,
    val onSecondary: ob.c_2,
    val scrollBehavior: M.K_2,
    val onVideo: ob.a_2,
    val onSelect: ob.c_2,
    val onRetry: ob.c_2,
    val onDismiss: ob.c_2,
    val onOpen: ob.c_2,
    val onTabSelected: ob.a_2,
    val onExpand: ob.c_2,
    val onClose: ob.a_2,
    val onRefresh: ob.c_2,
    val onNext: ob.a_2,
    val onBack: ob.a_2
) : ob.e_2 {

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as n0.u_2
        val changed = changedArg as Int
        // When S returns false, nothing is drawn and V is called instead; for example changed = 2
        // gives (2 and 3) == 2, so the second argument is false.
        if (composer.S(changed and 1, (changed and 3) != 2)) {
            val current = state
            if (current is LoadedState) {
                composer.b0(-968639726)
                val base = A0.w_2.N
                val fill = androidx.compose.foundation.layout.c_2.c
                val columnModifier = u7.h_2.W(fill, u7.h_2.P(composer))
                val arrangement = H.b_2.c
                val measurePolicy = H.r_2.a(arrangement, A0.d_2.n, composer, 0)
                val compositeKey = composer.T.hashCode()
                val localMap = composer.l()
                val materialized = N7.g_2.A0(columnModifier, composer)
                val factory = a1.i_2.b_4
                // Emit the scrollable column node
                composer.f0()
                if (composer.S) {
                    composer.k(factory)
                } else {
                    composer.p0()
                }
                x_2.I(measurePolicy, composer, a1.i_2.f)
                x_2.I(localMap, composer, a1.i_2.e_4)
                val setCompositeKey = a1.i_2.g
                if (composer.S || composer.P() != compositeKey) {
                    o.c_2.q(compositeKey, composer, compositeKey, setCompositeKey)
                }
                x_2.I(materialized, composer, a1.i_2.d_4)
                val course = current.course
                val link = course.link
                val url = link?.url
                // The row needs a non-null link with a non-null, non-empty url; any other link
                // falls to the else branch.
                if (link != null && url != null && url.length > 0) {
                    composer.b0(288758822)
                    val rowWidth = androidx.compose.foundation.layout.c_2.d(base, 1.0f)
                    val rowModifier = androidx.compose.foundation.layout.a_2.n(rowWidth, 24, 12)
                    val icon = x_2.B(2131231032, 0, composer)
                    val title = A_2.G(2131886588, arrayOf<Any?>(course.name), composer)
                    val subtitle = A_2.F(2131886585, composer)
                    val invalid = composer.f(onPrimary) or composer.h(link)
                    // The click handler is rebuilt only when f or h reports a change in onPrimary
                    // or link, or when P returns the n0.p_2.b sentinel; otherwise the stored
                    // instance is reused.
                    var onClick = composer.P()
                    if (invalid || onClick === n0.p_2.b) {
                        onClick = OpenLinkAction(onPrimary, link, 0)
                        composer.m0(onClick)
                    }
                    ActionRow(rowModifier, icon, title, subtitle, onClick as ob.a_2, composer, 0, 0)
                } else {
                    // The no-link branch still calls b0, so the q(false) after the if/else always
                    // has a partner; the empty banner branch reuses this key.
                    composer.b0(279538182)
                }
                composer.q(false)
                val banner = current.banner
                if (banner != null) {
                    composer.b0(289944727)
                    val bannerModifier = androidx.compose.foundation.layout.a_2.m(base, 16)
                    val bannerTitle = current.bannerTitle
                    // The flags put the banner's stability in bits 3 and up and set the low bits
                    // to 6; a stability of 1 gives 8 or 6 = 14.
                    val bannerChanged = (CourseBanner.stability shl 3) or 6
                    BannerCard(bannerModifier, banner, bannerTitle, onSecondary, composer, bannerChanged, 0)
                } else {
                    composer.b0(279538182)
                }
                composer.q(false)
                H.O0_2.b(androidx.compose.foundation.layout.c_2.f(base, 12), composer)
                // The videos tab is only offered when at least one section has videos
                val hasVideos = current.videos.values.any { it.isNotEmpty() }
                // Entries keep their enum order; if every list in videos is empty, only VIDEOS is
                // removed.
                val tabs = CourseTab.entries.filter { it != CourseTab.VIDEOS || hasVideos }
                val invalidTabs = composer.h(tabs)
                var tabsEffect = composer.P()
                if (invalidTabs || tabsEffect === n0.p_2.b) {
                    tabsEffect = ListEffect(1, tabs)
                    composer.m0(tabsEffect)
                }
                n0.P_2.f(tabsEffect as ob.a_2, composer)
                val pagerModifier = androidx.compose.foundation.layout.c_2.c
                val tabContent = v0.j_2.e(
                    989654531,
                    CourseTabContent(current, onVideo, onSelect, onRetry, onDismiss, onOpen, onTabSelected, onExpand, onClose, onRefresh, onNext, onBack),
                    composer
                )
                // tabs is passed as filtered, but SectionCard dispatches on each tab's ordinal, so
                // dropping VIDEOS does not renumber the other tabs.
                CourseTabsPager(pagerModifier, tabs, scrollBehavior, tabContent, composer, 3078)
                // q(true) pairs with the f0 call that opened the column, and q(false) closes the
                // loaded branch.
                composer.q(true)
                composer.q(false)
            } else if (current == ScreenState.LoadingState) {
                composer.b0(-962373541)
                LoadingPlaceholder(PlaceholderType.COURSE_OUTLINE, composer, 6)
                composer.q(false)
            } else if (current == ScreenState.EmptyState) {
                composer.b0(-962204622)
                EmptyPlaceholder(0, composer)
                composer.q(false)
            } else {
                // Any state other than the four handled ones throws the value built by a0.j_2.j;
                // FailedState reaches an empty b0/q(false) pair.
                if (current != ScreenState.FailedState) {
                    throw a0.j_2.j(composer, -1278174306, false)
                }
                composer.b0(-962090542)
                composer.q(false)
            }
        } else {
            composer.V()
        }
        return Unit
    }
}
