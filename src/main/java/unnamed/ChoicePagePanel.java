package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.URL;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

/**
 * Panel containing page and choices for wizard.
 *
 */
public final class ChoicePagePanel extends BaseGridPanel
{

    /** Properties to format text. */
    private AppSettings bundle;
    
    /** Page view component. */
    private JEditorPane pageView;
    
    /**  Classloader for loading page. */
    private ClassLoader loader = this.getClass().getClassLoader();
            
    /** The current page name. */
    private String pageName;
    
    /** Number of rows to lay out buttons. */
    private int buttonRows;
    
    /** The first choice UI component. */
    private JRadioButton firstRadio;

    /** The second choice UI component. */
    private JRadioButton secondRadio;

    /** The third choice UI component. */
    private JRadioButton thirdRadio;

    /** The fourth choice UI component. */
    private JRadioButton fourthRadio;
        
    /**
     * Construct the UI shell with two choices. The scroll flag and height given are
     * ignored; scroll bars and a height of 150 are always used.
     * @param bundle        The property bundle to use for messages
     * @param owner         The wizard page that displays this panel
     */
    public ChoicePagePanel(AppSettings bundle, WizardDialog owner, boolean hasScrollBars, 
                           int panelHeight, String firstOption, ImageIcon firstImage,
                           String secondOption, ImageIcon secondImage)
    {
        // The passed scroll flag and height are ignored. The third and fourth options are null, so
        // only two rows of buttons are laid out.
        this(bundle, owner, true, 150, firstOption, firstImage, secondOption, secondImage,
             null, null, null, null);
    }
 
    /**
     * Construct the UI shell.
     * @param bundle        The property bundle to use for messages
     * @param owner         The wizard page that displays this panel
     * @param hasScrollBars if the page is placed in a scroll pane
     */
    public ChoicePagePanel(AppSettings bundle, WizardDialog owner, boolean hasScrollBars, 
                    int panelHeight, String firstOption, ImageIcon firstImage,
                    String secondOption, ImageIcon secondImage, String thirdOption, ImageIcon thirdImage,
                    String fourthOption, ImageIcon fourthImage)
    {
        
        super(owner);
        
        // initialize members
        this.bundle         = bundle;
        // The row count is 2, 3 or 4. A fourth option adds a row only when a third option is also
        // given.
        buttonRows = 2;
        if (thirdOption != null)
        {
            if (fourthOption != null)
                buttonRows = 4;
            else
                buttonRows = 3;
        }
            
        // create data panel
        JPanel pagePanel = new JPanel(new BorderLayout());

        // add to UI
        layoutConstraints.fill     = GridBagConstraints.BOTH;
        layoutConstraints.insets   = new Insets(0, 0, 0, 0);
        // The 650 width matches the page view width set below, so the view fills the panel
        // horizontally.
        this.setPreferredSize(new Dimension(650, 350));
        this.setBackground(Color.white);
        this.setBorder(new EmptyBorder(0, 0, 0, 0));
        
        pageView = new JEditorPane();
        pageView.setContentType("text/html");
        pageView.setEditable(false);
        pageView.setBorder(new EmptyBorder (0, 20, 0, 10));
        pageView.setBackground(Color.white);
        // Only the height comes from the caller. The width stays fixed at 650.
        pageView.setPreferredSize(new Dimension(650, panelHeight));
        pagePanel.add(pageView, BorderLayout.NORTH);

        // build the choice options
        JPanel radioPanel = new JPanel (new GridLayout(buttonRows, 1, 20, 5));  // hgap = 20, vgap = 5
        radioPanel.setBorder(new EmptyBorder(0, 80, 0, 20));
        radioPanel.setBackground(Color.white);
        
        // The group makes the choices mutually exclusive. No choice is selected until the user
        // picks one.
        ButtonGroup bgroup = new ButtonGroup();
        // One listener instance is shared by every choice button.
        ActionListener listener = new RefreshListener(this);
        firstRadio = new JRadioButton(firstOption);
        bgroup.add(firstRadio);
        firstRadio.setSelected(false);
        firstRadio.setBackground(Color.white);
        JLabel fIcon = new JLabel(firstImage);
        fIcon.setBorder(new EmptyBorder(0, 0, 0, 10));  // n, l, s, r
        fIcon.setBackground(Color.white);
        JPanel fontPanelf = new JPanel(new BorderLayout());
        fontPanelf.setBackground(Color.white);
        fontPanelf.add(fIcon, BorderLayout.WEST);
        fontPanelf.add(firstRadio, BorderLayout.CENTER);
        radioPanel.add(fontPanelf);
        firstRadio.addActionListener(listener);
            
        secondRadio = new JRadioButton(secondOption);
        bgroup.add(secondRadio);
        secondRadio.setSelected(false);
        secondRadio.setBackground(Color.white);                
        JLabel sIcon = new JLabel(secondImage);
        sIcon.setBorder(new EmptyBorder(0, 0, 0, 10));
        sIcon.setBackground(Color.white);
        JPanel fontPanels = new JPanel(new BorderLayout());
        fontPanels.add(sIcon, BorderLayout.WEST);
        fontPanels.setBackground(Color.white);
        fontPanels.add(secondRadio, BorderLayout.CENTER);
        radioPanel.add(fontPanels);
        secondRadio.addActionListener(listener);

        // The third and fourth buttons exist only when their option text is given. Otherwise their
        // fields stay null, which the is...Selected methods check for.
        if (thirdOption != null)
        {
            thirdRadio = new JRadioButton(thirdOption);
            bgroup.add(thirdRadio);
            thirdRadio.setSelected(false);
            thirdRadio.setBackground(Color.white);                
            JLabel tIcon = new JLabel(thirdImage);
            tIcon.setBorder(new EmptyBorder(0, 0, 0, 10));
            tIcon.setBackground(Color.white);
            JPanel fontPanelt = new JPanel(new BorderLayout());
            fontPanelt.add(tIcon, BorderLayout.WEST);
            fontPanelt.setBackground(Color.white);
            fontPanelt.add(thirdRadio, BorderLayout.CENTER);
            radioPanel.add(fontPanelt);
            thirdRadio.addActionListener(listener);
        }
        
        if (fourthOption != null)
        {
            fourthRadio = new JRadioButton(fourthOption);
            bgroup.add(fourthRadio);
            fourthRadio.setSelected(false);
            fourthRadio.setBackground(Color.white);                
            JLabel fIcon2 = new JLabel(fourthImage);
            fIcon2.setBorder(new EmptyBorder(0, 0, 0, 10));
            fIcon2.setBackground(Color.white);
            JPanel fontPanelf2 = new JPanel(new BorderLayout());
            fontPanelf2.add(fIcon2, BorderLayout.WEST);
            fontPanelf2.setBackground(Color.white);
            fontPanelf2.add(fourthRadio, BorderLayout.CENTER);
            radioPanel.add(fontPanelf2);
            fourthRadio.addActionListener(listener);
        }                
        
        JPanel radioPanel2 = new JPanel (new BorderLayout());
        radioPanel2.setBackground(Color.white);
        radioPanel2.setBorder(new EmptyBorder(0, 0, 0, 0));
        radioPanel2.add(radioPanel, BorderLayout.NORTH);
        // The empty label takes the center and absorbs the extra height, so the buttons in the
        // north stay at their preferred height at the top.
        radioPanel2.add(new JLabel(""), BorderLayout.CENTER);
        pagePanel.add(radioPanel2, BorderLayout.CENTER);        
        
        // create the scroller and add to dialog
        if(hasScrollBars)
        {
            // The border is 10 pixels of padding on the left and right, wrapped around a rounded
            // light gray line.
            JScrollPane scrollPane = new JScrollPane(pagePanel);
            scrollPane.setBorder(new CompoundBorder(new EmptyBorder(0, 10, 0, 10), // paddings
                                                    new LineBorder (Color.lightGray, 1, true)));    // borders
            scrollPane.setBackground(Color.white);
            add (scrollPane);
        }
        else
        {
            add(pagePanel);
        }
    }
    
    /**
     * @return If the first option is chosen
     */
    public final boolean isFirstSelected()
    {
        // The first and second buttons are always built, so no null check is needed here.
        return (firstRadio.isSelected());
    }
    
    
    /**
     * @return If the second option is chosen
     */
    public final boolean isSecondSelected()
    {
        return (secondRadio.isSelected());
    }

    /**
     * @return If the third option is chosen
     */
    public final boolean isThirdSelected()
    {
        if (thirdRadio == null)
            return false;
        return (thirdRadio.isSelected());
    }

    /**
     * @return If the fourth option is chosen
     */
    public final boolean isFourthSelected()
    {
        if (fourthRadio == null)
            return false;
        return (fourthRadio.isSelected());
    }
    
    /**
     * Build the component layout and visuals. Skip this.
     */
    public final void buildContent()
    {
    }

    /**
     * Load a page.
     */
    public final void loadPage(String pageName)
    {
        // This is kept so the name can be restored if loading the page fails.
        String oldPageName = this.pageName;
        
        // The resource is looked up through the class loader as the configured prefix plus the
        // page name.
        String resourcePath = AppSettings.getAppProperty("ap16") + pageName;

        URL url = loader.getResource(resourcePath);
        // A missing resource leaves both the displayed page and the page name unchanged.
        if (url == null)
        {
            return;
        }
        String fullName;
        try
        {   
            fullName = url.getPath();
            // get the actual page name
            int offset = fullName.lastIndexOf("/");
            // The name is the last path segment, e.g. "/help/pages/intro.html" gives "intro.html".
            this.pageName = fullName.substring(offset + 1);
            pageView.setPage(url);
        }
        catch(IOException e)
        {
            this.pageName = oldPageName;
        }
    }
    
    /**
     * Set some text to display in the view.
     */
    public final void setHtmlText(String htmlText)
    {
        pageView.setText(htmlText);
        // This scrolls the view back to the top of the new text.
        pageView.setCaretPosition(0);
        // The text did not come from a page, so no page name applies.
        pageName = null;
    }
}
