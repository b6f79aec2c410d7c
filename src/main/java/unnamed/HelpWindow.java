/*
 * Builds a help frame with a topic list on the left, an HTML browser panel in the centre and a
 * button row below. The constructor reads a help index into title/file pairs; choosing a title
 * loads its file, and clicking a local link selects the matching title. show() reads a context
 * help ID left in the shared settings by setContextHelp, then clears it so that later openings
 * start at the first topic. The ignoreSelection flag tells valueChanged when a selection change
 * came from code that loads the page itself.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Properties;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * HTML help window
 *
 */
public final class HelpWindow extends JFrame implements HyperlinkListener, ListSelectionListener
{
  public final static Boolean TRUE_VALUE = new Boolean(true);
  public final static Boolean FALSE_VALUE = new Boolean(false);

  /**
   * Put in front of the error text shown when the help index cannot be loaded.
   */
  private static String baseDirectory = GuiUtils.getHeaderStyle();

  private JPanel buttonPanel;
  private CouponHelper aboutPanel;
  private ListPanel topicList;
  HelpBrowserPanel browser;
  private Action closeAction;
  private AppSettings resources;
  private LicenseManager licenseInfo;
  private ArrayList topics;
  private ClassLoader classLoader = getClass().getClassLoader();

  private PostMessageBase postMessage = null;

  // Set to false when programmatically changing the list box selection
  private boolean ignoreSelection = true;

  public HelpWindow(AppSettings properties)
  {
    super(properties.formatIdMessage("app.1","title", new String[]{AppSettings.getAppProperty("ap5")}));

    this.resources = properties;

    aboutPanel = (CouponHelper) properties.getRequiredValue("AbtD.cnstr", (Object) "PROP_ONLNSHP");
    licenseInfo = (LicenseManager) properties.get("PROP_LK_LK");

    // Must run after licenseInfo is set, because it reads it. It must also run before the
    // ListPanel is built, because getTopicTitles reads the topics list it fills.
    loadTopics();

    topicList = new ListPanel(this, getTopicTitles());
    browser = new HelpBrowserPanel(properties, this);
    topicList.resetSelection(0);

    // Build panel that stitches together list of help files with the individual display
    topicList.setBorder(new EmptyBorder(2,2,2,5));
    browser.setBorder(new EmptyBorder(2,0,2,2));

    JButton closeDialog = resources.createButton(4);
    JButton export = resources.createButton(13);

    buttonPanel = new JPanel(new FlowLayout());
    buttonPanel.add(aboutPanel.createBuyNowButton());
    buttonPanel.add(browser.getUndoButton());
    buttonPanel.add(browser.getRedoButton());
    buttonPanel.add(export);
    buttonPanel.add(closeDialog);
    closeAction = new DelegatingAction(this);
    closeDialog.addActionListener(closeAction);

    export.addActionListener(new HtmlExportListener(this));

    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(browser, BorderLayout.CENTER);
    getContentPane().add(topicList, BorderLayout.WEST);
    getContentPane().add(buttonPanel, BorderLayout.SOUTH);

    setIconImage(Toolkit.getDefaultToolkit().getImage(classLoader.getResource(AppSettings.getAppProperty("ap6.0"))));
    // APPLICATION_EXCLUDE keeps this frame usable while an application-modal dialog is open, so
    // help can be read during a modal task.
    setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
    pack();
    // Runs after pack() so the centred bounds use the frame's real size.
    setBounds(GuiUtils.getCenteredBounds(this));
  }

  /**
   * Display help window to user
   */
  public void show()
  {
    // determine if this is context help request
    String contextID = (String)resources.get("PROP_HD_CNTXHP");
    Boolean modalContext = (Boolean)resources.get("PROP_HD_CNTXHP_MDL");

    // The context values were read into locals above, so clearing them now is safe; the next
    // show() without a new request goes to the first topic.
    setContextHelp(resources, null, null);

    // if context ID indicated, move to help ticket
    if (contextID != null)
    {
      if (modalContext != null)
      {
        modalContext.booleanValue();
      }

      // request help-context help
      if (contextID.indexOf("#") != -1)
      {
        // break the context ID
        String fileID = contextID.substring(0, contextID.indexOf("#"));
        // The topic keeps the '#'. For example "intro.html#setup" gives fileID "intro.html" and
        // topic "#setup", which is added to the resource URL to jump to that anchor.
        String topic = contextID.substring(contextID.indexOf("#"));

        if (topic == null)
        {
          topic = "";
        }

        // move to help file
        ignoreSelection = false;
        topicList.setSelectedName(findTitleForFile(fileID));
        ignoreSelection = true;

        // If building or loading the URL fails, the error is swallowed so the window still opens,
        // showing whatever page the browser already has.
        try
        {
          // Fetch the html help text for the specified file
          URL url1 = new URL(browser.getResource(fileID).toExternalForm() + topic);
          browser.loadPage(url1, false);
        }
        catch (Exception exp)
        {
          // don't do anything if there is a problem with the file
        }
      }
      else
      {
        // With no anchor, ignoreSelection stays true, so valueChanged loads the file for the
        // selected title.
        topicList.setSelectedName(findTitleForFile(contextID));
      }
    }
    else
    {
      topicList.resetSelection(0);
    }

    super.show();

    // restore the window if it was minimised
    int extendedState = getExtendedState();
    // Clears only the ICONIFIED bit and keeps the others. For example ICONIFIED|MAXIMIZED_BOTH
    // becomes MAXIMIZED_BOTH.
    setExtendedState(extendedState & ~JFrame.ICONIFIED);
  }

  /**
   * Set the current context help message
   */
  public static void setContextHelp(AppSettings properties, String contextID, Boolean modalContext)
  {
    // Passing null for both values clears any pending context request.
    properties.put("PROP_HD_CNTXHP", contextID);
    properties.put("PROP_HD_CNTXHP_MDL", modalContext);
  }

  protected final void closeWindow()
  {
    hide();
  }

  public final Dimension getPreferredSize()
  {
    // Caps the size at 935x740. A maximum width of 1280 gives 935, while a maximum of 800 gives
    // 800.
    int vw = GuiUtils.getMaxWindowWidth() > 935?935:GuiUtils.getMaxWindowWidth();
    int vh = GuiUtils.getMaxWindowHeight() > 740?740:GuiUtils.getMaxWindowHeight();

    return new Dimension(vw, vh);
  }

  /**
   * Minimum and maximum both equal the preferred size, so layout treats the capped size as fixed.
   */
  public final Dimension getMinimumSize()
  {
    return getPreferredSize();
  }

  public final Dimension getMaximumSize()
  {
    return getPreferredSize();
  }

  public final void hyperlinkUpdate(HyperlinkEvent event)
  {
    // Only clicks count; hover enter and exit events are ignored.
    if (event.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
    {
      URL url = event.getURL();
      String protocol = url.getProtocol();

      // take the file name from the path
      String file = url.getPath();
      // Keeps the text after the last '/'. For example "/help/intro.html" becomes "intro.html",
      // the form stored as the file names in the topic index.
      file = file.substring(file.lastIndexOf('/') + 1);

      // http links are shown outside the help window
      if ("http".equals(protocol.toLowerCase()) || "https".equals(protocol.toLowerCase()))
      {
        if (postMessage == null)
        {
          // Created on the first web link and then reused. If create gives null, the link is
          // ignored, and creation is tried again on the next click.
          postMessage = PostMessageBase.create(resources);
        }

        if (postMessage != null)
        {
          postMessage.showDefault(url.toString());
        }
      }
      // otherwise show the linked help page
      else
      {
        ignoreSelection = false;
        String trigger = findTitleForFile(file);
        topicList.setSelectedName(trigger);
        ignoreSelection = true;

        // Loads the full URL, so any anchor in the link is kept.
        browser.loadPage(url, false);
      }
    }
  }

  public final void valueChanged(ListSelectionEvent event)
  {
    // ignore intermediate selection events
    if (event.getValueIsAdjusting())
    {
      return;
    }

    // fetch the html file for the specified title
    if (ignoreSelection)
    {
      // A linear search by title; if titles repeat, the first entry in index order wins.
      String key = topicList.getSelectedName();
      String result = null;

      if (key != null)
      {
        for (int i=0; i<topics.size(); i++)
        {
          KeyValue topic = (KeyValue)topics.get(i);
          if (key.equals(topic.name))
          {
            result = topic.value;
            break;
          }
        }
      }

      if (result != null)
      {
        browser.loadResource(result);
      }
    }

    // Resets the flag after every final event, so a false value suppresses only one load.
    ignoreSelection = true;
  }

  private Object[] getTopicTitles()
  {
    // Titles come out in index order, matching the positions shown in the list.
    Object results[] = new Object[topics.size()];

    for (int i=0; i<topics.size(); i++)
    {
      KeyValue data = (KeyValue)topics.get(i);
      results[i] = data.name;
    }

    return results;
  }

  /**
   * Returns the title of the first topic whose file equals the given name, or null when nothing
   * matches or the name is null.
   */
  private String findTitleForFile(String file)
  {
    if (file == null)
    {
      return null;
    }

    for (int i=0; i<topics.size(); i++)
    {
      KeyValue data = (KeyValue)topics.get(i);
      if (file.equals(data.value))
      {
        return data.name;
      }
    }

    return null;
  }

  private void loadTopics()
  {
    // When this is true, the buy-now and discount pages are left out of the topic list.
    boolean showBuyNow = licenseInfo.isLicensed();

    Properties props = new Properties();
    try
    {
      // load the help index
  	  String propertiesFile = AppSettings.getAppProperty("ap16") + "help.props";
      ClassLoader classLoader = getClass().getClassLoader();
      InputStream inputStream = classLoader.getResourceAsStream(propertiesFile);
      if (inputStream == null)
      {
        // A missing index resource is turned into an IOException so it takes the same error path
        // as a read failure.
        throw new IOException(AppSettings.getMessageById("app.1", "error.null.stream"));
      }
      props.load(inputStream);
      inputStream.close();

      // create topics list
      boolean done = false;
      int fileCount = 0;
      topics = new ArrayList();

      // read all items from property file
      while (!done)
      {
        // Entries are read as help.item0, help.item1 and so on. Reading stops at the first number
        // missing either its .file or its .topic key, so a gap in the numbering ends the list.
        String reference1 = props.getProperty("help.item" + fileCount + ".file");
        String reference2 = props.getProperty("help.item" + fileCount + ".topic");

        if (reference1 == null || reference2 == null)
        {
          done = true;
          continue;
        }

        // skip the buy now and discount pages when licensed
        if (showBuyNow && ("buynow.html".equals(reference1) || "discount.html".equals(reference1)))
        {
          // A skipped entry still moves the counter on; without this the loop would read the same
          // entry forever.
          fileCount++;
          continue;
        }

        // skip the purchase and product pages when a licence key is present
        if (resources.hasLicenceKey() && ("buynow.html".equals(reference1) || "discount.html".equals(reference1) || "products.html".equals(reference1) || "creditcardsummary.html".equals(reference1) || "customersupport.html".equals(reference1) || "home-loan-interest-manager-pro-summary.html".equals(reference1)))
        {
          fileCount++;
          continue;
        }

        // valid entry - add to list
        KeyValue entry = new KeyValue(this, reference2, reference1);
        topics.add(entry);
        fileCount++;
      }
    }
    catch (Exception exp)
    {
      // The help index could not be loaded - show an error dialog and fail
      JOptionPane.showMessageDialog(this,
        baseDirectory + resources.formatIdMessage("app.1", "error.finding.files", new String[]{AppSettings.getAppProperty("ap5.1")}),
        AppSettings.getMessageById("app.1", "error.title"),
        JOptionPane.ERROR_MESSAGE);
      // Thrown after the user has seen the dialog; it makes the constructor fail, so no help
      // window is created without topics.
      throw new RuntimeException();
    }
  }
}
