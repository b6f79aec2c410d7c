package unnamed;

public final class DataException extends MessageBase{

  /**
   * default constructor
   */
  public DataException(){
  }

  /**
   * Constructor
   * @param message text
   */
  public DataException(String message){
    super(message);
  }

}// end of class
