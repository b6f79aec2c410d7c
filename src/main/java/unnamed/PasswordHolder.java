package unnamed;

/**
 * This object is just a holder for password data. It does not care about the
 * text displayed. It just contains a password and its confirmation.
 */
public final class PasswordHolder {
    /** password value / confirmation */
    private char[] password, confirmation;

    /**
     * create with null parameters
     */
    public PasswordHolder() {
    }

    /**
     * Create with parameters.
     * 
     * @param password
     *            the password to hold
     * @param confirmation
     *            the confirmation of the password
     */
    public PasswordHolder(char[] password, char[] confirmation) {
        // The arrays are kept as given, so later changes made by the caller through the same
        // arrays show here.
        this.password = password;
        this.confirmation = confirmation;
    }

    /**
     * Method setPassword
     * 
     * @param password
     *            the password to hold
     */
    public final void setPassword(char[] password) {
        this.password = password;
    }

    /**
     * Method getPassword
     * 
     * @return the password
     */
    public final char[] getPassword() {
        return password;
    }

    /**
     * Method setConfirmation
     * 
     * @param confirmation
     *            the confirmation of the password
     */
    public final void setConfirmation(char[] confirmation) {
        this.confirmation = confirmation;
    }

    /**
     * Method getConfirmation
     * 
     * @return the confirmation
     */
    public final char[] getConfirmation() {
        return confirmation;
    }

    /**
     * Static method that edits credentials in a dialog. If the dialog is not
     * cancelled, the holder is reset from the dialog.
     * 
     * @param s
     *            application settings needed.
     * @param holder
     *            object containing password and confirmation data.
     */
    public static void editCredentials(AppSettings s,
            PasswordHolder holder) {
        AppFrame parent = (AppFrame) s.get("PROP_FRM_AF");

        PasswordDialog dialog = new PasswordDialog(s, parent, true);
        dialog.loadCredentials(holder);

        // show dialog
        dialog.show();

        // if not cancelled reset holder
        if (!dialog.isCancelled()) {
            // The holder is changed only when the dialog was not cancelled; on cancel it keeps its
            // old arrays.
            dialog.setCredentials(holder);
        }

    }

    /**
     * Verifies the pattern entered via PassWord dialog
     * 
     * @param s
     *            application settings
     * @param pattern
     *            the character array to compare.
     * @return true if the pattern survives encoding and decoding unchanged.
     */
    public static boolean verifyPassword(AppSettings s, char[] pattern) {
        boolean accept = true;
        try {
            // Round trip through encode and decode. Any exception makes the result false, e.g. a
            // wp setting that points outside the wp1 pattern. A null pattern also ends in an
            // exception here, so it is rejected.
            char[] saved = decodePassword(s, encodePassword(s, pattern));
            if (!new String(pattern).equals(new String(saved))) {
                accept = false;
            }
        } catch (Throwable e) {
            accept = false;
        }
        return accept;
    }

    // /////////////////////////////////////////////////////////////////////////
    // Stores encoded form of password
    // /////////////////////////////////////////////////////////////////////////
    /**
     * Encode the array of characters
     * 
     * @param s
     *            application settings needed to extract constants.
     * @param pass
     *            the password to store encoded
     * @return an encoded pass decodable with the same settings.
     */
    public static String encodePassword(AppSettings s, char[] pass) {
        // If no password stored, return nulls
        if (pass == null) {
            return null;
        }

        // store encoded password in here, starting from the "wp1" pattern
        StringBuffer pattern = new StringBuffer(
                AppSettings.getAppProperty("wp1"));

        // shift number of characters and insert in order
        for (int i = 0; i < pass.length; i++) {
            // Each character is shifted down by the password length and written at the position
            // named by wp2.i; e.g. with length 5, 'f' is stored as 'a'.
            pattern.setCharAt(s.getIntProperty("wp2." + i),
                    (char) (pass[i] - pass.length));
        }

        // insert the two length digits as length indicators (save in string!)
        String length;
        // The length is always written as two digits, padded with '0' below 10; e.g. 7 becomes
        // "07".
        if (pass.length < 10) {
            length = "0" + String.valueOf(pass.length);
        } else {
            length = String.valueOf(pass.length);
        }
        // Each digit is stored raised by one, so "07" is written as '1' and '8'.
        pattern.setCharAt(s.getIntProperty("wp3.0"),
                (char) (length.charAt(0) + 1));
        pattern.setCharAt(s.getIntProperty("wp3.1"),
                (char) (length.charAt(1) + 1));

        // return result as string to put as property
        return pattern.toString();
    }

    /**
     * Decode encoded password (previously encoded by encodePassword)
     * 
     * @param s
     *            application settings needed to extract constants.
     * @param encoded
     *            character array encoded password
     * @return decoded password
     */
    public static char[] decodePassword(AppSettings s, String encoded) {
        // If no encoded password stored, return nulls
        if (encoded == null) {
            // Null passes through unchanged, matching encodePassword.
            return null;
        }

        // rebuild length String from the length indicators
        StringBuffer length = new StringBuffer("00");
        // Reverses the +1 on the two length digits; the result must parse as an integer, or
        // parseInt throws.
        length.setCharAt(0, (char) (encoded.charAt(s.getIntProperty("wp3.0")) - 1));
        length.setCharAt(1, (char) (encoded.charAt(s.getIntProperty("wp3.1")) - 1));

        // number of characters encoded
        int nbOfChars = Integer.parseInt(length.toString());
        char[] real = new char[nbOfChars];

        // shift number of characters and insert in order
        for (int i = 0; i < real.length; i++) {
            // Adds the length back, undoing the shift in encodePassword, and reads the same wp2.i
            // positions in the same order.
            real[i] = (char) (encoded.charAt(s.getIntProperty("wp2." + i)) + nbOfChars);
        }

        return real;
    }
}
