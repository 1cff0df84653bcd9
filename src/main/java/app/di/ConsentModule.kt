package app.di

/**
 * The consented web view's module: its view model providers take it as their module.
 */
class ConsentModule
