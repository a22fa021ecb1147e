package app.data

import app.api.FitApi

/**
 * The repository of the FAQ view model. The training API has no FAQ endpoint and nothing calls
 * this repository yet, so it only holds the API it is built with.
 */
class FaqRepository(private val api: FitApi)
