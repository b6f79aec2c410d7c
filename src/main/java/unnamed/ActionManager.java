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
        this.frameAccess = (AppFrame) context.get("PROP_FRM_AF");
        titleOne = AppSettings.getAppProperty("ap18");
        titleTwo = AppSettings.getAppProperty("ap19");
        buildClipboardMap();
    }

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

    public final void applyEnabled(Action action, boolean flag, boolean flag1)
    {
        if (action == null)
        {
            return;
        }
        putValueIfNotNull(action, "MA_LSTENBSTS", new Boolean(flag));
        if (flag1 || !frameAccess.isStarted())
        {
            action.setEnabled(flag);
        }
    }

    public final void setActionEnabled(String s, boolean flag, boolean flag1)
    {
        applyEnabled(getAction(s), flag, flag1);
    }

    public final void setActionEnabled(String s, boolean flag)
    {
        setActionEnabled(s, flag, false);
    }

    public final void syncEnabledState()
    {

        for (Action action : (Collection<Action>) actionMap.values())
        {
            action.setEnabled(
                    ((Boolean)action.getValue("MA_LSTENBSTS")).booleanValue()
            );
        }
    }

    private static void putValueIfNotNull(Action action, String s, Object obj)
    {
        if (obj != null)
        {
            action.putValue(s, obj);
        }
    }

    public final Action getAction(String s)
    {
        return (Action) actionMap.get(s);
    }

    private void buildClipboardMap()
    {
        JTextComponent textcomponent = new JTextField(" ");

        clipboardActions = new HashMap();

        Action aaction[];
        int j = (aaction = textcomponent.getActions()).length;
        for (int i = 0; i < j; i++)
        {
            Action action;
            clipboardActions.put((action = aaction[i]).getValue("Name"), action);
        }

    }

    public final void buildAction(ActionDefinition def)
    {
        try
        {
            Map map = actionMap;
            String s = def.getKey();
            Object obj;
            if (def.isEnabled())
            {
                String s1 = def.getKey();

                obj = ((Action) (s1 != "MA_ECUTA" ? s1 == "MA_ECOPYA" ? TransferHandler.getCopyAction() : s1 != "MA_EPASTEA" ? null :
                        (Action)clipboardActions.get("paste-from-clipboard") :
                        (Action)clipboardActions.get("cut-to-clipboard")));
            }
            else
            {
                obj = def.getAction();
                if (obj instanceof ApplicationAction)
                {
                    ((ApplicationAction)obj).initialize(context);
                }
            }
            putValueIfNotNull(((Action) (obj)), "Name", def.getName());
            putValueIfNotNull(((Action) (obj)), "SmallIcon", def.getValue());
            putValueIfNotNull(((Action) (obj)), "ShortDescription", def.getTooltip());
            putValueIfNotNull(((Action) (obj)), "LongDescription", def.getData());
            putValueIfNotNull(((Action) (obj)), "ActionCommandKey", def.getOption());
            putValueIfNotNull(((Action) (obj)), "AcceleratorKey", def.getExtra());
            putValueIfNotNull(((Action) (obj)), "MA_MNCNAME", def.getMnemonicKey());
            boolean flag = def.isVisible();

            applyEnabled(((Action) (obj)), flag, false);
            map.put(s, obj);
        }
        catch (Exception e)
        {
            System.err.println("Exception building action " + def + " -> " + e);
            return;
        }
    }
}
