// Stand-in for the ad SDKs', billing and AndroidX internals that the task dispatchers run (decompiler names): called members only.
package config
class ConfigContainer
object ParameterReader { @JvmField val valuePattern: java.util.regex.Pattern = java.util.regex.Pattern.compile("^(1|true|t|yes|y|on)$", java.util.regex.Pattern.CASE_INSENSITIVE) }
