package unnamed;

import java.util.Iterator;
import java.util.Map;

/**
 * Static string utility class.
 *
 */
public final class StringUtil
{

    /**
     * Eliminates a series of replaceAll statements.
     * 
     * @param xml           The input string
     * @param replMap       The map containing predicate/replacement key/value pairs
     * @return              The resulting string
     */
    public final static String applyReplacements(String xml, Map replMap)
    {
        for (Iterator i = replMap.keySet().iterator(); i.hasNext(); ) 
        {
            String tag   = (String)i.next();
            String value = (String)replMap.get(tag);
            xml = xml.replaceAll(tag, value);
        }
        
        // eliminate any remaining predicates
        return xml.replaceAll("\\<.*?\\>", "");
    }
    
    
    
    /**
     * Select a string based on a mode set flag.
     * 
     * @param str1      The first string
     * @param str2      The second string
     * @param selector  The selector flag 
     * @return          Either str1 or str2, based on selector
     */
    public final static String selectByFlag(String str1, String str2, int selector)
    {
        return((selector == 1) ? str1 : str2);
    }

    /** Null-safe truncation.
     *
     *@param str     the string to test
     *@param suffix  replacement value to truncated string
     *@param len     new length to test
     */
    public final static String truncateWithSuffix(String str, String suffix, int len)
    {
        if(str == null)
            return(str);

        if(str.length() <= len)
            return(str);

        else
            return(str.substring(0, len - suffix.length()) + suffix);
    }
    
    /** Null-safe equivalent. 
     *
     *@param strval  the string to test
     */
    public final static String nullToEmpty(String strval)
    {
        if(strval == null)
            return("");
        else
            return(strval);
    }
}
