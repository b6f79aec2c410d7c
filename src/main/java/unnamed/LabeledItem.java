package unnamed;

/**
 Little class to extend message base with label for passing message and label
 */

public final class LabeledItem extends MessageBase
{

  private String label;
  

  /**
   Default constructor
  */

  public LabeledItem ()
  {
    
  }
  
  /**
   Constructor for general use
   @param message the message
  */


  public LabeledItem(String message)
  {
    super(message);
  }

  /**
   Constructor for specific use
   @param message - the message
   @param label - the label
  */
  
  public LabeledItem(String message,String label)
  {
    super(message);
    this.label = label;
  }


  public final String getLabel ()
  {
    return this.label;
  }
}
