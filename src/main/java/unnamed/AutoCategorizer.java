/*
 * Assigns categories to a statement's unmatched transactions and returns how many it assigned; in
 * preview mode it only counts them. Three passes run in order: wildcard categories supplied by the
 * caller, then already matched transactions of the same statement, then those of statements taken
 * from the end of a context list. Description matching compares prefixes whose length comes from
 * the settings section, and both public entry points share that setting and one matching routine.
 */
package unnamed;

import app.data.criteria.CriteriaType;

import bank.account.Statement;
import bank.account.Transaction;
import bank.category.Category;

import java.util.ArrayList;
import java.util.List;

public final class AutoCategorizer {

   private AppSettings settings;
   private String settingsSection = "bank.5";
   /**
    * Only whether this is null matters here: when it is null, the statement is never matched
    * against itself.
    */
   private FormatBase atmProperty;

   public AutoCategorizer(final AppSettings appSettings) {
      this.settings = appSettings;
      this.atmProperty = (FormatBase)appSettings.get("PROP_ATMTCHNGXTRFCD");
   }

   /**
    * Preview run that only counts self-matches: with no start categories and no context, nothing
    * is assigned.
    */
   public final int countCategorizable(Statement statement) {
      return this.categorizeInternal(statement, true, null, null, 0, true);
   }

   public final int categorizeWith(Statement statement, boolean matchSelf, List startCategories, List contextStatements, int contextNumber) {
      return this.categorizeInternal(statement, matchSelf, startCategories, contextStatements, contextNumber, false);
   }

   /**
    * Every pass skips transactions that are Selectable or already matched, and the returned total
    * adds up the hits from all three passes.
    */
   private int categorizeInternal(Statement statement, boolean matchSelf, List startCategories, List contextStatements, int contextNumber, boolean isPreview) {
      int count = 0;
      if (startCategories != null) {
         for (Object categoryItem : startCategories) {
            Category category = (Category)categoryItem;
            if (category.hasWildcards()) {
               for (Object eventItem : statement.getEventList()) {
                  Transaction transaction = (Transaction)eventItem;
                  if (!(transaction instanceof Selectable) && !transaction.isMatched() && category.matchWildcards(transaction.getDescToMatch())) {
                     if (!isPreview) {
                        transaction.setCategoryInBatch(category);
                     }

                     ++count;
                  }
               }
            }
         }
      }

      if (matchSelf && this.atmProperty != null) {
         count += this.matchBetween(statement, statement, isPreview);
      }

      // A context number of -1 means every statement in the context list.
      if (contextNumber == -1) {
         contextNumber = contextStatements == null ? 0 : contextStatements.size();
      }

      if (contextNumber > 0) {
         int contextCount = 0;
         // A list holding a single statement is ignored, so context matching needs at least two
         // entries.
         if (contextStatements != null && contextStatements.size() > 1) {
            int size = contextStatements.size();
            if (contextNumber > size) {
               contextNumber = size;
            }

            // walk back from the last statement, skipping the statement itself
            int index = size - 1;
            List copy = new ArrayList(contextStatements);
            while (contextNumber > 0) {
               if (statement != copy.get(index)) {
                  contextCount += this.matchBetween(statement, (Statement)copy.get(index), isPreview);
                  --contextNumber;
               }

               // Stops before get(-1) once the list is exhausted. Example: three statements and a
               // context of 5 clamped to 3; the statement at index 2 is skipped, indexes 1 and 0
               // are matched, then the index reaches -1 and the loop ends after two matches.
               if (--index == -1 && contextNumber > 0) {
                  contextNumber = 0;
               }
            }
         }

         count += contextCount;
      }

      return count;
   }

   public final int getPartialMatchLength() {
      int length;
      // A stored 0 is read as unset and gives the default of 10, so 0 cannot be used as a length.
      if ((length = this.settings.getIntIdProperty(this.settingsSection, "default.partial.match")) == 0) {
         length = 10;
      }

      return length;
   }

   public final void setPartialMatchLength(int length) {
      this.settings.setIdLongProperty(this.settingsSection, "default.partial.match", length);
   }

   private int matchBetween(Statement statement, Statement firstList, boolean isPreview) {
      int outcome = 0;
      int partialMatchLength = this.getPartialMatchLength();
      CriteriaType criteria = AppSettings.getCriteriaTypes().getCriteria(CriteriaType.EQUALS_ID);
      for (Object eventItem : statement.getEventList()) {
         Transaction transaction = (Transaction)eventItem;
         // Each unmatched transaction takes the category of the first matched candidate whose
         // description prefix passes the equals criterion, then stops searching, so it counts at
         // most once per call. When both statements are the same, a transaction never matches
         // itself because it is still unmatched.
         if (!(transaction instanceof Selectable) && !transaction.isMatched()) {
            for (Object otherItem : firstList.getEventList()) {
               Transaction candidate = (Transaction)otherItem;
               if (!(candidate instanceof Selectable)) {
                  String description = transaction.getDescToMatch();
                  String otherDescription = candidate.getDescToMatch();
                  // a length of -1 compares the whole descriptions
                  if (partialMatchLength != -1) {
                     // Example: with a length of 10, 'GROCERY STORE 42' becomes 'GROCERY ST';
                     // shorter or null descriptions stay as they are.
                     if (description != null && description.length() > partialMatchLength) {
                        description = description.substring(0, partialMatchLength);
                     }

                     if (otherDescription != null && otherDescription.length() > partialMatchLength) {
                        otherDescription = otherDescription.substring(0, partialMatchLength);
                     }
                  }

                  if (candidate.isMatched() && criteria.passed(description, otherDescription, false)) {
                     if (!isPreview) {
                        transaction.setCategoryInBatch(candidate.getCategory());
                     }

                     ++outcome;
                     break;
                  }
               }
            }
         }
      }

      return outcome;
   }
}
