package app.consent

/**
 * The consent choices as the consent screen's view model reads them; a new one per view model.
 */
class ConsentRepository
