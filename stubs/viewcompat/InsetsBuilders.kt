// Stand-in for the ad rendering SDK's and AndroidX internals that MraidController reaches (decompiler names): called members only.
package viewcompat

import androidx.core.view.WindowInsetsCompat

/** Stand-in: insets builders per SDK level, handing on to WindowInsetsCompat.Builder. */
interface InsetsBuilderImpl {
    fun build(): WindowInsetsCompat
}

open class InsetsBuilderBase(private val builder: WindowInsetsCompat.Builder) : InsetsBuilderImpl {
    constructor() : this(WindowInsetsCompat.Builder())
    constructor(insets: WindowInsetsCompat) : this(WindowInsetsCompat.Builder(insets))

    override fun build(): WindowInsetsCompat = builder.build()
}

open class InsetsBuilderApi29 : InsetsBuilderBase {
    constructor() : super()
    constructor(insets: WindowInsetsCompat) : super(insets)
}

open class InsetsBuilderApi30 : InsetsBuilderApi29 {
    constructor() : super()
    constructor(insets: WindowInsetsCompat) : super(insets)
}
