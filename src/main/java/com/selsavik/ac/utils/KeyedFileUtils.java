/*
 * Converts strings of digits to and from packed forms. packString chooses between hex nibble
 * packing (pack), one decimal pair per byte (myPack) and plain bytes, according to a method
 * constant. The unPack overloads reverse nibble packing: packLongToLong turns each element into a
 * two-digit decimal, and the elements are then combined as base-100 digits, most significant
 * first. myUnpack and unPack2 rebuild digit strings rather than numbers. getUserDataField picks
 * one token out of a separated string. The methods keep no state, and private helpers hand keys to
 * FileUtils.writeSequentialFile.
 */
package com.selsavik.ac.utils;

import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;

public class KeyedFileUtils {


    /**
     * Selector values for packString; any value other than 1 or 2 is handled like
     * PACK_METHOD_NONE.
     */
    public static final int PACK_METHOD_NONE = 0;
    public static final int PACK_METHOD_OS4690 = 1;
    public static final int PACK_METHOD_CUSTOM = 2;


    public static byte[] packString(String pStr, int pPackMethod) {
        byte[] answer_ = null;
        switch (pPackMethod) {
        case PACK_METHOD_OS4690:
            answer_ = pack(pStr);
            break;
        case PACK_METHOD_CUSTOM:
            answer_ = myPack(pStr);
            break;
        default:
            // Unknown method numbers also land here, and the bytes use the platform default
            // charset.
            answer_ = pStr.getBytes();
            break;
        }
        return answer_;
    }


    /**
     * Wraps the single key in a one-element Vector so both overloads share one write path.
     */
    private static void writeKeyOnPlainFile(String pKeyPlainFile, String pKey) {
        Vector keyVector_ = new Vector();
        keyVector_.addElement(pKey);
        writeKeyOnPlainFile(pKeyPlainFile, keyVector_);
    }


    private static void writeKeyOnPlainFile(String pKeyPlainFile, Vector pVector) {
        // A null path writes nothing and raises no error.
        if (pKeyPlainFile != null) {
            try {
                FileUtils.writeSequentialFile(pKeyPlainFile, pVector, true);
            } catch(IOException e) {
                // The IOException is printed and swallowed, so the caller never learns the write
                // failed.
                System.out.println(e);
                e.printStackTrace();
            }
        }
    }

    /**
     * Splits the string into groups of two characters from the right and stores
     * each group as the decimal value of one byte.
     */
    public static byte[] myPack(String pValue) {
         int longitud_ = pValue.length();
         // The size is half the length rounded up, e.g. 5 digits give round(2.5) = 3 bytes.
         byte[] byteArray_ = new byte[ Math.round(longitud_/(float)2)];

         for(int i = 0; i < byteArray_.length; i++) {
            // Takes pairs from the right end: for "12345", i=0 takes "45", i=1 takes "23", and i=2
            // takes max(0,-1)..1, which is "1"; the result is {1, 23, 45}.
            String str_ = pValue.substring(Math.max(0,longitud_-(2*i)-2), longitud_-(2*i));
            // Byte.valueOf parses decimal text, and two digits never exceed 99, so the value fits.
            // Non-digit text throws NumberFormatException.
            byteArray_[byteArray_.length-i-1] = Byte.valueOf(str_).byteValue();
        }
        return byteArray_;
    }

    public static String myUnpack(byte[] pValue) {
        StringBuffer answer_ = new StringBuffer();
        for(int i  = 0; i < pValue.length; i++) {
            // The signed decimal text of each byte ("5" for 5, "-93" for -93) goes through
            // StringFormatter.align, and the pieces are joined in array order.
            String str_ = StringFormatter.align(String.valueOf(pValue[i]), 2, '0', 0, 2);
            answer_.append(str_);
        }
        return answer_.toString();
    }


    public static String myUnpack(String pValue) {
        // The bytes come from the platform default charset.
        return myUnpack(pValue.getBytes());
    }

    /**
     * Packs each pair of hexadecimal digits into one byte; an odd-length value
     * is padded on the left.
     */
    public static byte[] pack(String pValue) {

        // Rounding the size up gives an odd-length value room for its padded leading nibble.
        byte[] array_ = new byte[Math.round(pValue.length()/2f)];
        if(pValue.length()%2 == 1) {
            // The prepended NUL has a low nibble of 0, so it becomes a leading zero nibble.
            pValue = new StringBuffer(String.valueOf((char)0)).append(pValue).toString();
        }

        int h = 0;
        int g = 0;
        while(h < pValue.length()) {
          int add_;
          if(pValue.charAt(h) == 'A' || pValue.charAt(h) == 'B' || pValue.charAt(h) == 'C' ||
            pValue.charAt(h) == 'D' || pValue.charAt(h) == 'E' || pValue.charAt(h) == 'F' ||
            pValue.charAt(h) == 'a' || pValue.charAt(h) == 'b' || pValue.charAt(h) == 'c' ||
            pValue.charAt(h) == 'd' || pValue.charAt(h) == 'e' || pValue.charAt(h) == 'f') {

              // 'A' (0x41) and 'a' (0x61) both have a low nibble of 1, and adding 9 gives 10;
              // digits '0'-'9' already have low nibbles 0-9.
              add_ = 9;
          } else {
              add_ = 0;
          }
          int add2_;
          if(pValue.charAt(h+1) == 'A' || pValue.charAt(h+1) == 'B' || pValue.charAt(h+1) == 'C' ||
            pValue.charAt(h+1) == 'D' || pValue.charAt(h+1) == 'E' || pValue.charAt(h+1) == 'F' ||
            pValue.charAt(h+1) == 'a' || pValue.charAt(h+1) == 'b' || pValue.charAt(h+1) == 'c' ||
            pValue.charAt(h+1) == 'd' || pValue.charAt(h+1) == 'e' || pValue.charAt(h+1) == 'f') {

              add2_ = 9;
          } else {
              add2_ = 0;
          }
          // For "1A3", padding gives NUL,'1','A','3', which yields 0x01 and then (10<<4)+3 = 0xA3.
          array_[g] = (byte)((((pValue.charAt(h) & 0xf) + add_) << 4) +  ((pValue.charAt(h+1) & 0xf) + add2_));
          h = h + 2;
          g++;
        }
        return array_;
    }


    /**
     * Packs each pair of decimal digits into one char; an odd-length value
     * is padded on the left.
     */
   public static char[] packToChar(String pValue) {

       char[] array_ = new char[Math.round(pValue.length()/2f)];
       if(pValue.length()%2 == 1) {
           pValue = new StringBuffer(String.valueOf((char)0)).append(pValue).toString();
       }
       int h = 0;
       int g = 0;
       while(h < pValue.length()) {

         // There is no letter adjustment, so only digits map correctly: "123" gives {0x01, 0x23}.
         array_[g] = (char)((pValue.charAt(h) & 0xf) << 4 | (pValue.charAt(h+1) & 0xf));

         h = h + 2;
         g++;
       }
       return array_;
   }

    public static long packbinaryToLong(String pValue) {
        // The long from NumberFormatter.binaryToLong goes through packLongToLong.
        return packLongToLong(NumberFormatter.binaryToLong(pValue));
    }


    /**
     * Treats a negative value as an unsigned byte and converts it with packLongToLong.
     */
    public static long unPack(long pValue) {
        // Maps a signed byte back to 0-255, e.g. (byte)0x99 = -103 becomes 153, which
        // packLongToLong turns into 99.
        if(pValue < 0) {
            pValue = pValue + 256;
        }
        return packLongToLong(pValue);
   }

    public static long unPack(long[] pValue) {
       long answer_ = 0;
       for(int i = 0; i < pValue.length; i++) {
           long parcial_ = unPack(pValue[i]);
           // Each element is weighted by 100^(n-1-i), so {0x12, 0x34} gives 12*100 + 34 = 1234. A
           // long holds at most nine such pairs in full.
           answer_ = answer_ + (long)Math.pow(10, 2*(pValue.length-i-1))*parcial_;
       }
       return answer_;
   }

    public static long unPack(int[] pValue) {
       long answer_ = 0;
       for(int i = 0; i < pValue.length; i++) {
           // Each int widens to long and passes through the same single-element unPack.
           long parcial_ = unPack(pValue[i]);
           answer_ = answer_ + (long)Math.pow(10,2*(pValue.length-i-1))*parcial_;
       }
       return answer_;
   }

    public static long unPack(byte[] pValue) {
        long answer_ = 0;
        for(int i = 0; i < pValue.length; i++) {
          // Bytes widen to long, so negative bytes get the +256 correction in unPack(long).
          long parcial_ = unPack(pValue[i]);
          answer_ = answer_ + (long)Math.pow(10, 2*(pValue.length-i-1))*parcial_;
        }
        return answer_;
     }

     public static long unPack(char[] pValue) {
         long answer_ = 0;
         for(int i = 0; i < pValue.length; i++) {
           // Chars widen to long without a sign, so the +256 correction never applies.
           long parcial_ = unPack(pValue[i]);
           answer_ = answer_ + (long)Math.pow(10, 2*(pValue.length-i-1))*parcial_;
         }
         return answer_;
      }

    public static long unPackB(String pValue) {
        // The bytes come from the platform default charset.
        return unPack(pValue.getBytes());
    }

    /**
     * Writes the high and low nibble of each char as two digits; a high nibble of 0xF becomes 0.
     */
    public static String unPack2(String pStr) {
       StringBuffer answer_ = new StringBuffer();

        boolean exit_ = false;
        // The first pass sets exit_, so the outer loop runs its body once; an empty string returns
        // "".
        for(int h = 0; h < pStr.length() && !exit_; h++) {
            exit_ = true;
            for(int g = 0; g < pStr.length(); g++) {
                int char_ = pStr.charAt(g);
                int low_ = char_ & 0xf;
                // Only bits 4-7 are read, so any higher bits of the char are dropped.
                int high_ = char_ & 0xf0;
                high_ = high_>>4;
                // A high nibble of 15 is written as 0, e.g. char 0xF3 gives "03". Nibbles are
                // appended as decimal ints, so a low nibble of 10-15 adds two characters.
                if(high_>=15) {
                    high_=0;
                }
                answer_.append(high_);
                answer_.append(low_);
            }
        }
        return answer_.toString();

    }

    /**
     * Turns a packed-decimal value into its decimal number: 0x45 (69) - 24 = 45, and 0x99 (153) -
     * 54 = 99. Values below 0x10, and values no branch matches, are returned unchanged.
     */
    public static long packLongToLong(long pValue) {
        if(pValue >= 0x10 && pValue <= 0x19) {
            pValue = pValue - 6;
        } else if(pValue >= 0x1a && pValue <= 0x29) {
            pValue = pValue - 12;
        } else if(pValue >= 0x30 && pValue <= 0x39) {
            pValue = pValue - 18;
        } else if(pValue >= 0x40 && pValue <= 0x49) {
            pValue = pValue - 24;
        } else if(pValue >= 0x50 && pValue <= 0x59) {
            pValue = pValue - 30;
        } else if(pValue >= 0x60 && pValue <= 0x69) {
            pValue = pValue - 36;
        } else if(pValue >= 0x70 && pValue <= 0x79) {
            pValue = pValue - 42;
        } else if(pValue >= 0x7a && pValue <= 0x8f) {
            pValue = pValue - 48;
        } else if(pValue >= 0x90) {
            pValue = pValue - 54;
        } else if(pValue == -128) {
            pValue = 0x50;
        } else if(pValue == -127) {
            pValue = 0x51;
        } else if(pValue == -126) {
            pValue = 0x52;
        } else if(pValue == -125) {
            pValue = 0x53;
        } else if(pValue == -124) {
            pValue = 0x54;
        } else if(pValue == -123) {
            pValue = 0x55;
        } else if(pValue == -122) {
            pValue = 0x56;
        } else if(pValue == -121) {
            pValue = 0x57;
        } else if(pValue == -120) {
            pValue = 0x58;
        } else if(pValue == -119) {
            pValue = 0x59;
        } else if(pValue == -112) {
            pValue = 0x5a;
        } else if(pValue == -111) {
            pValue = 0x5b;
        } else if(pValue == -110) {
            pValue = 0x5c;
        } else if(pValue == -109) {
            pValue = 0x5d;
        } else if(pValue == -108) {
            pValue = 0x5e;
        } else if(pValue == -107) {
            pValue = 0x5f;
        } else if(pValue == -106) {
            pValue = 0x60;
        } else if(pValue == -105) {
            pValue = 0x61;
        } else if(pValue == -104) {
            pValue = 0x62;
        } else if(pValue == -103) {
            pValue = 0x63;
        }
        return pValue;
    }

    public static void main(String[] args) {

        byte[] bs = new byte[5];
        bs[3] = 0x07;
        bs[4] = (byte)0x84;
        // Decoding uses the default charset, so the chars that reach unPack2 depend on it.
        String pack_ = new String(bs);
        // The parsed value is discarded.
        Long.valueOf(unPack2(pack_)).longValue();

    }

    /**
     * pPos counts from 1. Each char of pSeparator is a delimiter and empty tokens are skipped, so
     * "a;;b" with ";" and 2 gives "b".
     */
    public static String getUserDataField(String pStr, String pSeparator, int pPos) {
        int cont_ = 0;
        String answer_ = null;
        StringTokenizer tokenizer_ = new StringTokenizer(pStr, pSeparator);
        while(tokenizer_.hasMoreTokens()) {
            answer_ = tokenizer_.nextToken();
            if(++cont_ == pPos) {
                return answer_;
            }
        }
        // With fewer tokens than pPos, or pPos <= 0, the last token is returned; with no tokens
        // the result is null.
        return answer_;
    }

}
