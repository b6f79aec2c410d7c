/*
 * Final MessageBase subclass whose constructors only pass through to the parent, with or without a
 * name.
 */
package unnamed;

public final class ConfigItem extends MessageBase {


  /**
   * Constructor
   *
   */
  public ConfigItem() {
    super();
  }

  /**
   * Constructor
   *
   * @param permanentName String

   */
  public ConfigItem(String permanentName) {
    super(permanentName);
  }


}
