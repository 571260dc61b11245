// Stand-in for the ad SDKs', billing and AndroidX internals that the task dispatchers run (decompiler names): called members only.
package shared
import android.content.Context
import androidx.emoji2.text.DefaultEmojiCompatConfig
import app.dispatch.FontMetadataLoader
/** Stand-in: font config lookup (hands on to emoji2's provider lookup). */
object CommonUtils {
    class FontConfig(@JvmField val metadataLoader: FontMetadataLoader)
    @JvmStatic fun createFontConfig(context: Context): FontConfig? =
        DefaultEmojiCompatConfig.create(context)?.let { FontConfig(FontMetadataLoader(it)) }
}
