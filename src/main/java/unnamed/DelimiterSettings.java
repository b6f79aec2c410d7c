package unnamed;

import bank.account.Account;

import java.util.Properties;

/**
 * Contains delimiter settings used during loading of the import text data table.
 *
 */
public final class DelimiterSettings
{
  private char[] delimiters = new char[5];
  private char quoteChar = '"';
  private int startRow = 1;
  private int endRow = -1;
  private AppSettings resources;
  private Account account;
  private String section;

  private final Character[] quoteChars = new Character[] {new Character('\"'), new Character('\''), new Character((char)0)};

  public DelimiterSettings(Account account, AppSettings properties, String section)
  {
    this.account = account;
    this.resources = properties;
    this.section = section;

    setDelimiter(0, (char)0);

    loadSettings();
  }

  public final void setQuoteChar(char quote)
  {
    this.quoteChar = quote;
  }

  public final char getQuoteChar()
  {
    return quoteChar;
  }

  public final Character[] getQuoteChars()
  {
    return quoteChars;
  }

  public final void setStartRow(int startRow)
  {
    this.startRow = startRow;
  }

  public final int getStartRow()
  {
    return startRow;
  }

  public final void setEndRow(int endRow)
  {
    this.endRow = endRow;
  }

  public final int getEndRow()
  {
    return endRow;
  }

  public final char[] getDelimiters()
  {
    return delimiters;
  }

  /**
   * Set the delimiter state
   * @param id Value <code>0</code> will set the <em>Comma</em> delimiter<br>
   * Value <code>1</code> will set the <em>Tab</em> delimiter.<br>
   * Value <code>2</code> will set the <em>Semicolon</em> delimiter.<br>
   * Value <code>3</code> will set the <em>Space</em> delimiter.<br>
   * Value <code>4</code> will set whatever value is in <code>c</code> as the delimiter
   * @param c Value is only used if <code>id = 4</code>
   */
  public final void setDelimiter(int id, char c)
  {
    switch (id)
    {
      case 0:
        delimiters[0] = ',';
        break;
      case 1:
        delimiters[1] = '\t';
        break;
      case 2:
        delimiters[2] = ';';
        break;
      case 3:
        delimiters[3] = (char)32;
        break;
      case 4:
        delimiters[4] = c;
        break;
    }
  }

  public final char getDelimiter(int id)
  {
    return delimiters[id];
  }

  /**
   * Returns <code>true</code> if the given character is a delimiter.
   */
  public final boolean isDelimiter(int character)
  {
    if (character == 0)
    {
      return false;
    }

    // Check if the character is one of our delimiter characters
    for (int i = 0; i < delimiters.length; i++)
    {
      if (delimiters[i] != 0 && delimiters[i] == character)
      {
        return true;
      }
    }
    return false;
  }

  public final void clearDelimiter(int id)
  {
    switch (id)
    {
      case 0:
        delimiters[0] = 0;
        break;
      case 1:
        delimiters[1] = 0;
        break;
      case 2:
        delimiters[2] = 0;
        break;
      case 3:
        delimiters[3] = 0;
        break;
      case 4:
        delimiters[4] = 0;
        break;
    }
  }

  public final boolean hasDelimiter(int id)
  {
    if (delimiters[id] == 0)
    {
      return false;
    }

    return true;
  }

  private void loadSettings()
  {
    Properties properties = null;

    // load from relevant properties
    if (account != null && resources.getIdPropertyFrom(account.getUserProperties(), section, "start.row") != null)
    {
      properties = account.getUserProperties();
    }
    else
    {
      properties = resources.getUserProperties();
    }

    startRow = resources.parseIntIdProperty(properties, section, "start.row");

    for (int i=0; i<delimiters.length; i++)
    {
      char delimiter = resources.getCharIdPropertyFrom(properties, section, "delimiter" + i);
      if (delimiter != 0)
      {
        setDelimiter(i, delimiter);
      }
      else
      {
        clearDelimiter(i);
      }
    }

    quoteChar = resources.getCharIdPropertyFrom(properties, section, "quote.char");
  }

  public final void saveSettings()
  {
    Properties properties = null;
    if (account != null)
    {
      properties = account.getUserProperties();
    }

    resources.setIdLongProperty(section, "start.row", startRow);
    resources.setPropertyLong(properties, section, "start.row", startRow);
    resources.setIdCharProperty(section, "quote.char", quoteChar);
    resources.setPropertyChar(properties, section, "quote.char", quoteChar);

    for (int i=0; i<delimiters.length; i++)
    {
      resources.setIdCharProperty(section, "delimiter" + i, delimiters[i]);
      resources.setPropertyChar(properties, section, "delimiter" + i, delimiters[i]);
    }
  }
}
