/*
 * Builds the dashboard screen in two composable layers. DashboardScreen reads three flows from the
 * PairSender (UI state, selected content and a message stream), remembers one effect object and
 * five callback objects built from that sender, and hands the results to DashboardScaffold.
 * DashboardScaffold lays out a full-size Scaffold on the theme background, with a
 * SignInScreenLambda as its body. Both functions open a restart group and fold per-parameter
 * change bits into a dirty mask. They skip their body when the mask shows nothing changed, and on
 * exit store their arguments in the returned scope's block.
 */
package app.lambda;

import android.content.Context;

import androidx.compose.foundation.layout.FillElement;
import androidx.fragment.app.j0_2;

import app.course.ui.ContentLambda;
import app.dialog.ScaffoldLayout;
import app.dialog.SnackbarState;
import app.dialog.ThemeDefaults;
import app.forgotpassword.SignInScreenLambda;

import callbacks.ActionCallback;
import callbacks.ActionFn;
import callbacks.ActionFn2;

import com.google.android.gms.internal.cast.y7_2;

import composition.ComposableLambdas;

import content.SelectedContent;
import content.SyncAccount;

import format.StringFormatter;

import kotlinx.coroutines.flow.FlowKt;

import platform.CompositionLocals;

import runtime.Composer;
import runtime.ComposerCompanion;
import runtime.Effects;
import runtime.FieldType;
import runtime.MutableState;
import runtime.SyncState;

import theme.AppTheme;

/**
 * Holder for the two static composables; it is abstract and has no instance state.
 */
public abstract class DashboardScreens {

   public static final void DashboardScreen(SyncAccount uiState, PairSender navigationFlow, j0_2 onSelectCourseUnitLesson, ActionCallback onNavigateBackToCourseUnitLessonPicker, Composer composer, int changed) {
      composer.startRestartGroup(-1141056833);
      // Each parameter owns a slot in dirty: uiState 2/4, navigationFlow 16/32,
      // onSelectCourseUnitLesson 128/256, onNavigateBackToCourseUnitLessonPicker 1024/2048, where
      // the higher value means composer reported the argument changed.
      int dirty = changed | (composer.changed(uiState) ? 4 : 2) | (composer.changedInstance(navigationFlow) ? 32 : 16) | (composer.changedInstance(onSelectCourseUnitLesson) ? 256 : 128) | (composer.changedInstance(onNavigateBackToCourseUnitLessonPicker) ? 2048 : 1024);
      // 0x493 keeps bit 0 and the low bit of each slot, and 1170 is 0x492, so the second argument
      // to S is false only when bit 0 is clear and all four slots read unchanged; then the else
      // branch calls skipToGroupEnd. Example: a changed uiState sets 4 instead of 2, bit 1 drops
      // out, and the test is true.
      if (composer.S(dirty & 1, (dirty & 0x493) != 1170)) {
         SyncState screenState = y7_2.u(FlowKt.asStateFlow(navigationFlow.uiStateFlow), composer);
         SyncState content = y7_2.t(navigationFlow.contentFlow, null, null, composer, 48, 2);
         MutableState message = y7_2.t(FlowKt.asSharedFlow(navigationFlow.messageFlow), "", null, composer, 48, 2);
         // The Context is an input only of the DashboardContextAction built below.
         Context context = (Context)composer.consume(CompositionLocals.localContext);
         String messageValue = (String)message.getValue();

         // each callback is remembered and rebuilt only when its inputs change
         boolean effectInvalid = composer.changed(message) | composer.changedInstance(navigationFlow) | composer.changedInstance(onSelectCourseUnitLesson);
         // Remembered slots are read positionally, so these five remember blocks must keep this
         // order on every pass. The effect is rebuilt when the message state object, the sender or
         // the lesson callback changes; Empty marks a slot never filled.
         Object messageEffect = composer.rememberedValue();
         if (effectInvalid || messageEffect == ComposerCompanion.Empty) {
            messageEffect = new MessageEffect(navigationFlow, onSelectCourseUnitLesson, message, null);
            composer.updateRememberedValue(messageEffect);
         }

         // The effect is keyed on the current message string, with the remembered MessageEffect as
         // its block.
         Effects.launchedEffect(messageValue, composer, (ActionFn2)messageEffect);
         UiState screenStateValue = (UiState)screenState.getValue();
         SelectedContent contentValue = (SelectedContent)content.getValue();

         // Only the sender feeds DashboardAction variant 0, so a new onSelectCourseUnitLesson
         // leaves onProblemSelected untouched.
         boolean actionInvalid = composer.changedInstance(navigationFlow);
         Object action = composer.rememberedValue();
         if (actionInvalid || action == ComposerCompanion.Empty) {
            action = new DashboardAction(navigationFlow, 0);
            composer.updateRememberedValue(action);
         }

         ActionFn onProblemSelected = (ActionFn)action;

         // The three DashboardNavigation objects take the same two inputs and differ only in the
         // selector 0, 1 or 2; they become onDiscussionSelected, onRetry and onDismiss in that
         // order.
         boolean firstNavigationInvalid = composer.changedInstance(navigationFlow) | composer.changedInstance(onSelectCourseUnitLesson);
         Object firstNavigation = composer.rememberedValue();
         if (firstNavigationInvalid || firstNavigation == ComposerCompanion.Empty) {
            firstNavigation = new DashboardNavigation(navigationFlow, onSelectCourseUnitLesson, 0);
            composer.updateRememberedValue(firstNavigation);
         }

         ActionFn onDiscussionSelected = (ActionFn)firstNavigation;

         boolean secondNavigationInvalid = composer.changedInstance(navigationFlow) | composer.changedInstance(onSelectCourseUnitLesson);
         Object secondNavigation = composer.rememberedValue();
         if (secondNavigationInvalid || secondNavigation == ComposerCompanion.Empty) {
            secondNavigation = new DashboardNavigation(navigationFlow, onSelectCourseUnitLesson, 1);
            composer.updateRememberedValue(secondNavigation);
         }

         ActionFn onRetry = (ActionFn)secondNavigation;

         boolean thirdNavigationInvalid = composer.changedInstance(navigationFlow) | composer.changedInstance(onSelectCourseUnitLesson);
         Object thirdNavigation = composer.rememberedValue();
         if (thirdNavigationInvalid || thirdNavigation == ComposerCompanion.Empty) {
            thirdNavigation = new DashboardNavigation(navigationFlow, onSelectCourseUnitLesson, 2);
            composer.updateRememberedValue(thirdNavigation);
         }

         ActionFn onDismiss = (ActionFn)thirdNavigation;

         // Rebuilt when the sender or the consumed Context instance changes.
         boolean contextActionInvalid = composer.changedInstance(navigationFlow) | composer.changedInstance(context);
         Object contextAction = composer.rememberedValue();
         if (contextActionInvalid || contextAction == ComposerCompanion.Empty) {
            contextAction = new DashboardContextAction(0, navigationFlow, context);
            composer.updateRememberedValue(contextAction);
         }

         // The flow values go in as currentLesson and onBack, and
         // onNavigateBackToCourseUnitLessonPicker goes in as onVideoSelected. The mask 0x1c0e
         // forwards bits 1-3 and 10-12, which line up with the scaffold's first and fourth slots.
         // Every other slot arrives as 0, so the scaffold tests those arguments itself.
         DashboardScaffold(uiState, screenStateValue, contentValue, onNavigateBackToCourseUnitLessonPicker, onProblemSelected, onDiscussionSelected, onRetry, onDismiss, (ActionFn)contextAction, composer, dirty & 0x1c0e);
      } else {
         composer.skipToGroupEnd();
      }

      // When a scope comes back, its block gets a ContentLambda built from the original arguments
      // and the caller's changed, not dirty.
      FieldType scope = composer.endRestartGroup();
      if (scope != null) {
         scope.block = new ContentLambda(uiState, navigationFlow, onSelectCourseUnitLesson, onNavigateBackToCourseUnitLessonPicker, changed, 21);
      }
   }

   /**
    * Each of the nine parameters has a slot (0x6, 0x30, 0x180, up to 0x6000000). A slot is tested
    * only when the caller left it clear; otherwise the caller's bits are kept.
    */
   public static final void DashboardScaffold(SyncAccount uiState, UiState currentLesson, SelectedContent onBack, ActionCallback onVideoSelected, ActionFn onProblemSelected, ActionFn onDiscussionSelected, ActionFn onRetry, ActionFn onDismiss, ActionFn onOpenExternal, Composer composer, int changed) {
      composer.startRestartGroup(850553831);
      int dirty;
      if ((changed & 6) == 0) {
         // Bit 8 of changed selects changedInstance over changed for uiState; bit 0x200 does the
         // same for onBack.
         dirty = (((changed & 8) == 0 ? composer.changed(uiState) : composer.changedInstance(uiState)) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }

      if ((changed & 0x30) == 0) {
         dirty |= composer.changed(currentLesson) ? 32 : 16;
      }

      if ((changed & 0x180) == 0) {
         dirty |= ((changed & 0x200) == 0 ? composer.changed(onBack) : composer.changedInstance(onBack)) ? 256 : 128;
      }

      if ((changed & 0xc00) == 0) {
         dirty |= composer.changedInstance(onVideoSelected) ? 2048 : 1024;
      }

      if ((changed & 0x6000) == 0) {
         dirty |= composer.changedInstance(onProblemSelected) ? 16384 : 8192;
      }

      if ((0x30000 & changed) == 0) {
         dirty |= composer.changedInstance(onDiscussionSelected) ? 131072 : 65536;
      }

      if ((0x180000 & changed) == 0) {
         dirty |= composer.changedInstance(onRetry) ? 1048576 : 524288;
      }

      if ((0xc00000 & changed) == 0) {
         dirty |= composer.changedInstance(onDismiss) ? 8388608 : 4194304;
      }

      if ((0x6000000 & changed) == 0) {
         dirty |= composer.changedInstance(onOpenExternal) ? 67108864 : 33554432;
      }

      // 0x2492493 picks bit 0 and the low bit of all nine slots, and 38347922 is 0x2492492, so the
      // body is skipped only when bit 0 is clear and every slot reads unchanged.
      if (composer.S(dirty & 1, (0x2492493 & dirty) != 38347922)) {
         Object remembered = composer.rememberedValue();
         // The remembered SnackbarState is reused; when the slot is Empty,
         // StringFormatter.rememberNew supplies one.
         SnackbarState snackbarState = (SnackbarState)(remembered == ComposerCompanion.Empty ? StringFormatter.rememberNew(composer) : remembered);
         FillElement fillElement = androidx.compose.foundation.layout.c_2.c;
         // The body lambda captures all nine arguments plus snackbarState, and the background
         // color is read from the current AppTheme on each pass.
         ScaffoldLayout.Scaffold(fillElement, null, null, null, null, 0, AppTheme.current(ThemeDefaults.INSTANCE, composer).colors.background, 0L, null,
               ComposableLambdas.create(311476534, new SignInScreenLambda(uiState, onBack, snackbarState, currentLesson, onVideoSelected, onOpenExternal, onRetry, onProblemSelected, onDiscussionSelected, onDismiss), composer), composer, 805306374,
               446);
      } else {
         composer.skipToGroupEnd();
      }

      FieldType scope = composer.endRestartGroup();
      if (scope != null) {
         // Stores the caller's changed, not dirty, alongside the nine arguments.
         scope.block = new ScreenContent(uiState, currentLesson, onBack, onVideoSelected, onProblemSelected, onDiscussionSelected, onRetry, onDismiss, onOpenExternal, changed);
      }
   }
}
