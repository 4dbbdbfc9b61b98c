/*
 * Checks KeyedFileUtils on fixed inputs: the choice of packing method, hex and decimal-pair
 * packing into bytes or chars, reading packed values back, reading binary digits, field lookup,
 * and appending keys to a file. The file test starts from a deleted temp file and reaches its
 * helpers through reflection.
 */
package com.selsavik.ac.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

public class KeyedFileUtilsTest {

    @Test
    public void packStringUsesEachMethod() {
        assertArrayEquals(KeyedFileUtils.pack("1234"), KeyedFileUtils.packString("1234", KeyedFileUtils.PACK_METHOD_OS4690));
        assertArrayEquals(KeyedFileUtils.myPack("1234"), KeyedFileUtils.packString("1234", KeyedFileUtils.PACK_METHOD_CUSTOM));
        assertArrayEquals("1234".getBytes(), KeyedFileUtils.packString("1234", KeyedFileUtils.PACK_METHOD_NONE));
        // An unknown method code such as 7 falls back to the string's raw bytes, the same as the
        // no-pack constant.
        assertArrayEquals("1234".getBytes(), KeyedFileUtils.packString("1234", 7));
    }

    @Test
    public void packReadsHexDigitsAndPadsOddLength() {
        assertArrayEquals(new byte[] {(byte)0xAB, (byte)0xCD}, KeyedFileUtils.pack("AbCd"));
        // An odd-length string is padded with a leading zero, so 12f packs as 0x01 0x2F.
        assertArrayEquals(new byte[] {0x01, 0x2F}, KeyedFileUtils.pack("12f"));
    }

    @Test
    public void myPackAndMyUnpackKeepDecimalPairs() {
        assertArrayEquals(new byte[] {1, 23, 45}, KeyedFileUtils.myPack("12345"));
        // Five digits pack as 1, 23, 45, so unpacking shows the padded zero: 012345.
        assertEquals("012345", KeyedFileUtils.myUnpack(KeyedFileUtils.myPack("12345")));
        assertEquals("987654", KeyedFileUtils.myUnpack(KeyedFileUtils.myPack("987654")));
        // Each byte is written as two decimal digits, so 5 becomes 05 and 0 becomes 00.
        assertEquals("0500", KeyedFileUtils.myUnpack(new byte[] {5, 0}));
        assertThrows(NumberFormatException.class, () -> KeyedFileUtils.myPack("1x"));
    }

    @Test
    public void packToCharPairsDigits() {
        assertArrayEquals(new char[] {0x12, 0x34}, KeyedFileUtils.packToChar("1234"));
        assertArrayEquals(new char[] {0x01, 0x23}, KeyedFileUtils.packToChar("123"));
    }

    @Test
    public void unPackReadsPackedValues() {
        assertEquals(1284, KeyedFileUtils.unPack(new byte[] {0x12, (byte)0x84}));
        assertEquals(1299, KeyedFileUtils.unPack(new long[] {0x12, 0x99}));
        assertEquals(9012, KeyedFileUtils.unPack(new int[] {0x90, 0x12}));
        assertEquals(1234, KeyedFileUtils.unPack(new char[] {0x12, 0x34}));
        assertEquals(1234, KeyedFileUtils.unPackB("\u0012\u0034"));
        // -124 as an unsigned byte is 0x84, whose hex digits read back as 84.
        assertEquals(84, KeyedFileUtils.packLongToLong(-124));
    }

    @Test
    public void unPack2WritesNibbles() {
        // The middle 0xF5 comes out as 05, so an F nibble is written as 0.
        assertEquals("120584", KeyedFileUtils.unPack2("\u0012\u00f5\u0084"));
        KeyedFileUtils.main(new String[0]);
    }

    @Test
    public void packbinaryToLongReadsBinary() {
        // 00100101 is 0x25, read back from its hex digits as 25 rather than 37.
        assertEquals(25, KeyedFileUtils.packbinaryToLong("00100101"));
        assertEquals(99, KeyedFileUtils.packbinaryToLong("10011001"));
        assertThrows(NumberFormatException.class, () -> KeyedFileUtils.packbinaryToLong("102"));
    }

    @Test
    public void getUserDataFieldPicksByPosition() {
        // The empty field between ;; is skipped, so position 3 is c.
        assertEquals("c", KeyedFileUtils.getUserDataField("a;b;;c", ";", 3));
        // A position beyond the last field still returns the last one.
        assertEquals("c", KeyedFileUtils.getUserDataField("a;b;;c", ";", 9));
        assertNull(KeyedFileUtils.getUserDataField("", ";", 1));
    }

    @Test
    public void writeKeyOnPlainFileAppendsLines() throws Exception {
        File file_ = File.createTempFile("keys", ".txt");
        file_.deleteOnExit();
        file_.delete();
        // Both overloads, one key or a vector of keys, are fetched by reflection and made
        // accessible.
        Method one_ = KeyedFileUtils.class.getDeclaredMethod("writeKeyOnPlainFile", String.class, String.class);
        one_.setAccessible(true);
        Method many_ = KeyedFileUtils.class.getDeclaredMethod("writeKeyOnPlainFile", String.class, Vector.class);
        many_.setAccessible(true);
        one_.invoke(null, file_.getPath(), "k1");
        many_.invoke(null, file_.getPath(), new Vector(Arrays.asList("k2", "k3")));
        // The vector call adds after k1 instead of replacing it.
        assertEquals(Arrays.asList("k1", "k2", "k3"), Files.readAllLines(file_.toPath()));
    }
}
