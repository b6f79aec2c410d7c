package unnamed;

import javax.swing.JFileChooser;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalFileChooserUI;

/**
 * A safer implementation of JFileChooser.
 *
 */
final class SafeFileChooser extends JFileChooser
{
    /**
     * An NPE in setUI for the Windows UI is caught and fixed by falling back to the Metal UI.
     *
     * @param newUI     The UI object 
     */
    protected final void setUI(ComponentUI newUI) 
    {
        try
        {
            super.setUI(newUI);
        }
        catch(NullPointerException e)
        {
            // fix the ui, or rethrow if not winUI
            if(newUI.getClass().getName().equals("com.sun.java.swing.plaf.windows.WindowsFileChooserUI"))
            {
                try
                {
                    super.setUI(null);
                }
                catch(NullPointerException e2)
                {
                    ui = null;
                }

                super.setUI(new MetalFileChooserUI(this));   
            }
            else
            {
                throw e;
            }
        }
    }
    
    /**
     * Constructor, just call base class.
     */
    public SafeFileChooser()
    {
        super();
    }

    /**
     * Constructor, just call base class.
     */
    public SafeFileChooser(String name)
    {
        super(name);
    }

}
