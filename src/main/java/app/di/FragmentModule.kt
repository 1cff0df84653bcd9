package app.di

/**
 * The energy diagnosis fragment's module: its view model provider takes it as its module.
 */
class FragmentModule
