/*
 * Turns URLs or raw names into file names: it percent-decodes the text and then drops every
 * character listed in illegalChars. getFileNameFromUrl returns null for a malformed URL.
 */
package com.dorrarix.utils;

import android.util.Log;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Arrays;

public class FileNameCleaner {

    final static int[] illegalChars = {34, 60, 62, 124, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, ':', '*', '?', '\\', '/', '[', ']'};

    static
    {
        // binarySearch needs ascending order, and the literal list is not sorted, so this must run
        // before any lookup.
        Arrays.sort(illegalChars);
    }

    public static String getFileNameFromUrl (String url) {
        String fileName = null;
        try {
            URL fileUrl = new URL(url);
            fileName = fileUrl.getFile();
        } catch (MalformedURLException e) {
            Log.e("URL exception", url + "\nSee below");
            e.printStackTrace();
        }

        if(fileName != null) {
            fileName =  FileNameCleaner.cleanFileName(fileName);
        }
        return fileName;
    }

    public static String cleanFileName(String badFileName) {
        //there can be a lot of % etc in the name, so we decode it
        String decoded = badFileName;
        // Malformed escapes such as a trailing "%" throw here, and the undecoded name is then
        // filtered as is; "+" decodes to a space.
        try{
            decoded = URLDecoder.decode(badFileName, "UTF-8");
        }
        catch (Exception ex){
            ex.printStackTrace();
        }

        StringBuilder cleanName = new StringBuilder();
        for (int i = 0; i < decoded.length(); i++) {
            int c = decoded.charAt(i);
            // A negative result means the character is absent from the table and so is kept.
            if (Arrays.binarySearch(illegalChars, c) < 0) {
                cleanName.append((char)c);
            }
        }

        return cleanName.toString();
    }
}
