package ordering

import com.zenlelor.fit.data.profile.Plan

/**
 * Orders plans by id, so the plan list keeps the order the plans were made in (kind 10 is the plan
 * list's order).
 */
class KindComparator(private val kind: Int) : Comparator<Plan> {
    override fun compare(first: Plan, second: Plan): Int = compareValues(first.id, second.id)
}
