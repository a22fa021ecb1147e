/*
 * Wraps ItemFilterDarkBinding.inflate as a three-argument function of inflater, optional parent
 * and attach flag, so it can be passed wherever a binding-inflating function is expected; invoke
 * forwards the arguments unchanged.
 */
package com.zenlelor.fit.ui.plan

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zenlelor.fit.databinding.ItemFilterDarkBinding
import kotlin.jvm.internal.FunctionReferenceImpl

private object FilterDarkInflater :
    FunctionReferenceImpl(
        3,
        ItemFilterDarkBinding::class.java,
        "inflate",
        "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/zenlelor/fit/databinding/ItemFilterDarkBinding;",
        0
    ),
    Function3<LayoutInflater, ViewGroup?, Boolean, Any?> {
    override fun invoke(
        p0: LayoutInflater,
        p1: ViewGroup?,
        p2: Boolean,
    ): ItemFilterDarkBinding = ItemFilterDarkBinding.inflate(p0, p1, p2)
}
