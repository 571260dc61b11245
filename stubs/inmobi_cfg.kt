// Stand-in for the InMobi SDK: called members only.
package com.inmobi.commons.core.configs
class AdConfig { class WebAssetCacheConfig }
