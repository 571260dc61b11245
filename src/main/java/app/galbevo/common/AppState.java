package app.galbevo.common;

import fe.b1_2;
import fe.g1_2;
import fe.q1_2;

public final class AppState {
    public static final AppState INSTANCE = new AppState();
    public static final fd.n_2 deferredStore$delegate = jd.f_2.N0(new LazyValueFactory(2));
    /**
     * Starts at Loading; ProgressUpdateJob moves it to OpenMainScreen.
     */
    public static final q1_2 loadingState = g1_2.c(LaunchStage.Loading);
    public static final b1_2 loadingEvents = new b1_2(AppState.loadingState);
    /**
     * Progress starts at 0.
     */
    public static final q1_2 progressState = g1_2.c(0);
    public static final q1_2 readyState = g1_2.c(Boolean.FALSE);
}
