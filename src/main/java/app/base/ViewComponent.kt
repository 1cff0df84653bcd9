package app.base

/**
 * A part of a BaseViewModelView, looked up there by its class's full name.
 */
interface ViewComponent
