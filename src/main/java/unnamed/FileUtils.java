package unnamed;

import java.io.File;

/**
 * Utility class providing additional file functionality.
 *
 */
public final class FileUtils {

  public FileUtils() {
  }

  public static boolean ensureDirectory(String dir) {

    File d = new File(dir);
    boolean result;

    if (d.exists()) {

      if (d.isDirectory()) {
        result = true;
      } else {
        // a file (not a directory) already has this name,
        // treat it as an error so the caller will be told of the problem.
        result = false;
      }
    } else {
      // this directory must be created
      result = d.mkdir();
    }

    return result;
  }

  /**
   * Changes the extension of <code>file</code> to
   * <code>newExtension</code>, or appends it if the file has none.
   *
   * @param file the file wishing to have its extension replaced
   * @param newExtension the new extension
   *
   * @return a File with <code>newExtension</code> instead of its
   *         old extension.
   */
  public static File replaceExtension(File file, String newExtension) {

    if (file == null) {
      return null;
    }

    if (newExtension.startsWith(".")) {
      newExtension = newExtension.substring(1);
    }

    String filePath = file.getAbsolutePath();
    int idx = filePath.lastIndexOf('.');

    // only a dot in the file name itself starts an extension
    if (idx != -1 && idx > filePath.lastIndexOf(File.separatorChar)) {
      filePath = filePath.substring(0, idx);
    }

    filePath = filePath + "." + newExtension;

    return new File(filePath);
  }

}
