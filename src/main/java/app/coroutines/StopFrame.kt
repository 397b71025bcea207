package app.coroutines

import kotlin.coroutines.jvm.internal.CoroutineStackFrame

/** A frame at which the search for an undispatched caller frame stops. */
internal interface StopFrame : CoroutineStackFrame
