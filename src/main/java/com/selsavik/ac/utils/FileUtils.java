package com.selsavik.ac.utils;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Vector;

public class FileUtils {

    /**
     * Writes each element of the vector as one line of the file, added to its end when pAppend
     * is true and replacing what it held otherwise.
     */
    public static void writeSequentialFile(String pFileName, Vector pLines, boolean pAppend) throws IOException {
        BufferedWriter writer_ = new BufferedWriter(new FileWriter(pFileName, pAppend));
        try {
            for(int i = 0; i < pLines.size(); i++) {
                writer_.write(String.valueOf(pLines.elementAt(i)));
                writer_.newLine();
            }
        } finally {
            writer_.close();
        }
    }

}
