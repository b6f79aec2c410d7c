package unnamed;

import java.util.Random;

import javax.swing.SwingUtilities;

/**
 * TimeoutWatchdog, background thread of AppContext
 */
final class TimeoutWatchdog extends Thread {
    final AppContext context;

    TimeoutWatchdog (AppContext arg) {
        super();
        context = arg;
    }

    @Override
    public final void run() {
        long fTimeoutPeriod = context.owner.properties.getLongProperty("ap12");
        if ((context.owner.settings.getAppVersion() == null) || (fTimeoutPeriod == 0)) {
            return;
        }

        boolean fSearchedForUpdate = false;
        Random fGenerator = new Random();
        try {
            while (!fSearchedForUpdate) {
                sleep(fTimeoutPeriod  + (2 + fGenerator.nextInt(3)) * fTimeoutPeriod);
                if (context.owner.settings.getDisplayCriteriaTypes()) {
                    fSearchedForUpdate = true;
                } else if (context.owner.settings.isTimedOut()) {
                    throw new DataException(AppSettings.getAppProperty("fe8") + " " +
                                               context.owner.settings.getAppVersion().getTime());
                }
            }
        } catch (DataException exception) {
            try {
                TimeoutAlertTask fAlert = new TimeoutAlertTask(this, exception);
                SwingUtilities.invokeAndWait(fAlert);
            } catch (Throwable t) {
                throw AppException.wrap("iThdLK", t);
            }
        } catch (InterruptedException e) {
            // stop this thread
        }
    }

}
