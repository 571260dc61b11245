/*
 * Publishes a progress value into AppState.progressState and, at 100, moves the splash state on to
 * the main screen. create stores the value in a new job, and invoke runs that job immediately and
 * returns Unit.
 */
package app.galbevo.common;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ProgressUpdateJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public int progress;

    @Override 
    public final Continuation create(Object progress, Continuation continuation) {
        ProgressUpdateJob job = new ProgressUpdateJob(2, continuation);
        // Any Number is accepted and narrowed to int, so 99.9 becomes 99.
        job.progress = ((Number) progress).intValue();
        return job;
    }

    @Override 
    public final Object invoke(Object progress, Object completion) {
        int intValue = ((Number) progress).intValue();
        Continuation continuation = (Continuation) completion;
        ProgressUpdateJob job = (ProgressUpdateJob) create(Integer.valueOf(intValue), continuation);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override 
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        AppState.progressState.setValue(this.progress);
        // Full progress moves the app from loading to the main screen
        if (this.progress == 100) {
            // Only exactly 100 triggers this. compareAndSet changes the state only while it is
            // still Loading, so repeated 100s or an already changed state are left alone.
            AppState.loadingState.compareAndSet(SplashState.Loading, SplashState.OpenMainScreen);
        }
        return Unit.INSTANCE;
    }

    public ProgressUpdateJob(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
