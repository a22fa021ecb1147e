package binders

/** The row binder of the goal and level screen's list (kind 3). */
typealias ChooseGoalBinder = app.ui.sheet.ItemBinder
