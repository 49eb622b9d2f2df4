package app.dordalio

import android.view.textclassifier.TextClassifier
import kotlinx.coroutines.CoroutineScope

/** Runs [block] on [classifier] when one is available; yields null otherwise. */
internal class ClassifyTextLambda(
    private val classifier: TextClassifier?,
    private val block: suspend TextClassifier.() -> Any?
) : suspend (CoroutineScope) -> Any? {

  override suspend fun invoke(p1: CoroutineScope): Any? {
    val tc = classifier
    if (tc != null) {
      return tc.block()
    }
    // Same null a block may return, so callers cannot tell the two cases apart.
    return null
  }
}
