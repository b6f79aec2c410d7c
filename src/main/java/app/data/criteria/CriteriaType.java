/*
 * Defines an abstract text-matching rule. A subclass decides in passed(description, criteria)
 * whether a description meets a criteria string. This base class adds case-insensitive overloads
 * and a failed check that negates the result, so subclasses write only the one comparison. It also
 * holds display text (name, description, verb, colour and a display flag) read from AppSettings
 * messages under textKey. The constructor does not load that text, so initCriteriaText or
 * resetFromTextClass must run before the text getters return anything but null.
 */
package app.data.criteria;

import java.awt.Color;
import java.io.Serializable;

import unnamed.AppSettings;
import unnamed.GuiUtils;

public abstract class CriteriaType implements Serializable
    {
    /**
     * Identifier passed to every AppSettings.getMessageById lookup in initCriteriaText, together
     * with a per-property suffix.
     */
    private String textKey = null;
    
    /**
     * new Integer always makes a distinct object, so compare these ids with equals rather than ==.
     */
    public static final Integer CONTAINS_ID = new Integer(0);
    public static final Integer DOES_NOT_CONTAIN_ID = new Integer(1);
    public static final Integer EQUALS_ID = new Integer(2);
    
    protected AppSettings appProperty;
    protected Integer criteriaID;
    
    /** Text Properties **/
    private String name;
    private String desc;
    private String verb;
    private Color color;
    private String colorString;
    private boolean display;
    private boolean optional;
    
    /**
     * Stores the settings, id, text key and optional flag only; name, desc, verb, color,
     * colorString stay null and display stays false until the text is loaded.
     */
    public CriteriaType(AppSettings appProperty, Integer criteriaID, String tk, boolean optional)
        {
        this.appProperty = appProperty;
        this.criteriaID = criteriaID;
        this.textKey = tk;
        this.optional = optional;
        }
    
    /**
     * Re-reads every text property through initCriteriaText; optional and criteriaID are left as
     * they are.
     */
    public void resetFromTextClass()
        {
        initCriteriaText();
        }
    
    public void initCriteriaText()
        {
        // Values set earlier through the setters are overwritten by these lookups.
        name = AppSettings.getMessageById(textKey, "name");
        desc = AppSettings.getMessageById(textKey, "desc");
        verb = AppSettings.getMessageById(textKey, "verb");
        // The colour message is turned into a Color by GuiUtils.parseColor, while colorString
        // keeps a separate text message.
        color = GuiUtils.parseColor(AppSettings.getMessageById(textKey, "color"));
        colorString = AppSettings.getMessageById(textKey, "color.txt");
        // Only the exact, case-sensitive message "true" turns display on; a missing value or any
        // other text leaves it false.
        display = "true".equals(AppSettings.getMessageById(textKey, "display"));
        }
    
    public void setCriteriaID(Integer criteriaID)
        {
        this.criteriaID = criteriaID;
        }
    
    public Integer getCriteriaID()
        {
        return this.criteriaID;
        }

    public void setDisplay(boolean display)
        {
        this.display = display;
        }
    
    public boolean getDisplay()
        {
        return this.display;
        }
    
    public void setName(String name)
        {
        this.name = name;
        }
    
    public String getName()
        {
        return this.name;
        }
    
    public void setDesc(String desc)
        {
        this.desc = desc;
        }
    
    public String getDesc()
        {
        return this.desc;
        }
    
    public void setVerb(String verb)
        {
        this.verb = verb;
        }
    
    public String getVerb()
        {
        return this.verb;
        }
    
    public void setColor(Color color)
        {
        this.color = color;
        }
    
    public Color getColor()
        {
        return this.color;
        }
    
    public void setColorString(String colorString)
        {
        this.colorString = colorString;
        }
    
    public String getColorString()
        {
        return this.colorString;
        }
    
    public void setOptional(boolean optional)
        {
        this.optional = optional;
        }
    
    public boolean getOptional()
        {
        return this.optional;
        }
    
    /**
     * Returns the same field as getOptional.
     */
    public boolean isOptional()
        {
        return this.optional;
        }
    
    public abstract boolean passed(String description, String criteria);
    
    /**
     * On the case-insensitive path both strings are lowercased and then uppercased before the
     * abstract check, so "Rent" and "rENT" both arrive as "RENT"; a null argument throws
     * NullPointerException there.
     */
    public boolean passed(String description, String criteria, boolean caseSensitive)
        {
        if (caseSensitive)
            {
            return passed(description, criteria);
            }
        else
            {
            return passed(description.toLowerCase().toUpperCase(), criteria.toLowerCase().toUpperCase());
            }
        }
    
    /**
     * Negation of the two-argument passed, so subclasses need not implement a failure check.
     */
    public boolean failed(String description, String criteria)
        {
        if (!passed(description, criteria))
            {
            return true;
            }
        return false;
        }
    
    /**
     * On the case-insensitive path both strings are only lowercased ("Rent" becomes "rent") and
     * then checked through the two-argument failed, which calls passed.
     */
    public boolean failed(String description, String criteria, boolean caseSensitive)
        {
        if (caseSensitive)
            {
            return failed(description, criteria);
            }
        else
            {
            return failed(description.toLowerCase(), criteria.toLowerCase());
            }
        }

    /**
     * Shows the description, so this returns null until the text has been loaded.
     */
    @Override
    public String toString()
        {
        return desc;
        }
    
    public String fullToString()
        {
        return "<" + name + " " + desc + " " + verb + " " + color + " " + colorString + " " + display + ">";
        }
    }
