package app.galbevo.common

import android.view.View
import app.ads2.ProductImpl
import monetization.BillingController
import app.galbevo.guns.PremiumActivity
import com.inmobi.media.N7
import com.inmobi.media.m7_2

/** Click listener shared by the premium purchase button and an InMobi view. */
internal class ActionDispatchClickListener(
    private val ownerKey: Int,
    private val a1: Any?,
    private val a2: Any?,
) : View.OnClickListener {
    /**
     * ownerKey decides how a1 and a2 are cast. Wrong types throw ClassCastException at click time,
     * not at construction.
     */
    override fun onClick(v: View) {
        when (ownerKey) {
            0 -> { // PremiumActivity: BillingController launch
                val activity = a1 as PremiumActivity; val product = a2 as ProductImpl
                BillingController.holder.instance!!.purchase(activity, product)
            }
            else -> { // InMobi
                // The clicked view is passed through unchanged.
                N7.a(a1 as N7, a2 as m7_2, v)
            }
        }
    }
}
