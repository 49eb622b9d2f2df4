/*
 * View model that holds four injected collaborators and a state flow starting at null.
 * mutableState is the writable flow, and state exposes the same flow read-only through
 * FlowKt.asStateFlow, so holders of state can observe it but not set it.
 */
package app.calendar;

import app.calendar2.CalendarManager;

import app.dispatch.LambdaDispatcher;

import app.sync.EventSyncer;

import app.events.LoadEventsUseCase;

import app.prefs2.EventSource;

import base.BaseViewModel;

import resources.ResourceStrings;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class StatefulViewModel extends BaseViewModel {
    public final EventSyncer sourceRepo;
    public final CalendarManager useCase;
    public final EventSource analytics;
    public final LoadEventsUseCase prefs;
    public final MutableStateFlow mutableState;
    public final StateFlow state;

    public StatefulViewModel(EventSyncer eventSyncer, CalendarManager calendarManager, EventSource analytics, LoadEventsUseCase loadEventsUseCase, ResourceStrings resourceStrings) {
        super(resourceStrings);
        this.sourceRepo = eventSyncer;
        this.useCase = calendarManager;
        this.analytics = analytics;
        this.prefs = loadEventsUseCase;
        this.mutableState = StateFlowKt.MutableStateFlow(null);
        this.state = FlowKt.asStateFlow(this.mutableState);
    }

    /** Turning the sync off (the dialog's Turn off): `LambdaDispatcher` kind 28 launches the deletion. */
    public final void onDismissRequest() {
        // Each call creates a new LambdaDispatcher with this view model, invokes it once and then
        // drops it; the returned value is ignored.
        new LambdaDispatcher(28, this).invoke();
    }
}
