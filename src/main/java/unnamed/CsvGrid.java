package unnamed;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.StreamTokenizer;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Parses a delimited text file into rows of column values.
 */
public final class CsvGrid {
    private String path;

    /**
     * Constructor
     *
     * @param p Full absolute path to file.
     */
    public CsvGrid(final String p) {
        this.path = p;
    }

    /**
     * Returns the path of the parsed file.
     *
     * @return String path of the file.
     */
    public final String getPath() {
        return this.path;
    }

    private int lineCount;

    /**
     * Returns number of logical lines in file (including header line.)
     *
     * @return int number of logical lines in file
     */
    public final int getLineCount() {
        return this.lineCount;
    }

    /**
     * Index 0 holds the width of the row-number column; value columns start at index 1.
     */
    private ArrayList columnWidths;

    /**
     * Returns number of columns in parsed file,
     * including computed initial offset column.
     *
     * @return int count of columns, initial offset included
     */
    public final int getColumnCount() {
        if (this.columnWidths == null) {
            return 0;
        } else {
            return this.columnWidths.size();
        }
    }

    /**
     * Returns max lengths for all columns in parsed file,
     * including computed initial offset column.
     *
     * @return ArrayList of max lengths for all columns in file
     */
    public final ArrayList getColumnWidths() {
        return this.columnWidths;
    }

    private ArrayList rows;
    private String[][][] cells;

    public final void buildCells() {
        // Inner arrays stay null until assigned, so hasCell reports false for every cell right
        // after parsing.
        this.cells = new String[this.rows.size()][this.columnWidths.size()][];
    }

    public final String[][][] getCells() {
        return this.cells;
    }

    public final boolean hasCell(int row, int column) {
        // Requires cells to be built, which parse does as its last step.
        if ((row < 0) || (row >= this.cells.length) || (column < 0) || (column >= this.cells[row].length)) {
            return false;
        }
        if (this.cells[row][column] == null) {
            return false;
        }
        return true;
    }

    public final String getCellText(int row, int column) {
        if (hasCell(row, column)) {
            return this.cells[row][column][0];
        } else {
            return "";
        }
    }

    public final String getCellNote(int row, int column) {
        if (hasCell(row, column)) {
            return this.cells[row][column][1];
        } else {
            return "";
        }
    }

    public final ArrayList parse(final DelimiterSettings delim) throws IOException {
        // Rows are numbered from 1; startRow and endRow are inclusive, and an endRow of -1 means
        // no upper limit.
        int row = 1;
        int startRow = delim.getStartRow();
        int endRow = delim.getEndRow();
        boolean empty = true;

        this.rows = new ArrayList<>();
        this.columnWidths = new ArrayList<>();

        this.lineCount = 0;
        ArrayList line = new ArrayList<>();

        // Read the input file
        BufferedReader lines = new BufferedReader(new FileReader(this.path));

        // construct and configure tokenizer
        StreamTokenizer tok = new StreamTokenizer(lines);
        configureTokenizer(tok, delim);

        // Working variable - holds string currently being parsed
        String value = "";
        while (tok.nextToken() != StreamTokenizer.TT_EOF) {
            // Row terminated by cr/lf (NL) or carriage return only (MacOS uses only CR)
            if (tok.ttype == StreamTokenizer.TT_EOL) {
                // Lines outside the range are read and counted but never added to rows.
                if ((row >= startRow) && ((endRow == -1) || (row <= endRow))) {
                    addValue(line, value);
                    value = "";

                    // The row number goes in front, shifting values right by one. addValue already
                    // records each width at line.size(), so the first value's width lands at index
                    // 1, matching its final position.
                    line.add(0, String.valueOf(row));
                    // E.g. row 120 gives column 0 a width of at least 3.
                    updateWidth(0, String.valueOf(row).length());
                    this.rows.add(line);
                    line = new ArrayList<>();
                }

                // next line
                row = row + 1;

            } else if ((row >= startRow) && ((endRow == -1) || (row <= endRow))) {
                // Each delimiter flushes the current value, so two adjacent delimiters produce an
                // empty field.
                if ((tok.ttype != StreamTokenizer.TT_NUMBER) &&
                        (tok.ttype != StreamTokenizer.TT_WORD) &&
                        delim.isDelimiter(tok.ttype)) {
                    // Token is one of our configured delimiter characters...
                    addValue(line, value);
                    value = "";
                } else {
                    // Token is numeric, word (string), or single quoted, or unmapped character
                    value = value + ((tok.ttype == StreamTokenizer.TT_NUMBER) ? String.valueOf(tok.nval)
                            : (tok.ttype == StreamTokenizer.TT_WORD ||
                            tok.ttype == delim.getQuoteChar()) ? tok.sval :
                            String.valueOf((char) tok.ttype));
                }
            }
            // Stays true while the current line holds nothing, including right after an EOL and on
            // rows outside the range, so a trailing newline is not counted as a line.
            empty = line.size() > 0 || value.length() > 0 ? false : true;
        }

        /* If last value in file doesn't end with a delimiter, or contain a quoted
         * value, fill out the row with the last value...
         */
        if ((row >= startRow) &&
                ((endRow == -1) || (row <= endRow))
                && !empty) {
            // Only a final line without a closing newline reaches here non-empty; a terminated
            // last line was already added at its EOL.
            addValue(line, value);
            line.add(0, String.valueOf(row));
            updateWidth(0, String.valueOf(row).length());
            this.rows.add(line);
            line = new ArrayList<>();
        }
        // row was advanced past the last EOL; e.g. "a\nb\n" ends with row 3 and is counted as 2,
        // and an empty file gives 0.
        if (empty) {
            // drop the trailing empty line
            --row;
        }
        lines.close();
        // Counts every line read, including those outside startRow..endRow.
        this.lineCount = row;
        // Must run after all rows are read so every row is padded with "" to the final column
        // count.
        padRows();
        buildCells();
        return this.rows;
    }

    /**
     * Method configureTokenizer
     * helper method for parse method
     *
     * @param tok   StreamTokenizer
     * @param delim
     */
    private static void configureTokenizer(final StreamTokenizer tok, final DelimiterSettings delim) {
        // Clears the default number, comment and whitespace rules; the calls below override the
        // all-word default for specific characters, so their order matters.
        tok.resetSyntax();

        // toggle character "ranges"
        tok.wordChars(0, 0xffff);

        // force StreamTokenizer to acknowledge EOL
        tok.eolIsSignificant(true);

        // cannot use whitespace characters, as default, for word separators!
        tok.whitespaceChars(10, 10); // leave newline
        // With EOL significant, CR, LF and CR LF each end exactly one line.
        tok.whitespaceChars(13, 13); // leave carriage return

        char[] list = delim.getDelimiters();
        for (int i = 0; i < list.length; i++) {
            // Makes each delimiter a single-character token whose ttype is the character itself.
            tok.ordinaryChars(list[i], list[i]);
        }

        // make quote character a special case
        tok.quoteChar(delim.getQuoteChar());

    }

    private void padRows() {
        int width = this.columnWidths.size();
        for (Iterator iter = this.rows.iterator(); iter.hasNext(); ) {
            ArrayList line = (ArrayList) iter.next();
            int gap = width - line.size();
            for (int i = 0; i < gap; ++i) {
                line.add("");
            }
        }
    }

    /**
     * Method addValue
     * helper method for parse method
     *
     * @param line
     * @param value
     */
    private void addValue(final ArrayList line, final String value) {
        line.add(value);
        updateWidth(line.size(), value.length());
    }

    /**
     * Method updateWidth
     * helper method for parse method
     *
     * @param column
     * @param len
     */
    private void updateWidth(final int column, final int len) {
        // widen columnWidths list as needed
        while (this.columnWidths.size() <= column) {
            this.columnWidths.add(new Integer(0));
        }
        if (((Integer) this.columnWidths.get(column)).intValue() < len) {
            this.columnWidths.set(column, new Integer(len));
        }
    }
}
