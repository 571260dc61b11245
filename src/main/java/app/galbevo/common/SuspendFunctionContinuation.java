/*
 * Continuation used by DownloadsHelper.saveFile. Its fields keep an activity, a stream, a name, a
 * length and other values between steps, and resuming re-enters saveFile with this object.
 */
package app.galbevo.common;

import android.app.Activity;
import java.io.InputStream;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendFunctionContinuation extends ContinuationImpl {
    public Activity activity;
    public InputStream inputStream;
    public final DownloadsHelper loader;
    public String name;
    public Object value;
    public Object value2;
    public long length;
    public Object result;
    public int resultState;

    public SuspendFunctionContinuation(DownloadsHelper downloadsHelper, Continuation continuation) {
        super(continuation);
        this.loader = downloadsHelper;
    }

    @Override 
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The result and the sign bit of resultState are set before saveFile is re-entered. This
        // object is the only argument that is not null or zero.
        this.resultState |= Integer.MIN_VALUE;
        return this.loader.saveFile(null, 0L, null, null, null, null, this);
    }
}
