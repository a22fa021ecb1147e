package app.belbetor

import W1.n_2

object BelbeTorTags {
    @JvmField
    val TAG: String = n_2.f("ConstraintTrkngWrkr")
}
