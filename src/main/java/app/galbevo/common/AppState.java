/*
 * Process-wide state kept in static fields: a lazily built value from LazyValueFactory variant 2,
 * the splash state starting at Loading with a read-only view of it, a progress value starting at 0
 * and a ready flag starting false.
 */
package app.galbevo.common;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class AppState {
    public static final AppState INSTANCE = new AppState();
    public static final kotlin.Lazy splashScope = kotlin.LazyKt.lazy(new LazyValueFactory(2));
    public static final MutableStateFlow<SplashState> loadingState = StateFlowKt.MutableStateFlow(SplashState.Loading);
    public static final StateFlow<SplashState> loadingEvents = FlowKt.asStateFlow(AppState.loadingState);
    /**
     * ProgressUpdateJob writes each reported progress value here.
     */
    public static final MutableStateFlow<Integer> progressState = StateFlowKt.MutableStateFlow(0);
    public static final MutableStateFlow<Boolean> readyState = StateFlowKt.MutableStateFlow(Boolean.FALSE);
}
