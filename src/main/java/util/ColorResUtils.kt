package util

/** The colour-resource helper under the name its callers import. */
typealias ColorResUtils = colors.ColorResUtils
