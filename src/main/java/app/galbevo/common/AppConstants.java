package app.galbevo.common;

public abstract class AppConstants {
    /**
     * Offer flow built from LazyValueFactory variant 3. AppState uses variant 2.
     */
    public static final kotlin.Lazy premiumOffer;

    static {
        LazyValueFactory lazyValueFactory = new LazyValueFactory(3);
        premiumOffer = kotlin.LazyKt.lazy(lazyValueFactory);
    }
}
