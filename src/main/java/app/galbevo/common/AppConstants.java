package app.galbevo.common;

public abstract class AppConstants {
    /**
     * Delegate built from LazyValueFactory variant 3. AppState uses variant 2.
     */
    public static final fd.n_2 lazyCacheDirectory$delegate;

    static {
        LazyValueFactory lazyValueFactory = new LazyValueFactory(3);
        lazyCacheDirectory$delegate = jd.f_2.N0(lazyValueFactory);
    }
}
