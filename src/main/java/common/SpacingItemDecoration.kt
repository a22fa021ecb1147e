package common

/** The spacing decoration (space after each item but the last) under the names its callers import. */
typealias SpacingItemDecoration = app.ui.common.ItemDecoration
typealias SpaceItemDecoration = app.ui.common.ItemDecoration
