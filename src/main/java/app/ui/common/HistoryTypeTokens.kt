package app.ui.common

import com.google.gson.reflect.TypeToken

/** The Gson type of the stored video and search histories: a JSON list of strings. */
class VideoHistoryTypeToken : TypeToken<List<String>>()

typealias VideoHistoryWriteTypeToken = VideoHistoryTypeToken
typealias SearchHistoryTypeToken = VideoHistoryTypeToken
typealias SearchHistoryWriteTypeToken = VideoHistoryTypeToken
