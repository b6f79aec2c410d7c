/*
 * Criteria that passes when memo equals newMemo exactly, case included; a null newMemo fails,
 * while a null memo throws NullPointerException.
 */
package app.data.criteria;

import unnamed.AppSettings;

public class Equals extends CriteriaType
    {
    public Equals(AppSettings appProperty)
        {
        super(appProperty, EQUALS_ID, "app.6", true);
        initCriteriaText();
        }

    @Override
    public boolean passed(String memo, String newMemo)
        {
        if (memo.equals(newMemo))
            {
            return true;   
            }
        return false;
        }

    }
