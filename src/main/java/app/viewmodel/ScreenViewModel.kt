package app.viewmodel

import app.state.BaseViewModel

/**
 * The view model of a whole screen, got from the activity's ViewModelProvider.
 */
abstract class ScreenViewModel : BaseViewModel()
