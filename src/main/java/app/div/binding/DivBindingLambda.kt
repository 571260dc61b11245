package app.div.binding

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.view.ViewCompat
import app.galbevo.prison.escape.mod.R
import binder.VariableCollector
import binder.VisibleItemsAdapter
import cache.CacheEditor
import cache.DiskCache
import callbacks.CompletionTarget
import errors.ErrorLogging
import evaluable.Evaluable
import evaluable.EvaluableException
import expression.ExpressionErrors
import host.ReadMessage
import images.BitmapImage
import images.DrawableImage
import images.LoadedImage
import imageview.ScaleTarget
import input.InputValue
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import model.DivItem
import model.ImageScale
import model.KeyboardType
import model.NestedDivItem
import model.Orientation
import model.StateItem
import model.Visibility
import observers.ValueObserver
import observers.VariableSource
import org.json.JSONArray
import pager.TabsViewPager
import resolver.ExpressionResolver
import resolver.ProgressCoroutine
import scale.ImageScaleMapping
import scheduler.HandlerDispatcher
import storage.InsertCallback
import storage.InsertRawJsonsStatement
import tabs.TabSelectionState
import variables.ArrayVariable
import variables.ValueHolder
import widget.ClippableView
import widget.EnabledView
import widget.LinearContainerView
import widget.LoadableImageView
import widget.ScalableImageView
import widget.TabsLayout
import widget.WrapContainerView

/**
 * One Function1 whose behaviour is picked by caseId. The meaning and type of target and argument
 * depend on that case, and each case casts them when it runs. Pairing a caseId with captured
 * values of the wrong type only fails as a ClassCastException at invocation time, not at
 * construction.
 */
class DivBindingLambda(
    val caseId: Int,
    val target: Any?,
    val argument: Any?
): Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Dispatches on caseId. Several cases share a helper method that switches on caseId again, so
     * each helper's branches must stay in step with the case numbers that call it here.
     */
    override fun invoke(p1: Any?): Any? {
        return when (this.caseId) {
            0 -> {
                // The static type Throwable? selects the invoke(Throwable?) overload below, so
                // this is not a recursive call into this method.
                invoke(p1 as Throwable?)
                Unit
            }
            1 -> {
                applyMutations(p1 as MutableList<Any?>)
                Unit
            }
            // Bad input is logged against the target's view instead of thrown. The variable is
            // returned whether or not it was updated.
            2 -> {
                val variable = p1 as ValueHolder
                if (variable !is ArrayVariable) {
                    ErrorLogging.logError(
                        ((this.target as ReadMessage)).getView(),
                        IllegalArgumentException("Action requires array variable")
                    )
                } else {
                    val value = variable.getValue() as? JSONArray
                    if (value == null) {
                        ErrorLogging.logError(((this.target) as ReadMessage).getView(), IllegalArgumentException(
                            "Invalid variable value"))
                    } else {
                        // argument is a transform that takes the current JSONArray and must return
                        // the replacement array. A non-JSONArray result fails the cast.
                        variable.update(((this.argument) as (Any?) -> Any?).invoke(value) as JSONArray)
                    }
                }
                variable
            }
            3 -> {
                onVariableChanged(p1 as ValueHolder)
                Unit
            }
            4 -> {
                onVariableChanged(p1 as ValueHolder)
                Unit
            }
            5 -> {
                // Returns true for every item. Only nested items also push their evaluated child
                // list onto the end of the shared deque, for later processing by whoever drains
                // it.
                val div = p1 as DivItem
                if (div is NestedDivItem) {
                    ((this.target) as ArrayDeque<Any?>).addLast(div.value.items.evaluate(this.argument as ExpressionResolver))
                }
                true
            }
            6 -> {
                onImageLoaded(p1 as LoadedImage?)
                Unit
            }
            7 -> {
                applyStateDescription(p1 as String)
                Unit
            }
            8 -> {
                val needClipping = p1 as Boolean
                ((this.argument) as ClippableView).setNeedClipping(needClipping)
                val parent = ((this.argument) as ViewGroup).getParent()
                // Turning clipping off also stops the parent from clipping its children. Turning
                // it back on does not restore the parent's setting.
                if (!needClipping && parent is ViewGroup) {
                    parent.setClipChildren(false)
                }
                Unit
            }
            9 -> {
                applyOrientation(p1 as Orientation)
                Unit
            }
            10 -> {
                applyOrientation(p1 as Orientation)
                Unit
            }
            11 -> {
                val imageScale = p1 as ImageScale
                (this.argument as ScalableImageView).setImageScale(ImageScaleMapping.toScaleType(imageScale))
                Unit
            }
            12 -> {
                val type = p1 as KeyboardType
                // The input type is picked by the KeyboardType's ordinal position, so reordering
                // the enum changes the mapping. The seven ordinals 0 to 6 each map to a fixed flag
                // value, and any other ordinal throws. Horizontal scrolling is then enabled for
                // every type except MULTI_LINE_TEXT.
                val inputType: Int = when (type.ordinal) {
                    0 -> 1
                    1 -> 131073
                    2 -> 3
                    3 -> 12290
                    4 -> 33
                    5 -> 17
                    6 -> 129
                    else -> throw NoWhenBranchMatchedException()
                }
                (this.argument as EnabledView).setInputType(inputType)
                (this.argument as EnabledView).setHorizontallyScrolling(type != KeyboardType.MULTI_LINE_TEXT)
                Unit
            }
            // The shared ref always takes the latest value, null included, so other code reading
            // it sees a cleared input. Text and selection are only pushed to the view for a
            // non-null value.
            13 -> {
                (this.target as Ref.ObjectRef<Any?>).element = p1 as InputValue?
                if ((this.target as Ref.ObjectRef<Any?>).element != null) {
                    val inputValue = p1 as InputValue
                    (this.argument as EnabledView).setText(inputValue.buildText())
                    (this.argument as EnabledView).setSelection(inputValue.selection)
                }
                Unit
            }
            14 -> {
                applyStateDescription(p1 as String)
                Unit
            }
            15 -> {
                applyTabPosition((p1 as Number).toLong())
                Unit
            }
            // Predicate: true when this state's id, evaluated with the captured resolver, equals
            // the captured id string.
            16 -> {
                val state = p1 as StateItem
                val resolver = this.target as ExpressionResolver
                state.stateId.evaluate(resolver) == this.argument as String
            }
            17 -> {
                onImageLoaded(p1 as LoadedImage?)
                Unit
            }
            18 -> {
                val visibility = p1 as Visibility
                val adapter = this.target as VisibleItemsAdapter
                val item = this.argument as IndexedValue<Any?>
                val visibilityMap = adapter.visibilityMap
                // An item with no entry in the map counts as hidden. A repeated visibility that
                // matches the stored state falls through both branches and changes nothing.
                val wasVisible = (visibilityMap.get(item.value) as Boolean?) ?: false
                val isVisible = visibility != Visibility.GONE
                val visibleItems = adapter.visibleItems
                // visibleItems stays sorted by original index. For example, with visible indices
                // [0, 3, 5] and item 4 becoming visible, the loop passes 0 and 3 (position 2) and
                // stops at 5, so item 4 is inserted at 2. For item 7 the loop runs out, position
                // becomes -1, and the item is appended at size 3.
                if (!wasVisible && isVisible) {
                    // Position of the first visible item that comes after this one, or -1
                    var position = 0
                    val iterator = visibleItems.iterator()
                    while (true) {
                        if (!iterator.hasNext()) {
                            position = -1
                            break
                        }
                        if ((iterator.next() as IndexedValue<*>).index > item.index) {
                            break
                        }
                        position++
                    }
                    val insertAt = if (position != -1) position else visibleItems.size
                    visibleItems.add(insertAt, item)
                    adapter.notifyItemShown(insertAt)
                } else if (wasVisible && !isVisible) {
                    // Relies on the item being present, since the map said it was visible. The
                    // removal index is reported so the adapter can animate the right row.
                    val index: Int = visibleItems.indexOf(item)
                    visibleItems.removeAt(index)
                    adapter.notifyItemHidden(index)
                }
                // Recorded after the list update so the next change compares against this call's
                // result.
                visibilityMap.put(item.value, isVisible)
                Unit
            }
            19 -> {
                applyTabPosition((p1 as Number).toLong())
                Unit
            }
            20 -> {
                applyMutations(p1 as MutableList<Any?>)
                Unit
            }
            21 -> {
                invoke(p1 as Throwable?)
                Unit
            }
            22 -> {
                invoke(p1 as Throwable?)
                Unit
            }
            else -> {
                // Detaches the editor while holding the cache's monitor, so the detach is
                // serialised with any other code that locks the same cache object.
                val cache = this.target as DiskCache
                val editor = this.argument as CacheEditor
                synchronized(cache) {
                    editor.detach()
                }
                Unit
            }
        }
    }

    /**
     * Case 1 inserts argument at the index held in target. Case 20 appends a raw-JSON insert
     * statement built from the argument list, using the default callback.
     */
    fun applyMutations(list: MutableList<Any?>) {
        when (this.caseId) {
            1 -> {
                list.add((this.target) as Int, this.argument)
                Unit
            }
            else -> {
                list.add(InsertRawJsonsStatement(this.argument as List<Any?>, InsertCallback.DEFAULT))
                Unit
            }
        }
    }

    /**
     * Horizontal maps to 0 and every other orientation maps to 1. Case 9 sets a linear container's
     * orientation, and case 10 sets a wrap container's direction.
     */
    fun applyOrientation(orientation: Orientation) {
        when (this.caseId) {
            9 -> {
                ((this.target) as LinearContainerView).setOrientation(if (orientation == Orientation.HORIZONTAL) 0 else 1)
                Unit
            }
            else -> {
                (this.target as WrapContainerView).setWrapDirection(if (orientation == Orientation.HORIZONTAL) 0 else 1)
                Unit
            }
        }
    }

    /**
     * Case 7 sets the accessibility state description on the view. Case 14 copies the text into
     * the variable named in the shared ref, and does nothing while no name has been set.
     */
    fun applyStateDescription(description: String) {
        when (this.caseId) {
            7 -> {
                ViewCompat.setStateDescription(this.argument as View, description)
                Unit
            }
            else -> {
                val variableName = (this.target as Ref.ObjectRef<*>).element
                if (variableName != null) {
                    (this.argument as ReadMessage).setVariable(variableName as String, description)
                }
                Unit
            }
        }
    }

    /**
     * Case 3 notifies the observer only when the value differs from the last one seen, compared
     * with equals. Case 4 runs the callback only for variables whose name the source does not
     * already hold.
     */
    fun onVariableChanged(variable: ValueHolder) {
        when (this.caseId) {
            3 -> {
                val value = variable.getValue()
                val ref = this.target as Ref.ObjectRef<Any?>
                if (ref.element != value) {
                    ref.element = value
                    (this.argument as ValueObserver).onValueChanged(value)
                }
                Unit
            }
            else -> {
                if ((this.target as VariableSource).variables.get(variable.getName()) == null) {
                    (this.argument as (ValueHolder) -> Any?).invoke(variable)
                }
                Unit
            }
        }
    }

    /**
     * Case 6 forwards the image, then clears the view's load-reference tag so the view no longer
     * holds that load. Case 17 leaves the ImageView untouched for a null image, but still makes
     * the scale target visible.
     */
    fun onImageLoaded(image: LoadedImage?) {
        when (this.caseId) {
            6 -> {
                (this.target as (Any?) -> Any?).invoke(image)
                ((this.argument) as LoadableImageView).setTag(R.id.bitmap_load_references_tag, null)
                Unit
            }
            else -> {
                if (image != null) {
                    ((this.argument) as ImageView).setVisibility(View.VISIBLE)
                    // Images that are neither drawables nor bitmaps make the view visible without
                    // setting any content.
                    if (image is DrawableImage) {
                        ((this.argument) as ImageView).setImageDrawable(image.drawable)
                    } else if (image is BitmapImage) {
                        ((this.argument) as ImageView).setImageBitmap(image.bitmap)
                    }
                }
                ((this.target) as ScaleTarget).setVisibility(View.VISIBLE)
                Unit
            }
        }
    }

    /**
     * Case 15 ignores pos and collects the variable names of the held expression. Case 19 stores
     * pos as the selected tab and moves the pager to it.
     */
    fun applyTabPosition(pos: Long) {
        when (this.caseId) {
            15 -> {
                val collector = this.target as VariableCollector
                val expressionHolder = this.argument as ProgressCoroutine

                val expression = expressionHolder.expression
                // Parse the expression once and cache the result
                val evaluable = expressionHolder.evaluable ?: try {
                    Evaluable(expression).also { expressionHolder.evaluable = it }
                } catch (e: EvaluableException) {
                    throw ExpressionErrors.invalidExpression(expressionHolder.rawExpression, expression, e)
                }
                collector.variables.addAll(evaluable.collectVariables() as Collection<Any?>)
                Unit
            }
            else -> {
                (this.target as TabSelectionState).currentPosition = pos
                val adapter = (this.argument as TabsLayout).getDivTabsAdapter()
                if (adapter != null) {
                    val viewPager2 = adapter.pager
                    if (viewPager2 != null) {
                        // Clamp the position to the Int range
                        val high = pos shr 31
                        val position = if (high == 0L || high == -1L) {
                            pos.toInt()
                        } else {
                            if (pos > 0) {
                                Int.MAX_VALUE
                            } else {
                                Int.MIN_VALUE
                            }
                        }
                        val viewPagerImpl = (viewPager2.viewPager as TabsViewPager)
                        // Skips the call when the pager already shows this page, so a repeated
                        // value starts no extra smooth scroll.
                        if (viewPagerImpl.currentItem != position) {
                            viewPagerImpl.setCurrentItem(position, true)
                        }
                    }
                }
                Unit
            }
        }
    }

    /**
     * Completion handler. Case 0 bridges a Deferred into a future completer, case 21 removes a
     * pending runnable from the dispatcher's handler, and case 22 completes the target with
     * argument whatever the throwable is.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun invoke(arg: Throwable?) {
        when (this.caseId) {
            0 -> {
                val completer = this.target as CallbackToFutureAdapter.Completer<Any?>
                // A null throwable means the Deferred finished normally, so getCompleted can read
                // its result. A CancellationException cancels the future, and any other error
                // fails it.
                if (arg != null) {
                    if (arg is CancellationException) {
                        completer.setCancelled()
                    } else {
                        completer.setException(arg)
                    }
                } else {
                    completer.set((this.argument as Deferred<Any?>).getCompleted())
                }
                Unit
            }
            21 -> {
                val runnable = this.argument as Runnable
                (this.target as HandlerDispatcher).handler.removeCallbacks(runnable)
                Unit
            }
            else -> {
                (this.target as CompletionTarget).complete(this.argument)
                Unit
            }
        }
    }
}
