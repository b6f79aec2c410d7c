package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

/**
   Panel to display a tip of the day
*/

public final class TipOfTheDayPanel extends BaseGridPanel
{

  private JLabel heading;
  private JEditorPane tipText;
  
  /**
     Constructor
  */

  public TipOfTheDayPanel(AppSettings context,WizardDialog admin)
  {
    super(admin);

    this.getClass().getClassLoader();

    // def config layout
    this.layoutConstraints.fill = GridBagConstraints.BOTH;
    this.layoutConstraints.insets = new Insets(0,0,0,0);

    // set preferred size
    this.setPreferredSize(new Dimension(400,200));

    // set border
    this.setBorder(new EmptyBorder(10,10,0,10));
    

    // create heading label
    this.heading = new JLabel();
    this.heading.setBorder(new EmptyBorder(20,15,10,20));
    Font defFont = this.heading.getFont();
    this.heading.setFont(new Font(defFont.getName(),Font.BOLD,Math.round((float)defFont.getSize() * 1.2f)));
    this.heading.setIcon(context.loadButtonIcon("TipOfTheDay24.gif"));
    this.heading.setText("Did you know...");


    // create text label
    this.tipText = new JEditorPane();
    this.tipText.setContentType("text/html");
    this.tipText.setEditable(false);
    this.tipText.setBorder(new EmptyBorder(10,20,0,10));

    // create top panel to display heading and text messages

    JPanel topPanel = new JPanel(new BorderLayout());
    topPanel.add(this.heading,BorderLayout.NORTH);
    topPanel.add(this.tipText,BorderLayout.CENTER);
    topPanel.setBorder(new LineBorder(Color.lightGray,1,true));
    


    // set colours the same for component layouts

    Color bkColor = (new JTextField()).getBackground();

    this.heading.setForeground(Color.black);
    this.heading.setBackground(bkColor);
    this.tipText.setBackground(bkColor);
    topPanel.setBackground(bkColor);

    // add top panel

    this.add(topPanel);

  }


   /**
      Creates the layout 
   */

  @Override
  public final void buildContent() 
  {
  }
  
  //////////////////////////////
  //
  // INTERFACE - TipOfTheDayPanel
  //
  /////////////////////////////

  /**
     Sets the text to display
  */

  public final void setTipText (String text)
  {
    // build text
    this.tipText.setText(text);
  }
}
