/*
 * A single callback, onComplete, with no arguments and no result.
 */
package ads;

public interface Initializable {
	void onComplete();
}
