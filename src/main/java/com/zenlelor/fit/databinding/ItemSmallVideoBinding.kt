package com.zenlelor.fit.databinding

/** The binding of a small video (lesson card) row, under the name its inflaters import. */
typealias ItemSmallVideoBinding = app.databinding.CardItemBinding
