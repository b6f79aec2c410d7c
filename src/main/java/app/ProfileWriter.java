/*
 * Turns properties text files from a source folder (args[0]) into serialized objects under a
 * classes folder (args[1]). main loads three settings files into a ProfileBundle and writes it to
 * etc/p/bel.p. It then loads the licence file into a SettingsBundle, gives it an empty second set,
 * and writes it to a path made from two ap entries. So the ap settings must be loaded before the
 * licence's path can be built. load and write do all the file work.
 */
package app;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.util.Properties;

/**
 * Build step: serializes the program settings (bel/ap, up and mp) into
 * etc/p/bel.p and the bundled licence (licence/lk) into its resource,
 * from the text files of the source folder into the classes folder.
 */
public class ProfileWriter
    {
    public static void main(String[] args) throws IOException
        {
        // Missing arguments end the run with ArrayIndexOutOfBoundsException before anything is
        // written.
        File source = new File(args[0]);
        File classes = new File(args[1]);
        ProfileBundle profile = new ProfileBundle();
        profile.setAp(load(new File(source, "bel/ap.properties")));
        profile.setUp(load(new File(source, "bel/up.properties")));
        profile.setMp(load(new File(source, "bel/mp.properties")));
        write(profile, new File(classes, "etc/p/bel.p"));
        SettingsBundle licence = new SettingsBundle();
        licence.setLk(load(new File(source, "licence/lk.properties")));
        licence.setSn(new Properties());
        // The path is ap22 followed by ap21; if either key is absent, getProperty returns null and
        // the text "null" becomes part of the path.
        write(licence, new File(classes, profile.getAp().getProperty("ap22") + profile.getAp().getProperty("ap21")));
        }

    private static Properties load(File file) throws IOException
        {
        Properties properties = new Properties();
        InputStream in = new FileInputStream(file);
        // The finally block closes the stream even when load throws on a malformed file.
        try
            {
            properties.load(in);
            }
        finally
            {
            in.close();
            }
        return properties;
        }

    private static void write(Object bundle, File file) throws IOException
        {
        // Creates the missing folders so that FileOutputStream can open the file; if this fails,
        // the open throws IOException.
        file.getParentFile().mkdirs();
        ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file));
        try
            {
            // writeObject throws NotSerializableException if the bundle or any object it reaches
            // is not serializable.
            out.writeObject(bundle);
            }
        finally
            {
            out.close();
            }
        }
    }
