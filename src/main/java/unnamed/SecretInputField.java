/*
 * Password field that holds its text in a LimitedDocument, takes its forward focus keys from the
 * settings and selects its whole contents when it gains focus.
 */
package unnamed;

import java.awt.KeyboardFocusManager;

import javax.swing.JPasswordField;
import javax.swing.text.Document;

public final class SecretInputField extends JPasswordField {

  public SecretInputField() {
    this(((Document)(new LimitedDocument()))
            , ""
            , 0);
  }

  public SecretInputField(int colCount, int ig) {
    this((Document)(new LimitedDocument(ig))
            , ""
            , colCount);
  }

  private SecretInputField(Document document, String text, int columns) {
    super(document, text, columns);
    this.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, AppSettings.getForwardKeys());
    this.addFocusListener(new SelectAllOnFocusListener(this));
  }

  /**
   * Ensures that any default model the text-field machinery creates is also a LimitedDocument.
   */
  @Override
  protected final Document createDefaultModel() {
    return new LimitedDocument();
  }
}
