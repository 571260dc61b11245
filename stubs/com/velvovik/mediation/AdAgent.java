// Stand-in for the ad mediation SDK (core, adapters, rendering): called members only.
package com.velvovik.mediation;
import android.app.Activity;
import android.util.Log;
import com.velvovik.internal.content.BaseContent;
import com.velvovik.internal.mediation.MediationController;
public abstract class AdAgent implements ads.AdData {
  public String network = "";
  public BaseContent listener;
  public MediationController manager;
  public int statusCode;
  public String errorMessage;
  public String getNetwork() { return network; }
  public MediationController getManager() { return manager; }
  public void log(String m) { Log.d("CAS.AI", network + " " + m); }
  public void log(String m, boolean b) { log(m); }
  public void warning(String m) { Log.w("CAS.AI", network + " " + m); }
  public void setErrorDelay(String m, int sec, int code) { errorMessage = m; }
  public void setStatusCode(int c) { statusCode = c; }
  public void setContentListener(BaseContent l) { listener = l; }
  public void showAd(Activity activity) {}
  public ads.AdType adType = ads.AdType.None; public String identifier = ""; public String creativeIdentifier; public int priceAccuracy; public double cpm;
  public ads.AdType getAdType() { return adType; }
  public String getIdentifier() { return identifier; }
  public String getCreativeIdentifier() { return creativeIdentifier; }
  public int getPriceAccuracy() { return priceAccuracy; }
  public double getCpm() { return cpm; }
}
