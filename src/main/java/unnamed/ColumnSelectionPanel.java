package unnamed;

import java.awt.AWTEvent;
import java.awt.FlowLayout;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A page of the import wizard for one field: the file column it is read from
 * (typed, or clicked in the preview) and, for a date, its order and separator,
 * for an amount, its currency symbol and whether its sign is reversed.
 */
public final class ColumnSelectionPanel extends BaseGridPanel {
    ColumnConfig columnSettings;
    int columnIndex;
    JComboBox typeCombo;
    JTextField valueField;
    JCheckBox negativeCheckBox;
    private FileImportDialog fileImportDialog;
    private JTextField columnField;
    private JTextField separatorField;

    public ColumnSelectionPanel(FileImportDialog owner, int columnIndex, ColumnConfig columnSettings) {
        super(owner);
        this.fileImportDialog = owner;
        this.columnIndex = columnIndex;
        this.columnSettings = columnSettings;
    }

    @Override
    public final void buildContent() {
        removeAll();
        layoutConstraints.gridy = 0;
        add(new JLabel(GuiUtils.getHeaderStyle() + columnSettings.getHeaders()[columnIndex]));

        JPanel fieldPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 0));
        columnField = new JTextField(4);
        columnField.addActionListener(new RefreshActionListener3(this));
        columnField.addFocusListener(new RefreshFocusListener(this));
        fieldPanel.add(new JLabel(AppSettings.getMessageById("app.10", "column.txt")));
        fieldPanel.add(columnField);

        DateParser dateFilter = columnSettings.getDateFilters()[columnIndex];
        if (dateFilter != null) {
            typeCombo = new JComboBox(DateParser.DATE_ORDERS);
            typeCombo.setSelectedItem(dateFilter.getOrder());
            typeCombo.addActionListener(new ComboSelectionListener3(this));
            separatorField = new JTextField(dateFilter.getSeparator(), 2);
            separatorField.addActionListener(new EditorActionListener(this));
            separatorField.addFocusListener(new EditorFocusListener(this));
            fieldPanel.add(new JLabel(AppSettings.getMessageById("app.10", "date.order.txt")));
            fieldPanel.add(typeCombo);
            fieldPanel.add(new JLabel(AppSettings.getMessageById("app.10", "date.separator.txt")));
            fieldPanel.add(separatorField);
        }
        if (columnSettings.getColumnSigns()[columnIndex] != 0) {
            valueField = new JTextField(columnSettings.getCurrencies()[columnIndex], 3);
            valueField.addFocusListener(new TextFieldFocusListener(this));
            negativeCheckBox = new JCheckBox(AppSettings.getMessageById("app.10", "negate.txt"),
                    columnSettings.getColumnSigns()[columnIndex] == -1);
            negativeCheckBox.addActionListener(new SignToggleListener(this));
            fieldPanel.add(new JLabel(AppSettings.getMessageById("app.10", "currency.txt")));
            fieldPanel.add(valueField);
            fieldPanel.add(negativeCheckBox);
        }
        layoutConstraints.gridy = 1;
        add(fieldPanel);
        layoutConstraints.gridy = 0;
        refreshColumns();
    }

    /** Takes the file column clicked in the preview. */
    final void setColumn(int column) {
        columnSettings.setColumnPosition(columnIndex, column);
        refreshView();
    }

    /** Shows the file column the field is read from. */
    final void refreshColumns() {
        int position = columnSettings.getColumnPosition(columnIndex);
        columnField.setText(position == -1 ? "" : String.valueOf(position));
    }

    /** Takes the file column typed in its field; an empty field clears it. */
    final void commitEdits() {
        String text = columnField.getText().trim();
        try {
            if ("".equals(text)) {
                columnSettings.clearColumnPosition(columnIndex);
            } else {
                columnSettings.setColumnPosition(columnIndex, Integer.parseInt(text));
            }
        } catch (NumberFormatException e) {
            // the field shows the current column again
        }
    }

    final void refreshView() {
        refreshColumns();
        notifyChanged();
    }

    final void updateTypeFields() {
        notifyChanged();
    }

    /** Takes the date separator typed in its field. */
    final void focusLostHandler(AWTEvent event) {
        columnSettings.getDateFilters()[columnIndex].setSeparator(separatorField.getText());
        notifyChanged();
    }

    /** Shows the preview with the changed settings and whether the import can finish. */
    final void notifyChanged() {
        fileImportDialog.getPreviewPanelRef().repaint();
        fileImportDialog.refreshFinishButton();
    }
}
