/*
 * Fills the premium screen's disclaimer from the product and wires the buy button. With no
 * product, it opens the main screen in a fresh task instead. Period strings are read by position:
 * the last character gives the unit, and index 1 gives the trial count.
 */
package app.galbevo.common

import android.content.Intent
import app.ads2.ProductImpl
import app.galbevo.guns.MainActivity
import app.galbevo.guns.PremiumActivity
import app.galbevo.prison.escape.mod.R

class PremiumTextBinder(
    private val activity: PremiumActivity
) {
    suspend fun bind(
        uiState: ProductImpl?
    ) {
        if (uiState != null) {
            activity.binding?.disclaimer?.apply {
                // The last character is the unit: "P1M" gives month, "P1D" gives day, and any
                // other letter, such as "P1W", gives week.
                val periodUnit = uiState.subscriptionPeriod.last().toString()
                val period = when (periodUnit) {
                    "M" -> activity.getString(R.string.month)
                    "D" -> activity.getString(R.string.day)
                    else -> activity.getString(R.string.week)
                }
                val trialPeriod = uiState.freeTrialPeriod
                val trialPeriodUnit = trialPeriod?.let {
                    trialPeriod[trialPeriod.length - 1].toString()
                }
                // Only the character at index 1 is read, so "P3D" gives "3".
                val trialPeriodValue = trialPeriod?.let { trialPeriod[1].toString() }
                val trialPeriodText = when (trialPeriodUnit) {
                    null -> null
                    "M" -> activity.getString(R.string.month_trial)
                    "D" -> activity.getString(R.string.day_trial)
                    else -> activity.getString(R.string.week_trial)
                }
                val price = uiState.price

                // Without a trial, the disclaimer takes only price and period. With a trial, text
                // such as "3" plus the day-trial string comes first.
                text = if (trialPeriodText == null) {
                    activity.getString(R.string.premium_disclaimer, price, period)
                } else activity.getString(
                    R.string.premium_disclaimer_with_trial, "$trialPeriodValue $trialPeriodText", price, period
                )
            }
            // The click listener gets mode 0 together with the activity and the product.
            activity.binding?.buyButton?.setOnClickListener(ActionDispatchClickListener(0, activity, uiState))
        } else {
            // NEW_TASK with CLEAR_TASK removes this activity and the rest of the back stack before
            // the main screen opens.
            activity.startActivity(Intent(activity, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK))
        }
    }
}
