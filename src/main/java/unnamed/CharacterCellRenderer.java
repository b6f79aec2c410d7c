package unnamed;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Custom cell renderer for a list of characters.
 *
 */
final class CharacterCellRenderer extends DefaultListCellRenderer
{
      /** The owner of the list. */
      private SummaryPanel model;
      
      /**
       * Constructor
       * 
       * @param model       The owner of the list 
       */
      CharacterCellRenderer(SummaryPanel model)
      {
          super();
          
          this.model = model;
      }
      
      /**
       * Override for custom formatting.
       * @return The rendering component.
       */
      public final Component getListCellRendererComponent(JList parm1, Object parm2, int parm3, boolean parm4, boolean parm5)
      {
          super.getListCellRendererComponent(parm1, parm2, parm3, parm4, parm5);
          
          if(parm2 instanceof Character)
          {
              if(((Character)parm2).charValue() == '\u0000')
                  setText("   ");
              else
                  setText(" " + parm2.toString() + " ");
          }
          return(this);
      }
}
