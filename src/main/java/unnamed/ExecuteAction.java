package unnamed;

import java.awt.event.ActionEvent;

/**
 Opens the sample workbook
 */


public final class ExecuteAction extends ApplicationAction
{
  //////////////////////////////
  //
  // INTERFACE - ActionListener
  //
  /////////////////////////////
  
  @Override
  public final void actionPerformed(ActionEvent actionEvent)
  {
    // open sample workbook
    WorkbookFileActions.openSampleWorkbook(this.context,this.admin);
  }
}
