package threading

/**
 * Threading module of the push client.
 */
class ThreadingModule
