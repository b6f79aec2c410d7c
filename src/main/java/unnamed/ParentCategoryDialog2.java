/*
 * Non-resizable dialog that shows a category panel above a single close button. The panel is
 * stored in the settings under "PROP_PARENT_CATEGORY_PANEL" so other code can reach it, and it is
 * refreshed each time the dialog is shown.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JPanel;

public final class ParentCategoryDialog2 extends BaseDialog {
   private static String dialogName = "bank.2";
   private CategoryPanel categoryPanel;
   private JPanel buttonPanel;

   @Override
   public final String getDialogName() {
      return dialogName;
   }

   public ParentCategoryDialog2(AppSettings appSettings, Frame owner) {
      // The title is the message found for this dialog's name with the key "title".
      super(appSettings, owner, AppSettings.getMessageById(dialogName, "title"));
      this.setResizable(false);
      this.categoryPanel = new CategoryPanel(appSettings);
      appSettings.put("PROP_PARENT_CATEGORY_PANEL", this.categoryPanel);
      JButton closeButton;
      (closeButton = this.settings.createButton(4)).addActionListener(this.closeAction);
      JPanel gridPanel;
      (gridPanel = new JPanel(new GridLayout(1, 1, 5, 5))).add(closeButton);
      this.buttonPanel = new JPanel(new FlowLayout());
      this.buttonPanel.add(gridPanel);
      this.getContentPane().setLayout(new BorderLayout());
      this.getContentPane().add(this.categoryPanel, "Center");
      this.getContentPane().add(this.buttonPanel, "South");
   }

   @Override
   public final void show() {
      // Refreshing before showing makes the panel reflect the current categories.
      this.categoryPanel.refresh();
      super.show();
   }

   @Override
   protected final void validateInput() {
      // Validation only hides the dialog; no input is checked.
      this.hide();
   }
}
