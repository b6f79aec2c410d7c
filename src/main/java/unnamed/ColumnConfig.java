/*
 * Maps the columns of imported rows onto a fixed set of fields and turns each complete row into an
 * object. Subclasses fill the per-field arrays (names, header keys, types, optional flags,
 * required count) and implement beginRow, setCellValue and createRow. loadRows drives those three
 * calls for every row. The mapping itself is held in parallel arrays indexed by field: assigned
 * source column, date parser, sign and currency. loadSettings reads these from the account's or
 * the user's properties, and saveSettings writes them back. validateColumns reports each field the
 * current mapping leaves unusable.
 */
package unnamed;

import bank.account.Account;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Properties;

public abstract class ColumnConfig
{
    /**
     * Listeners registered here get a "BEAN_IOP_FCP" event from setColumnPosition and
     * clearColumnPosition with the old and new column index.
     */
    private transient PropertyBean changeSupport = new PropertyBean(this);

    public ColumnConfig(AppSettings context, String resourcePrefix, String settingsKey)
    {
        this.context = context;
        this.settingsKey = settingsKey;
        this.resourcePrefix = resourcePrefix;
    }

    /**
     * headerKeys must already be set by the subclass. The result has one localized header per key,
     * looked up under resourcePrefix.
     */
    public final void buildHeaders()
    {
        headers = new String[headerKeys.length];
        for (int col = 0; col < headerKeys.length; col++)
        {
            headers[col] = AppSettings.getMessageById(resourcePrefix, headerKeys[col]);
        }
    }

    public abstract void initialize();
    public abstract void beginRow();
    public abstract void setCellValue(int position, String value) throws StringArrayHolder;
    public abstract Object createRow();

    public final PropertyBean getChangeSupport() {
        return changeSupport;
    }

    /**
     * column is a field index and position is the source column it now reads from. An event fires
     * even when the value does not change.
     */
    public final void setColumnPosition(int column, int position)
    {
        int oldPosition = columnPositions[column];
        columnPositions[column] = position;
        changeSupport.firePropertyChange("BEAN_IOP_FCP", new Integer(oldPosition), new Integer(position));
    }

    public final int getColumnPosition(int column)
    {
        return columnPositions[column];
    }

    /**
     * -1 marks the field as unassigned. findPosition, validateColumns and loadRows all treat it
     * that way.
     */
    public final void clearColumnPosition(int column)
    {
        int oldPosition = columnPositions[column];
        columnPositions[column] = -1;
        changeSupport.firePropertyChange("BEAN_IOP_FCP", new Integer(oldPosition), new Integer(-1));
    }

    /**
     * Returns the array itself rather than a copy, so callers writing into it change this config's
     * mapping directly.
     */
    public final int[] getColumnPositions()
    {
        return columnPositions;
    }

    public final DateParser[] getDateFilters()
    {
        return dateFilters;
    }

    public final int[] getColumnSigns()
    {
        return columnSigns;
    }

    public final String[] getCurrencies()
    {
        return currencies;
    }

    public final String[] getColumnNames()
    {
        return columnNames;
    }

    public final String[] getHeaders()
    {
        return headers;
    }

    public final String getTitle()
    {
        return title;
    }

    /**
     * Parses an amount after removing the currency symbol and all whitespace.
     * A trailing minus or enclosing parentheses mark a negative amount; a
     * leading or trailing plus is dropped.
     */
    public final double parseAmount(String currencySymbol, String amount)
    {
        // An empty or null amount parses as zero instead of failing.
        if (amount == null || "".equals(amount))
        {
            amount = "0.0";
        }
        else
        {
            if (currencySymbol != null && !"".equals(currencySymbol))
            {
                // Every occurrence of the symbol is cut out, not only a leading one. For example,
                // with symbol "$", "$1 234$" becomes "1 234".
                StringBuffer amountBuf = new StringBuffer("");
                int index = -1;
                while ((index = amount.indexOf(currencySymbol)) != -1)
                {
                    amountBuf.append(amount.substring(0, index));
                    amount = amount.substring(index + currencySymbol.length());
                }
                amountBuf.append(amount);
                amount = amountBuf.toString();
            }

            amount = amount.replaceAll("\\s", "");

            // The flag stops a second sign rule from firing once one has matched. For "(5)-", the
            // trailing minus gives "-(5)", and the parentheses rule is then skipped.
            boolean negative = false;
            if (amount.endsWith("-"))
            {
                amount = "-" + amount.substring(0, amount.length() - 1);
                negative = true;
            }

            if (negative == false
                && amount.startsWith("(")
                && amount.endsWith(")"))
            {
                amount = "-" + amount.substring(1, amount.length() - 1);
                negative = true;
            }

            if (negative == false
                && amount.startsWith("+"))
            {
                amount = amount.substring(1, amount.length());
                negative = true;
            }

            if (negative == false
                && amount.endsWith("+"))
            {
                amount = amount.substring(0, amount.length() - 1);
            }
        }

        try
        {
            // The number format comes from the application settings, so grouping and decimal
            // characters follow it.
            return AppSettings.getNumberFormat().parse(amount).doubleValue();
        }
        catch (ParseException e)
        {
            // Rethrown unchanged without being declared
            throw ColumnConfig.<RuntimeException>rethrow(e);
        }
    }

    /**
     * Returns one ItemCollector per faulty field, each holding its messages. An empty list means
     * every field can be loaded.
     */
    public final ArrayList validateColumns()
    {
        ArrayList items = new ArrayList();

        for (int col = 0; col < columnNames.length; col++)
        {
            int errorCount = 0;
            boolean noPosition = false;
            boolean noDateFilter = false;

            // An unassigned field is an error only if it is required; optional fields may stay at
            // -1.
            if (columnPositions[col] == -1)
            {
                if (!optional[col])
                {
                    errorCount++;
                    noPosition = true;
                }
            }
            else if (isAmountColumn(col))
            {
                // dateFilters is a DateParser array, so this test fails only when the entry is
                // null. That happens when no order and separator were loaded for the field.
                if (!(dateFilters[col] instanceof DateParser))
                {
                    errorCount++;
                    noDateFilter = true;
                }
            }

            if (errorCount > 0)
            {
                ItemCollector item = new ItemCollector(this, col);
                if (noPosition)
                {
                    item.add(context.formatIdMessage(resourcePrefix, "error.prevent.fld.no.col",
                            new String[] { columnNames[col] } ));
                }
                if (noDateFilter)
                {
                    item.add(context.formatIdMessage(resourcePrefix, "error.prevent.fld.no.date.filter",
                            new String[] { columnNames[col] } ));
                }

                items.add(item);
            }
        }

        return items;
    }

    /**
     * Type code 1 means amount and 0 means text. Any other code is neither.
     */
    public final boolean isAmountColumn(int col)
    {
        if (columnTypes[col] == 1)
        {
            return true;
        }

        return false;
    }

    public final boolean isTextColumn(int col)
    {
        if (columnTypes[col] == 0)
        {
            return true;
        }

        return false;
    }

    /**
     * Index 0 of each row's values is not read as data. The same slot in additionalPreviewFeedback
     * holds the row-level message. The feedback array must have at least as many rows, and as many
     * columns per row, as rows.
     */
    public final ArrayList loadRows(ArrayList rows, Object[][] additionalPreviewFeedback)
        throws StringArrayHolder
    {
        // Load rows
        int errorCount = 0;
        int position = 0;
        ArrayList previewRows = new ArrayList();
        for (int row = 0; row < rows.size(); row++)
        {
            boolean columnException = false;
            beginRow();

            int requiredMatchCount = 0;
            ArrayList columnValues = (ArrayList) rows.get(row);
            for (int col = 1; col < columnValues.size(); col++)
            {
                // Maps the source column back to the field assigned to it. Unassigned columns are
                // skipped.
                position = findPosition(col);
                if (position != -1)
                {
                    try
                    {
                        setCellValue(position, (String) columnValues.get(col));

                        if (!optional[position])
                        {
                            requiredMatchCount++;
                        }
                    }
                    catch (StringArrayHolder e) {
                        columnException = true;
                        errorCount++;
                        // The exception's values are stored against the cell. Processing continues
                        // so that every faulty cell in the pass gets its own feedback.
                        additionalPreviewFeedback[row][col] = e.values;
                    }
                }
            }

            // A row becomes an object only if every required field received a value. For example,
            // with requiredCount 3, a row that filled only two required fields is left out.
            if (requiredMatchCount == requiredCount)
            {
                previewRows.add(createRow());
            }
            else
            {
                // A row that already failed on a cell is counted once through that cell and gets
                // no separate incomplete-row message.
                if (!columnException)
                {
                    errorCount++;
                    additionalPreviewFeedback[row][0]
                        = new String[] { AppSettings.getMessageById(resourcePrefix, "error.cell.row.incomplete.tooltip"),
                                AppSettings.getMessageById(resourcePrefix, "error.cell.row.incomplete.details")
                    };
                }
            }
        }

        if (errorCount > 0)
        {
            // Thrown only after all rows are scanned, so the feedback array is complete. The
            // message is the error count: one bad cell plus one incomplete row gives "2".
            throw new StringArrayHolder(String.valueOf(errorCount));
        }
        else
        {
            return previewRows;
        }
    }

    /**
     * Returns the first field whose assigned source column equals column, or -1 if none.
     */
    public final int findPosition(int column)
    {
        int index = 0;
        for (index = 0; index < columnPositions.length; index++)
        {
            if (columnPositions[index] == column)
            {
                return index;
            }
        }

        return -1;
    }

    /**
     * Clears every field assigned to a source column beyond column and reports whether any
     * changed. Unlike clearColumnPosition, this fires no change event.
     */
    public final boolean resetPositionsAbove(int column)
    {
        boolean matched = false;
        for (int pos = 0; pos < columnPositions.length; pos++)
        {
            if (columnPositions[pos] > column)
            {
                columnPositions[pos] = -1;
                matched = true;
            }
        }

        return matched;
    }

    public final void loadSettings(Account account)
    {
        // Old column configuration values are moved to the keys prefixed with v1.
        // and removed. Their presence is detected by checking for col.pos0.
        if (context.getIdProperty(settingsKey, "col.pos" + 0) != null)
        {
            // Moves the three legacy entries to v1 keys. Old index 0 stays 0, 1 becomes 2 and 2
            // becomes 3. The old keys are then removed, so this runs only once.
            for (int col = 0; col < 3; col++)
            {
                int pos = col;
                if (pos == 0) pos = 0;
                else pos = pos + 1;

                String columnPosition = context.getIdProperty(settingsKey, "col.pos" + col);
                String dateParserOrder = context.getIdProperty(settingsKey, "date.filter.order" + col);
                String dateParserSeparator = context.getIdProperty(settingsKey, "date.filter.separator" + col);
                String columnSign = context.getIdProperty(settingsKey, "col.sign" + col);
                String currency = context.getIdProperty(settingsKey, "col.currency" + col);

                context.setIdPropertyString(settingsKey, "v1.col.pos" + pos, columnPosition);
                context.setIdPropertyString(settingsKey, "v1.date.filter.order" + pos, dateParserOrder);
                context.setIdPropertyString(settingsKey, "v1.date.filter.separator" + pos, dateParserSeparator);
                context.setIdPropertyString(settingsKey, "v1.col.sign" + pos, columnSign);
                context.setIdPropertyString(settingsKey, "v1.col.currency" + pos, currency);

                context.removeIdProperty(settingsKey, "col.pos" + col);
                context.removeIdProperty(settingsKey, "date.filter.order" + col);
                context.removeIdProperty(settingsKey, "date.filter.separator" + col);
                context.removeIdProperty(settingsKey, "col.sign" + col);
                context.removeIdProperty(settingsKey, "col.currency" + col);
            }
        }

        Properties props = null;
        // The account's own properties are used only if they already hold a v1 mapping (detected
        // by v1.col.pos0). Otherwise the user-wide properties are used.
        if (account == null ||
            context.getIdPropertyFrom(account.getUserProperties(), settingsKey, "v1.col.pos" + 0) == null)
        {
            props = context.getUserProperties();
        }
        else
        {
            props = account.getUserProperties();
        }

        for (int col = 0; col < columnNames.length; col++)
        {
            String columnPosition = context.getIdPropertyFrom(props, settingsKey, "v1.col.pos" + col);
            if (columnPosition != null)
            {
                try
                {
                    // Unparsable stored values are ignored, and the field keeps its current
                    // position.
                    columnPositions[col] = Integer.parseInt(columnPosition);
                }
                catch (Exception ignore) { }
            }

            String orderProperty = context.getIdPropertyFrom(props, settingsKey, "v1.date.filter.order" + col);
            String separatorProperty = context.getIdPropertyFrom(props, settingsKey, "v1.date.filter.separator" + col);
            if (orderProperty != null && separatorProperty != null)
            {
                // A date parser is built only when both its order and separator are stored.
                dateFilters[col] = new DateParser(orderProperty, separatorProperty);
            }

            String signValue = context.getIdPropertyFrom(props, settingsKey, "v1.col.sign" + col);
            if (signValue != null)
            {
                try
                {
                    columnSigns[col] = Integer.parseInt(signValue);
                }
                catch (Exception ignore) { }
            }

            String currencyValue = context.getIdPropertyFrom(props, settingsKey, "v1.col.currency" + col);
            if (currencyValue != null)
            {
                try
                {
                    currencies[col] = currencyValue;
                }
                catch (Exception ignore) { }
            }
        }
    }

    protected final void saveSettings(Account account)
    {
        Properties props = null;
        if (account != null)
        {
            props = account.getUserProperties();
        }

        // Each field is written to both the user-wide settings and the account's properties. Date
        // filter keys are written only for fields that have a parser.
        for (int col = 0; col < columnNames.length; col++)
        {
            context.setIdLongProperty(settingsKey, "v1.col.pos" + col, columnPositions[col]);
            context.setPropertyLong(props, settingsKey, "v1.col.pos" + col, columnPositions[col]);

            if (dateFilters[col] != null)
            {
            context.setIdPropertyString(settingsKey, "v1.date.filter.order" + col, dateFilters[col].getOrder());
            context.setIdPropertyString(settingsKey, "v1.date.filter.separator" + col, dateFilters[col].getSeparator());
            context.setPropertyValue(props, settingsKey, "v1.date.filter.order" + col, dateFilters[col].getOrder());
            context.setPropertyValue(props, settingsKey, "v1.date.filter.separator" + col, dateFilters[col].getSeparator());
            }

            context.setIdLongProperty(settingsKey, "v1.col.sign" + col, columnSigns[col]);
            context.setPropertyLong(props, settingsKey, "v1.col.sign" + col, columnSigns[col]);

            context.setIdPropertyString(settingsKey, "v1.col.currency" + col, currencies[col]);
            context.setPropertyValue(props, settingsKey, "v1.col.currency" + col, currencies[col]);
        }
    }

    /**
     * The cast to T is erased, so the checked exception passes through unchanged. Returning
     * RuntimeException lets callers write "throw rethrow(e)", so the compiler treats the branch as
     * ending.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }

    // Context
    protected AppSettings context;

    // Resources
    public String resourcePrefix;

    // Properties
    private String settingsKey;

    // Columns
    protected String[] columnNames;
    /**
     * Built by buildHeaders and indexed like headerKeys.
     */
    private String[] headers;
    protected String[] headerKeys;
    /**
     * Per-field type codes read by isAmountColumn and isTextColumn.
     */
    protected int[] columnTypes;
    protected boolean[] optional;
    /**
     * Number of non-optional fields a row must fill before loadRows keeps it.
     */
    protected int requiredCount;
    /**
     * Per field, the source column index it reads from, or -1 when unassigned. Every per-field
     * array here is indexed up to columnNames.length.
     */
    protected int[] columnPositions;
    protected DateParser[] dateFilters;
    protected int[] columnSigns;
    protected String[] currencies;

    // Title
    protected String title;
}
