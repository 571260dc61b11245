// Stand-in for the AppLovin SDK: called members only.
package com.applovin.impl.sdk.network
import com.applovin.sdk.AppLovinPostbackListener
class d_2
class b_2 { @JvmField var last: d_2? = null; @JvmField var lastListener: AppLovinPostbackListener? = null
  companion object { @JvmStatic fun e(service: b_2, postback: d_2, listener: AppLovinPostbackListener) { service.last = postback; service.lastListener = listener } } }
