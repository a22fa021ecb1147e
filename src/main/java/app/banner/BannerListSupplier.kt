package app.banner

/** The banner list supplier (FragmentActions) under the name CourseSectionBinder imports. */
typealias BannerListSupplier = app.ui.sheet.FragmentActions
