/*
 * Modal dialog for editing the user's display options: date format, number separators and decimal
 * places, alternate table row colour, opening a file on start up, statement sort order and look
 * and feel. The constructor only builds the form. buildLayout loads the stored user properties
 * into the controls, shows the dialog and, because it is modal, continues only after the dialog
 * closes. Unless cancelled, it compares each control with its stored property, writes the ones
 * that differ and collects an option key for each changed group. If any were collected, it saves
 * the user properties, passes the key list to the shared options observer and repaints the
 * application frame. canClose validates the input before the dialog may close.
 */
package unnamed;

import java.awt.Frame;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 Dialog for user to customise user style options
*/

public final class DisplayOptionsDialog extends ButtonPanelDialog
{


  
  /**
   * Filled from AppSettings.getDateFormats(); buildLayout casts the selected item to ComboItem and
   * compares its getValue() with the stored "user.date.format".
   */
  private JComboBox dateFormatBox;

  

  /**
   * Hold the raw strings stored under the four user number properties; canClose requires all four
   * to be non-empty, and decimals and percentDecimals must also parse as an int.
   */
  private UndoTextField thousandsSep = new UndoTextField(2,1,0);
  private UndoTextField decimalSep = new UndoTextField(2,1,0);
  private UndoTextField decimals =new UndoTextField(2,1,0);
  private UndoTextField percentDecimals = new UndoTextField(2,1,0);
  
  /**
   * The first two map to the strings "true" and "false"; statementSortOrder maps to the int sort
   * order, ticked for -1 and clear for 1.
   */
  private JCheckBox altRowColor = new JCheckBox();
  private JCheckBox openOnStartup = new JCheckBox();
  private JCheckBox statementSortOrder = new JCheckBox();



  /**
   * Stored look and feel 0 selects systemLafButton; any other stored value selects
   * crossPlatformButton.
   */
  private ButtonGroup lafGroup = new ButtonGroup();
  private JRadioButton systemLafButton;
  private JRadioButton crossPlatformButton;

  

  /**
   * Becomes the dialog's content pane at the end of the constructor.
   */
  private FormPanel2 formPanel = new FormPanel2();

  /**
   * Obtained once in the constructor; it receives only the list of changed option keys, and only
   * when that list is non-empty.
   */
  private UserOptionsObserver optionSaver;
  
  //////////////////////////////
  //
  // INTERFACE - ButtonPanelDialog
  //
  /////////////////////////////

  @Override
  public final String getDialogName()
  {
    // The same id is the message group for the title and every label and warning text in this
    // dialog.
    return "app.3";
  }

  //////////////////////////////
  //
  // INTERFACE - DisplayOptionsDialog
  //
  /////////////////////////////

  /**
   Constructor
   */

  public DisplayOptionsDialog (AppSettings context, Frame parentFrame)
  {
    super (context,parentFrame,AppSettings.getMessageById("app.3","title"));

    // make dialog modal
    setModal(true);

    // init observer
    this.optionSaver = UserOptionsObserver.getInstance(this.settings);
 

    ////////////////////////////
    // Create combo boxes
    ///////////////////////////
    
    this.dateFormatBox = new JComboBox (AppSettings.getDateFormats());

    ///////////////////////////
    // Create radio buttons
    ///////////////////////////

    this.systemLafButton = new JRadioButton (AppSettings.getMessageById("app.3","laf.system.txt"));
    this.crossPlatformButton = new JRadioButton (AppSettings.getMessageById("app.3","laf.cross.platform.txt"));

    // Both buttons sit in one ButtonGroup, so selecting one clears the other.
    this.lafGroup.add (this.systemLafButton);
    this.lafGroup.add (this.crossPlatformButton);

    // Two rows and one column stack the look and feel buttons vertically inside a single form row.
    JPanel lafPanel = new JPanel (new GridLayout (2,1,0,0));

    lafPanel.add (this.systemLafButton);
    lafPanel.add (this.crossPlatformButton);

    
    ///////////////////////////////////
    // Build form including combo box
    ///////////////////////////////////

  
    formPanel.setBorder (BorderFactory.createEtchedBorder());
    // Rows are added top to bottom, so the order of these calls is the order the user sees.
    formPanel.addLabeledRowFill(AppSettings.getMessageById("app.3","date.format.txt") ,this.dateFormatBox,0);
    formPanel.addLabeledRowFill(AppSettings.getMessageById("app.3","thousands.sp.txt") ,this.thousandsSep,0);
    formPanel.addLabeledRowFill(AppSettings.getMessageById("app.3","decimal.sp.txt") ,this.decimalSep,0);
    formPanel.addLabeledRowFill(AppSettings.getMessageById("app.3","decimals.txt") ,this.decimals,0);
    formPanel.addLabeledRowFill(AppSettings.getMessageById("app.3","percent.decimals.txt"),this.percentDecimals,0);
    formPanel.addLabeledRowFill(AppSettings.getMessageById("app.3","alt.table.row.color.txt") ,this.altRowColor,0);
    formPanel.addLabeledRowFill(AppSettings.getMessageById("app.3","open.file.on.start.up.txt") ,this.openOnStartup,0);
    formPanel.addLabeledRowFill(AppSettings.getMessageById("app.3","statement.sort.order.txt")
				,this.statementSortOrder,0);
    formPanel.addLabeledRowFill(AppSettings.getMessageById("app.3","laf.buttons.txt") ,lafPanel,0);

  

    setContentPane (formPanel);
  }

  /**
   Creates dialog data
  */

  public final void buildLayout()
  {
  
    // set selected combo box items
    this.dateFormatBox.setSelectedItem(AppSettings.findDateFormat(this.settings.getUserProperty("user.date.format")));

    // set settings without history
    this.thousandsSep.setTextWithoutHistory(this.settings.getUserProperty("user.number.thousands.sp"));
    this.decimalSep.setTextWithoutHistory(this.settings.getUserProperty("user.number.decimal.sp"));
    this.decimals.setTextWithoutHistory(this.settings.getUserProperty("user.number.decimals"));
    this.percentDecimals.setTextWithoutHistory(this.settings.getUserProperty("user.number.percent.decimals"));
    
    // set check boxes
    this.altRowColor.setSelected(this.settings.isTrueUserProperty("user.alt.table.row.color"));
    this.openOnStartup.setSelected(this.settings.isTrueUserProperty("user.open.file.on.start.up"));
    // The box is ticked only when the stored int is exactly -1. On apply, ticked writes -1 and
    // clear writes 1, so a stored 0 with the box left clear is rewritten as 1 and counts as a
    // change.
    this.statementSortOrder.setSelected(this.settings.getIntUserProperty("user.statement.sort.order")==-1);


    // set layout selected 
    int lafType = this.settings.getIntUserProperty(AppSettings.getLafKey());
    
    // For example, a stored 2 selects the cross platform button, just as 1 does.
    if (lafType==0)
    {
      this.systemLafButton.setSelected(true);
    }
    else
    {
      this.crossPlatformButton.setSelected(true);
    }
    

    // show  
    
    this.show();
      
    // if not cancelled apply options
    
    if (!this.isCancelled())
    {

      // Collects one option key string for each changed group; an empty list means nothing is
      // saved or broadcast.
      List changedSettings = new ArrayList();
      
      // look for date format change

      if (!((ComboItem)this.dateFormatBox.getSelectedItem()).getValue().equals(this.settings.getUserProperty("user.date.format")))
      {
	// The new format is stored before initDateFormats() runs, so the reinitialised formats pick it
	// up.
	this.settings.setUserProperty("user.date.format",((ComboItem)this.dateFormatBox.getSelectedItem()).getValue());
  		
	// reinitialise date formats
	this.settings.initDateFormats();
      
	// add date format change
	changedSettings.add("OPTION_DTEFMT");
      }

      // look for number format change

      if (!this.thousandsSep.getText().equals(this.settings.getUserProperty("user.number.thousands.sp"))
	  || !this.decimalSep.getText().equals(this.settings.getUserProperty("user.number.decimal.sp"))
	  || !this.decimals.getText().equals(this.settings.getUserProperty("user.number.decimals"))
	  || !this.percentDecimals.getText().equals(this.settings.getUserProperty("user.number.percent.decimals")))
      {
	// If any one of the four fields differs, all four are written together, and then the number
	// and percent formats are rebuilt from them.
	this.settings.setUserProperty("user.number.thousands.sp",this.thousandsSep.getText());
	this.settings.setUserProperty("user.number.decimal.sp",this.decimalSep.getText());
	this.settings.setUserProperty("user.number.decimals",this.decimals.getText());
	this.settings.setUserProperty("user.number.percent.decimals",this.percentDecimals.getText());
		
	// reinitialise number formats
	this.settings.initNumberFormats();
	this.settings.initPercentFormats();
	
	// add number format change
	changedSettings.add("OPTION_NMBFMT");
      }

      // look for show alternative table row colour
      String newVal = (altRowColor.isSelected()?"true":"false");

      // newVal.equals(null) is false, so a property that has never been stored counts as a change
      // and is written.
      if (!newVal.equals(this.settings.getUserProperty("user.alt.table.row.color")))
      {
	// apply settings	
	this.settings.setUserProperty("user.alt.table.row.color",newVal);

	// add settings change
	changedSettings.add("OPTION_ALTTBLROWCLR");
      }


      // look for open file on start up property
      newVal = (openOnStartup.isSelected()?"true":"false");

      if (!newVal.equals(this.settings.getUserProperty("user.open.file.on.start.up")))
      {
	// apply settings	
	this.settings.setUserProperty("user.open.file.on.start.up",newVal);

	// add settings change
	changedSettings.add("OPTION_OPNFLSRT");
      }


      // look for statement sort order property

      int sortOrder = (statementSortOrder.isSelected()?-1:1);
      // Compared as ints, so a stored "-1" matches a ticked box.
      if (sortOrder!=this.settings.getIntUserProperty("user.statement.sort.order"))
      {
	// apply settings	
	this.settings.setUserProperty("user.statement.sort.order",String.valueOf(sortOrder));

	// add settings change
	changedSettings.add("OPTION_STMSRTORD");
      }
	
      // look for laf change
      int currentLaf = this.settings.getIntUserProperty(AppSettings.getLafKey());

      // Only a switch away from a stored 0 or 1 is handled. If the stored value is anything else,
      // neither branch runs and the choice is not written. The information message is formatted
      // from "changed.laf.txt" with the "ap5" app property and the label of the chosen button.
      if (currentLaf==0 && this.crossPlatformButton.isSelected())
      {
	// save to user
	this.settings.setUserProperty(AppSettings.getLafKey(),String.valueOf(1));

	// show change message
		
	JOptionPane.showMessageDialog((AppFrame)this.settings.get("PROP_FRM_AF"),
				      this.settings.formatIdMessage("app.3","changed.laf.txt",new String[]
  {
    AppSettings.getAppProperty("ap5"),
    AppSettings.getMessageById("app.3","laf.cross.platform.txt")
  }),
				      AppSettings.getMessageById("app.3","changed.laf.title"),
				      JOptionPane.INFORMATION_MESSAGE);

	// add to changed settings
	changedSettings.add("OPTION_LKAFL");
      }
      else if (currentLaf==1 && this.systemLafButton.isSelected())
      {
	// Writes 0, the value that buildLayout maps back to the system button.
	this.settings.setUserProperty(AppSettings.getLafKey(),String.valueOf(0));

	// show change message

	JOptionPane.showMessageDialog((AppFrame)this.settings.get("PROP_FRM_AF"),
				      this.settings.formatIdMessage("app.3","changed.laf.txt",new String[]
  {
    AppSettings.getAppProperty("ap5"),
    AppSettings.getMessageById("app.3","laf.system.txt")
  }),
				      AppSettings.getMessageById("app.3","changed.laf.title"),
				      JOptionPane.INFORMATION_MESSAGE);

	// add to changed settings
	changedSettings.add("OPTION_LKAFL");
      }

      // check for any adds
	
      if (changedSettings.size()>0)
      {
	// save to user
	this.settings.saveUserProperties();
	
	// notify application
	this.optionSaver.save(changedSettings);

	// repaint application frame
	((AppFrame)this.settings.get("PROP_FRM_AF")).repaint();
      }
      
    }
  }

  /**
   Checks if dialog can be closed
   return true if can be closed
  */
  
  @Override
  protected final boolean canClose()
  {
    // Checks run in this order and stop at the first failure. Each failure shows a warning, moves
    // focus to the offending control and returns false, so the dialog stays open for correction.
    if (this.dateFormatBox.getSelectedItem()==null)
    {
      JOptionPane.showMessageDialog(this,
				    AppSettings.getMessageById("app.3","missing.date.format"),
				    AppSettings.getMessageById("app.3","missing.date.format.title"),
				    JOptionPane.WARNING_MESSAGE);
      
      this.dateFormatBox.requestFocusInWindow();
      return false;
    }

    // The null test comes before length() so that a null text gives the missing warning rather
    // than an exception.
    if (this.thousandsSep.getText()==null || this.thousandsSep.getText().length()==0)
    {
      JOptionPane.showMessageDialog(this,
				    AppSettings.getMessageById("app.3","missing.thousands.sp"),
				    AppSettings.getMessageById("app.3","missing.thousands.sp.title"),
				    JOptionPane.WARNING_MESSAGE);
      
      this.thousandsSep.requestFocusInWindow();
      return false;
    }


    if (this.decimalSep.getText()==null || this.decimalSep.getText().length()==0)
    {
      JOptionPane.showMessageDialog(this,
				    AppSettings.getMessageById("app.3","missing.decimal.sp"),
				    AppSettings.getMessageById("app.3","missing.decimal.sp.title"),
				    JOptionPane.WARNING_MESSAGE);
      
      this.decimalSep.requestFocusInWindow();
      return false;
    }
    

    if (this.decimals.getText()==null || this.decimals.getText().length()==0)
    {
      JOptionPane.showMessageDialog(this,
				    AppSettings.getMessageById("app.3","missing.decimals"),
				    AppSettings.getMessageById("app.3","missing.decimals.title"),
				    JOptionPane.WARNING_MESSAGE);
      
      this.decimals.requestFocusInWindow();
      return false;
    }

    // check decimals fmt
    try
    {
      // The parsed value is discarded; this only checks the format. For example, "-1" passes,
      // while "2.5" or " 2" throw and show the invalid warning.
      Integer.parseInt(this.decimals.getText());
    }
    catch (Exception ex)
    {
      JOptionPane.showMessageDialog(this,
				    AppSettings.getMessageById("app.3","invalid.decimals"),
				    AppSettings.getMessageById("app.3","invalid.decimals.title"),
				    JOptionPane.WARNING_MESSAGE);
      
      this.decimals.requestFocusInWindow();
      return false;
    }


    // check percent decimals set

    if (this.percentDecimals.getText()==null || this.percentDecimals.getText().length()==0)
    {
      JOptionPane.showMessageDialog(this,
				    AppSettings.getMessageById("app.3","missing.percent.decimals"),
				    AppSettings.getMessageById("app.3","missing.percent.decimals.title"),
				    JOptionPane.WARNING_MESSAGE);
      
      this.percentDecimals.requestFocusInWindow();
      return false;
    }

    // check percent decimals fmt
    try
    {
      // Same format-only check as for decimals: any text Integer.parseInt accepts, including
      // negative numbers, passes.
      Integer.parseInt(this.percentDecimals.getText());
    }
    catch (Exception ex)
    {
      JOptionPane.showMessageDialog(this,
				    AppSettings.getMessageById("app.3","invalid.percent.decimals"),
				    AppSettings.getMessageById("app.3","invalid.percent.decimals.title"),
				    JOptionPane.WARNING_MESSAGE);
      
      this.percentDecimals.requestFocusInWindow();
      return false;
    }


    // passed checks - return true
    return true;
  }
}
