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
          
          this.model = model;
      }
      
      /**
       * Override for custom formatting.
       * @return The rendering component.
       */
      public final Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
      {
          super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
          
          if(value instanceof Character)
          {
              if(((Character)value).charValue() == '\u0000')
                  setText("   ");
              else
                  setText(" " + value.toString() + " ");
          }
          return(this);
      }
}
