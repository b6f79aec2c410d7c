/*
 * Criteria that passes when newMemo occurs anywhere in memo, case-sensitively; memo "grocery run"
 * with newMemo "cery" passes, and an empty newMemo always passes.
 */
package app.data.criteria;

import unnamed.AppSettings;

public class Contains extends CriteriaType
    {
    public Contains(AppSettings appProperty) 
        {
        super(appProperty, CONTAINS_ID, "app.4", true);
        initCriteriaText();
        }

    @Override
    public boolean passed(String memo, String newMemo)
        {
        if (memo.indexOf(newMemo) != -1)
            {
            return true;
            }
        return false;
        }

    }
