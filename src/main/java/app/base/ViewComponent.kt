package app.base

/**
 * A part of a BaseViewModelView, looked up by its class name.
 */
interface ViewComponent
