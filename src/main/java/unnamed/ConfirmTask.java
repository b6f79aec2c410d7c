/*
 * Runnable that shows an error dialog over the app frame, chosen by the frame's startup state,
 * passing the stored MessageException along to the dialog.
 */
package unnamed;

/**
   Shows the error dialog for the frame's startup state
*/

final class ConfirmTask implements Runnable
{
  private MessageException callback;
  private AppFrame frm;
  ConfirmTask(AppFrame frm,MessageException ex)
  {
    this.frm = frm;
    this.callback = ex;
  }

  //////////////////////////////
  //
  // INTERFACE - Runnable
  //
  /////////////////////////////


  @Override
  public final void run()
  {
    // States 0 and 1 show the same dialog, differing only in the property looked up for the
    // message text ("fe23" or "fe31"); any other state shows nothing.
    switch(this.frm.startupState)
    {
    case 0:

      // render error dialog

      AppSettings.getAppProperty("ap5");
      // The message is formatted from id "app.0" with that property and two more as substitution
      // values; the frame's properties and progress dialog go to the dialog too.
      ErrorDialogs.showErrorDialog(this.frm,
              this.frm.properties,
              this.frm.properties.formatIdMessage("app.0",
                AppSettings.getAppProperty("fe23"),
                new String[]
                {
                  AppSettings.getAppProperty("ap5.1"),
                  AppSettings.getAppProperty("ap30.0")
                }),
              this.callback,
              true,
              this.frm.progressDialog,
              3);
      return;
    case 1:

      // render error dialog

      AppSettings.getAppProperty("ap5");
      ErrorDialogs.showErrorDialog(this.frm,
              this.frm.properties,
              this.frm.properties.formatIdMessage("app.0",
                AppSettings.getAppProperty("fe31"),
                new String[]
                {
                  AppSettings.getAppProperty("ap5.1"),
                  AppSettings.getAppProperty("ap30.0")
                }),
              this.callback,
              true,
              this.frm.progressDialog,
              3);
      break;
    default:
      break;
    }
  }
  
}
