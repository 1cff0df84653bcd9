package app.state

/**
 * Forwards property change notifications to the owning [BaseViewModel].
 */
class PropertyNameListener(private val viewModel: BaseViewModel) : (String) -> Unit {
    /**
     * Notifies the view model that a property has changed.
     * @param pName the name of the property being changed
     */
    override fun invoke(pName: String) {
        // Every name is passed through unchanged; the view model decides whether anyone is
        // listening.
        viewModel.notifyPropertyChanged(pName)
    }
}
