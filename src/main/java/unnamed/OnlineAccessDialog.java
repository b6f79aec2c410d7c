/*
 * Shows a licence dialog: a heading, an HTML message pane, a buy-now button and a text area where
 * the user pastes an activation code. The constructor takes the licence manager, coupon helper and
 * menu builder from the context. setMode stores a mode string and picks which of the three
 * close-style buttons is visible. show() then uses that mode and the licence state to choose one
 * of three layouts, so setMode must come before show. buildLayout, parseAndActivate and
 * checkEmbeddedCode read the pasted text and pass it to the licence manager, reporting failures in
 * message boxes.
 */
package unnamed;

import java.awt.Color;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.io.ByteArrayInputStream;
import java.util.Date;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.text.Document;

public final class OnlineAccessDialog extends AbstractDialog {
	/**
	 * HTML style header put in front of every text set on the message pane and in every message
	 * box, so the panes render with one shared style.
	 */
	static String htmlPrefix = GuiUtils.getHeaderStyle();
    /**
     * Placeholder text put into the code area on each show(); set from the licence state in the
     * constructor and replaced in the "aA" branch of show().
     */
    String initialCode;
	LicenseManager account;
    private CouponHelper onlineStatus;
    private MenuBuilder reminder;

	/**
	 * Mode chosen by setMode and read by show(); dispose() resets it to "", so a reused dialog
	 * falls back to the branch chosen by licence state alone until setMode is called again.
	 */
	String mode = "";
	
    private JEditorPane messagePane = new JEditorPane("text/html", "");
    private JLabel headingLabel; 
    private JScrollPane codeScroll;
    JTextArea codeArea;
    
    private JButton upgradeButton; 
    private JButton closeButton; 
    private JButton actionButton; 
    JButton retryButton;
	private JLabel spacerLabel;
	private JButton primaryButton;
	private JButton secondaryButton;
	private JButton tertiaryButton;
    private JButton helpButton;

    private FormPanel2 contentPanel = new FormPanel2();

    /**
     * Whether the buy-now button was visible when the coupon helper created it; show() later
     * restores the button and heading to this value in the trial branch instead of forcing them
     * visible.
     */
    private boolean showBanner;
    /**
     * Package-visible flags that show() sets for the chosen layout; the first branch sets
     * closeEnabled false, the other two set it true.
     */
    boolean closeEnabled;
    boolean okEnabled;
    boolean authFailed;

    @Override
    public final String getDialogName() {
        return "app.20";
    }

    /**
     * Builds the layout once, as four grid rows in one column (heading, message, buy-now button,
     * code area), then registers the listeners and fills the button bar. Later calls only change
     * texts and visibility.
     */
    public OnlineAccessDialog(AppSettings context, Frame parent) {
		super(context, parent, AppSettings.getMessageById("app.20", "t")); 
        // getRequiredValue fetches each collaborator by its property key; the casts fail with
        // ClassCastException if the context holds another type.
        this.reminder = (MenuBuilder)context.getRequiredValue("RED.cnstr", (Object) "PROP_MS_AMS");
        this.account = (LicenseManager)context.getRequiredValue("RED.cnstr", (Object) "PROP_LK_LK");
		this.onlineStatus = (CouponHelper)context.getRequiredValue("RED.cnstr", (Object) "PROP_ONLNSHP");

        int padding = contentPanel.getGap();
        int sidePadding = contentPanel.getSideGap();
        contentPanel.setBorder(BorderFactory.createEtchedBorder());

		contentPanel.setBackground(Color.white);
		GridBagConstraints c = new GridBagConstraints();
  		c.gridx = 0;
  		c.anchor = GridBagConstraints.WEST;
  		c.weightx = 1.0;
  		c.gridy = 0;
        c.fill = GridBagConstraints.NONE;			
        c.insets = new Insets(0, sidePadding, 0, sidePadding); 
        c.anchor = GridBagConstraints.WEST;
		headingLabel = new JLabel(OnlineAccessDialog.htmlPrefix + "<h3>" + AppSettings.getAppProperty("ap5.1") + "</h3>");
		headingLabel.setBackground(Color.white);
		contentPanel.add(headingLabel, c);

		c.gridy = 1;
        c.insets = new Insets(0, sidePadding, padding, sidePadding); 
		c.fill = GridBagConstraints.HORIZONTAL;
        c.anchor = GridBagConstraints.WEST;
		messagePane.setEditable(false);
		messagePane.setBackground(Color.white);
        contentPanel.add(messagePane, c);
 
		c.gridy = 2;
  		c.fill = GridBagConstraints.NONE;
        c.insets = new Insets(padding, sidePadding, padding, sidePadding); 
        c.anchor = GridBagConstraints.CENTER;
		upgradeButton = onlineStatus.createBuyNowButton();
		upgradeButton.setBackground(Color.white);
		// Read before any show() call hides the button, so it records the coupon helper's own
		// choice.
		showBanner = upgradeButton.isVisible();
		contentPanel.add(upgradeButton, c);
		
		c.gridy = 3;
        c.insets = new Insets(padding, sidePadding, padding, sidePadding); 
		c.fill = GridBagConstraints.HORIZONTAL;
		// An unused licence gets the "e3" placeholder and any other state gets "e3.2"; show()
		// resets the code area to this text on every opening.
		if (this.account.isUnused()) {
			this.initialCode = AppSettings.getMessageById("app.20", "e3"); 
		}
		else {
			this.initialCode = AppSettings.getMessageById("app.20", "e3.2"); 
		}
		codeArea = new JTextArea(this.initialCode, 6, 30);
		codeArea.setBackground(Color.white);
		codeArea.setForeground(Color.gray);
		codeArea.setFont(new JLabel().getFont());
		codeScroll = new JScrollPane(codeArea, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		contentPanel.add(codeScroll, c);

		setContentPane(contentPanel);

		// The focus listener and the document listener are given this dialog so they can act on
		// the code area and the buttons while the user edits.
		codeArea.addFocusListener(new SelectAllFocusListener(this));
		Document d = codeArea.getDocument();
		d.addDocumentListener(new DocumentChangeListener(this));

		primaryButton = this.settings.createButton(4);
		primaryButton.addActionListener(closeAction);
		secondaryButton = this.settings.createButton(5);
		secondaryButton.addActionListener(closeAction);
		secondaryButton.setVisible(false);
		tertiaryButton = this.settings.createButton(10);
		tertiaryButton.addActionListener(closeAction);
		tertiaryButton.setVisible(false);
		spacerLabel = new JLabel("     ");
		retryButton = new JButton(AppSettings.getMessageById("app.20", "r"), this.settings.loadButtonIcon("rk16.gif")); 
		actionButton = new JButton(AppSettings.getMessageById("app.20", "an"), this.settings.loadButtonIcon("rk16.gif")); 
		closeButton = this.settings.createButton(17);
		// The retry button starts disabled; its enabling is left to the listeners attached here.
		retryButton.setEnabled(false);
		retryButton.addActionListener(new ConfirmCloseListener(this));
		actionButton.addActionListener(new CancelActionListener(this));
		closeButton.addActionListener(new PasteListener(this));
		buttonPanel.add(actionButton);
		buttonPanel.add(closeButton);
		buttonPanel.add(retryButton);
		buttonPanel.add(spacerLabel);
		buttonPanel.add(primaryButton);
		buttonPanel.add(secondaryButton);
		buttonPanel.add(tertiaryButton);
		helpButton = this.settings.addHelpButton(this, buttonPanel);
	}

	/**
	 * "aE" shows only the secondary button; any other value, including null, shows only the
	 * primary one. The tertiary and action buttons are always hidden here, though show() may show
	 * the action button again.
	 */
	public final void setMode(String mode) {
		boolean secVisible = false;
		boolean priVisible = false;

		this.mode = mode;
		if ("aE".equals(mode)) {
			secVisible = true;
		} else {
			priVisible = true;
		}
		
		secondaryButton.setVisible(secVisible);
		tertiaryButton.setVisible(false);
		primaryButton.setVisible(priVisible);
		actionButton.setVisible(false);
	}

	@Override
	public final void show() {
		// show() refuses to open without an AomDefinition in the settings and throws at once.
		AomDefinition aomD = (AomDefinition)settings.get("PROP_AOMDEFCD");
		if (aomD == null) 
			throw new RuntimeException("red.aMF null");		
		setTitle(AppSettings.getMessageById("app.20", "t"));
		codeArea.setText(initialCode);

		// Because && binds tighter than ||, the first branch runs when the licence is neither
		// activated nor in trial, or whenever the mode is "aU". It shows the code area so a code
		// can be entered.
		if (!account.isActivated() && !account.isTrialActive() || "aU".equals(mode)) {
			closeEnabled = false;
			okEnabled = true;
			codeScroll.setVisible(true);
			retryButton.setVisible(true);
			closeButton.setVisible(true);
			spacerLabel.setVisible(true);
            helpButton.setVisible(true);

			// The sub-cases are checked in order, so "aW" with an unused licence wins over "aU",
			// and a valid key wins over a used licence. Every case but the last hides the buy-now
			// button and heading.
			if ("aW".equals(mode) && account.isUnused()) {
				messagePane.setText(htmlPrefix + AppSettings.getMessageById("app.20", "e4")); 
				upgradeButton.setVisible(false);
				headingLabel.setVisible(false);
			} else if ("aU".equals(mode)) {
				messagePane.setText(htmlPrefix + AppSettings.getMessageById("app.20", "e4.1")); 
				upgradeButton.setVisible(false);
				headingLabel.setVisible(false);
			} else if (account.isKeyValid()) {
				messagePane.setText(htmlPrefix + AppSettings.getMessageById("app.20", "e6")); 
				upgradeButton.setVisible(false);
				headingLabel.setVisible(false);
			} else if (!account.isUnused()) {
				messagePane.setText(htmlPrefix + AppSettings.getMessageById("app.20", "e4.2"));  
				upgradeButton.setVisible(false);
				headingLabel.setVisible(false);
			} else {
				// Last case, reached only for an unused licence that is not in mode "aW" or "aU"
				// and has no valid key.
				upgradeButton.setVisible(showBanner);
				headingLabel.setVisible(showBanner);

				Date exD = account.getExpiryDate();
				if (exD == null) 
					throw new RuntimeException("exD = null");
				String str = "";
				int daysLeft = account.getDaysLeft();
				// Example: 0 days gives message "0", 1 gives "2", 5 gives "3" filled with "5", and
				// -2 falls to the else branch.
				if (daysLeft == 0) {
					str = AppSettings.getMessageById("app.20", "0"); 
				} else if (daysLeft == 1) {
					str = AppSettings.getMessageById("app.20", "2");  
				} else if (daysLeft > 1) {
					str = settings.formatIdMessage("app.20", "3", new String[] { String.valueOf(daysLeft) }); 
				} else { // trial has expired
					str = AppSettings.getMessageById("app.20", "1"); 
				} 
				String optsOrprops = null;
				String warn = null;
				// Zero days still counts as not expired, so daysLeft 0 takes "e1" and "ap10.4",
				// while -1 takes "e2" and "ap10.5".
				if (daysLeft >= 0) {
					warn = AppSettings.getMessageById("app.20", "e1"); 
					optsOrprops = AppSettings.getAppProperty("ap10.4");
				}
				else {
					warn = AppSettings.getMessageById("app.20", "e2"); 
					optsOrprops = AppSettings.getAppProperty("ap10.5");
				}
				// Only mode "aE" gets the detailed "e5" text, filled with the chosen warning and
				// option property; other modes get the plain "e" message.
				if ("aE".equals(mode)) {
					messagePane.setText(htmlPrefix + settings.formatIdMessage("app.20", "e5", new String[] {
						AppSettings.getAppProperty("ap10.1"), AppSettings.getAppProperty("ap10.2"), optsOrprops, warn, AppSettings.getAppProperty("ap10.0")}));
				} else {
					messagePane.setText(htmlPrefix + AppSettings.getMessageById("app.20", "e"));  
				}
			}
		} else if (mode != null && "aA".equals(mode)) {
			initialCode = AppSettings.getMessageById("app.20", "e3.1"); 
			codeArea.setText(initialCode);
			setTitle(AppSettings.getMessageById("app.20", "t2"));
			messagePane.setText(htmlPrefix + AppSettings.getMessageById("app.20", "ia"));
			closeEnabled = true;
			okEnabled = true;
			codeScroll.setVisible(true);
			upgradeButton.setVisible(false);
			headingLabel.setVisible(false);
			retryButton.setVisible(true);
			closeButton.setVisible(true);
			spacerLabel.setVisible(false);
            helpButton.setVisible(false);
		} else {
			String codeMsg =  null;
			// Third layout: a summary of the licence. A trial that is not activated shows the
			// registered name, and other states show the key and order number; both also show the
			// activation flag.
			if (account.isTrialActive() && !account.isActivated()) { 
				codeMsg = settings.formatIdMessage("app.20", "ib", new String[] { account.getRegisteredName(), account.getActivationFlag() });
			} else {
				codeMsg = settings.formatIdMessage("app.20", "i", new String[] { account.getLicenseKey(), account.getOrderNumber(), account.getActivationFlag() }); 
			}
			
			String str = null;
			
			// The action button is shown only when the licence is not yet licensed.
			if (account.isLicensed()) {
				actionButton.setVisible(false);
				str = settings.formatIdMessage("app.20", "i1", new String[] { codeMsg });
			} else if (account.isTrialActive()) { 
				actionButton.setVisible(true);
				str = settings.formatIdMessage("app.20", "i4", new String[] { codeMsg });
			} else {
				actionButton.setVisible(true);
				// A count of zero or more is shown with a unit word picked by
				// StringUtil.selectByFlag; a negative count shows "i3" instead.
				int daysLeft = account.getDaysLeftUntilTrial();
				if (daysLeft >= 0) {
					String dstr = "" + daysLeft + " " + StringUtil.selectByFlag("day", "days", daysLeft);
					str = settings.formatIdMessage("app.20", "i2", new String[] { codeMsg, dstr }); 
				} else {
					str = settings.formatIdMessage("app.20", "i3", new String[] { codeMsg }); 
				    // When the count is negative, the main frame is marked started and the menus
				    // are rebuilt before the summary is shown.
				    AppFrame af = (AppFrame)settings.get("PROP_FRM_AF");
					af.setStarted(true);
					this.reminder.resetMenus();
				}					 
			}
			
			messagePane.setText(htmlPrefix + str);

			closeEnabled = true;
			okEnabled = true;
			// The summary layout hides the code area and all entry buttons, leaving only the
			// buttons that setMode made visible.
			codeScroll.setVisible(false);
			upgradeButton.setVisible(false);
			headingLabel.setVisible(false);
			retryButton.setVisible(false);
			closeButton.setVisible(false);
			spacerLabel.setVisible(false);			
            helpButton.setVisible(false);
        }

		super.show();
	}

    @Override
    protected final void validateInput() {

		// In Pro or Lite builds, a licence that is neither activated nor unused gets an
		// information box. super.validateInput still runs afterwards either way.
		if (settings.isProOrLite()) {
	        if (!account.isActivated() && !account.isUnused()) {
	        	String msg = AppSettings.getMessageById("app.20", "e4.2.1");
                JOptionPane.showMessageDialog(this, GuiUtils.getHeaderStyle() + msg, AppSettings.getMessageById("app.20", "e4.2.2"), JOptionPane.INFORMATION_MESSAGE); 
            }
		}

		super.validateInput();
    }

	@Override
	public final void dispose() {
    	// Clearing the mode keeps a stale mode from steering the next show() of this dialog.
    	this.mode = "";
        super.dispose();
    }

    /**
     * Two passes over the same pasted text. In trial, parseAndActivate(1) runs first and must
     * succeed; then the text is loaded as Properties and given to activateFromProperties. Known
     * failures are reported in a message box and fall through to the final isLicensed() check.
     */
    final boolean buildLayout() {    // returns false if cancelled, otherwise whether the licence has expired
		int reason = 0;
		try {
			// An early return here still runs the finally block, so a cancelled trial activation
			// also resets the licence.
			if (account.isTrialActive()) { 
				boolean tr = parseAndActivate(1);
				if (!tr) {
					reason = 1; // cancelled
					return false;
				}
			}
	
			// load data from code
			Properties props = new Properties();
			try {
				// Any load failure is rethrown as SimpleTextException so the handler below shows
				// the generic "ab" message.
				props.load(new ByteArrayInputStream(codeArea.getText().getBytes()));
			} catch (Exception ex) {
				throw new SimpleTextException("pA err -> " + ex.getMessage());
			}

			// success - apply the values
			account.activateFromProperties(props);

        } catch (ErrorMessageException em) {
        	// failed - show the reason given
        	reason = 1; 
            // ErrorMessageException carries its own reason, which is inserted into the "ac"
            // message.
            JOptionPane.showMessageDialog(OnlineAccessDialog.this, OnlineAccessDialog.htmlPrefix 
				+ settings.formatIdMessage("app.20", "ac", new String[] { em.getMessage() }), AppSettings.getMessageById("app.20", "aa"), JOptionPane.INFORMATION_MESSAGE); 
		} catch (SimpleTextException ex) {
        	// failed - the code could not be read
        	reason = 1;
            JOptionPane.showMessageDialog(OnlineAccessDialog.this, OnlineAccessDialog.htmlPrefix 
				+ AppSettings.getMessageById("app.20", "ab"), AppSettings.getMessageById("app.20", "aa"), JOptionPane.INFORMATION_MESSAGE); 
		} catch (Exception ex) {
			reason = 1;
            // Unexpected exceptions are wrapped and rethrown rather than shown, after reason is
            // set so that finally still resets a trial licence.
            throw AppException.wrap("pA.eX", ex);
        } finally {
			// On any failure while the trial is active, both the licence and its secondary state
			// are reset, so a half-applied code does not remain.
			if (reason != 0 && account.isTrialActive()) {
				this.account.resetLicense();
				this.account.resetSecondary();
			}
		}

    	// Reached after success or after a reported failure; the result is whatever the licence
    	// manager now reports.
    	return this.account.isLicensed();
    }
	
	/**
	 * Parses the pasted text and tries activateWithProperties with the keys named by properties
	 * "af1" and "af2". Returns true when activation succeeded, or, in mode 0, when a key pattern
	 * was found in the text, which is then stored as the registered name in place of the failed
	 * activation. Otherwise it shows a message and returns false.
	 */
	boolean parseAndActivate(int activationMode) { 
        boolean ok = false;
		
		Properties props = new Properties();
		try {
			// Unlike buildLayout, a parse failure here escapes as an unchecked RuntimeException.
			props.load(new ByteArrayInputStream(codeArea.getText().getBytes()));
		} catch (Exception ex) {
			throw new RuntimeException("pR err -> " + ex.getMessage());
		}
		
		boolean foundFlag = false;
		String newName = null;
		// Only mode 0 looks for a formatted key in the text; any other mode leaves foundFlag
		// false, so every activation failure is reported.
		if (activationMode == 0) {
			String text = codeArea.getText().trim().toUpperCase();
			String chr = account.getSupportUrl();
			// The pattern is the support-name prefix, then groups of 1, 6, 6, 6, 6 and 3
			// characters from a class built from getSupportUrl(), each optionally joined by a
			// dash, then the support-email suffix. It is matched against upper-cased text.
			String p1 = account.getSupportName() + "([" + chr + "]{1})-?([" + chr + "]{6})-?([" + chr + "]{6})-?([" + chr + "]{6})-?([" + chr + "]{6})-?([" + chr + "]{3})" + account.getSupportEmail();      
			Pattern pattern = Pattern.compile(p1);
			Matcher match = pattern.matcher(text.toUpperCase());
			if (match.find()) {
				// insert dashes
				StringBuffer sb = new StringBuffer(match.group());
				// A match shorter than 41 lacks some dashes. The checks at 6, 13, 20, 27 and 34
				// are seven apart, so each insertion shifts the later groups into the slot the
				// next check expects; a slot that already holds a dash is left alone.
				if (sb.length() < 41) {
					if (!"-".equals(sb.substring(6, 7)))
						sb.insert(6, '-');
					if (!"-".equals(sb.substring(13, 14)))
						sb.insert(13, '-');
					if (!"-".equals(sb.substring(20, 21)))
						sb.insert(20, '-');
					if (!"-".equals(sb.substring(27, 28)))
						sb.insert(27, '-');
					if (!"-".equals(sb.substring(34, 35)))
						sb.insert(34, '-');
				}				
				newName = sb.toString();
			}
		
			if (newName != null)
				foundFlag = true;
		}
		
		// check whether the authorisation keys appear in the code at all
		String cd = codeArea.getText();
		String afs1 = AppSettings.getAppProperty("af1");
		String afs2 = AppSettings.getAppProperty("af2");
		// True when "af1=" or "af2=" occurs anywhere in the raw text. It decides whether a missing
		// value gets the "7" message or a KeyException.
		boolean missingFlag = false;
		if (cd.indexOf(afs1 + "=") != -1 || cd.indexOf(afs2 + "=") != -1)
			missingFlag = true;

		String lk = props.getProperty(afs1);
		String on = props.getProperty(afs2);
		Properties decProps = null;
		try {
			// A failed decode leaves decProps null, and activation is still tried with it.
			decProps = PropsCodec.decodeProperties(props);
		} catch (Exception ex) {
			// decoding failed - continue without decoded properties
		}
		
		try {
			try {
				// if at this point either of the keys are missing then warn the user
				if (lk == null || on == null)
					throw new AppException2();
				// Trace: if "af2" is absent, AppException2 is raised; without a found key and
				// without "af1=" or "af2=" in the text, the KeyException thrown from the inner
				// handler reaches the outer KeyException handler and shows message "9".
				account.activateWithProperties(lk.trim(), on.trim(), decProps, activationMode);
				ok = true;
			} catch (AppException2 e) {
				if (foundFlag) {
	            	this.account.setRegisteredName(newName);
					return true;
				} else if (missingFlag) {
					String msg = AppSettings.getMessageById("app.20", "7");
					JOptionPane.showMessageDialog(OnlineAccessDialog.this, htmlPrefix + msg, AppSettings.getMessageById("app.20", "6"), JOptionPane.INFORMATION_MESSAGE); 	
				} else {
					throw new KeyException();
				}
			}
		} catch (LedgerTableExtension e) {
			// Each outer handler below has the same shape: a key found in mode 0 becomes the
			// registered name and counts as success; otherwise a failure-specific message appears
			// and the method returns false.
			if (foundFlag) {
				this.account.setRegisteredName(newName);
				return true;
			} else {
				String msg = settings.formatIdMessage("app.20", "10", new String[] { AppSettings.getAppProperty("ap5.1") });
				JOptionPane.showMessageDialog(OnlineAccessDialog.this, htmlPrefix + msg, AppSettings.getMessageById("app.20", "6"), JOptionPane.INFORMATION_MESSAGE); 
			}
		} catch (TextException ex) {
			if (foundFlag) {
				this.account.setRegisteredName(newName);
				return true;
			} else {
				String msg = settings.formatIdMessage("app.20", "8", new String[] { AppSettings.getAppProperty("ap5.1") });
				JOptionPane.showMessageDialog(OnlineAccessDialog.this, htmlPrefix + msg, AppSettings.getMessageById("app.20", "6"), JOptionPane.INFORMATION_MESSAGE); 
			}
		} catch (PlaceholderDialog e) {
			if (foundFlag) {
            	this.account.setRegisteredName(newName);
				return true;
			} else {
				String msg = settings.formatIdMessage("app.20", "11", new String[] { AppSettings.getAppProperty("ap5.1") });
				JOptionPane.showMessageDialog(OnlineAccessDialog.this, htmlPrefix + msg, AppSettings.getMessageById("app.20", "6"), JOptionPane.INFORMATION_MESSAGE); 
			}
		} catch (KeyException kex) {
			if (foundFlag) {
            	this.account.setRegisteredName(newName);
				return true;
			} else { 
				String msg = AppSettings.getMessageById("app.20", "9"); 
				JOptionPane.showMessageDialog(OnlineAccessDialog.this, htmlPrefix + msg, AppSettings.getMessageById("app.20", "6"), JOptionPane.INFORMATION_MESSAGE); 
			}
		} catch (MessageBase e2) {
			// Without a found key, this failure is not shown to the user but escapes as an
			// unchecked exception.
			if (foundFlag) {
            	this.account.setRegisteredName(newName);
				return true;
			} else { 
				throw new RuntimeException("pR -> fe");
			}
		}

        // ok is true only if activateWithProperties returned normally.
        return ok;
	}  

	// checks a code enclosed by the licence manager's start and end markers;
	// returns true if a message about it was shown
	final boolean checkEmbeddedCode() {
		// Cleared first, so authFailed reports only the result of this call. The text is
		// upper-cased before searching, so only markers unchanged by upper-casing can be found.
		authFailed = false;
		String text = codeArea.getText().trim().toUpperCase();
		String startMarker = account.getServerPrefix();
		String endMarker = account.getServerSuffix();
		// Either marker being empty disables the check entirely.
		if (!"".equals(startMarker) && !"".equals(endMarker)) {
			if (text != null && text.indexOf(startMarker) != -1) {
				int start = text.indexOf(startMarker);
				// The end marker is searched from the start marker on, and the extract includes
				// both markers. Example: text "ab S1234E cd" with markers "S" and "E" becomes "AB
				// S1234E CD"; start is 3, end is 8, and the code is "S1234E".
				int end = text.indexOf(endMarker, start);
				if (start != -1 && end != -1) {
					String code = text.substring(start, end + endMarker.length());
					// Results 0, 1 and 3 show their own messages and return true, and only 0 sets
					// authFailed. Result 2 and any other value return false without a message.
					switch (account.applyServerResponse(code)) {
						case 0:
							authFailed = true;
							JOptionPane.showMessageDialog(OnlineAccessDialog.this, htmlPrefix + AppSettings.getMessageById("app.20", "x2"), AppSettings.getMessageById("app.20", "x1"), JOptionPane.INFORMATION_MESSAGE);
							return true;
						case 1:
							JOptionPane.showMessageDialog(OnlineAccessDialog.this, htmlPrefix + AppSettings.getMessageById("app.20", "x3"), AppSettings.getMessageById("app.20", "x1"), JOptionPane.INFORMATION_MESSAGE);
							return true;
						case 2:
							return false;
						case 3:
							JOptionPane.showMessageDialog(OnlineAccessDialog.this, htmlPrefix + AppSettings.getMessageById("app.20", "x4"), AppSettings.getMessageById("app.20", "x1"), JOptionPane.INFORMATION_MESSAGE);
							return true;
						default:
							break;
					}
				}
				return false;
			}
			return false;
		}
		return false;
	}
	
}
