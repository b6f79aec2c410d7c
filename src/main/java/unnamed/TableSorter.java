/*
 * Orders a BaseTablePanel's rows by one column at a time, and keeps the sort column, the direction
 * and the set of sortable columns in fields of that panel. The constructor records the sortable
 * columns and attaches a header mouse listener. resortRows sorts the model's rows with the panel's
 * refresher comparator and notifies the table, and refreshView also renames the headers and
 * restores the selected row object.
 */
package unnamed;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;

import javax.swing.event.TableModelEvent;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class TableSorter implements Comparator {

   final BaseTablePanel context;

   protected TableSorter(BaseTablePanel panel, int[] sortCols)  {
      context = panel;
      initSortColumns(sortCols);
      // The header listener is installed only when at least one sort column was given.
      if (!context.keySet.isEmpty()) {
         JTableHeader header = context.table.getTableHeader();
         header.addMouseListener(new SortHeaderMouseListener(this));
      }

   }

   @Override
   public int compare(Object o1, Object o2) {
      // The direction comes from the panel's sortable flag, which setAscending writes; false
      // reverses every comparison.
      int result = this.compareColumn(o1, o2, this.context.lastIndex);
      if (!this.context.sortable) {
         result = -result;
      }

      return result;
   }

   @Override
   public boolean equals(Object compareObj) {
      return compareObj instanceof TableSorter ? this.toString().equals(compareObj.toString()) : false;
   }

   /**
    * Here every pair compares equal, and because Collections.sort is stable, rows keep their
    * current order.
    */
   public int compareColumn(Object obj1, Object obj2, int columnIndex) {
      return 0;
   }

   public static int compareInts(int i1, int i2) {
      // Explicit comparison, unlike subtraction, cannot overflow; in compareDoubles a NaN compares
      // equal to anything because both tests fail.
      short result = 0;
      if (i1 < i2) {
         result = -1;
      } else if (i1 > i2) {
         result = 1;
      }

      return result;
   }

   public static int compareLongs(long lo1, long lo2) {
      short result = 0;
      if (lo1 < lo2) {
         result = -1;
      } else if (lo1 > lo2) {
         result = 1;
      }

      return result;
   }

   public static int compareDoubles(double dbl1, double dbl2) {
      short result = 0;
      if (dbl1 < dbl2) {
         result = -1;
      } else if (dbl1 > dbl2) {
         result = 1;
      }

      return result;
   }

   public static int compareObjects(Object obj1, Object obj2) {
      // Nulls sort first and strings compare ignoring case. Any exception, such as a
      // ClassCastException from mismatched types, makes the pair compare equal.
      if (obj1 == null) {
         return obj2 == null ? 0 : -1;
      } else if (obj2 == null) {
         return 1;
      } else {
         try {
            if (obj1 instanceof String) {
               return ((String)obj1).compareToIgnoreCase((String)obj2);
            } else if (obj1 instanceof Comparable) {
               return ((Comparable)obj1).compareTo(obj2);
            } else if (obj1 instanceof Comparator) {
               return ((Comparator)obj1).compare(obj1, obj2);
            } else {
               String text = obj1.toString();
               return text.compareToIgnoreCase(obj2.toString());
            }
         } catch (Exception e) {
            return 0;
         }
      }
   }

   protected final boolean isIndexSelected(int rowIndex) {
      if(context.keySet == null) {
         return false;
      } else {
         try {
            // Tests whether the index is one of the sort columns passed to the constructor.
            return context.keySet.contains(new Integer(rowIndex));
         } catch (Exception e) {
            return false;
         }
      }
   }

   protected final void refreshView() {
      TableColumnModel columnModel = this.context.table.getColumnModel();
      for (int i = 0; i < this.context.model.getColumnCount(); ++i) {
         TableColumn column;
         (column = columnModel.getColumn(i)).setHeaderValue(this.context.model.getColumnName(column.getModelIndex()));
      }

      this.context.table.getTableHeader().repaint();
      // The selected object is captured before sorting so that the same row object, not the same
      // row index, is reselected afterwards.
      Object selectedObj = this.context.getSelectedObject();
      this.resortRows();
      BaseTablePanel.selectRowOf(this.context, selectedObj);
   }

   protected final void setDefaultSort(int columnIndex) {
      this.context.lastIndex = columnIndex;
   }

   protected final void setAscending(boolean isAscending) {
      this.context.sortable = isAscending;
   }

   private void initSortColumns(int[] sortCols) {
      // lastIndex becomes the first listed column, and stays -1 when no columns are given.
      context.lastIndex = -1;
      context.keySet = new HashSet();
      if (sortCols == null) {
         return;
      }

      for (int i = 0; i < sortCols.length; ++i) {
         if (context.lastIndex == -1) {
            context.lastIndex = sortCols[i];
         }

         context.keySet.add(new Integer(sortCols[i]));
      }

   }

   protected final void resortRows() {
      // Any active edit is cancelled first so that no editor stays open on a cell whose row moves
      // during the sort; errors from cancelling are ignored.
      if (context.table.isEditing()) {
         try {
            TableCellEditor editor;
            (editor = context.table.getCellEditor()).cancelCellEditing();
         } catch (Exception e) {
         }
      }

      Collections.sort(context.model.getRows(), context.refresher);
      context.table.tableChanged(new TableModelEvent(context.model));
      context.table.repaint();
   }
}
