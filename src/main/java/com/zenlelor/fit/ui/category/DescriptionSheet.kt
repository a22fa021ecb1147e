package com.zenlelor.fit.ui.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import app.databinding.IconLabelBinding
import app.ui.common.BottomSheetFragment
import com.zenlelor.fit.data.courses.Course
import com.zenlelor.fit.extensions.setHtmlText

/** The full description of a series (or course): its title and its HTML text, with a close icon. */
class DescriptionSheet : BottomSheetFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = IconLabelBinding.inflate(inflater)
        (binding.iconView as ImageView).setOnClickListener { dismiss() }
        val args = requireArguments()
        setHtmlText(binding.labelView as TextView, "<b>${args.getString(ARG_TITLE).orEmpty()}</b><br>${args.getString(ARG_DESCRIPTION).orEmpty()}")
        return binding.root
    }

    companion object {
        const val TAG = "DescriptionSheet"
        private const val ARG_TITLE = "title"
        private const val ARG_DESCRIPTION = "description"

        fun newInstance(title: String?, description: String?) = DescriptionSheet().apply {
            arguments = bundleOf(ARG_TITLE to title, ARG_DESCRIPTION to description)
        }

        /** The sheet of a whole course: its title and description. */
        fun newInstance(course: Course) = newInstance(course.title, course.description)
    }
}

/** The series screen's course sheet: the same description sheet. */
typealias CourseSheetListener = DescriptionSheet
