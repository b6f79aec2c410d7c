package app.data.criteria;

import java.util.TreeMap;

/**
 * 
 * Map of CriteriaType objects keyed by criteria ID.
 *
 */
public class CriteriaTypeMap extends TreeMap
    {
    
    public CriteriaType getCriteria(Integer index)
        {
        return (CriteriaType)get(index);
        }
    
    }
