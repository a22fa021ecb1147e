package com.zenlelor.fit.databinding

/** The series detail screen's name for the course detail layout's binding (fragment_course_detail). */
typealias ProfileBinding = FragmentCourseDetailBinding
