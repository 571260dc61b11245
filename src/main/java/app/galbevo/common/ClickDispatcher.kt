/*
 * Implements one View.OnClickListener that stands in for many click handlers. An integer code
 * fixed at construction picks a branch, and the target given with it is cast to the type that
 * branch expects. So a target that does not match its code fails with ClassCastException only when
 * the view is clicked, not when the listener is built. Several branches just hand the target and
 * the clicked view to another class's static method. Others toggle view state, start an activity
 * or build a popup menu.
 */
package app.galbevo.common

import actions.MenuActions
import actions.MenuItemClickListener
import android.content.Intent
import android.text.Editable
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.PopupMenu
import app.galbevo.guns.CheckActivity
import app.galbevo.guns.MainActivity
import app.galbevo.guns.PremiumActivity
import app.galbevo.prison.escape.mod.R
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.chartboost.sdk.impl.o5_2
import com.inmobi.media.O6
import com.inmobi.media.k2_2
import com.inmobi.media.o8_2
import com.yandex.mobile.ads.features.debugpanel.ui.IntegrationInspectorActivity
import counter.CounterController
import counter.CounterModel
import model.MenuEntry
import overflow.OverflowMenuButton
import spinner.SpinnerView
import utils.AppHelpers
import config.CheckConfig
import com.android.billingclient.api.AppExtensions

// Shared click listener; [type] selects the action performed on [target].
class ClickDispatcher(private val target: Any, private val type: Int) : View.OnClickListener {
    /**
     * The clicked view v is used only by branches that forward it or anchor a popup to it; the
     * rest act on target alone.
     */
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val activity = target as CheckActivity
                // When openUrl returns false, a short toast with the browser_not_found string is
                // shown instead.
                if (!AppExtensions.openUrl(activity, CheckConfig.url)) {
                    val msg = activity.getString(R.string.browser_not_found)
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
                }
            }
            1 -> {
                val activity = target as PremiumActivity
                // NEW_TASK with CLEAR_TASK makes MainActivity the root of a fresh task and
                // finishes every activity in the old one, this PremiumActivity included, so Back
                // does not return here.
                val intent = Intent(activity, MainActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                activity.startActivity(intent)
            }
            2 -> MaxNativeAdView.b(target as MaxNativeAd, v)
            3 -> o5_2.a(target as o5_2, v)
            4 -> {
                val showAdButton = target as com.velvovik.adapters.exchange.api.rendering.h_2
                showAdButton.k = 2
                showAdButton.e()
            }
            5 -> (target as android.support.v4.media.d_2).b()
            6 -> {
                val textView = target as TextView
                // Only GONE turns into VISIBLE; both VISIBLE and INVISIBLE become GONE.
                textView.visibility = if (textView.visibility == View.GONE) View.VISIBLE else View.GONE
            }
            7 -> {
                val player = target as com.velvovik.adapters.exchange.rendering.views.c_2
                val orientation = player.b
                // An orientation value of 1 becomes 2, and any other value becomes 1, so both 0
                // and 2 switch to 1.
                player.a(if (orientation == 1) 2 else 1)
            }
            8 -> {
                val datePicker = target as com.google.android.material.datepicker.u_2?
                datePicker!!.C.isEnabled = datePicker.b().t()
                datePicker.A.toggle()
                datePicker.p = if (datePicker.p == 1) 0 else 1
                datePicker.f(datePicker.A)
                datePicker.e()
            }
            9 -> {
                val endIcon = target as com.google.android.material.textfield.c_2
                val editText = endIcon.i
                // If there is no edit text the click does nothing; otherwise its text is cleared
                // before endIcon.q() runs.
                if (editText != null) {
                    ((editText?.getText()) as Editable?)?.clear()
                    endIcon.q()
                }
            }
            10 -> (target as com.google.android.material.textfield.i_2).u()
            11 -> {
                val passwordToggle = target as com.google.android.material.textfield.s_2?
                var editText2 = passwordToggle!!.f
                if (editText2 != null) {
                    // The cursor end is read before the transformation method is swapped and is
                    // put back afterwards, so toggling keeps the cursor where it was.
                    val selectionEnd = editText2!!.getSelectionEnd()
                    editText2 = passwordToggle!!.f
                    // Text masked by PasswordTransformationMethod is shown plainly by removing the
                    // method; any other state, plain text included, is masked again.
                    if (editText2 != null && editText2!!.getTransformationMethod() is PasswordTransformationMethod) {
                        passwordToggle!!.f.setTransformationMethod(null)
                    } else {
                        passwordToggle!!.f.setTransformationMethod(PasswordTransformationMethod.getInstance())
                    }
                    // getSelectionEnd returns -1 when there is no selection, and then nothing is
                    // restored.
                    if (selectionEnd >= 0) {
                        passwordToggle!!.f.setSelection(selectionEnd)
                    }
                    passwordToggle!!.q()
                }
            }
            12 -> O6.a(target as O6, v)
            13 -> k2_2.a(target as k2_2, v)
            14 -> o8_2.a(target as o8_2, v)
            15 -> {
                val controller = target as CounterController
                val state = controller.state
                // The current model is not changed in place; a copy with visible set to true is
                // handed to state.f.
                state.f((state.h as CounterModel).copy(visible = true))
            }
            16 -> {
                val spinnerView = target as SpinnerView
                val selection = spinnerView.selection
                // A null selection skips applySelection, but the dropdown still opens.
                if (selection != null) {
                    AppHelpers.applySelection(spinnerView, selection)
                }
                val dropdown = spinnerView.dropdown
                // The list is reset to the first item after any header before show(), so the
                // dropdown does not reopen at its last scroll position.
                dropdown.listView?.setSelectionAfterHeaderView()
                dropdown.show()
            }
            17 -> {
                val menuButton = target as OverflowMenuButton
                val ctx = v.getContext()
                // 83 = Gravity.BOTTOM | Gravity.LEFT
                val popupMenu = PopupMenu(ctx, v, 83)
                val source = menuButton.menuSource
                // With no menu source the popup is still shown, but it has no items.
                if (source != null) {
                    val menuActions = source as MenuActions
                    val hostView = menuActions.context.view
                    val resolver = menuActions.context.resolver
                    val menu = popupMenu.menu
                    for (entry in menuActions.items as List<MenuEntry>) {
                        // index is the menu size before the add, so entries get 0, 1, 2 in list
                        // order. Every item uses id 0 and order 0, so this index is what tells the
                        // listeners apart.
                        val index = menu.size()
                        // Each title is evaluated against the resolver as the popup is built, so
                        // it shows the current text.
                        val menuItem = menu.add(0, 0, 0, entry.title.evaluate(resolver) as CharSequence)
                        menuItem.setOnMenuItemClickListener(
                            MenuItemClickListener(hostView, entry, resolver, menuActions.handler, index)
                        )
                    }
                }
                popupMenu.show()
            }
            else -> IntegrationInspectorActivity.d(target as IntegrationInspectorActivity, v)
        }
    }
}
