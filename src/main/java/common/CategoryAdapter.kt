package common

/** The add-to-plan sheet CourseDetailFragment holds. */
typealias CategoryAdapter = app.ui.common.BottomSheetFragment
