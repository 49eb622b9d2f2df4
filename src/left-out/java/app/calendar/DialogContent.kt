/*
 * Draws one of two Compose bodies from a single function object whose fields are loosely typed and
 * cast back per kind, so the same field means different things in each kind. Kind 0 lays out a
 * scrolling column with a title and close icon, the calendar list, an empty message, fields for a
 * new calendar, a confirm text and a button that runs an ActionLambda3, and a close button. Kind 1
 * puts RefreshContent inside a pull-to-refresh box and overlays a snackbar area. While a flag
 * state is false and dismissable is false, it also shows a bottom banner. Only kind 1 reads the
 * scope argument.
 */
package app.calendar

import android.content.Context
import android.content.res.Configuration
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.adaptive.WindowAdaptiveInfo
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import callbacks.InvokeAction
import components.InfoBanner
import components.PrimaryButton
import components.SecondaryButton
import components.SnackbarArea
import content.RefreshContent
import dismiss.DismissAction
import events.StateAction
import model.ScreenState
import prompts.PromptAction
import refresh.RefreshAction
import setters.ValueSetter
import theme.appColors
import theme.appTypography

/** Kind 0 draws the calendar import dialog body, kind 1 the import screen content. */
class DialogContent private constructor(
  val kind: Int,
  val theme: Any?,
  val items: Any?,
  val dismissable: Boolean,
  val state: MutableState<*>,
  val selection: MutableState<*>,
  val onDismiss: (Any?) -> Unit,
  val onAction: Any?,
  val context: Any?,
  val onClose: Any?,
  val message: String,
  val primaryText: Any?,
) {
  /**
   * In this form primaryText holds the selected target, state holds the new calendar's name and
   * selection holds its colour, which is the order in which the confirm action reads them.
   */
  constructor(
    theme: ScrollState,
    items: List<*>,
    dismissable: Boolean,
    state: MutableState<*>,
    selection: MutableState<*>,
    onDismiss: (Any?) -> Unit,
    onAction: (Any?, Any?) -> Unit,
    context: Context,
    onClose: () -> Unit,
    message: String,
    primaryText: MutableState<*>,
  ) : this(0, theme, items, dismissable, state, selection, onDismiss, onAction, context, onClose, message, primaryText)

  /**
   * Here theme carries the screen state, items the pull-to-refresh state, onAction the snackbar
   * host and state a Boolean flag for the banner.
   */
  constructor(
    theme: ScreenState,
    onDismiss: (Any?) -> Unit,
    items: PullToRefreshState,
    primaryText: vf.f_2,
    onAction: SnackbarHostState,
    dismissable: Boolean,
    state: MutableState<*>,
    context: Configuration,
    onClose: WindowAdaptiveInfo,
    message: String,
    selection: MutableState<*>,
  ) : this(1, theme, items, dismissable, state, selection, onDismiss, onAction, context, onClose, message, primaryText)

  @OptIn(ExperimentalMaterial3Api::class)
  @Composable
  operator fun invoke(scope: Any?) {
    when (kind) {
      0 -> {
        val scrollState = theme as ScrollState
        val calendars = items as List<*>
        val onCreate = onAction as (Any?, Any?) -> Unit
        val appContext = context as Context
        val close = onClose as () -> Unit
        val target = primaryText as MutableState<CalendarTarget?>
        // Padding is applied after verticalScroll, so it sits inside the scrolled content and
        // moves with it.
        Column(
          modifier = Modifier.fillMaxWidth().verticalScroll(scrollState).padding(20.dp),
          verticalArrangement = Arrangement.spacedBy(16.dp),
          horizontalAlignment = Alignment.CenterHorizontally,
        ) {
          Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
              text = message,
              modifier = Modifier.weight(1f),
              color = MaterialTheme.appColors.textPrimary,
              style = MaterialTheme.appTypography.headline,
            )
            // The click wrapper is remembered per close callback and rebuilt only when that
            // callback changes.
            Icon(
              imageVector = f0.e_2.a(),
              contentDescription = null,
              modifier = Modifier.size(24.dp).clickable(onClick = remember(close) { InvokeAction(12, close) }),
              tint = MaterialTheme.appColors.base.primary,
            )
          }
          // Both helpers wrap the same target state and are remembered once, so selections made in
          // the list write straight into it.
          CalendarList(
            calendars,
            dismissable,
            target.value,
            remember { StateAction(target, 5) },
            remember { ValueSetter(target, 3) },
          )
          // Nothing to pick from once loading has finished
          if (calendars.isEmpty() && !dismissable) {
            // Shown only when the list is empty and dismissable is false.
            Text(
              text = stringResource(2131887024),
              modifier = Modifier.fillMaxWidth(),
              color = MaterialTheme.appColors.textSecondary,
              style = MaterialTheme.appTypography.body,
            )
          }
          // The two setters write into the name and colour states that the confirm action later
          // reads.
          if (target.value == CalendarTarget.New) {
            NewCalendarFields(
              remember(state) { ValueSetter(state, 4) },
              remember(selection) { ValueSetter(selection, 5) },
            )
          }
          // With no target chosen, neither the hint nor the confirm button appears.
          if (target.value != null) {
            Text(
              text = stringResource(2131887021),
              modifier = Modifier.fillMaxWidth(),
              color = MaterialTheme.appColors.textPrimary,
              textAlign = TextAlign.Center,
              style = MaterialTheme.appTypography.body,
            )
            PrimaryButton(
              Modifier.fillMaxWidth(),
              stringResource(2131886978),
              remember(onDismiss, onCreate, state, appContext, selection) {
                ActionLambda3(onDismiss, onCreate, target, state, appContext, selection)
              },
            )
          }
          // Closes through the same callback as the title icon.
          SecondaryButton(
            Modifier.fillMaxWidth(),
            MaterialTheme.appColors.base.background,
            MaterialTheme.appColors.outline,
            MaterialTheme.appColors.outline,
            stringResource(2131886321),
            onClick = close,
          )
        }
      }
      else -> {
        val screenState = theme as ScreenState
        val refreshState = items as PullToRefreshState
        val snackbarSource = primaryText as vf.f_2
        val snackbarHostState = onAction as SnackbarHostState
        val configuration = context as Configuration
        val adaptiveInfo = onClose as WindowAdaptiveInfo
        // The caller must pass PaddingValues as scope here; any other value makes the cast throw.
        val paddingValues = scope as PaddingValues
        Box(Modifier.fillMaxSize()) {
          // The spinner follows screenState.refreshing, and a pull runs the remembered wrapper
          // around onDismiss.
          PullToRefreshBox(
            isRefreshing = screenState.refreshing,
            onRefresh = remember(onDismiss) { RefreshAction(10, onDismiss) },
            modifier = Modifier.fillMaxSize(),
            state = refreshState,
          ) {
            // A fresh RefreshContent is built on each recomposition and invoked with the refresh
            // box's BoxScope.
            RefreshContent(screenState, paddingValues, configuration, adaptiveInfo, message, onDismiss, selection, 6)
              .invoke(this)
          }
          // Placed after the refresh box so the Box draws the snackbar above the content.
          SnackbarArea(snackbarSource, snackbarHostState)
          // The banner sits at the bottom centre, and both of its actions are remembered around
          // the same flag state.
          if (!(state.value as Boolean) && !dismissable) {
            InfoBanner(
              Modifier.fillMaxWidth().align(Alignment.BottomCenter),
              remember(state) { DismissAction(state, 4) },
              remember(state, onDismiss) { PromptAction(onDismiss, state, 5) },
            )
          }
        }
      }
    }
  }
}
