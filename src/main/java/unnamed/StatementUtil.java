/*
 * Static helpers over bank statements. They find the latest event that is not Selectable, move
 * events into another statement's date range, check whether chosen statements sit next to each
 * other in an account's period list, and merge them. mergeStatements ties these together: it
 * checks isContiguous, copies the date range, year and opening balance into the result, and then
 * calls moveEventsTo for each chosen period. Several of these methods sort the lists they are
 * given in place.
 */
package unnamed;

import bank.account.Account;
import bank.account.Statement;
import bank.account.Transaction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class StatementUtil {

	public static Transaction findLastTransaction(Statement s) {
		int count = s.getNumOfEvents();
		if (count == 0) {
			return null;
		}

		List events;
		Transaction t;

		// Sorting first makes the highest index the latest event, so the backward walk meets the
		// latest non-Selectable event first.
		s.sortEventList();
		events = s.getEventList();

		for (int i = count - 1; i >= 0; i--) {
			t = (Transaction)events.get(i);
			if (t instanceof Selectable) {
				continue;
			}
			return t;
		}
		return null;
	}

	public static Transaction findTransactionAfter(Statement s,
		Transaction ref, Transaction result) {

		int count = s.getNumOfEvents();
		if (count == 0) {
			return null;
		}

		List events;
		Transaction t;

		s.sortEventList();
		events = s.getEventList();

		for (int i = count - 1; i >= 0; i--) {
			t = (Transaction)events.get(i);
			if (t instanceof Selectable) {
				continue;
			}
			// The walk goes from the latest event to the earliest, so this returns the latest
			// event that ref sorts after; ref must not be null.
			if (ref.compareTo(t) > 0) { // if "ref" comes after "t"
				return t;
			}
		}
		return null;
	}

	public static void moveEventsTo(Statement fromStatement,
		Statement toStatement) {

		if (fromStatement == toStatement) return;

		Iterator it;
		Transaction t;

		if (fromStatement.getEventList() != null) {
			for (it = fromStatement.getEventList().iterator(); it.hasNext(); ) {
				t = (Transaction)it.next();
				if (t instanceof Selectable) {
					continue;
				} else {
					// Both ends of the target's range are inclusive. The iterator's remove is used
					// so the source list can change during the walk; events outside the range stay
					// in the source.
					if (t.getDate() >= toStatement.getStartDateMs() &&
						t.getDate() <= toStatement.getEndDateMs()) {

						// remove from statement to be deleted
						it.remove();
						// add to the merged statement
						toStatement.addEvent(t);
					}
				}
			}
		}
		// The target is sorted once, after all the additions.
		toStatement.sortEventList();
	}

	public static boolean isContiguous(ArrayList list, Account a) {
		if (a == null || list == null || a.getPeriodList() == null) {
			return false;
		}

		// The caller's list is sorted in place. Each statement's index in the account's sorted
		// period list must then be exactly one more than the previous one: indexes 3, 4, 5 give
		// true and 3, 5 give false. A statement missing from the account has index -1, and an
		// empty list gives true.
		Collections.sort(list);

		// Get a sorted list of periods
		a.sortPeriodList();
		List periods = a.getPeriodList();

		boolean firstElem = true;
		int index,
		prevIndex = 0;

		for (Iterator it = list.iterator(); it.hasNext(); ) {
			index = periods.indexOf( (Statement)it.next() );

			if (firstElem) {
				prevIndex = index;
				firstElem = false;
			} else {
				if (prevIndex + 1 == index) {
					prevIndex = index;
				} else {
					return false;
				}
			}
		}
		return true;
	}

	public static long[] getDateRange(Statement s) {
		if (s != null) {
			// The second value is the statement's end date moved back one day with
			// DateUtil.addDays.
			return new long[] {
				s.getStartDateMs(),
				DateUtil.addDays(s.getEndDateMs(), -1)};
		} else {
			return null;
		}
	}

	public static boolean mergeStatements(Account a, ArrayList selectedPeriods,
		Statement resultStatement) {

		// At least two statements are needed. Because isContiguous sorts selectedPeriods, index 0
		// is the earliest period and the last index the latest, despite the variable names.
		if (selectedPeriods.size() <= 1) {
			return false;
		}

		if (!isContiguous(selectedPeriods, a)) {
			return false;
		}

		Statement previousPeriod,
		currentPeriod;

		currentPeriod = (Statement)selectedPeriods.get(0);
		previousPeriod = (Statement)selectedPeriods.get(
			selectedPeriods.size() - 1);

		resultStatement.setStartDateMs( currentPeriod.getStartDateMs() );
		resultStatement.setEndDateMs( previousPeriod.getEndDateMs() );
		resultStatement.setYear( currentPeriod.getYear() );

		resultStatement.setOpeningBalance( currentPeriod.getOpeningBalance() );

		for (Iterator it = selectedPeriods.iterator(); it.hasNext(); ) {
			currentPeriod = (Statement)it.next();

			// The result may itself be one of the selected periods and is then skipped. Because
			// its range now spans the first start to the last end, every dated event in the other
			// periods falls inside it and is moved.
			if (currentPeriod != resultStatement) {
				StatementUtil.moveEventsTo(currentPeriod, resultStatement);
			}
		}
		return true;
	}
}
