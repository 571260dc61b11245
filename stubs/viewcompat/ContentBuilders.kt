// Stand-in for the ad rendering SDK's and AndroidX internals that MraidController reaches (decompiler names): called members only.
package viewcompat

import android.content.ClipData

/** Stand-in: content-info builders per SDK level; they hold the clip and its source flags. */
open class ContentBuilderBase(@JvmField val data: ClipData, @JvmField val flags: Int)

class ContentBuilderApi31(data: ClipData, flags: Int) : ContentBuilderBase(data, flags)
