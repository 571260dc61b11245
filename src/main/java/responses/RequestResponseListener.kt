package responses

import kotlin.jvm.internal.Ref

/** The check reply's listener: RunnableTask's delivery parses the reply and reads urlRef. */
class RequestResponseListener(@JvmField val urlRef: Ref.ObjectRef<String>, private val mode: Int)
