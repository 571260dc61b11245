package app.galbevo.common;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that takes an Int progress, publishes it to AppState.progressState, and advances
 * the launch stage at full progress.
 */
public final class ProgressUpdateJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public int progress;

    @Override 
    public final Continuation create(Object obj, Continuation continuation) {
        ProgressUpdateJob jobVar = new ProgressUpdateJob(2, continuation);
        // invoke reads the progress from this field, so create must copy it into the new instance.
        jobVar.progress = ((Number) obj).intValue();
        return jobVar;
    }

    @Override 
    public final Object invoke(Object obj, Object obj2) {
        int intValue = ((Number) obj).intValue();
        Continuation continuation = (Continuation) obj2;
        ProgressUpdateJob jobVar = (ProgressUpdateJob) create(Integer.valueOf(intValue), continuation);
        Unit unit = Unit.INSTANCE;
        // invokeSuspend never suspends, so invoke can return Unit directly.
        jobVar.invokeSuspend(unit);
        return unit;
    }

    @Override 
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        int i = this.progress;
        MutableStateFlow<Integer> q1_2Var = AppState.progressState;
        q1_2Var.setValue(new Integer(i));
        // Full progress moves the app from loading to the main screen
        if (i == 100) {
            AppState.loadingState.compareAndSet(SplashState.Loading, SplashState.OpenMainScreen);
        }
        return Unit.INSTANCE;
    }

    public ProgressUpdateJob(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
