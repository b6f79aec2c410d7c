/*
 * Converts a Properties set to and from a numbered-line text form. encodeProperties writes
 * name=value lines, encodes them twice with ByteCodec and splits the result into numbered keys,
 * preceded by a line count and an MD5 checksum. decodeProperties reads those keys back, checks the
 * count and the checksum, and reverses both encodings. loadProperties parses plain text, and
 * digestHex computes the checksum for both directions.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.util.Enumeration;
import java.util.Properties;

public final class PropsCodec {

  /**
   * Returns the digest as lowercase hex, two characters per byte, so a byte of 10 becomes "0a". An
   * unknown algorithm or any other failure returns the exception text instead of a digest.
   */
  private static final String digestHex(byte[] data, String algorithm) {
    StringBuffer result = new StringBuffer("");

    try {
      MessageDigest digest = MessageDigest.getInstance(algorithm);
      digest.update(data);
      byte[] hash = digest.digest();

      for(int i = 0; i < hash.length; ++i) {
        String hex;
        if ((hex = Integer.toHexString(255 & hash[i])).length() == 1) {
          result.append("0");
        }

        result.append(hex.toLowerCase());
      }
    } catch (Exception e) {
      // on failure the error text takes the place of the digest
      result = new StringBuffer(e.toString());
    }

    return result.toString();
  }

  /**
   * Gets the bytes in the platform default charset. Any failure is rethrown as an unchecked
   * exception that carries the original message.
   */
  public static final Properties loadProperties(String text) {
    Properties properties;
    try {
      (properties = new Properties()).load(new ByteArrayInputStream(text.getBytes()));
      return properties;
    } catch (Exception e) {
      throw new RuntimeException("cnvStToPr => [" + e.getMessage() + "]");
    }
  }

  /**
   * An empty set gives an empty string, which decodeProperties rejects because key0 is missing.
   */
  public static final String encodeProperties(Properties properties) {
    if (properties.size() == 0) {
      return "";
    } else {
      StringBuffer plain = new StringBuffer("");
      Enumeration names = properties.propertyNames();
      while (names.hasMoreElements()) {
        String name = (String) names.nextElement();
        plain.append(name).append("=").append(properties.getProperty(name)).append("\r\n");
      }

      String encoded = ByteCodec.encodeWithOptions(plain.toString().getBytes(), 8);
      encoded = ByteCodec.encodeWithOptions(encoded.getBytes(), 8);
      String remaining = encoded.replace('=', '.');
      StringBuffer lines = new StringBuffer("");
      int lineCount = 0;
      // The checksum covers the dotted text, which is exactly what decoding rejoins from the
      // numbered lines.
      String checksum = digestHex(remaining.getBytes(), "MD5");

      // split the encoded text into numbered lines of at most 63 characters
      while(remaining.length() > 63) {
        // For 130 characters of text, the loop emits key01 and key02 with 63 characters each and
        // leaves 4 for key03, so lineCount ends at 3. Numbers are appended directly to "key0", so
        // the tenth line is key010.
        ++lineCount;
        StringBuilder line = (new StringBuilder()).append("key0").append(lineCount).append("=");
        String chunk = remaining.substring(0, 63);
        lines.append(line.append(chunk).append("\r\n").toString());
        remaining = remaining.substring(63);
      }

      if (remaining.length() > 0) {
        ++lineCount;
        lines.append("key0" + lineCount + "=" + remaining);
      }

      // Inserting at the front places the checksum line second and the count line, inserted next,
      // first.
      lines.insert(0, "key00=" + ByteCodec.encode(checksum.getBytes()).replace('=', '.') + "\r\n");
      lines.insert(0, "key0=" + ByteCodec.encode(String.valueOf(lineCount).getBytes()).replace('=', '.') + "\r\n");
      return lines.toString();
    }
  }

  public static final Properties decodeProperties(Properties properties) {
    String value;
    if ((value = properties.getProperty("key0")) != null && !"".equals(value.trim())) {
      value = value.trim();
      value = new String(ByteCodec.decode(value.replace('.', '=')));
      int lineCount = Integer.parseInt(value);
      if ((value = properties.getProperty("key00")) != null && !"".equals(value.trim())) {
        value = value.trim();
        String expectedChecksum = new String(ByteCodec.decode(value.replace('.', '=')));
        StringBuffer joined = new StringBuffer("");
        String unusedLine = null;

        // Lines are trimmed and joined in numeric order; a missing line throws before the checksum
        // is compared.
        for(int i = 1; i <= lineCount; ++i) {
          if ((value = properties.getProperty("key0" + i)) == null) {
            throw new RuntimeException("dcPrp.txtLne => [key0" + i + "] missing");
          }

          joined.append(value.trim());
        }

        value = digestHex(joined.toString().getBytes(), "MD5");
        if (!expectedChecksum.equals(value)) {
          throw new RuntimeException("dcPrp.calc nomtch => [" + expectedChecksum + "][" + value + "]");
        } else {
          // Only the outer layer has its dots turned back into '='; the inner decode takes the
          // text as it is.
          value = new String(ByteCodec.decode(joined.toString().replace('.', '=')));
          value = new String(ByteCodec.decode(value));
          return loadProperties(value);
        }
      } else {
        throw new RuntimeException("dcPrp.md => [key00] missing");
      }
    } else {
      throw new RuntimeException("dcPrp.lns => [key0] missing");
    }
  }
}
