package unnamed;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JPanel;

/* Supplies the print preview action; the instance in use is registered under PROP_PRNTPRVFCD
 */
public abstract class PreviewButtonFactory {

  public PreviewButtonFactory() {}

  public abstract AbstractAction createAction(AppSettings context,
      TableDataSource model);

  /* createPreviewButton()
   * creates the preview button, wires it to the registered factory's action
   * and adds it to the given panel
   */
  public static synchronized JButton createPreviewButton(AppSettings context,
      TableDataSource model, JPanel controlPanel) {

    PreviewButtonFactory ppf = (PreviewButtonFactory) context.get("PROP_PRNTPRVFCD");
    if (ppf == null) {
      throw new RuntimeException("PPF.aPPB pPF null");
    }
    AbstractAction act = ppf.createAction(context, model);
    Object mgr = null;
    JButton button = context.createButton(13);
    button.addActionListener(act);
    button.setEnabled(act.isEnabled());

    controlPanel.add(button);

    return button;
  }
}
