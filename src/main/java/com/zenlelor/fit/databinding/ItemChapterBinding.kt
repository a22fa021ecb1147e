package com.zenlelor.fit.databinding

/** The chapter row binding under the name ChapterItemInflater imports. */
typealias ItemChapterBinding = app.databinding.ChapterItemBinding
