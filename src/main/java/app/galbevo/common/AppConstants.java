package app.galbevo.common;

public abstract class AppConstants {
    /**
     * Delegate built from LazyValueFactory variant 3. AppState uses variant 2.
     */
    public static final kotlin.Lazy lazyCacheDirectory$delegate;

    static {
        LazyValueFactory lazyValueFactory = new LazyValueFactory(3);
        lazyCacheDirectory$delegate = kotlin.LazyKt.lazy(lazyValueFactory);
    }
}
