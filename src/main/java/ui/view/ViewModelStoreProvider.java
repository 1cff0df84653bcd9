/*
 * Interface returning a lifecycle W_2 instance for a string key.
 */
package ui.view;

public interface ViewModelStoreProvider {
	androidx.lifecycle.W_2 getViewModel(String key);
}
