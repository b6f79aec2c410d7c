/*
 * On each mouse click, reports the owner table's selected column by firing the BEAN_IFTP_CS
 * property change on the owner panel.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class SelectedColumnClickListener extends MouseAdapter {

   private ImportFileTablePanel owner;

   SelectedColumnClickListener(ImportFileTablePanel panel) {
        this.owner = panel;
   }

   @Override
   public final void mouseClicked(MouseEvent event) {
      int selectedColumn;
      // Column 0 and the -1 returned when nothing is selected fire nothing.
      if ((selectedColumn = this.owner.table.getSelectedColumn()) > 0) {
         this.owner.firePropertyChange("BEAN_IFTP_CS", null, new Integer(selectedColumn));
      }

   }
}
