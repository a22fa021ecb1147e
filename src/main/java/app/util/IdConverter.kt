package app.util

/** The Int? -> Int id converter (null -> 0) under the name the click handlers import. */
typealias IdConverter = util.IdConverter
