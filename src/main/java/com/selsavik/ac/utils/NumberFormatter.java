package com.selsavik.ac.utils;

public class NumberFormatter {

    /**
     * Reads a string of binary digits as a number in base 2, so "00100101" gives 37.
     */
    public static long binaryToLong(String pValue) {
        return Long.parseLong(pValue, 2);
    }

}
