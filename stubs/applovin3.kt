// Stand-in for the AppLovin SDK: called members only.
package com.applovin.sdk
interface AppLovinPostbackListener
