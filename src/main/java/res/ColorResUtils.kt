package res

/** The colour helper under the name its callers import. */
typealias ColorResUtils = colors.ColorResUtils
