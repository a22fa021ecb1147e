package sheet

/** The auth sheet success callback under the name ChapterViewFactory imports. */
typealias SheetTabCallback = app.ui.sheet.SheetTabCallback
