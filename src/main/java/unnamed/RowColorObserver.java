package unnamed;

import java.util.Observable;
import java.util.Observer;

final class RowColorObserver implements Observer {

  private AltRowTable table;

  /**
   * Constructor
   *
   */
  RowColorObserver(AltRowTable table, BaseTablePanel tableDialog) {
    this.table = table;
  }

  /**
   * Observer method: reloads the alternate row color when that option is on
   *
   * @param o Observable
   * @param arg Object
   */
  @Override
  public final void update(Observable o, Object arg) {
    // Ignores the change unless the data model contains the alternate row color option. If it
    // does, the color is reloaded and the table repainted.
    if (table.dataModel.containsItem("OPTION_ALTTBLROWCLR")) {
      table.loadRowColorSetting();
      table.repaint();
    }
  }

}
