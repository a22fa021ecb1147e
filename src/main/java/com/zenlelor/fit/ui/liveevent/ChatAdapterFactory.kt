package com.zenlelor.fit.ui.liveevent

import android.view.ViewGroup
import viewbinding.inflate

/**
 * viewType is ignored; every item uses the adapter chosen by mode.
 */
class ChatAdapterFactory(private val mode: Int) : (ViewGroup, Int) -> Any {
  // Mode 0 builds the broadcast chat item, any other mode the live event one.
  override fun invoke(parent: ViewGroup, viewType: Int) =
    if (mode == 0) {
      parent.inflate(ChatItemInflater)
    }else {
      parent.inflate(ChatItemInflater)
    }
}
