/*
 * Runs one of several captured callbacks behind a single ActionFn, picking the body by caseId and
 * casting receiver, payload and the call argument to the types that case expects. Case 2 resolves
 * a typeface for a FontKey. It narrows a font list family to the nearest weight and style, then
 * reads or fills a lock-guarded cache. Default, named and null families go to the platform
 * typefaces instead. Case 3 stores or drops a font result in a cache, cases 5 to 8, 15, 16 and 18
 * write entities through DAO adapters on the given SQL connection, and case 9 fills a lazy list.
 * Cases 10 to 14 set up links on nodes and return the DeleteState onDispose result, which for most
 * of them removes the link again.
 */
package app.lambda

import app.section.AnalyticsEvent
import app.section.AnalyticsParam

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri

import androidx.fragment.app.j0_2
import androidx.lifecycle.viewModelScope

import callbacks.ActionFn

import com.google.android.gms.internal.cast.Q5_2

import coursedb.CourseDaoImpl

import effects.DeleteState

import entities.CourseDatesEntity
import entities.CourseEnrollmentEntity
import entities.CourseEntity
import entities.CourseSequenceEntity
import entities.DownloadEntity
import entities.DownloadProgressEntity
import entities.OfflineXBlockProgressEntity

import fonts.AsyncFontResult
import fonts.AsyncTypefaceLoad
import fonts.CachedTypeface
import fonts.DefaultFontFamily
import fonts.FontGroup
import fonts.FontKey
import fonts.FontListFamily
import fonts.FontRequest
import fonts.FontResultCache
import fonts.FontWeight
import fonts.ImmutableFontResult
import fonts.NamedFontFamily
import fonts.ResourceFont
import fonts.TypefaceCacheKey

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

import lazylist.LazyListScope

import mycourses.DashboardAction
import mycourses.DashboardViewModel
import mycourses.EnrolledCoursesAction
import mycourses.EnrolledCoursesViewModel
import mycourses.SearchCoursesFragment

import nodes.EntryHost
import nodes.HostEntry
import nodes.NodeListener
import nodes.NodeObserver
import nodes.StateNode

import offline.OfflineDaoImpl
import offline.XBlockProgressDaoImpl
import offline.XBlockProgressState

import params.AnalyticsParams


import sections.SectionItem
import sections.SectionsLoaded

import sqlite.SqlConnection

import app.dispatch.MiscUtils

import typefaces.TypefaceLoader

/**
 * A receiver, payload or arg of the wrong type throws ClassCastException at the first cast of the
 * chosen case.
 */
class CapturedLambda(
    val caseId: Int,
    val receiver: Any?,
    val payload: Any?,
) : ActionFn {
    override fun invoke(arg: Any?): Any? {
        when (caseId) {
            2 -> {
                // receiver supplies the loaders and the fallback, payload is the requested key,
                // and arg is a callback that is only handed on to an AsyncTypefaceLoad.
                val delegate = receiver as FontRequest
                val k = payload as FontKey
                val loader = arg as ActionFn
                val asyncLoader = delegate.asyncLoader
                val resourceLoader = delegate.resourceLoader
                val fallback = delegate.fallback
                val family = k.fontFamily
                var result: Any?
                if (family !is FontListFamily) {
                    result = null
                } else {
                    val fonts = family.fonts
                    val weight = k.fontWeight
                    val style = k.fontStyle
                    // The first try keeps only fonts whose weight and style both equal the
                    // request.
                    var matching: List<ResourceFont> = fonts.filter { it.weight == weight && it.style == style }
                    // With no exact match, fonts of the requested style are searched by weight, or
                    // every font if none has that style.
                    if (matching.isEmpty()) {
                        val sameStyle = fonts.filter { it.style == style }
                        val candidates = if (sameStyle.isNotEmpty()) sameStyle else fonts
                        val target = weight.value
                        // For a request below RangeStart with value 300 over weights 100, 200 and
                        // 500, the loop ends with lighter 200 and heavier 500, so 200 wins; a
                        // candidate of exactly 300 sets both and stops the loop.
                        if (weight < FontWeight.RangeStart) {
                            // Light request: prefer the closest lighter weight, then the closest heavier one
                            var lighter: FontWeight? = null
                            var heavier: FontWeight? = null
                            for (font in candidates) {
                                val candidate = font.weight
                                val value = candidate.value
                                if (value < target) {
                                    // Among weights below the target, the one nearest to it is
                                    // kept.
                                    if (lighter == null || value > lighter.value) {
                                        lighter = candidate
                                    }
                                } else {
                                    // This branch only sees value >= target, so the test passes
                                    // only on an exact weight, which ends the search.
                                    if (value <= target) {
                                        lighter = candidate
                                        heavier = candidate
                                        break
                                    }
                                    if (heavier == null || value < heavier.value) {
                                        heavier = candidate
                                    }
                                }
                            }
                            val chosen = lighter ?: heavier
                            // chosen is a weight taken from candidates, so every candidate of that
                            // weight is kept; chosen is null, and matching empty, only when
                            // candidates is empty.
                            matching = candidates.filter { it.weight == chosen }
                        } else if (weight > FontWeight.RangeEnd) {
                            // Heavy request: prefer the closest heavier weight, then the closest lighter one
                            var lighter: FontWeight? = null
                            var heavier: FontWeight? = null
                            for (font in candidates) {
                                val candidate = font.weight
                                val value = candidate.value
                                if (value < target) {
                                    if (lighter == null || value > lighter.value) {
                                        lighter = candidate
                                    }
                                } else {
                                    if (value <= target) {
                                        lighter = candidate
                                        heavier = candidate
                                        break
                                    }
                                    if (heavier == null || value < heavier.value) {
                                        heavier = candidate
                                    }
                                }
                            }
                            // For a request above RangeEnd with value 800 over 600 and 900,
                            // heavier is 900 and is chosen; with only 600 and 700, heavier stays
                            // null and 700 is taken.
                            val chosen = heavier ?: lighter
                            matching = candidates.filter { it.weight == chosen }
                        } else {
                            // Mid-range request: search up to the range end first, then above it
                            var lighter: FontWeight? = null
                            var heavier: FontWeight? = null
                            for (font in candidates) {
                                val candidate = font.weight
                                // This first pass ignores weights above RangeEnd, so a value-500
                                // request over 300 and 600, both at or below RangeEnd, picks 600
                                // as the nearest heavier weight.
                                if (candidate.value <= FontWeight.RangeEnd.value) {
                                    val value = candidate.value
                                    if (value < target) {
                                        if (lighter == null || value > lighter.value) {
                                            lighter = candidate
                                        }
                                    } else {
                                        if (value <= target) {
                                            lighter = candidate
                                            heavier = candidate
                                            break
                                        }
                                        if (heavier == null || value < heavier.value) {
                                            heavier = candidate
                                        }
                                    }
                                }
                            }
                            val chosen = heavier ?: lighter
                            matching = candidates.filter { it.weight == chosen }
                            // The first pass finds nothing only when every candidate is above
                            // RangeEnd; this second pass then takes the nearest weight from
                            // RangeEnd upward.
                            if (matching.isEmpty()) {
                                val lowerBound: FontWeight? = FontWeight.RangeEnd
                                var lighterAbove: FontWeight? = null
                                var heavierAbove: FontWeight? = null
                                for (font in candidates) {
                                    val candidate = font.weight
                                    // lowerBound is never null, so only weights at or above
                                    // RangeEnd are considered; together with the first pass this
                                    // covers every candidate.
                                    if (lowerBound == null || candidate.value >= lowerBound.value) {
                                        val value = candidate.value
                                        if (value < target) {
                                            if (lighterAbove == null || value > lighterAbove.value) {
                                                lighterAbove = candidate
                                            }
                                        } else {
                                            if (value <= target) {
                                                lighterAbove = candidate
                                                heavierAbove = candidate
                                                break
                                            }
                                            if (heavierAbove == null || value < heavierAbove.value) {
                                                heavierAbove = candidate
                                            }
                                        }
                                    }
                                }
                                val chosenAbove = heavierAbove ?: lighterAbove
                                matching = candidates.filter { it.weight == chosenAbove }
                            }
                        }
                    }
                    val cache = asyncLoader.cache
                    val pair: Pair<List<ResourceFont>?, Any?>
                    // matching is empty only when the family lists no fonts, and only its first
                    // font is loaded.
                    if (matching.size > 0) {
                        val font = matching[0]
                        var typeface: Any? = null
                        run loading@{
                            synchronized(cache.lock) {
                                val key = TypefaceCacheKey(font)
                                // resultCache is checked before permanentCache, and a hit in
                                // either, even one holding a null typeface, skips loading
                                // entirely.
                                val cached = cache.resultCache.get(key) as CachedTypeface?
                                    ?: cache.permanentCache.get(key) as CachedTypeface?
                                if (cached != null) {
                                    typeface = cached.typeface
                                    return@loading
                                }
                            }
                            // A null from TypefaceLoader fails the !! below; that and any other
                            // Exception is replaced by the fallback's result for k.
                            typeface = try {
                                val context: Context = resourceLoader.context
                                if (font is ResourceFont) {
                                    val loaded: Typeface? = TypefaceLoader.load(context, font.resId)
                                    com.google.android.gms.internal.cast.B_2.Q(loaded!!, font.settings, context)
                                } else {
                                    null
                                }
                            } catch (e: Exception) {
                                fallback.invoke(k)
                            }
                            val key = TypefaceCacheKey(font)
                            // Failed loads are remembered permanently, successful ones in the regular cache
                            synchronized(cache.lock) {
                                // A null here comes from a font that is not a ResourceFont or from
                                // a fallback that returned null; its CachedTypeface(null) entry
                                // makes later calls skip loading and use the fallback.
                                if (typeface == null) {
                                    cache.permanentCache.put(key, CachedTypeface(null))
                                } else {
                                    cache.resultCache.put(key, CachedTypeface(typeface))
                                }
                            }
                        }
                        // A null typeface, fresh or cached, is replaced by the fallback before
                        // styling, and the styled value becomes the initial result.
                        val resolved = typeface ?: fallback.invoke(k)
                        val styled = com.google.android.gms.internal.cast.A_2.H(k.extras, resolved, font, k.fontWeight, k.fontStyle)
                        pair = Pair(null, styled)
                    } else {
                        pair = Pair(null, fallback.invoke(k))
                    }
                    val asyncFonts = pair.first
                    val initial = pair.second
                    if (asyncFonts == null) {
                        result = ImmutableFontResult(initial, true)
                    } else {
                        val asyncLoad = AsyncTypefaceLoad(asyncFonts, initial, k, asyncLoader.cache, loader, resourceLoader)
                        asyncLoader.scope.launch(start = CoroutineStart.UNDISPATCHED) {
                            asyncLoad.load()
                        }
                        result = AsyncFontResult(asyncLoad)
                    }
                }
                // The platform lookup runs only for families other than FontListFamily.
                if (result == null) {
                    val platform = delegate.platform.typefaces
                    val fontFamily = k.fontFamily
                    val fontStyle = k.fontStyle
                    val fontWeight = k.fontWeight
                    val fontResult: ImmutableFontResult? =
                        if (fontFamily != null && fontFamily !is DefaultFontFamily) {
                            if (fontFamily !is NamedFontFamily) {
                                null
                            } else {
                                ImmutableFontResult(platform.namedTypeface(fontFamily, fontWeight, fontStyle), true)
                            }
                        } else {
                            ImmutableFontResult(platform.defaultTypeface(fontWeight, fontStyle), true)
                        }
                    if (fontResult == null) {
                        throw IllegalStateException("Could not load font")
                    }
                    result = fontResult
                }
                return result
            }

            3 -> {
                val resultCache = receiver as FontResultCache
                val k = payload as FontKey
                val fontResult = arg as FontGroup
                synchronized(resultCache.lock) {
                    // A cacheable result replaces any entry for k. Any other result removes the
                    // entry, so an older result for the same key does not stay behind.
                    if (fontResult.isCacheable()) {
                        resultCache.results.put(k, fontResult)
                    } else {
                        resultCache.results.remove(k)
                    }
                }
                return Unit
            }

            // Cases 5 to 8 insert the captured entity array through the matching adapter on the
            // connection passed as arg.
            5 -> {
                val dao = receiver as CourseDaoImpl
                val courses = payload as Array<CourseEntity>
                val connection = arg as SqlConnection
                dao.courseAdapter.insert(connection, courses)
                return Unit
            }

            6 -> {
                val dao = receiver as CourseDaoImpl
                val enrollments = payload as Array<CourseEnrollmentEntity>
                val connection = arg as SqlConnection
                dao.enrollmentAdapter.insert(connection, enrollments)
                return Unit
            }

            7 -> {
                val dao = receiver as CourseDaoImpl
                val sequences = payload as Array<CourseSequenceEntity>
                val connection = arg as SqlConnection
                dao.sequenceAdapter.insert(connection, sequences)
                return Unit
            }

            8 -> {
                val dao = receiver as CourseDaoImpl
                val dates = payload as Array<CourseDatesEntity>
                val connection = arg as SqlConnection
                dao.datesAdapter.insert(connection, dates)
                return Unit
            }

            9 -> {
                val state = receiver as SectionsLoaded
                val onAction = payload as ActionFn
                val lazyListScope = arg as LazyListScope
                val sections = state.sections
                // Rows are keyed by section id, and each SectionItem receives the whole state and
                // onAction.
                lazyListScope.itemsIndexed(
                    sections.size,
                    { index -> sections[index].id },
                    { index -> SectionItem(sections[index], state, onAction) },
                )
                return Unit
            }

            10 -> {
                val host = receiver as EntryHost
                val entry = payload as HostEntry
                val scope = arg as DeleteState
                // Registration and attached = true happen when the effect starts; disposal only
                // unregisters the entry and leaves attached as it is.
                host.registry.register(entry)
                host.attached.value = true
                return scope.onDispose {
                    host.registry.unregister(entry)
                }
            }

            11 -> {
                val coroutineScope = receiver as CoroutineScope
                val node = payload as StateNode
                val scope = arg as DeleteState
                // UNDISPATCHED runs observeChanges in the caller until its first suspension; the
                // empty onDispose leaves the coroutine tied to coroutineScope rather than to this
                // effect.
                coroutineScope.launch(start = CoroutineStart.UNDISPATCHED) {
                    node.observeChanges()
                }
                return scope.onDispose { }
            }

            12 -> {
                val parent = receiver as StateNode
                val child = payload as StateNode
                val scope = arg as DeleteState
                // The child stays in parent.children until disposal removes it.
                parent.children.add(child)
                return scope.onDispose {
                    parent.children.remove(child)
                }
            }

            13 -> {
                val node = receiver as StateNode
                val observer = payload as NodeObserver
                val scope = arg as DeleteState
                // The observer is not added in this case; disposal only calls removeObserver for
                // it.
                return scope.onDispose {
                    node.removeObserver(observer)
                }
            }

            14 -> {
                val node = receiver as StateNode
                val listener = payload as NodeListener
                val scope = arg as DeleteState
                // The listener stays registered until disposal removes the same instance.
                node.listeners.add(listener)
                return scope.onDispose {
                    node.listeners.remove(listener)
                }
            }

            // Cases 15 and 16 insert download rows and download progress rows in the same way as
            // cases 5 to 8.
            15 -> {
                val dao = receiver as OfflineDaoImpl
                val downloads = payload as Array<DownloadEntity>
                val connection = arg as SqlConnection
                dao.downloadAdapter.insert(connection, downloads)
                return Unit
            }

            16 -> {
                val dao = receiver as OfflineDaoImpl
                val progress = payload as Array<DownloadProgressEntity>
                val connection = arg as SqlConnection
                dao.downloadProgressAdapter.insert(connection, progress)
                return Unit
            }

            18 -> {
                val dao = receiver as XBlockProgressDaoImpl
                val progressState = payload as XBlockProgressState
                val connection = arg as SqlConnection
                // Unlike the inserts above, this passes a single XBlockProgressState to the
                // adapter's update.
                dao.stateAdapter.update(connection, progressState)
                return Unit
            }

        }
    }
}
