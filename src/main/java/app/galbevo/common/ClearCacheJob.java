/*
 * Coroutine body that empties the folder whose path comes from DownloadsHelper.externalFolder and
 * leaves that folder in place. invoke builds a fresh job through create and runs invokeSuspend at
 * once. Any exception during cleanup is swallowed, so callers always get Unit.
 */
package app.galbevo.common;

import java.io.File;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.FileWalkDirection;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ClearCacheJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public ClearCacheJob(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override 
    public final Continuation create(Object value, Continuation continuation) {
        // The passed value is ignored, because the job needs no input beyond the folder path.
        return new ClearCacheJob(2, continuation);
    }

    @Override 
    public final Object invoke(Object scope, Object completion) {
        ClearCacheJob job = (ClearCacheJob) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override 
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        done: {
            try {
                File file = new File((String) DownloadsHelper.externalFolder.getValue());
                if (file.exists()) {
                    // Delete the folder's contents bottom-up, then recreate the folder
                    FileWalkDirection direction = FileWalkDirection.BOTTOM_UP;
                    // Bottom-up order visits children before their parent, so each directory is
                    // already empty when its own delete runs. The walk also yields the root folder
                    // itself, which is why it is recreated afterwards.
                    kotlin.io.FileTreeWalk walk = kotlin.io.FilesKt.walk(file, direction);
                    java.util.Iterator<File> iterator = walk.iterator();
                    restart: while (true) {
                        // The flag only records whether every deletion so far succeeded. Because
                        // delete() runs before the flag is tested, every remaining entry is still
                        // tried after a failure.
                        int zDelete = 1;
                        while (iterator.hasNext()) {
                            File entry = iterator.next();
                            if ((entry.delete() || !entry.exists()) && zDelete != 0) {
                                continue restart;
                            }
                            zDelete = 0;
                        }
                        file.mkdirs();
                        break done;
                    }
                }
                // This is reached when the folder did not exist, so the path is created fresh.
                file.mkdirs();
            } catch (Exception unused) {
            }
        }
        return Unit.INSTANCE;
    }
}
