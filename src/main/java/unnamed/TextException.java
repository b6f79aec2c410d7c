/*
 * A KeyException subtype that can be built with or without a message.
 */
package unnamed;

@SuppressWarnings("serial")
public final class TextException extends KeyException
{
    public TextException() {}
    
    public TextException(String message)
    {
        super(message);
    }
}
