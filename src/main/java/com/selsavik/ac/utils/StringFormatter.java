package com.selsavik.ac.utils;

public class StringFormatter {

    /**
     * Fills the string with pFillChar up to pLength characters, on the left when pAlign is 0 and
     * on the right otherwise, then keeps at most its first pMaxLength characters.
     */
    public static String align(String pStr, int pLength, char pFillChar, int pAlign, int pMaxLength) {
        StringBuffer answer_ = new StringBuffer(pStr);
        while(answer_.length() < pLength) {
            if(pAlign == 0) {
                answer_.insert(0, pFillChar);
            } else {
                answer_.append(pFillChar);
            }
        }
        if(answer_.length() > pMaxLength) {
            answer_.setLength(pMaxLength);
        }
        return answer_.toString();
    }

}
