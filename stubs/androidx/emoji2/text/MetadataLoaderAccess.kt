// Stand-in for emoji2's package-internal reach to a config's loader (EmojiCompat.Config.getMetadataRepoLoader is protected).
package androidx.emoji2.text
fun metadataLoaderOf(config: EmojiCompat.Config): EmojiCompat.MetadataRepoLoader = config.metadataRepoLoader
