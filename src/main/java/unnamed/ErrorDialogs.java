/*
 * Builds and shows the application's error dialogs, and prints a console report for Java
 * configuration errors. showErrorDialog does the core work. It builds an HTML report of the
 * exception, the product and license details and the runtime. It can add a stack trace and the
 * application log, makes a plain-text copy, and hands both to an ErrorDialog. The public entry
 * points differ in whether these details are shown and whether logging is on, through the shared
 * static logEnabled flag. When details are shown, the application exits once the dialog returns.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JTextPane;

public final class ErrorDialogs
{
  /**
   * Shared by every call. Only showErrorWithLogEnabled sets it, to true, and nothing in this class
   * clears it, so after one logged error every later dialog also dumps the trace and the log.
   */
  private static boolean logEnabled = false;

  /**
   * Inside showErrorDialog a parameter of the same name hides this field, so settings there means
   * the AppSettings argument.
   */
  private static final TimestampFactory settings = TimestampFactory.create();

  /**
   * parent chooses the owner frame, and shortMessage is HTML that always appears. The details and
   * log are added only when showLog is true. A non-null splash receives nextAction before and
   * again after the dialog.
   */
  public final static void showErrorDialog(final java.awt.Component parent, final AppSettings settings,
          final String shortMessage, final Exception e, final boolean showLog, final AnimationWindow splash,
          final int nextAction)
  {
    // Always built, but the dialog uses it only when showLog is true.
    StringBuffer longMessage = new StringBuffer("");
    longMessage.append("<p><H3>" + "ERROR DETAILS..." + "</H3><TABLE>");
    longMessage.append("<TR><TD>Error Type:</TD><TD>");

    // These four types contribute only their message. Any other exception contributes toString(),
    // which includes the class name, and a null exception prints " none ".
    if (e instanceof MessageException || e instanceof DataException
            || e instanceof InfoException || e instanceof DefaultText)
    {
      longMessage.append(e.getMessage());
    }
    else
    {
      if (e == null) longMessage.append(" none ");
      else longMessage.append(e.toString());
    }

    longMessage.append("</TD></TR>");

    // add ids to report
    if (settings != null)
    {
      // Product and version texts come from static application properties. The dates are id
      // properties under "app.0", looked up by keys that are themselves application property
      // values.
      final String appName = AppSettings.getAppProperty("ap7.0.1");
      final String appCode = AppSettings.getAppProperty("ap7");
      final String appSlip = AppSettings.getAppProperty("ap7.0");

      final String edition = settings.getEditionName();

      final String appVersion = AppSettings.getAppProperty("ap8");
      final String appbuild = AppSettings.getAppProperty("ap9");
      final String appVersionDate = settings.getIdProperty("app.0", AppSettings.getAppProperty("up0"));
      final String appBuildDate = settings.getIdProperty("app.0", AppSettings.getAppProperty("up3"));

      final String dvbmVersionDateString = settings.getIdProperty("app.0", AppSettings.getAppProperty("up1"));
      final String dvbmBuildDateString = settings.getIdProperty("app.0", AppSettings.getAppProperty("up2"));

      // These defaults stay blank, with lsize "0", when there is no license manager or it has no
      // user data, so the matching rows below print empty cells.
      String lkey = "";
      String ltype = "";
      String lmonths = "";
      String expiry = "";
      String lsize = "0";

      String cid = "";
      String client = "";
      String okey = "";
      String state = "";

      final LicenseManager manger;
      if ((manger = (LicenseManager) settings.get("PROP_LK_LK")) != null && manger.getUserData() != null)
      {
        lkey = manger.getUserKey();
        if (manger.isTrialActive())
          cid = manger.getRegisteredName();

        // Not activated and no valid key: the type text comes from message key "license.type."
        // plus the status, e.g. status 1 gives "license.type.1". Status 1 stores permits, any
        // other status the usage limit.
        if (!manger.isActivated() && !manger.isKeyValid())
        {
          ltype = AppSettings.getMessage("license.type." + manger.getStatus());
          if (manger.getStatus() == 1)
            lmonths = String.valueOf(manger.getPermits());
          else
            lmonths = String.valueOf(manger.getUsageLimit());

          // The expiry is stored as the numeric getTime() value, not as a formatted date.
          expiry = String.valueOf(manger.getExpiryDate().getTime());
        }
        else
        {
          client = manger.getLicenseKey();
          okey = manger.getOrderNumber();
          state = manger.getActivationFlag();
        }

        // This count becomes the middle part of the Error Category.
        lsize = String.valueOf(manger.getUserProperties() == null ? 0 : manger.getUserProperties().size());
      }

      final long dvbmVersionDate;
      final long dvbmBuildDate;

      if (dvbmVersionDateString == null || dvbmVersionDateString.length() == 0) dvbmVersionDate = 0;
      else dvbmVersionDate = 0;

      if (dvbmBuildDateString == null || dvbmBuildDateString.length() == 0) dvbmBuildDate = 0;
      else dvbmBuildDate = 0;

      // Example: measureA 10, measureB 5 and three user properties give 10*1.1 shown as "11" and
      // 5/2.0 as "2.5", so the row reads 11-3-2.5.
      final long measureA = settings.getLongIdProperty("app.0", AppSettings.getAppProperty("up4"));
      final long measureB = settings.getLongIdProperty("app.0", AppSettings.getAppProperty("up5"));

      // UK grouping with at most two fraction digits, so 1000*1.1 prints as "1,100".
      final NumberFormat myFormatter = NumberFormat.getInstance(Locale.UK);
      myFormatter.setMaximumFractionDigits(2);

      // the category shows scaled measures, not the raw values
      longMessage.append("<TR><TD>Error&nbsp;Category:</TD><TD>").append(
              myFormatter.format((measureA * 1.1))).append("-").append(lsize).append("-").append(
              myFormatter.format((measureB / 2.0))).append("</TD></TR>");

      longMessage.append("<TR><TD>Product:</TD><TD>").append(appName).append("</TD></TR>");
      longMessage.append("<TR><TD>Product Code:</TD><TD>").append(appCode).append(appSlip).append("</TD></TR>");
      longMessage.append("<TR><TD>Product Type:</TD><TD>").append(edition).append("</TD></TR>");

      longMessage.append("<TR><TD>Version:</TD><TD>").append(appVersion).append("</TD></TR>");
      longMessage.append("<TR><TD>Version Date:</TD><TD>").append(appVersionDate).append("</TD></TR>");
      longMessage.append("<TR><TD>Build:</TD><TD>").append(appbuild).append("</TD></TR>");
      longMessage.append("<TR><TD>Build Date:</TD><TD>").append(appBuildDate).append("</TD></TR><BR>");

      // Re-checks the manager rather than cid, so a trial shows this row even if cid stayed blank.
      if (manger != null && manger.isTrialActive())
        longMessage.append("<TR><TD>Coupon:</TD><TD>").append(cid).append("</TD></TR>");

      if (manger != null && (manger.isActivated() || manger.isKeyValid()))
      {
        longMessage.append("<TR><TD>Client:</TD><TD>").append(client).append("</TD></TR>");
        longMessage.append("<TR><TD>Key:</TD><TD>").append(okey).append("</TD></TR>");
        longMessage.append("<TR><TD>Status:</TD><TD>").append(state).append("</TD></TR>");
      }
      else
      {
        longMessage.append("<TR><TD>License Type:</TD><TD>").append(ltype).append("</TD></TR>");
        // Status 1 counts were permits, labelled as days; other statuses are labelled as months.
        if (manger != null && manger.getStatus() == 1)
          longMessage.append("<TR><TD>License Days:</TD><TD>").append(lmonths).append(
                  "</TD></TR>");
        else
          longMessage.append("<TR><TD>License Months:</TD><TD>").append(lmonths).append(
                  "</TD></TR>");

        longMessage.append("<TR><TD>Expiry Date:</TD><TD>").append(expiry).append("</TD></TR>");
      }

      longMessage.append("<TR><TD>License Key:</TD><TD>").append(lkey).append("</TD></TR>");

      // A missing system property is appended as the text "null".
      longMessage.append("<TR><TD>Java Version:</TD><TD>").append(System.getProperty("java.runtime.version")).append("</TD></TR>");
      longMessage.append("<TR><TD>Java Vendor:</TD><TD>").append(System.getProperty("java.vendor")).append("</TD></TR>");
      longMessage.append("<TR><TD>OS Name:</TD><TD>").append(System.getProperty("os.name")).append("</TD></TR>");
      longMessage.append("<TR><TD>OS Arch:</TD><TD>").append(System.getProperty("os.arch")).append("</TD></TR>");
      longMessage.append("<TR><TD>OS Version:</TD><TD>").append(System.getProperty("os.version")).append("</TD></TR>");

      longMessage.append("</TABLE>");
    }

    Frame frame = null;
    // A Frame parent owns the dialog directly. Otherwise the AppFrame stored under "PROP_FRM_AF"
    // in settings is used.
    if (parent instanceof Frame) frame = (Frame) parent;
    else
    {
      frame = (AppFrame) settings.get("PROP_FRM_AF");
    }

    if (logEnabled)
    {
      StackTraceElement[] element = null;

      // For an AppException the cause's trace is used, not its own. With no cause, no frames are
      // logged.
      if (e instanceof AppException)
      {
        final Throwable entry;
        if ((entry = e.getCause()) != null)
        {
          element = entry.getStackTrace();
        }
      }
      else if (e != null) element = e.getStackTrace();

      if (element != null)
      {
        final int size = element.length;
        for (int loop = 0; loop < size; loop++)
        {
          // Each frame is written to the application log with a fixed prefix before the log is
          // dumped below.
          AppSettings.logMessage("K$__$_" + element[loop].toString());
        }
      }

      ArrayList logDump = null;

      // The log is appended after the details, one entry per line. Like them, it reaches the
      // dialog only when showLog is true.
      if ((logDump = AppSettings.getLog()) != null && logDump.size() != 0)
      {
        longMessage.append("<p><H3>" + "ERROR LOG..." + "</H3>");

        for (int i = 0; i < logDump.size(); i++)
        {
          longMessage.append((String) logDump.get(i)).append("<BR>");
        }
      }
    }

    // converts the html message into plain text
    java.util.HashMap expressions = new java.util.HashMap();
    // Only these tags are mapped; closing tags such as </TD>, </TR> and </TABLE> are not listed.
    // Being a HashMap, the order in which the entries are applied is not insertion order.
    expressions.put("<TD>", "\t");
    expressions.put("<TR>", "\n");
    expressions.put("<p>", "\n\n");
    expressions.put("<h\\d>", "\n\n");
    expressions.put("</h\\d>", "\n\n");
    expressions.put("<H\\d>", "\n");
    expressions.put("</H\\d>", "\n");
    expressions.put("<BR>", "\n");
    expressions.put("&nbsp;", " ");

    StringBuffer buffer = null;
    // The plain-text copy is made from the same concatenation that the dialog receives as HTML.
    buffer = new StringBuffer(StringUtil.applyReplacements(shortMessage + (showLog ? longMessage.toString() : ""), expressions));

    final ErrorDialog dlg =
            new ErrorDialog(settings, frame, showLog, (shortMessage + (showLog ? longMessage.toString() : "")), buffer.toString());

    // nextAction is passed to the splash twice, before the dialog and again after it.
    if (splash != null) splash.handleAction(nextAction);

    dlg.repaint();
    dlg.show();

    // exit after error has been displayed
    if (showLog) WorkbookFileActions.exitWithoutPrompt(settings, -1);

    if (splash != null) splash.handleAction(nextAction);
  }

  /**
   * Always passes showLog false, no splash and action 0, and does not pass title on. Only msg
   * appears, the application keeps running, and logEnabled is left as it is.
   */
  public static void showError(final java.awt.Component parent, final AppSettings properties, final String msg,
          Exception exception, final String title, final boolean showLog)
  {
    showErrorDialog(parent, properties, msg, exception, false, null, 0);
  }

  private static void showErrorWithLogEnabled(final java.awt.Component parent,
          final AppSettings properties, final String msg, Exception exception,
          final String title, final boolean showLog, final AnimationWindow myConsole, final int notificationType)
  {
    // Set before delegating, so this call and every later one log the stack trace and append the
    // log.
    logEnabled = true;

    showErrorDialog(parent, properties, msg, exception, showLog, myConsole, notificationType);
  }

  // always shows the details and the log
  public final static void showErrorWithLog(final java.awt.Component parent,
          final AppSettings properties, final String msg, Exception exception,
          final String title, final boolean showLog)
  {
    // showLog is forced to true, so the details and log always appear and the application exits
    // after the dialog. title and the caller's showLog are not passed on.
    showErrorWithLogEnabled(parent, properties, msg, exception, title, true, null, 0);
  }

  public final static void showUnexpectedError(final java.awt.Component parent, final AppSettings properties, final Exception exception, final boolean showLog)
  {
    // exception must be non-null, since its toString() is built into the message. showLog is
    // forced to true, so the application exits after the dialog.
    showErrorWithLogEnabled(parent, properties,
            "<h2>"
            + "Unexpected Error - Configuration Problem"
            + "</h2>"
            + "<p>"
            + "Unfortunately the following unexpected error has occurred:"

            + "<TABLE><TR><TD>" + "&nbsp;&nbsp;" + "</TD><TD>"
            + exception.toString()
            + "</TD><TD>" + "&nbsp;&nbsp;" + "</TD></TR>"
            + "</TABLE>"

            + "<p>"
            + "This problem can sometimes be fixed by re-installing the software "
            + "and trying to run it again."

            + "  If you have already tried this, then please copy "
            + "this error message (by using the Clipboard button), visit the support "
            + "pages on our website, and report the error.",

            exception, "Fatal Application Error", true, null, 0);
  }

  /**
   * Prints the system details and the stack trace of a Java configuration error
   * to standard error and shows them in a message dialog.
   */
  public final static void printConfigurationError(final Throwable exception)
  {
    // Keep the first two trace frames so the dialog can show them without the full trace.
    String firstFrame = null;
    String secondFrame = null;

    final String presdiag = " => [" + System.getProperty("java.vendor") + "] [" + System.getProperty("java.runtime.version") + "]";

    // sun.os.patch.level is not set on every platform; when absent it prints as "[null]".
    final String sysdiag = " => [" + System.getProperty("os.name") + "] [" + System.getProperty("os.arch") + "] [" + System.getProperty("os.version") + "] [" + System.getProperty("sun.os.patch.level") + "]";

    StackTraceElement[] element = null;

    // As in showErrorDialog, an AppException reports its cause's trace. With no cause, the ERROR
    // and TRACE sections are skipped and the dialog shows the message without frames.
    if (exception instanceof AppException)
    {
      Throwable entry = null;

      if ((entry = exception.getCause()) != null)
      {
        element = entry.getStackTrace();
      }
    }
    else element = exception.getStackTrace();

    System.err.println(" ");
    System.err.println("Please visit the support pages on our website and report the following error.");
    System.err.println(" ");

    System.err.println("SYSTEM:");
    System.err.println(presdiag);
    System.err.println(sysdiag);
    System.err.println(" ");

    if (element != null)
    {
      System.err.println("ERROR:");
      System.err.println(" => " + exception.getMessage());
      System.err.println(" ");
      System.err.println("TRACE:");
      for (int loop = 0; loop < element.length; loop++)
      {
        System.err.println(" => " + element[loop].toString());

        if (loop == 0) firstFrame = " => " + element[loop].toString();
        else if (loop == 1) secondFrame = " => " + element[loop].toString();
      }
    }


    System.err.println(" ");
    System.err.println(" ");

    final JTextPane pane = new JTextPane();
    // Read-only but still selectable, so the user can highlight and copy the report as the text
    // asks.
    pane.setEditable(false);
    pane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.black), BorderFactory.createEmptyBorder(10, 10, 20, 10)));
    pane.setText("The following Java Configuration Error has been detected while trying to run\n"
            + "this software:\n\n"
            + exception.getMessage() + "\n"
            + (firstFrame == null ? "" : firstFrame + "\n") + (secondFrame == null ? "" : secondFrame + "\n")
            + presdiag + "\n" + sysdiag + "\n\n"
            + "Please use your mouse to highlight this error message and copy it to the \n"
            + "clipboard, then visit the support pages on our and then website, and report \n"
            + "the error.  Thank you. \n");

    // A null parent shows the dialog without an owner window, so it works even if no application
    // frame exists.
    JOptionPane.showMessageDialog(null, pane, "Java Configuration Error", JOptionPane.ERROR_MESSAGE);
  }
}
