package com.zenlelor.fit.databinding

/** The binding of fragment_plan_list, under the name its fragment imports. */
typealias FragmentPlanListBinding = app.databinding.PlanListBinding
