/*
 * Receives downloaded and total counts, turns them into a whole percentage and passes it to
 * InfoActivity.updateProgress. invoke copies the counts into a fresh job and runs it at once.
 */
package app.galbevo.common;

import app.galbevo.guns.InfoActivity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class DownloadProgressJob extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public long downloaded;
    public long total;
    public final InfoActivity activity;

    public DownloadProgressJob(InfoActivity infoActivity, Continuation continuation) {
        super(3, continuation);
        this.activity = infoActivity;
    }

    @Override 
    public final Object invoke(Object downloaded, Object total, Object completion) {
        long downloadedValue = ((Number) downloaded).longValue();
        long totalValue = ((Number) total).longValue();
        DownloadProgressJob job = new DownloadProgressJob(this.activity, (Continuation) completion);
        job.downloaded = downloadedValue;
        job.total = totalValue;
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override 
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // The cast truncates toward zero: 512 of 2048 gives 51200 / 2048 = 25. A total of 0 yields
        // Integer.MAX_VALUE, or 0 when downloaded is also 0.
        int percent = (int) ((double) (this.downloaded * 100) / this.total);
        this.activity.updateProgress(percent);
        return Unit.INSTANCE;
    }
}
