/*
 * Defines a runnable unit of work that may fail with a MessageException.
 */
package unnamed;

public interface ThrowingAction {
	void run() throws MessageException;
}
