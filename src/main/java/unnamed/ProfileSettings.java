/*
 * Reads and writes typed values in the Lk properties of a SettingsBundle, and uses its second Sn
 * property set as a record of marked names. Getters parse a key's string and fall back to a
 * default when the key is missing or cannot be parsed: -1 for the mode and option numbers, 0 for
 * counts, null for dates and 0.25 for the rate. Date methods chain DateUtil month or day offsets
 * onto stored epoch-millisecond values. updateNextDue writes lk15, which getNextDue and
 * updateLastDate then read. getEntries lazily groups prefixed keys into CodePair objects by
 * numeric suffix and keeps only complete pairs whose description matches an application property
 * pattern.
 */
package unnamed;

import app.SettingsBundle;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

////////////////////////////////////////////////////////////////////////////////////
public final class ProfileSettings
{
	/**
	 * Holds the Lk and Sn Properties that every getter and setter here reads or writes; swapping
	 * them through setLkProperties or setSnProperties changes what later calls see.
	 */
	private SettingsBundle store;
	private AppSettings context;
	/**
	 * Null until the first getEntries call. It is a TreeMap keyed by the Integer suffix, so
	 * iteration runs in ascending numeric order.
	 */
	private Map entries;

	////////////////////////////////////////////////////////////////////////////////////
	public ProfileSettings(AppSettings injectedAppSettings, SettingsBundle settingsBundle)
	{
		this.context = injectedAppSettings;
		this.store = settingsBundle;
	}

	////////////////////////////////////////////////////////////////////////////////////
	public final SettingsBundle getStore()
	{
		return this.store;
	}

	////////////////////////////////////////////////////////////////////////////////////
	private void loadEntries()
	{
		String key;
		String value;
		Iterator entryIterator;
		Integer index;
		Enumeration keys;
		CodePair entry;

		// Each Lk key is visited once, in whatever order Properties gives. A key with either
		// prefix fills one half of the CodePair stored under its numeric suffix, so "lk17.b.3" and
		// "lk17.m.3" both land in entry 3 no matter which comes first.
		for (keys = store.getLk().propertyNames(); keys.hasMoreElements();)
		{
			key = (String)keys.nextElement();
			value = getSetting(key);

			if (key.startsWith("lk17.b."))
			{
				// A suffix that is not a number makes the Integer constructor throw
				// NumberFormatException, which is not caught here and leaves getEntries by
				// exception.
				index = new Integer(key.substring("lk17.b.".length()));
				entry = (CodePair)entries.get(index);

				if (entry == null)
				{
					// The first key seen for an index creates the pair; the matching key for that
					// index later reuses it.
					entry = new CodePair(this);
					entries.put(index, entry);
				}

				entry.setDescription(value);
			}

			if (key.startsWith("lk17.m."))
			{
				index = new Integer(key.substring("lk17.m.".length()));
				entry = (CodePair)entries.get(index);

				if (entry == null)
				{
					entry = new CodePair(this);
					entries.put(index, entry);
				}

				entry.setCode(value);
			}
		}

		// The pattern is read once, before filtering, and the same value is used for every entry.
		String pattern = AppSettings.getAppProperty("ap9");

		// drop incomplete entries and those not matching the application property
		for (entryIterator = entries.keySet().iterator(); entryIterator.hasNext();)
		{
			index = (Integer)entryIterator.next();
			entry = (CodePair)entries.get(index);
			value = entry.getDescription();

			// Pairs that CodePair reports as incomplete are dropped first, so the pattern test
			// below only sees descriptions of complete pairs.
			if (!entry.isComplete())
			{
				entryIterator.remove();

				continue;
			}

			if (!LicenseManager.matchesPattern(
			  value,
			  pattern
			))
			{
				entryIterator.remove();
			}
		}
	}

	////////////////////////////////////////////////////////////////////////////////////
	public final String getSetting(String key)
	{
		// Properties.getProperty returns null for an absent key, and callers below handle that
		// either by an explicit null check or through a parse exception.
		return store.getLk().getProperty(key);
	}

	////////////////////////////////////////////////////////////////////////////////////
	public final String getPrimaryLabel()
	{
		// A missing label is turned into "" so callers never receive null.
		if (getSetting("lk2.0") == null)
		{
			return "";
		}

		return getSetting("lk2.0");
	}

	////////////////////////////////////////////////////////////////////////////////////
	public final boolean isEnabled()
	{
		// The lower-casing lets "TRUE" and "True" count as enabled too.
		return (
			  "true".equals(getSetting("lk3").toLowerCase())
			);
	}

	////////////////////////////////////////////////////////////////////////////////////
	public final boolean isDisabled()
	{
		if (!isEnabled())
		{
			return true;
		}

		return false;
	}

	////////////////////////////////////////////////////////////////////////////////////
	private Date getLk6Date()
	{
		try
		{
			// The value holds epoch milliseconds. A missing key makes Long.parseLong(null) throw
			// NumberFormatException, so the catch returns null, and so does any text that is not a
			// number.
			return new Date(Long.parseLong(getSetting("lk6")));
		}

		catch (Exception err)
		{
			return null;
		}
	}

	////////////////////////////////////////////////////////////////////////////////////
	public final int getModeSetting()
	{
		int mode = 0;

		try
		{
			mode = Integer.parseInt(getSetting("lk7"));
		}

		catch (Exception err)
		{
			return -1;
		}

		// Only 0 and 1 pass through. Any other number, for example 2, maps to -1, the same as a
		// missing or unparsable value.
		switch (mode)
		{
		case 0:
			return 0;

		case 1:
			return 1;
		}

		return -1;
	}

	////////////////////////////////////////////////////////////////////////////////////
	public final boolean isOptionOne()
	{
		String optionValue;

		optionValue = null;

		try
		{
			optionValue = getSetting("lk9.0.1.1");
		}

		catch (Exception err)
		{
			optionValue = "";
		}

		// Only an exact, case-sensitive "Yes" or "No" decides the result. Anything else, including
		// null or "yes", falls through to the default of true.
		if (("Yes".equals(optionValue)) || ("No".equals(optionValue)))
		{
			return "Yes".equals(optionValue);
		}

		return true;
	}

	////////////////////////////////////////////////////////////////////////////////////
	public final boolean isOptionTwo()
	{
		String optionValue;

		optionValue = null;

		try
		{
			optionValue = getSetting("lk9.0.2.1");
		}

		catch (Exception err)
		{
			optionValue = "";
		}

		// Uses the same rule as isOptionOne: only exact "Yes" or "No" decide, and anything else
		// defaults to true.
		if (("Yes".equals(optionValue)) || ("No".equals(optionValue)))
		{
			return "Yes".equals(optionValue);
		}

		return true;
	}

	////////////////////////////////////////////////////////////////////////////////////
	public final double getRate()
	{
		try
		{
			// A missing or unparsable value yields 0.25 instead of a sentinel.
			return Double.parseDouble(getSetting("lk9.0.2.2"));
		}

		catch (Exception err)
		{
			return 0.25;
		}
	}

	////////////////////////////////////////////////////////////////////////////////////
	public final boolean isOptionThree()
	{
		String optionValue;

		optionValue = null;

		try
		{
			optionValue = getSetting("lk9.0.3.1");
		}

		catch (Exception err)
		{
			optionValue = "";
		}

		// Unlike the two options above, an unset or unrecognised value defaults to false here.
		if (("Yes".equals(optionValue)) || ("No".equals(optionValue)))
		{
			return "Yes".equals(optionValue);
		}

		return false;
	}

	////////////////////////////////////////////////////////////////////////////////////
	public final int getOptionA()
	{
		try
		{
			// -1 marks a missing or non-integer value; the three getters below use the same rule.
			return Integer.parseInt(getSetting("lk9.0.4.1"));
		}

		catch (Exception err)
		{
			return -1;
		}
	}

	////////////////////////////////////////////////////////////////////////////////////
	public final double getOptionRate()
	{
		try
		{
			// Returns -1.0 when the value is missing or cannot be parsed as a double.
			return Double.parseDouble(getSetting("lk9.0.4.2"));
		}

		catch (Exception err)
		{
			return -1;
		}
	}

	////////////////////////////////////////////////////////////////////////////////////
	public final int getOptionB()
	{
		try
		{
			return Integer.parseInt(getSetting("lk9.0.4.3"));
		}

		catch (Exception err)
		{
			return -1;
		}
	}

	////////////////////////////////////////////////////////////////////////////////////
	public final int getOptionC()
	{
		try
		{
			return Integer.parseInt(getSetting("lk9.0.4.4"));
		}

		catch (Exception err)
		{
			return -1;
		}
	}

	////////////////////////////////////////////////////////////////////////////////////
	public final int getOptionD()
	{
		try
		{
			return Integer.parseInt(getSetting("lk9.0.4.5"));
		}

		catch (Exception err)
		{
			return -1;
		}
	}

	////////////////////////////////////////////////////////////////////////////////////
	public static String buildCellKey(int column, int row)
	{
		// For example, column 2 and row 5 give "lk9.c2.r5". Suffixes such as ".clr" or ".bld" are
		// appended by the callers.
		return "lk9.c" + column + ".r" + row;
	}

	////////////////////////////////////////////////////////////////////////////////////
	public final String getCellAlignment(int column)
	{
		String alignment;
		String key;

		// The row number is left out, so the alignment is per column; column 2 gives
		// "lk9.c2.r.algn". An absent key returns null, not "".
		key = "lk9.c" + column + ".r" + ".algn";
		alignment = null;

		try
		{
			alignment = getSetting(key);
		}

		catch (Exception err)
		{
			return "";
		}

		return alignment;
	}

	////////////////////////////////////////////////////////////////////////////////////
	public final String getCellColor(int column, int row)
	{
		String color;
		String cellKey;
		String defaultKey;

		color = null;
		// The shared fallback key for every cell, "lk9.c.r.clr", has neither a column nor a row
		// number.
		defaultKey = "lk9.c.r" + ".clr";
		cellKey = buildCellKey(column, row) + ".clr";

		try
		{
			color = getSetting(
			cellKey
		);
		}

		catch (Exception err)
		{
			color = "";
		}

		// fall back to the default cell color
		if ((color == null) || ("".equals(color)))
		{
			try
			{
				color = getSetting(defaultKey);
			}

			catch (Exception err)
			{
				color = "";
			}
		}

		return color;
	}

	////////////////////////////////////////////////////////////////////////////////////
	public final boolean isCellBold(int column, int row)
	{
		String bold;
		String defaultKey;
		String cellKey;

		// The cell-level value is tried first, then this shared default, following the same
		// two-step lookup as getCellColor.
		defaultKey = "lk9.c.r" + ".bld";
		cellKey = buildCellKey(column, row) + ".bld";
		bold = null;

		try
		{
			bold = getSetting(cellKey);
		}

		catch (Exception err)
		{
			bold = "";
		}

		// fall back to the default cell setting
		if ((bold == null) || ("".equals(bold)))
		{
			try
			{
				bold = getSetting(defaultKey);
			}

			catch (Exception err)
			{
				bold = "";
			}
		}

		// Only an exact "Yes" from the cell key or the default means bold; if both keys are
		// missing, the result is false.
		return "Yes".equals(bold);
	}

	////////////////////////////////////////////////////////////////////////////////////
	public final String getContactField(int column, int row)
	{
		String key;
		String fieldName;

		key = buildCellKey(
			  column, row
			);
		fieldName = null;

		try
		{
			fieldName = getSetting(key);
		}

		catch (Exception err)
		{
			fieldName = "";
		}

		// The cell holds a field token. Each recognised token redirects to a fixed Lk key, so a
		// known token whose target key is absent returns null, while an unknown or missing token
		// returns "".
		if ("SPR_CONTACT_NAME".equals(fieldName))
		{
			return getSetting("lk9.1");
		}

		if ("SPR_COMPANY_NAME".equals(fieldName))
		{
			return getSetting("lk9.2.0");
		}

		if ("SPR_ADDRESS1".equals(fieldName))
		{
			return getSetting("lk9.2.1");
		}

		if ("SPR_ADDRESS2".equals(fieldName))
		{
			return getSetting("lk9.2.2");
		}

		if ("SPR_ADDRESS3".equals(fieldName))
		{
			return getSetting("lk9.2.3");
		}

		if ("SPR_PHONE".equals(fieldName))
		{
			return getSetting("lk9.3");
		}

		if ("SPR_FAX".equals(fieldName))
		{
			return getSetting("lk9.4");
		}

		if ("SPR_EMAIL".equals(fieldName))
		{
			return getSetting("lk9.5");
		}

		if ("SPR_WEBSITE".equals(fieldName))
		{
			return getSetting("lk9.6");
		}

		if ("SPR_MOBILE".equals(fieldName))
		{
			return getSetting("lk9.7");
		}

		return "";
	}

	////////////////////////////////////////////////////////////////////////////////////
	public final void setLabel(String label)
	{
		store.getLk().setProperty("lk10.1", label);
	}

	////////////////////////////////////////////////////////////////////////////////////
	public final int getCount()
	{
		try
		{
			// A missing or non-integer lk11 yields 0; updateNextDue and computeFinalDate both use
			// this count.
			return Integer.parseInt(
			getSetting("lk11")
		);
		}

		catch (Exception err)
		{
		}

		return 0;
	}

	////////////////////////////////////////////////////////////////////////////////////
	public final int getSecondCount()
	{
		try
		{
			return Integer.parseInt(
			getSetting("lk11.1")
		);
		}

		catch (Exception err)
		{
		}

		return 0;
	}

	////////////////////////////////////////////////////////////////////////////////////
	public final void setRemark(String rm)
	{
		store.getLk().setProperty("lk11.2", rm);
	}

	////////////////////////////////////////////////////////////////////////////////////
	public final void setStamp(long time)
	{
		// The long is stored as its decimal string so it can be read back with Long.parseLong.
		store.getLk().setProperty(
			  "lk11.3", String.valueOf(time)
			);
	}

	////////////////////////////////////////////////////////////////////////////////////
	public final void clearStamp()
	{
		// An empty value is stored instead of removing the key, so the key stays present in the
		// Properties.
		store.getLk().setProperty("lk11.3", "");
	}

	////////////////////////////////////////////////////////////////////////////////////
	public final int getSequence()
	{
		try
		{
			return Integer.parseInt(
			getSetting("lk12")
		);
		}

		catch (Exception err)
		{
		}

		return 0;
	}

	////////////////////////////////////////////////////////////////////////////////////
	private int getOffset()
	{
		try
		{
			return Integer.parseInt(
			getSetting("lk14")
		);
		}

		catch (Exception err)
		{
		}

		return 0;
	}

	////////////////////////////////////////////////////////////////////////////////////
	public final Date getNextDue()
	{
		try
		{
			// Reads lk15, which updateNextDue writes. A missing or non-numeric value gives null.
			return new Date(
			Long.parseLong(getSetting("lk15"))
		);
		}

		catch (Exception err)
		{
		}

		return null;
	}

	////////////////////////////////////////////////////////////////////////////////////
	public final String getNextDueText()
	{
		// Returns "" instead of null when lk15.1 is absent.
		if (getSetting("lk15.1") == null)
		{
			return "";
		}

		return getSetting("lk15.1");
	}

	////////////////////////////////////////////////////////////////////////////////////
	public final void setNextDueText(String nextDueTxt)
	{
		store.getLk().setProperty("lk15.1", nextDueTxt);
	}

	////////////////////////////////////////////////////////////////////////////////////
	public final void setLastRunStamp(long time)
	{
		store.getLk().setProperty(
			  "lk15.2", String.valueOf(time)
			);
	}

	////////////////////////////////////////////////////////////////////////////////////
	public final void clearLastRunStamp()
	{
		store.getLk().setProperty("lk15.2", "");
	}

	////////////////////////////////////////////////////////////////////////////////////
	public final Date getLastDate()
	{
		try
		{
			return new Date(
			Long.parseLong(getSetting("lk16"))
		);
		}

		catch (Exception err)
		{
		}

		return null;
	}

	////////////////////////////////////////////////////////////////////////////////////
	public final void updateNextDue()
	{
		long time;

		// Mode 1 advances from the current time by getSecondCount via DateUtil.addDays. Every
		// other mode, including -1 for unset, advances by getCount via DateUtil.addMonths. For
		// example, mode 0 with lk11 set to 3 gives now plus three months.
		time = getModeSetting() == 1 ? DateUtil.addDays(
			System.currentTimeMillis(),
			getSecondCount()
		)
		: DateUtil.addMonths(
				System.currentTimeMillis(),
				getCount()
			);

		store.getLk().setProperty("lk15", String.valueOf(time));
	}

	////////////////////////////////////////////////////////////////////////////////////
	public final void updateLastDate()
	{
		long newTime;

		// The base comes from lk15, which updateNextDue writes. If lk15 is missing, getNextDue
		// returns null and that null is passed to DateUtil.addMonths.
		newTime = DateUtil.addMonths(getNextDue(), getSequence());

		store.getLk().setProperty("lk16", String.valueOf(newTime));
	}

	////////////////////////////////////////////////////////////////////////////////////
	public final Date computeOffsetDate()
	{
		Date postTransition;
		long transition;

		// getLk6Date returns null when lk6 is missing or cannot be parsed, and that value goes
		// straight into DateUtil.addMonths.
		transition = DateUtil.addMonths(getLk6Date(), getOffset());
		postTransition = new Date(transition);
		return postTransition;
	}

	////////////////////////////////////////////////////////////////////////////////////
	public final Date computeFinalDate()
	{
		long offsetTime;
		long countTime;
		long finalTime;
		Date finalDate;

		// Three month offsets are chained from the lk6 date: first lk14, then lk11, then lk12. For
		// example, lk14=1, lk11=12 and lk12=0 give the lk6 date plus 13 months. Any missing count
		// adds 0.
		offsetTime = DateUtil.addMonths(getLk6Date(), getOffset());
		countTime = DateUtil.addMonths(offsetTime, getCount());
		finalTime = DateUtil.addMonths(countTime, getSequence());
		finalDate = new Date(finalTime);
		return finalDate;
	}

	////////////////////////////////////////////////////////////////////////////////////
	public final Map getEntries()
	{
		// The map is built only once. Later changes to the Lk properties, including
		// setLkProperties, do not rebuild it.
		if (entries == null)
		{
			entries = new TreeMap();
			loadEntries();
		}

		return entries;
	}

	////////////////////////////////////////////////////////////////////////////////////
	public final void markPresent(String name)
	{
		// The name is stored as both key and value, which is exactly what isMarked compares.
		store.getSn().setProperty(name, name);
	}

	////////////////////////////////////////////////////////////////////////////////////
	public final boolean isMarked(String name)
	{
		// True only when the stored value equals the name as markPresent writes it; an absent key
		// gives null, which makes this false.
		return name.equals(store.getSn().getProperty(name));
	}

	////////////////////////////////////////////////////////////////////////////////////
	public final Properties getLkProperties()
	{
		return this.store.getLk();
	}

	////////////////////////////////////////////////////////////////////////////////////
	public final void setLkProperties(Properties lkSettings)
	{
		// Replaces the whole Lk set in the shared bundle, so every getter reads the new values
		// from then on.
		this.store.setLk(lkSettings);
	}

	////////////////////////////////////////////////////////////////////////////////////
	public final Properties getSnProperties()
	{
		return this.store.getSn();
	}

	////////////////////////////////////////////////////////////////////////////////////
	public final void setSnProperties(Properties snSettings)
	{
		this.store.setSn(snSettings);
	}
}
