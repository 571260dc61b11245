// Stand-in for the ad mediation SDK (core, adapters, rendering): called members only.
package com.velvovik.mediation;
import android.app.Activity;
import android.content.Context;
import ads.AdType;
public abstract class MediationAgent extends AdAgent {
  private final String placementId;
  public MediationAgent(String placementId) { this.placementId = placementId; }
  public String getPlacementId() { return placementId; }
  public Context getContext() { return null; }
  public String getUserID() { return ""; }
  public Activity findActivity() { return null; }
  public void setWaitForPayments(boolean b) {}
  public void setShowWithoutNetwork(boolean b) {}
  public void setCreativeIdentifier(String id) {}
  public void disposeAd() {}
  public boolean isAdCached() { return false; }
  public abstract void requestAd();
  public void requestMainThread() {}
  public void onRequestMainThread() {}
  public void destroyMainThread(Object target) {}
  public void onDestroyMainThread(Object target) {}
  public void onAdLoaded() {}
  public void onAdFailedToLoad(Throwable error) {}
  public void onAdFailedToLoad(String message, int code, int delay) {}
  public Throwable internalError(String message) { return new Exception(message); }
  public void onAdShown() {}
  public void onAdClicked() {}
  public void onAdClosed() {}
  public void onAdCompleted() {}
  public void onAdRevenuePaid() {}
  public void onAdFailedToShow(Throwable e) {}
  public void onAdNotReadyToShow() {}
}
