package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Switches the owner to view 0.
 */
final class ModeZeroActionListener implements ActionListener {

    /** The object this class acts on */
    private BankMainPanel owner;

    /**
     * Constructor to set owner
     *
     * @param owner The object this class acts on
     */

    ModeZeroActionListener(BankMainPanel owner) {
        this.owner = owner;
    }

    /**
     * Selects view 0.
     *
     * @param event  the action event
     */
    @Override
    public final void actionPerformed(ActionEvent event) {
        owner.selectView(0);
    }
}
