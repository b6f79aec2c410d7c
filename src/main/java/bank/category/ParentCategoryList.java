/*
 * A category list for parent categories that offers no exportable data, returning null instead.
 */
package bank.category;

import unnamed.BaseFormatter;

public class ParentCategoryList extends CategoryList
              { 
                     
              static final long serialVersionUID = 1L;

              public BaseFormatter getExportableData() { return( null ); }

              }
