package org.linphone.activities.main.dialer

/** What the numpad reports: a key pressed, or held ('0' held gives '+'). */
interface NumpadDigitListener {
    fun handleClick(key: Char)

    fun handleLongClick(key: Char): Boolean
}
