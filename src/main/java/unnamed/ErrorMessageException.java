package unnamed;

public final class ErrorMessageException extends MessageBase{

  /**
   * default constructor
   */
  public ErrorMessageException(){
  }

  /**
   * Constructor
   * @param message text
   */
  public ErrorMessageException(String message){
    super(message);
  }
}// end of class
