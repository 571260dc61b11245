// Stand-in for the ad mediation SDK (core, adapters, rendering): called members only.
package com.velvovik.mediation;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.velvovik.internal.services.ActivityProvider;
import com.velvovik.internal.services.Services;
import com.velvovik.mediation.bidding.AdError;
/** An adapter's agent: load status and error for the core; show events go to the content listener. */
public abstract class MediationAgent extends AdAgent {
  public static final int LOADED = 2, FAILED = 3;
  private final String placementId;
  private Context context;
  private String userID = "";
  public boolean waitForPayments, showWithoutNetwork = true;
  public int status;
  public Throwable error;
  public MediationAgent(String placementId) { this.placementId = placementId; }
  public String getPlacementId() { return placementId; }
  /** The application context, given by the core that creates the agent. */
  public Context getContext() { return context; }
  public void setContext(Context context) { this.context = context; }
  public String getUserID() { return userID; }
  public void setUserID(String id) { userID = id; }
  public Activity findActivity() {
    Object tracker = Services.INSTANCE.getActivityTracker();
    return tracker instanceof ActivityProvider ? ((ActivityProvider) tracker).startTracking() : null;
  }
  public void setWaitForPayments(boolean b) { waitForPayments = b; }
  public void setShowWithoutNetwork(boolean b) { showWithoutNetwork = b; }
  public void setCreativeIdentifier(String id) { creativeIdentifier = id; }
  public void disposeAd() { status = 0; }
  public boolean isAdCached() { return status == LOADED; }
  public abstract void requestAd();
  public void requestMainThread() {
    new Handler(Looper.getMainLooper()).post(() -> {
      try { onRequestMainThread(); } catch (Throwable t) { onAdFailedToLoad(t); }
    });
  }
  public void onRequestMainThread() {}
  public void destroyMainThread(Object target) {
    if (target != null) new Handler(Looper.getMainLooper()).post(() -> onDestroyMainThread(target));
  }
  public void onDestroyMainThread(Object target) {}
  public void onAdLoaded() { status = LOADED; error = null; }
  public void onAdFailedToLoad(Throwable error) { status = FAILED; this.error = error; }
  public void onAdFailedToLoad(String message, int code, int delay) { onAdFailedToLoad(new AdError(code, message)); }
  public Throwable internalError(String message) { return new AdError(0, message); }
  public void onAdShown() { if (listener != null) listener.onAdShown(this); }
  public void onAdClicked() { if (listener != null) listener.onAdClicked(this); }
  public void onAdClosed() { if (listener != null) listener.onAdClosed(this); }
  public void onAdCompleted() { if (listener != null) listener.onAdCompleted(this); }
  public void onAdRevenuePaid() { if (listener != null) listener.onAdRevenuePaid(this); }
  /** An ad that failed to show is dropped: it no longer counts as loaded. */
  public void onAdFailedToShow(Throwable e) { status = 0; if (listener != null) listener.onShowFailed(this, e); }
  public void onAdNotReadyToShow() { onAdFailedToShow(new AdError(0, "Ad not ready")); }
}
