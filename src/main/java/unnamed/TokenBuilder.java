/*
 * Builds and checks tokens from values looked up in a LicenseManager at construction. buildToken
 * joins selected parts with padding and hashes them; buildPart then turns the hash and the joined
 * length into a token divided by separators. The check methods rebuild a token from their
 * arguments and compare it with the one given. generateToken instead makes a stand-alone token
 * from the time, random symbols and a hash. Every shift, mask, index, length and substitute
 * character comes from the manager, so all output depends on those lookups.
 */
package unnamed;

import java.util.Arrays;
import java.util.Random;

final class TokenBuilder {
   private char padChar;
   private char separator;
   private char subD;
   private char subE;
   private char subF;
   private char subG;
   private char subH;
   private char subI;
   private char subJ;
   private char subK;
   private char subL;
   private char subM;
   private char subN;
   private int startIndex;
   private int mask;
   private int addend;
   private int shiftRight;
   private int shiftRight2;
   private int shiftLeft;
   private int shiftLeft2;
   private int maxLength;
   private int padLength;
   private LicenseManager manager;
   /**
    * The check methods reject any argument equal to this value.
    */
   String key;

   TokenBuilder(LicenseManager manager) {
      this.manager = manager;
      this.key = this.manager.lookupText("gq0");
      this.padChar = this.manager.lookupChar("gq1");
      this.separator = this.manager.lookupChar("gq2");
      this.subD = this.manager.lookupChar("gq3");
      this.manager.lookupChar("gq4");
      this.subE = this.manager.lookupChar("gq5");
      this.manager.lookupChar("gq6");
      this.subF = this.manager.lookupChar("gq7");
      this.manager.lookupChar("gq8");
      this.subG = this.manager.lookupChar("gq9");
      this.manager.lookupChar("gq10");
      this.subH = this.manager.lookupChar("gq11");
      this.subI = this.manager.lookupChar("gq12");
      this.subJ = this.manager.lookupChar("gq13");
      this.subK = this.manager.lookupChar("gq14");
      this.subL = this.manager.lookupChar("gq15");
      this.subM = this.manager.lookupChar("gq16");
      this.manager.lookupChar("gq17");
      this.subN = this.manager.lookupChar("gq18");
      this.startIndex = this.manager.lookupInt("gq19");
      this.mask = this.manager.lookupInt("gq20");
      this.addend = this.manager.lookupInt("gq21");
      this.shiftRight = this.manager.lookupInt("gq22");
      this.manager.lookupInt("gq23");
      this.shiftRight2 = this.manager.lookupInt("gq24");
      this.manager.lookupInt("gq25");
      this.shiftLeft = this.manager.lookupInt("gq26");
      this.manager.lookupInt("gq27");
      this.manager.lookupInt("gq28");
      this.manager.lookupInt("gq29");
      this.shiftLeft2 = this.manager.lookupInt("gq30");
      this.maxLength = this.manager.lookupInt("gq31");
      this.padLength = this.manager.lookupInt("gq32");
   }

   public final String stripAfterSeparator(String value) {
      try {
         // Returns the text before the first separator. With no separator, indexOf gives -1 and
         // substring throws, so the result is empty; null input also gives an empty result.
         return value.substring(0, value.indexOf(this.separator));
      } catch (Exception e) {
         return "";
      }
   }

   public final String generateToken() {
      try {
         long now = System.currentTimeMillis();
         // Time digits have 0, 1, 5 and 8 replaced by p, f, g and i, e.g. 1580 becomes fgip.
         String timePart = String.valueOf(now).replace('0', 'p').replace('1', 'f').replace('5', 'g').replace('8', 'i');
         StringBuffer buffer = new StringBuffer();
         Random random = new Random();
         char[] alphabet;
         // The alphabet has 35 symbols: the letters a to z and the digits 1 to 9, with no 0.
         int alphabetSize = (alphabet = new char[]{'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z', '1', '2', '3', '4', '5', '6', '7', '8', '9'}).length;

         // Ten random symbols follow the time part.
         for(int index = 0; index < 10; ++index) {
            buffer.append(alphabet[random.nextInt(alphabetSize)]);
         }

         String randomPart = buffer.toString();
         // The checksum hashes the time and random parts together, then swaps 0, 1, 4, 5 and 8 for
         // y, d, v, a and m, e.g. 1045 becomes dyva.
         String checksum = String.valueOf(this.hash(timePart + randomPart)).replace('0', 'y').replace('1', 'd').replace('4', 'v').replace('5', 'a').replace('8', 'm');
         return timePart + randomPart + checksum;
      } catch (Exception e) {
         return "";
      }
   }

   final String buildToken(String prefix, String[] parts) {
      // The hash and the length both come from the same joined, padded text, so equal parts always
      // give the same token.
      String joined = this.joinParts(parts);
      long hashValue = this.hash(joined);
      return this.buildPart(prefix, hashValue, joined.length());
   }

   private String joinParts(String[] parts) {
      StringBuffer buffer = new StringBuffer();

      // Parts before startIndex are skipped. padLength copies of padChar are then appended, so
      // even a call with no included parts still hashes the padding.
      for(int index = this.startIndex; index < parts.length; ++index) {
         buffer.append(parts[index]);
      }

      char[] padding = new char[this.padLength];
      Arrays.fill(padding, this.padChar);
      buffer.append(new String(padding));
      return buffer.toString();
   }

   final String buildPart(String prefix, long hashValue, int length) {
      String digits;
      // Hash digits longer than maxLength are cut to the range from startIndex to maxLength.
      if ((digits = String.valueOf(hashValue)).length() > this.maxLength) {
         digits = digits.substring(this.startIndex, this.maxLength);
      }

      int split = 0;
      // The split is half the digit count rounded down, e.g. 7 digits give split 3. Counts above
      // 15 leave the split at 0.
      switch(digits.length()) {
      case 0:
         split = 0;
         break;
      case 1:
         split = 0;
         break;
      case 2:
         split = 1;
         break;
      case 3:
         split = 1;
         break;
      case 4:
         split = 2;
         break;
      case 5:
         split = 2;
         break;
      case 6:
         split = 3;
         break;
      case 7:
         split = 3;
         break;
      case 8:
         split = 4;
         break;
      case 9:
         split = 4;
         break;
      case 10:
         split = 5;
         break;
      case 11:
         split = 5;
         break;
      case 12:
         split = 6;
         break;
      case 13:
         split = 6;
         break;
      case 14:
         split = 7;
         break;
      case 15:
         split = 7;
      }

      String firstPart = this.substituteChars(digits.substring(this.startIndex, split));
      String secondPart = this.substituteChars(digits.substring(split));
      // Both halves are parsed as numbers; an empty half makes parseInt throw
      // NumberFormatException.
      int firstValue = Integer.parseInt(digits.substring(this.startIndex, split));
      int secondValue = Integer.parseInt(digits.substring(split));
      // The product is the sum of the halves times the joined length, e.g. halves 123 and 4567
      // with length 20 give 4690 * 20 = 93800.
      char[] product = String.valueOf((firstValue + secondValue) * length).toCharArray();

      for(int index = this.startIndex; index < product.length; ++index) {
         // Each product character is swapped for a configured character when it matches one, and
         // is otherwise shifted by addend.
         product[index] = product[index] == this.subI ? this.subJ : (product[index] == this.subH ? this.subM : (product[index] == this.subE ? this.subN : (char)(product[index] + this.addend)));
      }

      String productPart = new String(product);
      // The layout is the prefix, second half, product and first half, each pair divided by the
      // separator.
      return prefix + this.separator + secondPart + this.separator + productPart + this.separator + firstPart;
   }

   private String substituteChars(String value) {
      char[] chars = value.toCharArray();

      for(int index = this.startIndex; index < chars.length; ++index) {
         // Only characters matching one of three configured characters are replaced; all others
         // stay.
         chars[index] = chars[index] == this.subD ? this.subN : (chars[index] == this.subF ? this.subL : (chars[index] == this.subG ? this.subK : chars[index]));
      }

      return new String(chars);
   }

   final long hash(String value) {
      int result = this.startIndex;

      for(int index = this.startIndex; index < value.length(); ++index) {
         // Positions where index & mask equals startIndex use the first mixing step; all others
         // use the inverted second step. The int arithmetic may overflow and wrap.
         if ((index & this.mask) == this.startIndex) {
            result ^= (result << this.shiftLeft ^ value.charAt(index)) ^ result >> this.shiftRight;
         } else {
            result ^= ~(result << this.shiftLeft2 ^ value.charAt(index) ^ result >> this.shiftRight2);
         }
      }

      // Clearing the sign bit keeps the result between 0 and Integer.MAX_VALUE, so buildPart never
      // sees a minus sign.
      return (long)(result & Integer.MAX_VALUE);
   }

   // Each check rejects missing values and the placeholder key before comparing with the rebuilt token.
   boolean checkToken(String first, String second, String token, String third, String fourth, String fifth, String sixth) {
      if (first != null && !this.key.equals(first) && second != null && !this.key.equals(second) && token != null && !this.key.equals(token)) {
         // The parts go in the order first, second, third, fifth, fourth, sixth, and first also
         // serves as the prefix.
         return token.equals(this.buildToken(first, new String[]{first, second, third, fifth, fourth, sixth}));
      }
      return false;
   }

   boolean checkPrefixedToken(String first, String second, String third, String fourth, String fifth, String sixth, String seventh,
         String prefix, String token, String eighth, String ninth, String tenth) {
      if (first != null && !this.key.equals(first) && second != null && !this.key.equals(second) && third != null && !this.key.equals(third)
            && token != null && !this.key.equals(token) && eighth != null && !this.key.equals(eighth)) {
         // The expected token is prefix followed by the rebuilt token. Fifth and sixth are swapped
         // in the part list, and first is the inner prefix.
         return token.equals(prefix + this.buildToken(first, new String[]{first, second, third, fourth, sixth, fifth, seventh, eighth, ninth, tenth}));
      }
      return false;
   }

   boolean checkPairToken(String first, String second, String token) {
      if (first != null && !this.key.equals(first) && second != null && !this.key.equals(second) && token != null && !this.key.equals(token)) {
         // Only the two values are joined, and the token is built directly from them with first as
         // the prefix.
         String joined = this.joinParts(new String[]{first, second});
         return token.equals(this.buildPart(first, this.hash(joined), joined.length()));
      }
      return false;
   }
}
