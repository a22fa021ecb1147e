package com.zenlelor.fit.databinding

/** The binding of fragment_plan_detail, under the name its fragment imports. */
typealias FragmentPlanDetailBinding = app.databinding.PlanDetailBinding
