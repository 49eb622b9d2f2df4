/*
 * Holds every argument of one DashboardScaffold call, together with the caller's change flags, in
 * DashboardScaffold's parameter order. When invoked with a Composer, it replays that call;
 * DashboardScaffold stores an instance in its restart scope's block.
 */
package app.lambda;

import callbacks.ActionCallback;
import callbacks.ActionFn;
import callbacks.ActionFn2;

import com.google.android.gms.internal.cast.Q5_2;

import content.SelectedContent;
import content.SyncAccount;

import core.Unit;

import runtime.Composer;

public final class ScreenContent implements ActionFn2 {
   public final SyncAccount uiState;
   public final UiState currentLesson;
   public final SelectedContent onBack;
   public final ActionCallback onVideoSelected;
   public final ActionFn onProblemSelected;
   public final ActionFn onDiscussionSelected;
   public final ActionFn onRetry;
   public final ActionFn onDismiss;
   public final ActionFn onOpenExternal;
   public final int changed;

   public ScreenContent(SyncAccount uiState, UiState currentLesson, SelectedContent onBack, ActionCallback onVideoSelected, ActionFn onProblemSelected, ActionFn onDiscussionSelected, ActionFn onRetry, ActionFn onDismiss, ActionFn onOpenExternal, int changed) {
      this.uiState = uiState;
      this.currentLesson = currentLesson;
      this.onBack = onBack;
      this.onVideoSelected = onVideoSelected;
      this.onProblemSelected = onProblemSelected;
      this.onDiscussionSelected = onDiscussionSelected;
      this.onRetry = onRetry;
      this.onDismiss = onDismiss;
      this.onOpenExternal = onOpenExternal;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      int updatedChanged = Q5_2.V(this.changed | 1);
      DashboardScreens.DashboardScaffold(this.uiState, this.currentLesson, this.onBack, this.onVideoSelected, this.onProblemSelected, this.onDiscussionSelected, this.onRetry, this.onDismiss, this.onOpenExternal, composer, updatedChanged);
      return Unit.INSTANCE;
   }
}
