/*
 * Keeps a registry of Swing Action objects keyed by string, built from ActionDefinition records by
 * buildAction and looked up with getAction. Each action stores its requested enabled state under
 * the "MA_LSTENBSTS" value. applyEnabled records that state and applies it at once only when asked
 * to or before the frame has started. syncEnabledState later copies the recorded state onto every
 * registered action, and disableAll switches all of them off without touching the recorded state,
 * so a later sync restores it. Cut and paste entries reuse the editing actions of a text field,
 * gathered once in the constructor.
 */
package unnamed;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Action;
import javax.swing.JTextField;
import javax.swing.TransferHandler;
import javax.swing.text.JTextComponent;

public final class ActionManager
{
    public static boolean enabledByDefault = true;
    public static boolean disabledByDefault = false;
    public static boolean visibleByDefault = true;
    private static boolean debugMode = false;
    public static String titleOne;
    public static String titleTwo;
    private AppSettings context;
    private AppFrame frameAccess;
    private Map actionMap;
    private Map clipboardActions;

    public ActionManager(AppSettings context)
    {
        this.actionMap = new HashMap();
        this.context = context;
        // The frame is read once here; applyEnabled asks it whether startup has finished.
        this.frameAccess = (AppFrame) context.get("PROP_FRM_AF");
        titleOne = AppSettings.getAppProperty("ap18");
        titleTwo = AppSettings.getAppProperty("ap19");
        buildClipboardMap();
    }

    /**
     * Turns the first character of s into a key code: an uppercase letter is returned as is, a
     * lowercase one as its uppercase form, and anything else, or a null or empty string, gives 0.
     * For "save" this yields 'S', code 83.
     */
    public static int mnemonicKeyCode(String s)
    {
        if (s != null && s.length() != 0)
        {
            try
            {
                char c;
                if ((c = s.charAt(0)) >= 'A' && c <= 'Z')
                {
                    return c;
                }
                if (c < 'a' || c > 'z')
                {
                    return 0;
                }
                return s.toUpperCase().charAt(0);
            }
            catch (Exception e)
            {
                return 0;
            }
        }
        else
        {
            return 0;
        }
    }

    public final void disableAll()
    {
        for (Action action : (Collection<Action>) actionMap.values())
        {
            action.setEnabled(false);
        }

    }

    public final void applyEnabled(Action action, boolean enabled, boolean applyNow)
    {
        if (action == null)
        {
            return;
        }
        // The requested state is stored even when it is not applied now, so syncEnabledState can
        // apply it later.
        putValueIfNotNull(action, "MA_LSTENBSTS", new Boolean(enabled));
        // Once the frame has started, changes are deferred unless applyNow is set.
        if (applyNow || !frameAccess.isStarted())
        {
            action.setEnabled(enabled);
        }
    }

    public final void setActionEnabled(String key, boolean enabled, boolean applyNow)
    {
        applyEnabled(getAction(key), enabled, applyNow);
    }

    public final void setActionEnabled(String key, boolean enabled)
    {
        setActionEnabled(key, enabled, false);
    }

    public final void syncEnabledState()
    {

        // Reads the Boolean that applyEnabled stored under "MA_LSTENBSTS" on each action that
        // buildAction registered.
        for (Action action : (Collection<Action>) actionMap.values())
        {
            action.setEnabled(
                    ((Boolean)action.getValue("MA_LSTENBSTS")).booleanValue()
            );
        }
    }

    private static void putValueIfNotNull(Action action, String key, Object value)
    {
        if (value != null)
        {
            action.putValue(key, value);
        }
    }

    public final Action getAction(String key)
    {
        return (Action) actionMap.get(key);
    }

    private void buildClipboardMap()
    {
        // The text field exists only to hand over its editing actions; they are keyed below by
        // each action's Name value, such as "cut-to-clipboard".
        JTextComponent textComponent = new JTextField(" ");

        clipboardActions = new HashMap();

        Action[] actions = textComponent.getActions();
        for (int i = 0; i < actions.length; i++)
        {
            clipboardActions.put(actions[i].getValue("Name"), actions[i]);
        }

    }

    public final void buildAction(ActionDefinition def)
    {
        try
        {
            String key = def.getKey();
            Action action;
            // When the definition reports enabled, the action comes from the shared editing
            // actions by key: MA_ECUTA gives the text field's cut action, MA_ECOPYA the
            // TransferHandler copy action, MA_EPASTEA the paste action, and any other key null.
            // Otherwise the definition supplies its own action, and an ApplicationAction receives
            // the context first.
            if (def.isEnabled())
            {
                action = key != "MA_ECUTA" ? key == "MA_ECOPYA" ? TransferHandler.getCopyAction() : key != "MA_EPASTEA" ? null :
                        (Action)clipboardActions.get("paste-from-clipboard") :
                        (Action)clipboardActions.get("cut-to-clipboard");
            }
            else
            {
                action = def.getAction();
                if (action instanceof ApplicationAction)
                {
                    ((ApplicationAction)action).initialize(context);
                }
            }
            // Only non-null definition fields overwrite the action's standard Swing keys, so
            // values the action already holds are kept where the definition leaves them empty.
            putValueIfNotNull(action, "Name", def.getName());
            putValueIfNotNull(action, "SmallIcon", def.getValue());
            putValueIfNotNull(action, "ShortDescription", def.getTooltip());
            putValueIfNotNull(action, "LongDescription", def.getData());
            putValueIfNotNull(action, "ActionCommandKey", def.getOption());
            putValueIfNotNull(action, "AcceleratorKey", def.getExtra());
            putValueIfNotNull(action, "MA_MNCNAME", def.getMnemonicKey());

            // The definition's visibility flag becomes the initial enabled state, recorded but
            // deferred if the frame has started.
            applyEnabled(action, def.isVisible(), false);
            actionMap.put(key, action);
        }
        catch (Exception e)
        {
            // Any failure, including a null action from the key selection above, is reported on
            // standard error and leaves the key unregistered.
            System.err.println("Exception building action " + def + " -> " + e);
            return;
        }
    }
}
