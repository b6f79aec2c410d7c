package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ModeZeroAltActionListener implements ActionListener {

    /** The object this class acts on */
    private BankMainPanel owner;

    /**
     * Constructor to set owner
     *
     * @param owner The object this class acts on
     */

    ModeZeroAltActionListener(BankMainPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
       owner.selectView(0);
    }
}
