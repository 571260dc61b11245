/*
 * Combines a premium flag and an optional ProductImpl into one Boolean. invoke stores both in a
 * new job and returns whatever invokeSuspend computes, unlike the jobs that return Unit.
 */
package app.galbevo.common;

import app.ads2.ProductImpl;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

/**
 * Yields true only when not premium and a ProductImpl is present.
 */
public final class ReadyStateCheck extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public boolean premium;
    public ProductImpl product;

    @Override 
    public final Object invoke(Object premium, Object product, Object completion) {
        boolean booleanValue = ((Boolean) premium).booleanValue();
        // The product is cast without a null check, so a null value passes through to
        // invokeSuspend.
        ProductImpl productImpl = (ProductImpl) product;
        Continuation continuation = (Continuation) completion;
        // Each call builds its own job, so invoke never reads this instance's fields.
        ReadyStateCheck suspendLambda = new ReadyStateCheck(3, continuation);
        suspendLambda.premium = booleanValue;
        suspendLambda.product = productImpl;
        return suspendLambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override 
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // A null product always gives false. The result is boxed as a Boolean.
        return !this.premium && this.product != null;
    }

    public ReadyStateCheck(int i, Continuation<Object> continuation) {
        super(i, continuation);
    }
}
