/*
 * Carries a caller-supplied message as an exception by overriding Exception's message property.
 */
package com.syvirix.controls

class MyException(override val message: String) : Exception()
