/*
 * Dialog showing a title and a read-only text area while a SubmitThread runs in the background.
 * The constructor starts that daemon worker and a 500 ms Swing timer running StopSessionAction,
 * both given this dialog. The state, error code and loaded properties are read and written through
 * synchronized methods, so the worker and the Swing thread can share them. Closing through
 * validateInput stops the timer and cancels a still-running worker before the base behaviour runs.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.Timer;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.text.JTextComponent;

public final class ProgressDialog extends AbstractDialog {
   JTextComponent textArea;
   String message;
   String detail;
   private int state = 0;
   private Properties properties;
   /**
    * Stays null until set; getErrorCode reads null as an empty string, which getStatusCode maps to
    * 0.
    */
   private String errorCode = null;
   boolean finished;
   Timer pollTimer;
   Thread worker;

   @Override
   public final String getDialogName() {
      return "app.25";
   }

   public ProgressDialog(AppSettings appSettings, Dialog owner, String title, String message, String detail) {
      super(appSettings, owner, title);
      this.message = message;
      this.detail = detail;
      (this.textArea = new JTextArea("", 6, 30)).setEditable(false);
      this.textArea.setBackground(Color.white);
      this.textArea.setBorder(BorderFactory.createEtchedBorder());
      JLabel titleLabel;
      (titleLabel = new JLabel()).setText(GuiUtils.getHeaderStyle() + title);
      titleLabel.setBorder(new EmptyBorder(3, 3, 10, 3));
      JPanel textPanel;
      (textPanel = new JPanel(new BorderLayout())).add(this.textArea, "Center");
      JPanel content;
      (content = new JPanel(new BorderLayout())).add("North", titleLabel);
      content.add("Center", textPanel);
      content.setBorder(new CompoundBorder(BorderFactory.createEtchedBorder(), new EmptyBorder(10, 10, 20, 10)));
      this.setContentPane(content);
      JButton closeButton;
      (closeButton = this.settings.createButton(1)).addActionListener(this.closeAction);
      this.buttonPanel.add(closeButton);
      this.worker = new SubmitThread(this);
      // As a daemon, the worker does not keep the JVM running on its own.
      this.worker.setDaemon(true);
      this.worker.start();
      this.finished = false;
      // Every 500 ms the timer runs StopSessionAction with this dialog.
      this.pollTimer = new Timer(500, new StopSessionAction(this));
      this.pollTimer.start();
   }

   public final synchronized void setStatus(String status) {
   }

   /**
    * Returns null until loadProperties has run.
    */
   public final synchronized Properties buildLayout() {
      return this.properties;
   }

   public final synchronized void loadProperties(String text) {
      try {
         // If parsing fails, an empty Properties is stored instead, so the result is non-null
         // after this call.
         this.properties = PropsCodec.loadProperties(text);
      } catch (Exception e) {
         this.properties = new Properties();
      }

   }

   public final synchronized int getState() {
      return this.state;
   }

   public final boolean isDone() {
      // Only state 1 counts as done.
      return this.getState() == 1;
   }

   synchronized void setState(int state) {
      this.state = state;
   }

   public final int getStatusCode() {
      String code = this.getErrorCode();
      // Maps the error code to a number: none (null or empty) gives 0, and for example "FAILED"
      // gives 3. Any unlisted text throws RuntimeException.
      if ("".equals(code)) {
         return 0;
      } else if ("HTTP_ERROR".equals(code)) {
         return 1;
      } else if ("INCOMPLETE".equals(code)) {
         return 2;
      } else if ("FAILED".equals(code)) {
         return 3;
      } else if ("EMAIL_IN_PROGRESS".equals(code)) {
         return 4;
      } else if ("SWITCHED_TO_EMAIL".equals(code)) {
         return 5;
      } else {
         throw new RuntimeException("WT.gUS unk => " + code);
      }
   }

   private synchronized String getErrorCode() {
      if (this.errorCode == null) {
         return "";
      } else {
         return this.errorCode;
      }
   }

   final synchronized void setErrorCode(String code) {
      // Trimming lets a padded code such as " FAILED " still match in getStatusCode; null stays
      // null and reads as empty.
      if (code != null) {
         code = code.trim();
      }

      this.errorCode = code;
   }

   @Override
   protected final void validateInput() {
      // Setting state 4 first makes isDone report false from here on.
      this.setState(4);
      if (this.pollTimer != null) {
         this.pollTimer.stop();
         this.pollTimer = null;
      }

      // Only a live worker is cancelled and interrupted; the interrupt also wakes it if it is
      // blocked in wait or sleep.
      if (this.worker.isAlive()) {
         ((SubmitThread)this.worker).cancel();
         this.worker.interrupt();
      }

      super.validateInput();
   }
}
