/*
 * Base for panels owned by a WizardDialog and laid out by GridBagLayout; each single-argument add
 * uses one shared constraints object, which starts at cell 0,0, anchored top-left and unstretched.
 */
package unnamed;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

public abstract class BaseGridPanel extends JPanel {

    protected GridBagConstraints layoutConstraints;
    protected WizardDialog owner;
    
    public BaseGridPanel(WizardDialog owner) { 
        layoutConstraints = new GridBagConstraints(); 
        this.owner = owner; 
        setLayout(new GridBagLayout());
        layoutConstraints.weightx = 1.0;
        layoutConstraints.weighty = 1.0;
        layoutConstraints.fill = GridBagConstraints.NONE;
        layoutConstraints.insets = new Insets(5, 10, 10, 10);  
        layoutConstraints.anchor = GridBagConstraints.NORTHWEST;
        layoutConstraints.gridx = 0;
        layoutConstraints.gridy = 0;
    }
        
    @Override
    public Component add(Component component) {
        // GridBagLayout copies the constraints on each add, so changing gridx or gridy afterwards
        // only affects later components.
        add(component, layoutConstraints);
        return component;
    }
        
    public abstract void buildContent();

}
