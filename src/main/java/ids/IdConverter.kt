package ids

/** The Int? -> Int id converter under the name its callers import. */
typealias IdConverter = util.IdConverter
