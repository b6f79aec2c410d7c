package unnamed;

/**
   Used for throwing possible warning messages without creating a specific class
*/


public final class WarningException extends MessageBase
{

  /**
     Default constructor 
  */
  
  public WarningException()
  {
    super();
  }
  
  public WarningException(String message)
  {
    super(message);
  }
  
}
