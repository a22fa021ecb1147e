package flags

/** Process-wide flags of the category list: the filter hint is shown on the first open only. */
object CategoryFlags {
    var isFirstOpen = true
}
