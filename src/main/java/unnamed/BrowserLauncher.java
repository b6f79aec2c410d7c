/*
 * Finds once, when the class loads, which of a fixed list of browsers are on the PATH, and later
 * starts them in that order to show a URL. The static block fills browserCommands with command
 * templates. showPost puts the URL into each template and runs them until one works, judging each
 * by the process state after about two seconds.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

final class BrowserLauncher extends PostMessageBase {
  // Launch command templates of the browsers found on this system.
  private static String[] browserCommands = null;

  static {
      // Insertion order is the order in which showPost tries the commands; a command is kept only
      // when which exits with status 0.
      final List<String> commands= new ArrayList<String>();

      // Look up each known browser in $PATH
      try {
          Process p=Runtime.getRuntime().exec("which firebird");
          if (p.waitFor()==0) commands.add("firebird xxxURLxxx");
      }
      catch (final Exception exception) {}
      try {
          Process p=Runtime.getRuntime().exec("which mozilla");
          if (p.waitFor()==0) commands.add("mozilla xxxURLxxx");
      }
      catch (final Exception exception) {}
      try {
          Process p=Runtime.getRuntime().exec("which opera");
          if (p.waitFor()==0) commands.add("opera xxxURLxxx");
      }
      catch (final Exception exception) {}
      try {
          Process p=Runtime.getRuntime().exec("which galeon");
          if (p.waitFor()==0) commands.add("galeon xxxURLxxx");
      }
      catch (final Exception exception) {}
      try {
          Process p=Runtime.getRuntime().exec("which konqueror");
          if (p.waitFor()==0) commands.add("konqueror xxxURLxxx");
      }
      catch (final Exception exception) {}
      try {
          Process p=Runtime.getRuntime().exec("which netscape");
          if (p.waitFor()==0) commands.add("netscape xxxURLxxx");
      }
      catch (final Exception exception) {}
      try {
          Process p=Runtime.getRuntime().exec("which xterm");
          // The lynx entry needs both programs, since it runs lynx inside an xterm window.
          if (p.waitFor()==0) {
              Process p2=Runtime.getRuntime().exec("which lynx");
              if (p2.waitFor()==0) commands.add("xterm -e lynx xxxURLxxx");
          }
      }
      catch (final Exception exception) {}
      // With no browser found the array stays null, so showPost returns without doing anything or
      // throwing.
      if (commands.size()==0){
          browserCommands=null;
      } else {
          browserCommands=commands.toArray(new String[] {});
      }
  }
  /**
   * Constructor
   * @param context - reference to this instance's context.
   */
  public BrowserLauncher( AppSettings context) {
    super(context);
  }



  @Override
  public final void showPost( String url) throws IOException {
    if (browserCommands != null) {
        boolean success=false;
        Process p = null;
        try {
            for (int i = 0; i < browserCommands.length && !success; i++) {
                try {
                    final String command = browserCommands[i].replace("xxxURLxxx",url);
                    final StringTokenizer arg=new StringTokenizer(command," ");
                    final List<String> finalCmdLine=new ArrayList<String>();
                    while (arg.hasMoreTokens()) finalCmdLine.add(arg.nextToken());
                    p=Runtime.getRuntime().exec(finalCmdLine.toArray(new String[] {}));
                    // We wait for 2 seconds only.
                    for (int j = 0; j < 2; j++) {
                        try {
                              Thread.currentThread().sleep(1000);
                        }
                          catch (final InterruptedException ie) {
                              Thread.currentThread().interrupt();
                        }
                    }
                    // An exit value of 0 ends the loop, a nonzero one moves on to the next
                    // command, and a browser still running makes exitValue throw, which is caught
                    // below and returns normally.
                    if (p.exitValue() == 0) {
                        success = true;
                    }
                } catch (final IOException ex) {
                }
            }
            // Reached when every command failed to start or exited nonzero.
            if (!success) {
                throw new IOException("HMM-FAILED - Couldn't Launch Broswer");
            }
        }
        catch (IllegalThreadStateException ex) {
            // thrown by exitValue() while the browser is still running
        }

    }
  }
}
