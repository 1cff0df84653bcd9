package app.viewmodel

/**
 * The about price fragment's module: its view model providers take it as their module.
 */
class ViewModelRegistry
