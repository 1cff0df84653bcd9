/*
 * Declares four session callbacks: open, reset, an event with a string and a flag, and close.
 */
package app.session2;

public interface SessionListener {
  void onOpen();

  void onReset();

  void onEvent(String string, boolean flag);

  void close();
}
