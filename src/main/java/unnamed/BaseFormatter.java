/*
 * Supplies a default formatter whose every query reports nothing: disabled, no headers, footers,
 * options, rows or columns, a count of zero, and not empty. Subclasses override only what they
 * provide.
 */
package unnamed;

import java.util.Collection;

public class BaseFormatter {

  // Puts quotes around an object's string representation; null gives an empty string.
  public static String quote (Object o) {
    return o == null ? "" : "\"" + o.toString() + "\"";
  }

  public boolean isEnabled () {
    return false;
  }

  public String[] getHeaders () {
    return null;
  }

  public String[] getFooters () {
    return null;
  }

  public String[] getOptions () {
    return null;
  }

  public int getCount () {
    return 0;
  }

  public Collection getRows (int enabledRegion) {
    return null;
  }

  public boolean isEmpty () {
    return false;
  }

  public String[] getColumns (int enabledRegion) {
    return null;
  }
}
