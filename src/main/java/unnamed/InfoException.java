package unnamed;

/**
 Used for throwing possible info messages without creating a specific class
*/


public final class InfoException extends MessageBase
{

   /**
     Default constructor 
  */
  
  public InfoException()
  {
    super();
  }
  
  public InfoException(String message)
  {
    super(message);
  }

}
