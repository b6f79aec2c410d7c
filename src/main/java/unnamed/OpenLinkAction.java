package unnamed;

import java.awt.event.ActionEvent;

public final class OpenLinkAction extends ApplicationAction {

    /**
     * browser used to navigate
     */
    private PostMessageBase browser;
    /**
     * URL used by browser
     */
    private String url;
    /**
     * path of the video file to run
     */
    private String videoPath;


    /**
     * Entry point for any action
     * @param event describes the UI event that caused this
     */
    @Override
    public final void actionPerformed(ActionEvent event) {
        if (context.hasKeyFile()){
          if (videoPath==null) videoPath=AppSettings.getKeyFilePath();
          final String quoted="\""+videoPath+"\"";
          try {
            Runtime.getRuntime().exec(quoted);
          } catch (Exception e){
            MessageDialog.showMessage(context, AppSettings.getMessageById("app.1","dlg.manually.run.video.title"), context.formatIdMessage("app.1",
                            "dlg.manually.run.video", new String[]{AppSettings.getAppProperty("ap5")}), context.getButtonText(0));
          }
          return;
        }
         if (this.browser == null) {
            this.browser =  PostMessageBase.create(this.context);
         }
         if (url==null){
           final LicenseManager lk=(LicenseManager)context.get("PROP_LK_LK");
           if (lk!=null){
             url=lk.getBundledCompany();
           } else {
             url=null;
           }
         }
         if ((this.browser != null) && (url!=null) && (!(url.equals("")))) {
             this.browser.showDefault(url);
         }
      
    }
}
