package unnamed;

public final class SimpleTextException extends MessageBase {
	/**
	 * Creates a new instance of <code>SimpleTextException</code> without detail
	 * message.
	 */
	public SimpleTextException() {
	}

	/**
	 * Constructs an instance of
	 * <code>SimpleTextException</code> with the specified detail message.
	 *
	 * @param msg the detail message.
	 */
	public SimpleTextException(String msg) {
		super(msg);
	}
}
