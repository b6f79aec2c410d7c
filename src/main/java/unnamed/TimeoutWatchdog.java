/*
 * Background thread that runs only when a last-check date exists and property "ap12" is nonzero.
 * It sleeps in randomized rounds and checks the settings after each one. Activation ends the loop,
 * and if neither activation nor a valid trial holds, the thread sleeps again. A valid trial raises
 * a DataException, and an ErrorTask built from it is run on the Swing event thread through
 * invokeAndWait.
 */
package unnamed;

import java.util.Random;

import javax.swing.SwingUtilities;

/**
 * TimeoutWatchdog, background thread of AppContext
 */
final class TimeoutWatchdog extends Thread {
    final AppContext owner;

    TimeoutWatchdog (AppContext arg) {
        super();
        owner = arg;
    }

    @Override
    public final void run() {
        long fTimeoutPeriod = owner.owner.properties.getLongProperty("ap12");
        if ((owner.owner.settings.getLastCheckDate() == null) || (fTimeoutPeriod == 0)) {
            return;
        }

        boolean fSearchedForUpdate = false;
        Random fGenerator = new Random();
        try {
            while (!fSearchedForUpdate) {
                // Each sleep lasts 3 to 5 periods, because nextInt(3) yields 0 to 2; with a 1000
                // ms period, that gives 3000, 4000 or 5000 ms.
                sleep(fTimeoutPeriod  + (2 + fGenerator.nextInt(3)) * fTimeoutPeriod);
                if (owner.owner.settings.isActivated()) {
                    fSearchedForUpdate = true;
                } else if (owner.owner.settings.isTrialValid()) {
                    throw new DataException(AppSettings.getAppProperty("fe8") + " " +
                                               owner.owner.settings.getLastCheckDate().getTime());
                }
            }
        } catch (DataException exception) {
            try {
                ErrorTask fAlert = new ErrorTask(this, exception);
                SwingUtilities.invokeAndWait(fAlert);
            } catch (Throwable t) {
                // Any failure of invokeAndWait or of the task itself is passed to
                // AppException.wrap, and the result is thrown out of run.
                throw AppException.wrap("iThdLK", t);
            }
        } catch (InterruptedException e) {
            // stop this thread
        }
    }

}
