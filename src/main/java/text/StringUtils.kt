package text

/** The string comparisons of [strings.StringUtils] under this package's name. */
typealias StringUtils = strings.StringUtils
