/*
 * Anything that accepts a name through setName.
 */
package zipline.bridge;

public interface Named {
	void setName(String name);
}
