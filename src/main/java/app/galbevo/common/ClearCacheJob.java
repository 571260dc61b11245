package app.galbevo.common;

import java.io.File;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.FileWalkDirection;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Empties DownloadsHelper.externalFolder and leaves the folder in place.
 */
public final class ClearCacheJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public ClearCacheJob(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override 
    public final Continuation create(Object obj, Continuation continuation) {
        return new ClearCacheJob(2, continuation);
    }

    @Override 
    public final Object invoke(Object obj, Object obj2) {
        ClearCacheJob jobVar = (ClearCacheJob) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        jobVar.invokeSuspend(unit);
        return unit;
    }

    @Override 
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        done: {
            // Any exception is swallowed, and the job still returns Unit.
            try {
                File file = new File((String) DownloadsHelper.externalFolder.getValue());
                if (file.exists()) {
                    // Delete the folder's contents bottom-up, then recreate the folder
                    FileWalkDirection direction = FileWalkDirection.BOTTOM_UP;
                    kotlin.io.FileTreeWalk walk = kotlin.io.FilesKt.walk(file, direction);
                    java.util.Iterator<File> iterator = walk.iterator();
                    restart: while (true) {
                        // Continuing "restart" resets this flag but keeps the same iterator, so
                        // the walk never starts over.
                        int zDelete = 1;
                        while (iterator.hasNext()) {
                            File file2 = (File) iterator.next();
                            // delete() is evaluated before the flag, so every entry is still tried
                            // after an earlier failure.
                            if ((file2.delete() || !file2.exists()) && zDelete != 0) {
                                continue restart;
                            }
                            zDelete = 0;
                        }
                        // The walk may have removed the folder itself, so it is recreated here.
                        file.mkdirs();
                        break done;
                    }
                }
                // Also reached when the folder did not exist. The folder is created either way.
                file.mkdirs();
            } catch (Exception unused) {
            }
        }
        return Unit.INSTANCE;
    }
}
