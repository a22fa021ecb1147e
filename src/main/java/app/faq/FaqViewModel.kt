package app.faq

import androidx.lifecycle.ViewModel

/** The FAQ screen's view model (DI index 8); no screen of the app asks for it yet. */
class FaqViewModel : ViewModel()
