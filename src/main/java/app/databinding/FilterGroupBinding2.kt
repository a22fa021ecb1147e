package app.databinding

/** The goal groups of the plan wizard use the same filter-group row. */
typealias FilterGroupBinding2 = FilterGroupBinding
