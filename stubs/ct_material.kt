// Stand-in for Material Components internals (decompiler names): called members only.
package com.google.android.material.bottomsheet
import android.view.View
open class BottomSheetBehavior<V : View> { @JvmField var state = 0; fun l(child: View?, releasing: Boolean, state: Int) { this.state = state } }
