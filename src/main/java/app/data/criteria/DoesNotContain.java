/*
 * Criteria that passes only when newMemo does not occur in memo; indexOf finds an empty string at
 * index 0, so an empty newMemo never passes.
 */
package app.data.criteria;

import unnamed.AppSettings;

public class DoesNotContain extends CriteriaType
    {
    public DoesNotContain(AppSettings appProperty)
        {
        super(appProperty, DOES_NOT_CONTAIN_ID, "app.5", false);
        initCriteriaText();
        }

    @Override
    public boolean passed(String memo, String newMemo)
        {
        if (memo.indexOf(newMemo) == -1)
            {
            return true;
            }
        return false;
        }

    }
