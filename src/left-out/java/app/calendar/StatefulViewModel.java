package app.calendar;

import app.calendar2.CalendarManager;

import eventsync.EventSyncer;

import usecase.LoadEventsUseCase;

import analytics.Analytics;

import viewmodel.BaseViewModel;

import resources.ResourceStrings;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class StatefulViewModel extends BaseViewModel {
    public final EventSyncer sourceRepo;
    public final CalendarManager useCase;
    public final Analytics analytics;
    public final LoadEventsUseCase prefs;
    public final MutableStateFlow mutableState;
    public final StateFlow state;

    public StatefulViewModel(EventSyncer eventSyncer, CalendarManager calendarManager, Analytics analytics, LoadEventsUseCase loadEventsUseCase, ResourceStrings resourceStrings) {
        super(resourceStrings);
        this.sourceRepo = eventSyncer;
        this.useCase = calendarManager;
        this.analytics = analytics;
        this.prefs = loadEventsUseCase;
        // The state starts as null, so collectors must handle null before the first real value is
        // set.
        this.mutableState = StateFlowKt.MutableStateFlow(null);
        // state is a read-only view of mutableState; both fields are public, so anything set
        // through mutableState shows up in state.
        this.state = FlowKt.asStateFlow(this.mutableState);
    }
}
