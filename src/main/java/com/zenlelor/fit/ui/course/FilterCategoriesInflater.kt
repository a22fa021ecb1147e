/*
 * Delegates every call to the filter item binding's inflate, as a shareable function object.
 */
package com.zenlelor.fit.ui.course

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zenlelor.fit.databinding.ItemFilterBinding

object FilterCategoriesInflater : Function3<LayoutInflater, ViewGroup?, Boolean, ItemFilterBinding> by ItemFilterBinding::inflate
