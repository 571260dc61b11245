// Stand-in for library internals that the screens' listeners reach (decompiler names): called members only.
package spinner
import android.widget.ListPopupWindow
class SpinnerView(val dropdown: ListPopupWindow) { var selection: Any? = null }
