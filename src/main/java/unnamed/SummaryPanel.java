/*
 * A panel that edits a DelimiterSettings object in place. It offers five delimiter check boxes
 * (the fifth paired with a one-character text field), a quote-character combo and a start-row
 * field. Each listener writes its value into symbolCodec and then calls readFile(), which asks the
 * owning FileImportDialog to show its first page again, so the preview follows the settings.
 * buildContent() removes every control and rebuilds all of them from the current settings.
 */
package unnamed;

import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * The first page of the import wizard: the delimiters, the text qualifier
 * and the row to start at. Every change reads the sample file again.
 */
public final class SummaryPanel extends BaseGridPanel {
    DelimiterSettings symbolCodec;
    JComboBox symbolCombo;
    FileImportDialog fileImportDialog;
    /**
     * Indexed like the names array in buildContent(); index 4 is the "other" delimiter, whose
     * character comes from otherField.
     */
    private JCheckBox[] delimiterBoxes = new JCheckBox[5];
    private JTextField otherField;
    private JTextField startRowField;

    public SummaryPanel(FileImportDialog owner, DelimiterSettings symbolCodec) {
        super(owner);
        this.fileImportDialog = owner;
        this.symbolCodec = symbolCodec;
    }

    @Override
    public final void buildContent() {
        removeAll();
        // The position of each key here is the delimiter index passed to DelimiterSettings and to
        // DelimiterListener.
        String[] names = { "comma.txt", "tab.txt", "semicolon.txt", "space.txt", "other.txt" };
        JPanel delimiterPanel = new JPanel(new GridLayout(1, 0, 10, 0));
        delimiterPanel.setBorder(new TitledBorder(AppSettings.getMessageById("app.10", "delimiters.txt")));
        for (int i = 0; i < names.length; i++) {
            delimiterBoxes[i] = new JCheckBox(AppSettings.getMessageById("app.10", names[i]), symbolCodec.hasDelimiter(i));
            delimiterBoxes[i].addActionListener(new DelimiterListener(this, i));
            delimiterPanel.add(delimiterBoxes[i]);
        }
        // The field shows the stored "other" delimiter, or stays empty when index 4 is not set.
        otherField = new JTextField(new LimitedDocument(1), symbolCodec.hasDelimiter(4) ? String.valueOf(symbolCodec.getDelimiter(4)) : "", 2);
        otherField.addActionListener(new RefreshListener2(this));
        otherField.addFocusListener(new CommitOnFocusLossListener(this));
        delimiterPanel.add(otherField);
        add(delimiterPanel);

        symbolCombo = new JComboBox(symbolCodec.getQuoteChars());
        // The stored quote char is boxed as a Character so the combo can select it by equality.
        symbolCombo.setSelectedItem(new Character(symbolCodec.getQuoteChar()));
        symbolCombo.setRenderer(new CharacterCellRenderer(this));
        symbolCombo.addActionListener(new SymbolSelectionListener(this));
        startRowField = new JTextField(String.valueOf(symbolCodec.getStartRow()), 4);
        startRowField.addFocusListener(new FieldFocusLossListener(this));
        JPanel optionPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 0));
        optionPanel.add(new JLabel(AppSettings.getMessageById("app.10", "qualifier.txt")));
        optionPanel.add(symbolCombo);
        optionPanel.add(new JLabel(AppSettings.getMessageById("app.10", "start.row.txt")));
        optionPanel.add(startRowField);
        // layoutConstraints is moved to row 1 only for the options panel and then set back to 0,
        // so a rebuild starts on the first row again.
        layoutConstraints.gridy = 1;
        add(optionPanel);
        layoutConstraints.gridy = 0;
    }

    /** Takes the "other" delimiter from its field. */
    final void insertSymbol() {
        // The "other" delimiter is set only when its box is checked and the field is not empty,
        // and only the first character is used. For example, a checked box with "|" sets '|',
        // while a checked box with an empty field clears the delimiter.
        if (delimiterBoxes[4].isSelected() && otherField.getText().length() > 0) {
            symbolCodec.setDelimiter(4, otherField.getText().charAt(0));
        } else {
            symbolCodec.clearDelimiter(4);
        }
        readFile();
    }

    /** Takes the row to start at from its field. */
    final void applySymbol() {
        try {
            // A start row that is not an integer, such as "abc", restores the stored value in the
            // field. The preview is refreshed in either case.
            symbolCodec.setStartRow(Integer.parseInt(startRowField.getText().trim()));
        } catch (NumberFormatException e) {
            startRowField.setText(String.valueOf(symbolCodec.getStartRow()));
        }
        readFile();
    }

    /**
     * Shared by every listener once it has updated symbolCodec.
     */
    private void readFile() {
        try {
            fileImportDialog.showFirstPage();
        } catch (IOException e) {
            // the change is ignored when the file cannot be read again
        }
    }

    /** Sets or clears one of the delimiters. */
    private static final class DelimiterListener implements ActionListener {
        private SummaryPanel panel;
        private int id;

        DelimiterListener(SummaryPanel panel, int id) {
            this.panel = panel;
            this.id = id;
        }

        public final void actionPerformed(ActionEvent e) {
            // The "other" box needs the text field's character, so it goes through insertSymbol()
            // instead.
            if (id == 4) {
                panel.insertSymbol();
                return;
            }
            if (panel.delimiterBoxes[id].isSelected()) {
                // For indexes 0 to 3 only the index is chosen here; the char argument is passed as
                // 0.
                panel.symbolCodec.setDelimiter(id, (char) 0);
            } else {
                panel.symbolCodec.clearDelimiter(id);
            }
            panel.readFile();
        }
    }
}
