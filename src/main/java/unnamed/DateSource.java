/*
 * Declares a single conversion from an arbitrary value to a Date.
 */
package unnamed;

import java.util.Date;

public interface DateSource {

    Date convert(Object value);
}
