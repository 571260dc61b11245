// Stand-in for the InMobi SDK: called members only.
package com.inmobi.unifiedId
import org.json.JSONObject
interface InMobiUnifiedIdInterface { fun onFetchCompleted(response: JSONObject?, error: Error?) }
