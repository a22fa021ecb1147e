package utils

/** The link/share helper under the name its callers import. */
typealias UrlOpener = browser.UrlOpener
