package unnamed;

import java.text.ParsePosition;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Static methods for dates.
 *
 */
public final class DateUtil
{

    /**
     * Constructor is private, nothing can be done.
     * 
     */
    private DateUtil()
    {
        super();
    }
    
    /**
     * Take a date in various local formats and create a normalized date string.
     * @param input         The input date string
     * @param dateFormat    The formatted date string, for example MM/DD/YYYY
     * @return              The best formatting effort
     */
    public final static String normalizeDate(String input, String dateFormat)
    {
        if(input == null || dateFormat == null)
            return(input);
        
        // An input as long as the format is taken as already normalized. For example, "1/2/03"
        // against MM/DD/YYYY (6 vs 10 characters) goes on to be padded.
        if(input.length() == dateFormat.length())
            return(input);
        
        // Upper-casing lets a format such as "mm/dd/yyyy" match the tokens below.
        String dateFmt = dateFormat.toUpperCase();
        String[] formParts = dateFmt.split("/");
        String[] inPart = input.split("/");
        
        try
        {
            // An input with fewer parts than the format is returned unchanged.
            if(formParts.length > inPart.length)
                return(input);
        }
        catch(Exception e)
        {
            // return what was given if caught here
            return(input);
        }
        
        int num = 0;
        for(int i = 0; i < formParts.length; ++i)
        {
            try
            {
                // A two-digit year pivots at 70: "69" becomes "2069" and "70" becomes "1970".
                if("YYYY".equals(formParts[i]) && inPart[i].length() == 2)
                {
                    num = Integer.parseInt(inPart[i]);
                    if(num < 70)
                        inPart[i] = "20" + inPart[i];       // ok until 2070
                    else
                        inPart[i] = "19" + inPart[i];
                }
                else
                {
                    // One-digit months and days get a leading zero, so "1/2/03" becomes
                    // "01/02/2003".
                    if(("MM".equals(formParts[i]) || "DD".equals(formParts[i])) && 
                       inPart[i].length() == 1)
                        inPart[i] = "0" + inPart[i];
                }
            }
            catch(Exception e)
            {
                // give up and return the input
                return(input);
            }
        }
        
        // Only the first three parts are joined, so any extra input parts are dropped.
        return(inPart[0] + "/" + inPart[1] + "/" + inPart[2]);  // assume the separator is '/'
    }
    
    /**
     * The date n months from the date given.
     * @param date          The date to add to
     * @param numMonths     The number of months to add
     * @return              Updated date
     */
    public static long addMonths(final long date, final int numMonths)
    {
        // The months are added in GMT so local daylight saving shifts do not move the result.
        // Calendar.add clamps the day, so Jan 31 plus one month gives the last day of February.
        Calendar calendar = gmtCalendar(date);
        calendar.add(Calendar.MONTH, numMonths);
        return calendar.getTimeInMillis();
    }
    
    /**
     * The date n months from the date given, and as a long.
     * @param date          The date to add to
     * @param numMonths     The number of months to add
     * @return              Updated date
     */
    public static long addMonths(final Date date, final int numMonths)
    {
        return addMonths(date.getTime(), numMonths);
    }
    
    /**
     * The date n days from the date given.
     * @param date          The date to add to
     * @param numDays       The number of days to add
     * @return              New date
     */
    public static long addDays(final long date, final int numDays)
    {
        // calculate millis per day (24 * 60 * 60 * 1000)
        final long msPerDay = 86400000L;
        // This adds fixed 24-hour days with no calendar. For example, 3 days adds 259200000 ms.
        return date + (msPerDay * numDays);
    }
    
    /**
     * The number of days between two dates.
     * @param start     The start date, given in the local time zone
     * @param end       The end date, given in the local time zone
     * @return          The number of days between the start and end dates
     */
    public static int daysBetween(final long start, final long end)
    {
        final long startTime = startOfDay(start);
        final long endTime = startOfDay(end);
        // a day can have 23 or 25 hours across daylight savings changes,
        // so round to the nearest whole day
        final long msPerDay = 86400000;
        
        // Rounding absorbs daylight saving days: a 23-hour gap is 0.958 days and rounds to 1.
        return (int) Math.round((endTime - startTime) / (double) msPerDay);
    }
    
    /**
     * Given a time in the current timezone return the time at the beginning of the same day.
     * The times may be different if daylight savings time is involved.
     * @return the number of milliseconds since the epoch of the beginning of the day that doesn't
     * account for daylight savings time
     */
    public static long startOfDay(final long date)
    {
        // The calendar uses the default local time zone, so the result is local midnight.
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTimeInMillis(date);
        return truncateToDay(calendar);
    }
    
    /**
     * Give a GMT date in milliseconds, return the date at the beginning of the same day.
     * @return the number of milliseconds since the epoch of the beginning of the day
     */
    public static long startOfDayGmt(final long date)
    {
        return truncateToDay(gmtCalendar(date));
    }
    
    /**
     * @param calendar  Truncate this calendar object to show day only: remove hour, minute, sec, ms
     * @return          The truncated date value as ms
     */
    private static long truncateToDay(final GregorianCalendar calendar)
    {
        final int year = calendar.get(Calendar.YEAR);
        final int month = calendar.get(Calendar.MONTH);
        final int day = calendar.get(Calendar.DAY_OF_MONTH);
        // clear() drops hour, minute, second and millisecond. That is why the date fields are read
        // before it and set again after it.
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        return calendar.getTimeInMillis();
    }
    
    /** 
     * Get calendar object using GMT timezone.
     * @param date      The date to create calendar object
     * @return          The GMT calendar object
     */
    public static GregorianCalendar gmtCalendar(final long date)
    {
        final GregorianCalendar calendar = new GregorianCalendar(TimeZone.getTimeZone("GMT"));
        calendar.setTimeInMillis(date);
        return calendar;
    }
    
    /** 
     * Format the date as a local day string and parse that day back as GMT time.
     * @param date       The date in milliseconds
     * @return           The GMT date
     */
    public static long parseDayString(final long date)
    {
        String getDate, parseStr = "dd MMM yyyy";
        // The day is formatted in the local zone and then parsed as GMT. The result is GMT
        // midnight of the local calendar day.
        getDate = new java.text.SimpleDateFormat(parseStr).format(new java.util.Date(date));
        final java.text.SimpleDateFormat gmtDateFormat;
        (gmtDateFormat = new java.text.SimpleDateFormat(parseStr)).setTimeZone(TimeZone.getTimeZone("GMT"));
        final Date gmt = gmtDateFormat.parse(getDate, new ParsePosition(0));
        
        return gmt.getTime();
    }


}
