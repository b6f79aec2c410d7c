/*
 * Turns a mouse click into a "BEAN_IFTP_CS" property change on the owning panel, carrying the
 * clicked column's model index.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.table.TableColumnModel;

final class TableColumnClickListener extends MouseAdapter {

   private ImportFileTablePanel owner;

   TableColumnClickListener(ImportFileTablePanel panel) {
     this.owner = panel;
   }

   @Override
   public final void mouseClicked(MouseEvent event) {
     TableColumnModel columnModel;
      int columnIndex = (columnModel = this.owner.table.getColumnModel()).getColumnIndexAtX(event.getX());
      // A click past every column gives -1 and is ignored.
      if (columnIndex < 0) {
         return;
      }
      int modelIndex = columnModel.getColumn(columnIndex).getModelIndex();
      // Model column 0 never fires; a column at model index 2 fires with value 2, even after
      // reordering.
      if (modelIndex >= 1) {
        this.owner.firePropertyChange("BEAN_IFTP_CS", null, new Integer(modelIndex));
      }

   }
}
