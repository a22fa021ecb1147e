package databinding

/** The course detail chapter row binding under the name CourseItemFactory imports. */
typealias ItemLevelBinding = app.databinding.ChapterItemBinding
