package unnamed;

import javax.swing.Action;

/**
 * This is a value class used to pass the values for an action into an abstract action.
 * So instead of passing large numbers of values to the constructor for an action we can
 * create this object and pass it instead.
 *
 */
public final class ActionDefinition
{
  private Action action;
  private String key;
  private Object name;
  private Object value;
  private Object mnemonicKey;
  private Object tooltip;
  private Object data;
  private Object option;
  private Object extra;
  private boolean enabled;
  private boolean visible;

  /**
   * Create the action definition
   * @param action Action parameter passed in to abstract action
   * @param key Primary key for message lookup
   * @param keyname Name of key we are looking up
   * @param value Value of the action
   * @param data Not used
   * @param option Not used
   * @param extra Extra value of the action
   * @param enabled Not used; the definition is created disabled
   * @param visible Visible status
   */
  public ActionDefinition(Action action, String key, String keyname, Object value, Object data, Object option, Object extra, boolean enabled, boolean visible)
  {
    this(action, key, keyname, null, value, null, null, extra, false, visible);
  }

  /**
   * Create the action definition
   * @param action Action parameter passed in to abstract action
   * @param key Primary key for message lookup
   * @param keyname Name of key we are looking up
   * @param names Names to fill string placeholders
   * @param value Value of the action
   * @param data Data of the action
   * @param option Option of the action
   * @param extra Extra value of the action
   * @param enabled Enabled status
   * @param visible Visible status
   */
  public ActionDefinition(Action action, String key, String keyname, String[] names, Object value, Object data, Object option, Object extra, boolean enabled, boolean visible)
  {
    this.action = action;
    this.key = key;
    this.value = value;
    this.data = data;
    this.option = option;
    this.extra = extra;
    this.enabled = enabled;
    this.visible = visible;

    mnemonicKey = keyname + ".name.mnc";
    // if string placeholders, grab the message formatted
    if (names != null)
    {
      name = AppSettings.formatMessage(keyname + ".name", names);
      tooltip = AppSettings.formatMessage(keyname + ".tooltip", names);
    } else
    {
      name = AppSettings.getMessage(keyname + ".name");
      tooltip = AppSettings.getMessage(keyname + ".tooltip");
    }
  }

  /**
   * Return the action object for this definition
   */
  public final Action getAction()
  {
    return action;
  }

  /**
   * Return the main key for this definition
   */
  public final String getKey()
  {
    return key;
  }

  /**
   * Return the action name for this definition
   */
  public final Object getName()
  {
    return name;
  }

  /**
   * Return the value for this definition
   */
  public final Object getValue()
  {
    return value;
  }

  /**
   * Return the mnemonic key for this definition
   */
  public final Object getMnemonicKey()
  {
    return mnemonicKey;
  }

  /**
   * Return the tooltip for this definition
   */
  public final Object getTooltip()
  {
    return tooltip;
  }

  /**
   * Return the data for this definition
   */
  public final Object getData()
  {
    return data;
  }

  /**
   * Return the options for this definition
   */
  public final Object getOption()
  {
    return option;
  }

  /**
   * Return the extra data for this definition
   */
  public final Object getExtra()
  {
    return extra;
  }

  /**
   * Return the enabled status for this definition
   */
  public final boolean isEnabled()
  {
    return enabled;
  }

  /**
   * Return the visible status for this definition
   */
  public final boolean isVisible()
  {
    return visible;
  }
}
