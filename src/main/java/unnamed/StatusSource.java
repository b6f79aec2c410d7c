/*
 * Interface for objects that report whether they have help, the help text and a default help flag.
 */
package unnamed;

public interface StatusSource {
  boolean hasHelp();

  String getHelpText();

  Boolean getDefaultHelpFlag();
}
