package viewmodel

import app.viewmodel.ScreenViewModel

/**
 * The web page screen's view model; the page's URL comes from the screen's intent.
 */
class WebViewModel : ScreenViewModel()
