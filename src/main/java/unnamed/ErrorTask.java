/*
 * Marks the application frame, reached as owner.owner.owner, as started, then shows either the
 * trial-expired panel or an error dialog carrying the given exception, and finally resets the
 * menus.
 */
package unnamed;

final class ErrorTask
        implements Runnable
{
  private DataException dialogFrame;
  private TimeoutWatchdog owner;

  ErrorTask(final TimeoutWatchdog owner, final DataException dialogFrame)
  {
    this.owner = owner;
    this.dialogFrame = dialogFrame;
  }

  public final void run()
  {
    this.owner.owner.owner.setStarted(true);
    if (this.owner.owner.owner.ready)
    {
      final TrialExpiredPanel trialWindow = new TrialExpiredPanel(this.owner.owner.owner.properties, this.owner.owner.owner);
      try
      {
        // The progress dialog is frozen while the panel shows and resumed afterwards even if
        // showing throws, since the catch swallows every Throwable.
        if (this.owner.owner.owner.progressDialog != null) this.owner.owner.owner.progressDialog.freeze();
        trialWindow.show();
      }
      catch (Throwable e)
      {
        // failures while showing the window are ignored
      }

      if (this.owner.owner.owner.progressDialog != null) this.owner.owner.owner.progressDialog.resume();
    }
    else
    {
      final AppSettings properties = this.owner.owner.owner.properties;

      final AppFrame frame = this.owner.owner.owner;

      // The message comes from the app.0 template filled with the ap5.1 property and the formatted
      // expiry date.
      final String message = properties.formatIdMessage("app.0", AppSettings.getAppProperty("fe25"),
              new String[] {
        AppSettings.getAppProperty("ap5.1"),
        AppSettings.formatDisplayDate(this.owner.owner.owner.settings.getExpiryDate())
      });

      AppSettings.getAppProperty("ap5");

      ErrorDialogs.showErrorDialog(frame, properties,
              message, this.dialogFrame,
              false, this.owner.owner.owner.progressDialog,
              2);
    }
    final MenuBuilder menus;
    // Menus are reset in both branches, but only when a builder is registered under the key.
    if ((menus = (MenuBuilder) this.owner.owner.owner.properties.get("PROP_MS_AMS")) != null) menus.resetMenus();
  }
}
