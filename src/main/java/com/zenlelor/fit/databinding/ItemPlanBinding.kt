package com.zenlelor.fit.databinding

/** The binding of a plan row of the plan list, under the name its factory imports. */
typealias ItemPlanBinding = app.databinding.PlanItemBinding
