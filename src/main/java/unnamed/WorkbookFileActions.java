package unnamed;

import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Timer;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.filechooser.FileFilter;

/**
 *
 * This class is responsible for file I/O actions regarding workbook open, save, close etc
 */
public final class WorkbookFileActions {
    
    /**
     * Delay in milliseconds before the task scheduled at 369 runs: 318000 ms is 5 minutes 18
     * seconds after the workbook loads.
     */
    private static int reminderDelayMs = 318000;
    /**
     * With a modulus of 2, only odd counter values pass the test at 365. For example, 6 schedules
     * nothing and 7 does.
     */
    private static int reminderModulus = 2;
    /**
     * These three keys are stored in the AppSettings map, each with itself as the value. The check
     * in loadWorkbook compares each value against its own key.
     */
    private static String sessionKeyC = "l";
    private static String sessionKeyD = "I";
    private static String sessionKeyE = "1";
    
    /**
     * Create a new file chooser.
     */
    public static JFileChooser createChooser(String title) {
        JFileChooser newFc = null;
        if (title == null) {
            newFc = new SafeFileChooser();
        } else {
            newFc = new SafeFileChooser(title);
        }
        return newFc;
    }
    public static JFileChooser createChooser() {
        return createChooser((String) null);    
    } 
    
    /**
     * Get the workbook name in a displayable form.
     */
    public static String workbookDisplayName(AppSettings as, WorkbookManager wa) {
        // Get the filename.
        File f;
        // A workbook without a file is labelled by these checks in order. A converted workbook is
        // named as converted even if it is also in XML format or is the default file.
        if ((f = wa.getFile()) == null) {
            if (wa.isConverted()) {
                // Workbook is an unsaved converted workbook.
                return AppSettings.getMessage("converted.filename");
            } else if (wa.isXmlFormat()) {
                // Workbook is an unsaved imported workbook.
                return AppSettings.getMessage("imported.filename");
            } else if (wa.isDefaultFile()) {
                // Workbook is the default workbook.
                return AppSettings.getMessage("sampleworkbook.filename");
            } else {
                // Workbook is new.
                return AppSettings.getMessage("new.filename");
            }
        } else {
            return f.toString();
        }
    }
    
    /**
     * Test if the current workbook has been changed, and prompt the user to
     * save it if necessary.
     * Returns false if the current operation should be cancelled.
     */
    private static boolean promptSaveChanges(AppSettings as, WorkbookManager wa) {
        // Check if the workbook has not been saved.
        boolean proceed = true;
        // An unmodified workbook returns true without asking.
        if (wa.isModified()) {
            // Ask the user to save changes.
            int answer = askSaveChanges(as, wa);
        
            // While the file has not been saved and the user wants to save it.
            while (wa.isModified() && answer == JOptionPane.YES_OPTION) {
                // Save the changes.
                try {
                    if (wa.getFile() == null) {
                        // If the user cancels the Save As chooser, the workbook stays modified and
                        // the loop asks again.
                        saveWorkbookAs(as, wa, "FF_O");
                    } else {
                        wa.save();
                    }
                    proceed = true;
                } catch (IOException e) {
                    // Show error message.
                    if (as.getBoolProperty("ap4")) {
                        e.printStackTrace();
                    }
                    JOptionPane.showMessageDialog((AppFrame)as.get("PROP_FRM_AF"),
                        "Error - Workbook Not Saved.\n\n" +
                        saveFailureHint(as) +
                        (e.getMessage() == null ? "" : "Technical Details:\n" + e.getMessage()),
                        "Save",
                        JOptionPane.ERROR_MESSAGE);
                    // proceed stays false after a failed save unless a later save succeeds.
                    // Answering No after a failure therefore still cancels the caller's operation.
                    proceed = false;
                }

                // IF the workbook has not been saved, ask the user to
                // save changes again.
                if (wa.isModified()) {
                    // The question is asked again only while unsaved changes remain, so a
                    // successful save leaves the loop.
                    answer = askSaveChanges(as, wa);
                }
            }
        
            // Cancel the operation if the user cancelled the save.
            if (answer == JOptionPane.CANCEL_OPTION) {
                proceed = false;
            }
        }
        // The result is true when the workbook was unmodified, was saved, or the user answered No
        // before any failed save.
        return proceed;
    }
    
    /**
     * Ask the user if changes to the workbook should be saved.
     */
    private static int askSaveChanges(AppSettings as, WorkbookManager wa) {
        // Ask for confirmation if necessary.
        int answer;
        // Closing the dialog with the window button is treated as Cancel, so every caller aborts
        // instead of discarding changes.
        if ((answer = JOptionPane.showConfirmDialog((AppFrame)as.get("PROP_FRM_AF"),
            "Save changes to " + workbookDisplayName(as, wa) + " ?",
            "Save changes?",
            JOptionPane.YES_NO_CANCEL_OPTION)) == JOptionPane.CLOSED_OPTION) {
                answer = JOptionPane.CANCEL_OPTION;
        }
        return answer;
    }
    
    /**
     * Return a hint about the likely cause of a failed save, on Windows only.
     */
    private static String saveFailureHint(AppSettings as) {
        // Non-Windows systems get an empty hint, so the error text goes straight to the technical
        // details.
        if (!AppSettings.isWindows()) {
            return "";
        } else {
            return "The most likely cause of the problem is that you are trying to save your workbook into\n" +
                "the 'Program Files' directory, which has restricted access under Microsoft Windows.\n\n" +
                "The easiest way to fix this problem is to select Save As from the file menu and change\n" +
                "the location to your 'My Documents' directory (or another directory where you store\n" +
                "your other financial files that you backup regularly).\n\n";
        }
    }
    
    /**
     * Open the startup file if one was specified.
     * 
     */
    public static void openStartupFile(AppSettings as, WorkbookManager wa) {
        // Only open the file if the user wants it to be opened.
        if (!as.isTrueUserProperty("user.open.file.on.start.up")) {
            return;
        }
        
        // Check if the filename has been specified.
        String n;
        // A missing or empty filename silently skips the startup load.
        if ((n = as.getUserProperty("user.open.filename")) == null || "".equals(n)) {
            return;
        }
        File f = new File(n);
        
        // Check that the file exists and is not a directory.
        if (!f.exists() || !f.isFile()) {
            // A path that does not exist or is a directory is skipped without any message to the
            // user.
            return;
        }
        
        // Load the workbook.
        loadWorkbook(as, wa, f, "FF_O", AppSettings.getMessageById("app.3", "open.file.on.start.up.text"));
    }
    
    /**
     * Return the sample workbook full pathname.
     */
    public static String samplePath(AppSettings as) {
        // No separator is inserted after the base directory, so getBaseDir must end with one. For
        // example, base "/opt/app/" and extension "wb" give "/opt/app/samples/sample.wb".
        return AppSettings.getBaseDir() + "samples" + System.getProperty("file.separator") + 
             "sample." + AppSettings.getAppProperty("apf1.1");
    }
    
    /**
     * Open the sample workbook.
     */
    public static boolean openSampleWorkbook(AppSettings as, WorkbookManager wa) {
        // Prompt the user to save existing workbooks.
        boolean proceed = promptSaveChanges(as, wa);
        
        if (!proceed) {
            return false;
        }
        
        // Load the sample workbook file.
        String path;
        // Only an existing regular file is loaded. Otherwise the user is offered the chance to
        // open another workbook instead.
        if ((path = samplePath(as)) != null && !"".equals(path) && new File(path).isFile()) {
            loadWorkbook(as, wa, new File(samplePath(as)), "FF_O", AppSettings.getMessage("open.sample.workbook.title"));
            // This returns true even if loadWorkbook reported an error, because loadWorkbook shows
            // its own messages and returns nothing.
            return true;
        } else {
            // Show error message.
            int answer;
            if ((answer = JOptionPane.showConfirmDialog((AppFrame)as.get("PROP_FRM_AF"),
                GuiUtils.getHeaderStyle() +
                AppSettings.formatMessage("sample.file.not.found", new String[] {
                    AppSettings.getAppProperty("ap5.1"),
                    (samplePath(as) == null ? "sample." + AppSettings.getAppProperty("apf1.1") : samplePath(as)),
                    AppSettings.getAppProperty("apf1.1")
                }),
                AppSettings.getMessage("sample.file.not.found.title"),
                JOptionPane.YES_NO_CANCEL_OPTION)) == JOptionPane.CLOSED_OPTION) {
                    answer = JOptionPane.CANCEL_OPTION;
            }
            // Let the user open a workbook instead.
            if (answer == JOptionPane.YES_OPTION) {
                openWorkbook(as, wa, "FF_O");
            }
        }
        
        // The result is false both when the sample is missing and when the user opened another
        // workbook instead.
        return false;
    }
    
    /**
     * Close the current workbook.
     */
    public static boolean closeWorkbook(AppSettings as, WorkbookManager wa) {
        // Prompt the user to save existing workbooks.
        boolean proceed = promptSaveChanges(as, wa);
        
        // Close the workbook if the user does not want to cancel.
        if (proceed) {
            // Reset the workbook.
            wa.reset();
                
            // Update the gui.
            if ((BasePanel2)as.get("PROP_APP_PANEL") != null) {
                ((BasePanel2)as.get("PROP_APP_PANEL")).showPlaceholder();
            }
        }
        
        // On false, the workbook was neither reset nor replaced by the placeholder.
        return proceed;
    }
    
    /** 
     * Set the file filter of the file chooser to one of the filters available
     * in the AppSettings object.
     * 
     */
    public static void applyFileFilter(AppSettings as, JFileChooser fc, String name) {
        
        // Check if the filter has already been applied.
        boolean active = false;
        // The chosen filter may be null. In that case only the accept-all filter remains in the
        // chooser.
        FileFilter activeFilter = (FileFilter)as.get(name);
        FileFilter [] filters = fc.getChoosableFileFilters();
        for (int i = 0; i < filters.length; i++) {
            // Every filter except accept-all and the chosen one is removed, so filters from a
            // previous dialog do not carry over on the shared chooser.
            if (filters[i] != fc.getAcceptAllFileFilter()) {
                if (filters[i] == activeFilter) {
                    active = true;
                } else {
                    fc.removeChoosableFileFilter(filters[i]);
                }
            }
        }

        // Add the filter if it has not yet been applied.
        if (!active && activeFilter != null) {
            // The filter is added only when it was not already present, so repeated calls never
            // list it twice.
            fc.addChoosableFileFilter(activeFilter);
        }

        // Set the active filter.
        if (activeFilter != null) {
            fc.setFileFilter(activeFilter);
        }
        
        // Repaint the file chooser.
        fc.repaint();
    }
    
    /** 
     * Open a workbook.
     * 
     */
    public static void openWorkbook(AppSettings as, WorkbookManager wa, String ft) {
        // Show the frame status.
        ((AppFrame)as.get("PROP_FRM_AF")).setStatusText("Opening File ...");
        
        // Prompt the user to save existing workbooks.
        boolean proceed = promptSaveChanges(as, wa);
        
        // Read the new workbook if the user does not want to cancel.
        if (proceed) {
            // Get the file chooser and the user's data directory.
            JFileChooser fc = ((JFileChooser)as.get("PROP_ADM_FC"));
            String dir = as.getUserProperty("user.data.dir");
            // The selected name from the previous use of the shared chooser is cleared before it
            // is shown.
            fc.setSelectedFile(new File(""));
            fc.setCurrentDirectory(new File(dir));
            
            // Apply the import file filter if importing a workbook.
            String pn = null;
            // FF_X uses the import filter set; every other type uses the workbook filter set.
            if (ft == "FF_X") {
                pn = "PROP_AP_FDI";
            } else {
                pn = "PROP_AP_FD";
            }
            applyFileFilter(as, fc, pn);
            
            // Show a wait icon.
            ((AppFrame)as.get("PROP_FRM_AF")).setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                
            // If the user selected a filename.
            if (fc.showOpenDialog((AppFrame)as.get("PROP_FRM_AF")) == JFileChooser.APPROVE_OPTION) {
                // Open the selected workbook file and close any existing workbook.
                File f = fc.getSelectedFile();
                
                // loadWorkbook reports its own errors, so the cursor and status are always
                // restored below.
                loadWorkbook(as, wa, f, ft, "Open");
            }
            
            // Hide the wait icon.
            ((AppFrame)as.get("PROP_FRM_AF")).setCursor(Cursor.getDefaultCursor());
        }
        
        // Reset the frame status.
        ((AppFrame)as.get("PROP_FRM_AF")).clearStatus();
    }
    
    /**
     * Handle workbook loading
     * 
     */
    private static void loadWorkbook(AppSettings as, WorkbookManager wa, File f, String ft, String title) {
        // Load the selected workbook.        
        try {
            // Every failure of the load is turned into a dialog below, and the panel is then left
            // unchanged. The specific catches must stay ahead of the final Exception catch.
            wa.load(f, ft);
            
            if (wa.isConverted()) {
                MessageDialog.showMessage(as, "Workbook Converted",
                    new StringBuffer("<b>Workbook Converted</b><br>")
                        .append("The workbook being loaded is from an older version of ")
                        .append(AppSettings.getAppProperty("ap5"))
                        .append(",<br>")
                        .append("and has automatically been converted to the current version.<br><br>")
                        .append("Please use a new filename when saving or exporting this workbook, if you wish to<br>")
                        .append("keep a backup of the older workbook (recommended).<br><br>")
                        .append("For more information please refer to the \"Workbook Conversion\" Help topic.")
                        .toString());
            }
            
            // Schedule the delayed task once per session when the flags are set.
            if (sessionKeyD.equals(as.get(sessionKeyD)) && sessionKeyC.equals(as.get(sessionKeyC)) && 
                !sessionKeyE.equals(as.get(sessionKeyE))) {
                // The session is marked before the counter is tested. Even when the counter test
                // fails, the delayed task is considered at most once per session.
                as.put(sessionKeyE, sessionKeyE);
                long iVal;
                // The counter is read under "app.0". It must be greater than 5 and not divisible
                // by reminderModulus: 5 and 8 fail, 7 and 9 pass.
                if ((iVal = as.getLongIdProperty("app.0", AppSettings.getAppProperty("up5"))) > 5
                    && (iVal % reminderModulus != 0)) {
                    
                    // The task runs once, reminderDelayMs after this load, on the timer's own
                    // thread rather than the Swing event thread.
                    Timer timer = new Timer();
                    // PeriodicUpdateTask receives the shared settings object, so it sees the same
                    // map the keys above are stored in.
                    timer.schedule(new PeriodicUpdateTask(as), reminderDelayMs);
                }
            }
            
            // Update the gui.
            ((BasePanel2)as.get("PROP_APP_PANEL")).showPlaceholder();
        } catch (StreamCorruptedException e) {
            // Show error message.
            if (as.getBoolProperty("ap4")) {
                e.printStackTrace();
            }
            // Only this message uses the caller's title. The other failures use fixed titles.
            JOptionPane.showMessageDialog((AppFrame)as.get("PROP_FRM_AF"),
                "Error - File cannot be Opened.\n\n" +
                "This Workbook may have been saved with a newer version of the application,\n or is not of the correct type, or it has been corrupted.\n\n",
                title,
                JOptionPane.ERROR_MESSAGE);
            return;
        } catch (NoSuchElementException e) {
            // Show error message.
            if (as.getBoolProperty("ap4")) {
                e.printStackTrace();
            }
            JOptionPane.showMessageDialog((AppFrame)as.get("PROP_FRM_AF"),
                "Error - File cannot be Imported.\n\n" +
                "This Workbook may have been saved with a newer version of the application,\n or is not of the correct type, or it has been corrupted.\n\n",
                "Import",
                JOptionPane.ERROR_MESSAGE);
            return;
        } catch (ClassNotFoundException e) {
            // Show error message.
            if (as.getBoolProperty("ap4")) {
                e.printStackTrace();
            }
            JOptionPane.showMessageDialog((AppFrame)as.get("PROP_FRM_AF"),
                "Error - File cannot be Opened.\n\n" +
                "This Workbook may have been saved with a newer version of the application,\n or is not of the correct type or it has been corrupted.\n\n",
                "Open",
                JOptionPane.ERROR_MESSAGE);
            return;
        } catch (StandardPanel edspe){
            // Show error message.
            JOptionPane.showMessageDialog((AppFrame)as.get("PROP_FRM_AF"),
                "The password you supplied is not correct.  Please verify the CAPS LOCK key\n" +
                "is on/off  (passwords are case sensitive).\n\n",
                "Open",
                JOptionPane.ERROR_MESSAGE);
            return;
        } catch (Exception e) {
            // Show error message.
            if (as.getBoolProperty("ap4")) {
                e.printStackTrace();
            }
            JOptionPane.showMessageDialog((AppFrame)as.get("PROP_FRM_AF"),
                "Error - File cannot be processed.\n\n" +
                (e.getMessage() == null ? "" : e.getMessage()),
                "Open",
                JOptionPane.ERROR_MESSAGE);
            return;
        }
    }
    
    /**
     * Save the current workbook.
     * 
     */
    public static void saveWorkbook(AppSettings as, WorkbookManager wa, String ft) {
        
        try {
            // Show a save as dialog if a filename has not been specified.
            if (wa.getFile() == null) {
                // A workbook with no file goes through Save As with the same format instead of
                // failing.
                saveWorkbookAs(as, wa, ft);
            } else {
                // Save the workbook to the file.
                wa.saveFormat(ft);
            }
        } catch (IOException e) {
            // Show error message.
            if (as.getBoolProperty("ap4")) {
                e.printStackTrace();
            }
            JOptionPane.showMessageDialog((AppFrame)as.get("PROP_FRM_AF"),
                "Error - Workbook Not Saved.\n\n" +
                saveFailureHint(as) +
                (e.getMessage() == null ? "" : "Technical Details:\n" + e.getMessage()),
                "Save",
                JOptionPane.ERROR_MESSAGE);
        }
    }
        
    /**
     * Export the current workbook.
     * 
     */
    public static void exportWorkbook(AppSettings as, WorkbookManager wa, String ft) {
        
        // Determine the extension to be added to the filename.
        String cBext = "";
        String pn = "";
        if ("FF_X".equals(ft)) {
            cBext = AppSettings.getAppProperty("apf2.1");
            pn = "PROP_AP_FDI";
        } else if ("FF_T".equals(ft)) {
            cBext = AppSettings.getAppProperty("apf4.1");
            pn = "PROP_AP_FT";
        } else if ("FF_C".equals(ft)) {
            cBext = AppSettings.getAppProperty("apf5.1");
            pn = "PROP_AP_FC";
        }
        
        // Get the file chooser.
        JFileChooser fc = ((JFileChooser)as.get("PROP_ADM_FC"));
        fc.setDialogTitle("Export Workbook");
        
        // Load the user properties.
        String dir = as.getUserProperty("user.data.dir");
        // The initial suggestion is the workbook's file with the export extension. When it is
        // null, the user data directory and an empty name are used instead.
        File f = FileUtils.replaceExtension(wa.getFile(), cBext);
        
        // While the file already exists and the user wants to replace it.
        int answer = JOptionPane.YES_OPTION;
        try {
            int result;
            // The chooser is shown again only while the user approved an existing file and
            // answered No to replacing it. A new, non-existing name ends the loop.
            do {
                // Set the directory and filename to those of the workbook.
                if (f == null) {
                    // Set the current directory.
                    fc.setCurrentDirectory(new File(dir));
                    fc.setSelectedFile(new File(""));
                } else {
                    fc.setSelectedFile(f);
                }
                
                // Set the file filters.
                applyFileFilter(as, fc, pn);
                
                // Show a wait icon.
                ((AppFrame)as.get("PROP_FRM_AF")).setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                
                result = fc.showDialog((AppFrame)as.get("PROP_FRM_AF"), "Export Workbook");
                
                // Check if the dialog was not cancelled.
                if (result == JFileChooser.APPROVE_OPTION) {
                    // Give the file name the export format's extension.
                    f = FileUtils.replaceExtension(fc.getSelectedFile(), cBext);
                
                    // Store the directory.
                    dir = WorkbookManager.getParentPath(f);
                    
                    if (f.exists()) {
                        // Ask the user to replace the file.
                        answer = JOptionPane.showConfirmDialog((AppFrame)as.get("PROP_FRM_AF"),
                            f + " already exists. \nDo you want to replace it?",
                            "Export Workbook",
                            JOptionPane.YES_NO_OPTION);
                    }
                }
            } while (result == JFileChooser.APPROVE_OPTION && f.exists() && answer == JOptionPane.NO_OPTION);
            
            if (result == JFileChooser.APPROVE_OPTION) {
                // Save the workbook to the file.
                wa.export(f, ft);
            }
        } catch (IOException e) {
            // Show error message.
            if (as.getBoolProperty("ap4")) {
                e.printStackTrace();
            }
            JOptionPane.showMessageDialog((AppFrame)as.get("PROP_FRM_AF"),
                "Error - WorkBook Not Exported.\n\n" +
                saveFailureHint(as) +
                (e.getMessage() == null ? "" : "Technical Details:\n" + e.getMessage()),
                "Export Workbook",
                JOptionPane.ERROR_MESSAGE);
        } finally {
            // The shared chooser's title is reset even after a failed export, so later dialogs do
            // not show "Export Workbook".
            fc.setDialogTitle(null);
        }
        
        // Hide the wait icon.
        ((AppFrame)as.get("PROP_FRM_AF")).setCursor(Cursor.getDefaultCursor());
    }
        
    /**
     * Save the current workbook to a different filename.
     */
    public static void saveWorkbookAs(AppSettings as, WorkbookManager wa, String ft) {
               
        // Get the workbook manager and its current password.
        WorkbookManager ma = null;
        // The password is read from the manager stored in the settings under PROP_ADM_ADM, not
        // from the wa argument.
        ma = (WorkbookManager)as.get("PROP_ADM_ADM");
        
        char [] pd = ma.getAppData().getPd();
        PasswordHolder ph = null;
        if (pd == null) {
            ph = new PasswordHolder();
        } else {
            // The current password array is passed for both holder arguments.
            ph = new PasswordHolder(pd, pd);
        }
        JFileChooser fc = ((JFileChooser)as.get("PROP_ADM_FC"));
        
        // Create password accessory.
        JPanel pwdPanel = new JPanel(new GridBagLayout());
        GridBagConstraints bagC = new GridBagConstraints();
        bagC.gridx = 0;
        bagC.gridy = 0;
        bagC.gridwidth = 1;
        bagC.gridheight = 1;
        bagC.anchor = GridBagConstraints.SOUTH;
        bagC.fill = GridBagConstraints.BOTH;
        bagC.weightx = 1;
        bagC.weighty = 1;
        // Both components share cell 0,0. The empty label with weight 1 stretches the cell, and
        // the button with no fill is anchored SOUTH, so it sits at the bottom of the accessory.
        pwdPanel.add(new JLabel(""), bagC);
        bagC.gridx = 0;
        bagC.gridy = 0;
        bagC.gridwidth = 1;
        bagC.gridheight = 1;
        bagC.anchor = GridBagConstraints.SOUTH;
        bagC.fill = GridBagConstraints.NONE;
        bagC.weightx = 0;
        bagC.weighty = 0;
        bagC.insets = new Insets(5,10,5,0);
        JButton pwdButton = new JButton(AppSettings.getMessage("Password"));
        pwdPanel.add(pwdButton, bagC);
        fc.setAccessory(pwdPanel);
        // The listener edits ph. Its password reaches the workbook data only after the dialog is
        // approved, at 638.
        pwdButton.addActionListener(new ActionDispatchListener(as, ph));
        
        // Get the current directory.
        String dir = as.getUserProperty("user.data.dir");
        try {
            int result;
            // While the file already exists and the user wants to replace it.
            File f = wa.getFile();
            int answer = JOptionPane.YES_OPTION;
            do {
                // Set the directory and filename to those of the workbook.
                if (f == null) {
                    // Set the current directory.
                    fc.setCurrentDirectory(new File(dir));
                    fc.setSelectedFile(new File(""));
                } else {
                    fc.setSelectedFile(f);
                }
                
                // Set the file filters.
                applyFileFilter(as, fc, "PROP_AP_FD");
                
                // Show a wait icon.
                ((AppFrame)as.get("PROP_FRM_AF")).setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                
                result = fc.showSaveDialog((AppFrame)as.get("PROP_FRM_AF"));
                
                // Check if the dialog was not cancelled.
                if (result == JFileChooser.APPROVE_OPTION) {
                    // Give the file name the workbook extension.
                    f = FileUtils.replaceExtension(fc.getSelectedFile(), AppSettings.getAppProperty("apf1.1"));
                
                    // Store the directory.
                    dir = WorkbookManager.getParentPath(f);
                    
                    if (f.exists()) {
                        // Ask the user to replace the file.
                        answer = JOptionPane.showConfirmDialog((AppFrame)as.get("PROP_FRM_AF"),
                            f + " already exists. \nDo you want to replace it?",
                            "Save As",
                            JOptionPane.YES_NO_OPTION);
                    }
                }
            } while (result == JFileChooser.APPROVE_OPTION && f.exists() && answer == JOptionPane.NO_OPTION);
            
            if (result == JFileChooser.APPROVE_OPTION) {
                // Save the workbook to the file.
                ma.getAppData().setPd(ph.getPassword());
                wa.saveAs(f, ft);
            }
        } catch (IOException e) {
            // Show error message.
            if (as.getBoolProperty("ap4")) {
                e.printStackTrace();
            }
            JOptionPane.showMessageDialog((AppFrame)as.get("PROP_FRM_AF"),
                "Error - WorkBook Not Saved.\n\n" +
                saveFailureHint(as) +
                "Technical Details:\n" + e.getMessage(),
                "Save",
                JOptionPane.ERROR_MESSAGE);
        }
        
        // Remove the password accessory and hide the wait icon.
        fc.setAccessory(null);
        ((AppFrame)as.get("PROP_FRM_AF")).setCursor(Cursor.getDefaultCursor());
    }               
      
    /**
     * Quit the application.
     * It also prompts to save any open workbooks.
     * 
     */
    public static void quitApplication(AppSettings as) {
        ActionManager am = ((MenuBuilder) as.getRequiredValue("FH.eAN", "PROP_MS_AMS")).getActions();
        LicenseManager lmanager = (LicenseManager)as.getRequiredValue("FH.eAN", (Object) "PROP_LK_LK");

        
        AppFrame appFrame = (AppFrame)as.get("PROP_FRM_AF");
        
        // The registration action runs only when the trial has expired, the licence is unused and
        // no trial is active.
        if (lmanager.isTrialExpired() && lmanager.isUnused() && !lmanager.isTrialActive()) {
            Action action = am.getAction("MA_HLRGSDTLS");
            action.actionPerformed(new ActionEvent(appFrame, appFrame.hashCode(), "aE"));
            // If that action activated the licence or restarted a trial, the application stays
            // open instead of exiting.
            if (lmanager.isActivated() || lmanager.isTrialActive()) {
                return;
            }
        }   
        
        // YES_OPTION (0) marks a normal exit. It becomes the process status and enables saving the
        // window bounds.
        exitApplication(as, JOptionPane.YES_OPTION);    
    }
    
    /**
     * Exit the application with status -1.
     */
    public static void exitWithoutPrompt(AppSettings as, int prompt) {
        // The -1 status is not YES_OPTION, so exitApplication re-prompts on cancel and skips
        // storing the window bounds.
        exitApplication(as, -1);
    }
    
    /**
     * Exit from the application
     * 
     */
    public static void exitApplication(AppSettings as, int prompt) {
        
        // Retrieve the workbook manager.
        WorkbookManager wa = (WorkbookManager)as.get("PROP_ADM_ADM");
        
        // Check if a workbook should be saved.
        boolean canExit = true;
        String unsavedProp = "1";
        // The save prompt runs only once the settings are initialised, and only when the map does
        // not hold "1" under key "1". Otherwise canExit stays true and no prompt is shown.
        if (as != null && wa != null && !as.isNotInitialised() && !unsavedProp.equals(as.get(unsavedProp))) {
            // Save any unsaved work items.
            canExit = promptSaveChanges(as, wa);
        }
        
        // Unless exiting normally, keep asking; give up after five attempts.
        int count = 1;
        // A normal exit (YES_OPTION) never loops, so a cancel there aborts the exit. For any other
        // prompt value, the user is asked again. count starts at 1 and canExit is forced once it
        // passes 5, so at most five extra prompts are shown before exiting anyway.
        while (prompt != JOptionPane.YES_OPTION && !canExit) {
            canExit = promptSaveChanges(as, wa);
            count++;
            if (count>5) {
                canExit = true;
            }
        }
        
        // Exit from the application if the work items were saved.
        if (canExit) {
            // Write the user settings.
            if (as != null && !as.isNotInitialised()) {
                ArrayList tablePanelList = (ArrayList)as.get("PR_GNRCTBLE_SVCLWDTHSLST");
                if (tablePanelList != null) {
                    for (Iterator iterator = tablePanelList.iterator(); iterator.hasNext();) {
                        try {
                            BaseTablePanel btp = (BaseTablePanel)iterator.next();
                            // Column widths are saved per panel. A failure in one panel is
                            // ignored, so the rest are still saved and exit continues.
                            btp.saveColumnWidths();
                        } catch (Exception e) {
                            // ignore any exceptions
                        }
                    }
                }
                
                if (prompt == JOptionPane.YES_OPTION) {
                    // The version and window bounds are stored only on a normal exit, so
                    // exitWithoutPrompt leaves the previous values in place.
                    as.setIdPropertyString("app.0", AppSettings.getAppProperty("up6.1"), "v1");
                    AppFrame af;
                    if ((af =(AppFrame)as.get("PROP_FRM_AF")) != null) {
                        Rectangle rt = af.getBounds();
                        as.setIdLongProperty("app.0", AppSettings.getAppProperty("up6.3"), rt.x);
                        as.setIdLongProperty("app.0", AppSettings.getAppProperty("up6.4"), rt.y);
                        as.setIdLongProperty("app.0", AppSettings.getAppProperty("up6.5"), rt.width);
                        as.setIdLongProperty("app.0", AppSettings.getAppProperty("up6.6"), rt.height);
                    }
                }
                
                // Point the default workbook back to the sample file.
                if (as != null && wa != null && wa.isDefaultFile()) {
                    try {
                        // The default workbook is pointed back at the sample path before the user
                        // properties are written. Any failure is ignored so that exit still
                        // happens.
                        wa.setFile(new File(samplePath(as)));
                    } catch (Exception e) {
                        // ignore problems setting the sample file
                    }
                }
                
                // User properties are written last, after column widths, bounds and the default
                // file have been updated.
                as.saveUserProperties();
            }
            
            // Stop the frame's registered thread.
            Thread tr;
            if ((tr = (Thread) as.get("PROP_FRM_ET")) != null) {
                // The frame's thread is interrupted before System.exit so it can end its current
                // work. The exit below ends the JVM either way.
                tr.interrupt();
            }
            
            // The exit status is 0 (JOptionPane.YES_OPTION) from quitApplication and -1 from
            // exitWithoutPrompt.
            System.exit(prompt);
        }
    }
    
    /**
     * Export the specified data in the specified format to the writer.
     */
    public static void writeExportableData(BufferedWriter writer, Exportable exportable, String separator) throws IOException {
        BaseFormatter formatter;
        // Without a formatter, nothing is written and nested items are not visited.
        if ((formatter = exportable.getExportableData()) == null) {
            return;
        }
    
        // Display column headers if any.
        String [] footers;
        // This block requires options to have at least as many entries as footers. Each line is
        // option, separator, footer: "Total", "," and "42" give "Total,42".
        if (formatter.isEnabled() && (footers = formatter.getFooters()) != null) {
            String [] options = formatter.getOptions();
            
            // Output headers.
            String [] headers;
            if ((headers = formatter.getHeaders()) != null) {
                for (int i = 0; i < headers.length; ++i) {
                    writer.write(headers[i]);
                    writer.newLine();
                }
            }
            
            // Output columns.
            for (int i = 0; i < footers.length; ++i) {
                // Build each row.
                writer.write(new StringBuffer(options[i])
                    .append(separator)
                    .append(footers[i])
                    .toString());
                writer.newLine();
            }
        }
        
        // Write the rows of each section.
        int rowCount = formatter.getCount();
        for (int i = 0; i < rowCount; ++i) {
            // Section rows are written only when the formatter reports isEmpty as true.
            if (formatter.isEmpty()) {
                Collection rows;
                if ((rows = formatter.getRows(i)) != null) {
                    boolean writeRow = true;
                    boolean columnNamesWritten = false;
                    for (Iterator it = rows.iterator(); it.hasNext();) {
                        Object data;
                        BaseFormatter itemFormatter;
                        String [] values;
                        // Only Exportable items that are not ViewHandles and have a formatter with
                        // footers are written. Other items are skipped silently.
                        if ((data = it.next()) instanceof Exportable && !(data instanceof ViewHandle) && 
                            (itemFormatter = ((Exportable)data).getExportableData()) != null && (values = itemFormatter.getFooters()) != null) {
                            // Save the section headers once.
                            if (writeRow) {
                                // The section's column lines are written once, before its first
                                // qualifying item. A section with no qualifying items writes
                                // nothing.
                                String [] rowSelection;
                                if ((rowSelection = formatter.getColumns(i)) != null) {
                                    for (int b = 0; b < rowSelection.length; ++b) {
                                        writer.write(rowSelection[b]);
                                        writer.newLine();
                                    }
                                }
                                writeRow = false;
                            }

                            // Save the column names once.
                            if (columnNamesWritten == false) {
                                // Column names come from the first qualifying item's options and
                                // are written once per section.
                                writer.write(toString(itemFormatter.getOptions(), separator));
                                writer.newLine();
                                columnNamesWritten = true;
                            }

                            // Values
                            writer.write(toString(values, separator));
                            writer.newLine();
                        }
                    }
                }
            }
        }
        
        // Recurse into the nested exportable items.
        for (int i = 0; i < rowCount; ++i) {
            Collection rows;
            if ((rows = formatter.getRows(i)) != null) {
                for (Iterator it = rows.iterator(); it.hasNext();) {
                    Object nested;
                    if ((nested = it.next()) instanceof Exportable && !(nested instanceof ViewHandle)) {
                        writeExportableData(writer, (Exportable)nested, separator);
                    }
                }
            }
        }
    }
    
    /**
     * Convert a string array to a string with a separator between the items.
     */
    private static String toString(String [] sv, String separator) {
        // A null array gives "". The separator goes only between items, so {"a","b","c"} with ";"
        // gives "a;b;c".
        String retValue = null;
        int i = 0;
        if (sv == null) {
            retValue = "";
        } else {
            StringBuffer buffer = new StringBuffer();
            for (; i < sv.length; i++) {
                buffer.append(sv[i]);
                if (i < sv.length-1) {
                    buffer.append(separator);
                }
            }
            retValue = buffer.toString();
        }
        return retValue;
    }

}
