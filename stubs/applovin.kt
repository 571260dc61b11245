// Stand-in for the AppLovin SDK: called members only.
package com.applovin.impl.adview
class a_2 { @JvmField var lastA: String? = null; @JvmField var lastB: String? = null
  companion object { @JvmStatic fun m(view: a_2, a: String, b: String) { view.lastA = a; view.lastB = b } } }
