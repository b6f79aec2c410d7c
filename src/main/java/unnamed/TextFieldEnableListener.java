/*
 * Keeps the window's OK button enabled only while the watched document holds text. Inserts,
 * removals and attribute changes all re-check the length, so clearing the field disables the
 * button and typing one character enables it again.
 */
package unnamed;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

final class TextFieldEnableListener implements DocumentListener {
  private InternalWindow window;

  TextFieldEnableListener(InternalWindow window) {
    this.window = window;
  }

  @Override
  public final void insertUpdate(DocumentEvent event) {
    this.updateButton(event);
  }

  @Override
  public final void removeUpdate(DocumentEvent event) {
    this.updateButton(event);
  }

  @Override
  public final void changedUpdate(DocumentEvent event) {
    this.updateButton(event);
  }

  private void updateButton(DocumentEvent event) {
    if (event.getDocument().getLength() > 0) {
      this.window.okButton.setEnabled(true);
    } else {
      this.window.okButton.setEnabled(false);
    }

  }
}
