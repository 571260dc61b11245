package app.galbevo.common;

import app.ads2.ProductImpl;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

/**
 * Yields true only when not ready and a ProductImpl is present.
 */
public final class ReadyStateCheck extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public boolean ready;
    public ProductImpl cachedState;

    @Override 
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        ProductImpl productImpl = (ProductImpl) obj2;
        Continuation continuation = (Continuation) obj3;
        // Each call gets a fresh instance, so separate evaluations never share the two fields.
        ReadyStateCheck suspendLambda = new ReadyStateCheck(3, continuation);
        suspendLambda.ready = booleanValue;
        suspendLambda.cachedState = productImpl;
        return suspendLambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override 
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        boolean ready = this.ready;
        ProductImpl cachedState = this.cachedState;
        // A null cachedState always gives false. The result is boxed as a Boolean.
        return !ready && cachedState != null;
    }

    public ReadyStateCheck(int i, Continuation<Object> continuation) {
        super(i, continuation);
    }
}
