package com.zenlelor.fit.databinding

/** The serie detail's chapter row is the chapter button row of ListItemBinder 1. */
typealias ItemSerieChapterBinding = app.databinding.ButtonTextBinding
