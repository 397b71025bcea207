package util

import java.util.regex.Pattern

/** Text patterns of chat messages: geo: location links and messages made only of emoji. */
object EmojiPatterns {
    /** A geo URI (RFC 5870): latitude, longitude, optional altitude and ;parameters. */
    @JvmField
    val geoPattern: Pattern =
        Pattern.compile("geo:-?\\d+(?:\\.\\d+)?,-?\\d+(?:\\.\\d+)?(?:,-?\\d+(?:\\.\\d+)?)?(?:;[\\w.=-]+)*")

    /** True when [body] has at least one emoji and nothing but emoji, their modifiers and spaces. */
    @JvmStatic
    fun isEmojiOnly(body: String?): Boolean {
        if (body.isNullOrBlank()) return false
        var emoji = false
        var i = 0
        while (i < body.length) {
            val cp = body.codePointAt(i)
            i += Character.charCount(cp)
            when {
                Character.isWhitespace(cp) || isModifier(cp) -> {}
                (cp in 0x30..0x39 || cp == 0x23 || cp == 0x2A) && keycapFollows(body, i) -> emoji = true
                isEmoji(cp) -> emoji = true
                else -> return false
            }
        }
        return emoji
    }

    private fun isEmoji(cp: Int): Boolean =
        cp in 0x1F000..0x1FAFF || cp in 0x2600..0x27BF || cp in 0x2300..0x23FF ||
            cp in 0x2B00..0x2BFF || cp in 0x2190..0x21FF || cp in 0x2934..0x2935 ||
            cp == 0x00A9 || cp == 0x00AE || cp == 0x203C || cp == 0x2049 || cp == 0x2122 ||
            cp == 0x2139 || cp == 0x3030 || cp == 0x303D || cp == 0x3297 || cp == 0x3299

    /** True when an optional variation selector and a combining keycap follow at [i]. */
    private fun keycapFollows(body: String, i: Int): Boolean {
        var j = i
        if (j < body.length && body[j] == '\uFE0F') j++
        return j < body.length && body[j] == '\u20E3'
    }

    /** Joiners, variation selectors, keycap and tag characters that only shape an emoji. */
    private fun isModifier(cp: Int): Boolean =
        cp == 0x200D || cp == 0xFE0E || cp == 0xFE0F || cp == 0x20E3 || cp in 0xE0020..0xE007F
}
