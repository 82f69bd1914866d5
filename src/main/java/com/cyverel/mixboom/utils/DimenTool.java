/*
 * Generates scaled Android dimension resource files for a list of screen sizes. main calls genS
 * once per short-side and long-side pair. genS builds the output folder name and runs gen twice:
 * once scaling the horizontal template against a base width of 750, and once scaling the vertical
 * template against a base height of 1334. gen reads each template line by line, rewrites the
 * number inside every dimen element and passes the text to writeFile, which overwrites the target
 * file. I/O errors are printed, and main goes on to the next size.
 */
package com.cyverel.mixboom.utils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.math.BigDecimal;

public class DimenTool {

    /**
     * Template values are measured against these reference sides, so a template value scaled to a
     * target side equal to its base comes out unchanged.
     */
    private static final int BASEWIDTH = 750;
    private static final int BASEHEIGHT = 1334;
    private static final String PATH = "F:/darelove/perject/git/DareLove/DareLove/app/src/main/res";//res路径

    public static void main(String[] args) {
        genS(320, 480);
        genS(480, 800);
        genS(480, 854);
        genS(540, 888);
        genS(768, 1024);
        genS(720, 1280);
        genS(768, 1280);
        genS(750, 1334);
        genS(800, 1280);
        genS(1080, 1812);
        genS(1080, 1920);
        genS(1200, 1920);
        genS(1440, 2560);
        genS(1600, 2560);
        genS(1800, 2560);
        genS(1440, 2880);
        genS(1536, 2048);
    }

    public static void genS(int shortSide, int longSide) {
        System.out.println("-------------generate values-" + shortSide + "x" + longSide + "---------------");
        // The folder suffix puts the long side first, so genS(720, 1280) targets a values-1280x720
        // folder.
        String path = PATH + "values-" + longSide + "x" + shortSide + "";
        gen(true, BASEWIDTH, shortSide, path);
        gen(false, BASEHEIGHT, longSide, path);
    }

    public static void gen(boolean isx, int baseValue, int genValue, String path) {
        File file = null;
        if (isx) {
            file = new File(PATH + "values/dimens_x.xml");
        } else {
            file = new File(PATH + "values/dimens_y.xml");
        }
        BufferedReader reader = null;
        StringBuilder builder = new StringBuilder();
        try {
            reader = new BufferedReader(new FileReader(file));
            String tempString;
            while ((tempString = reader.readLine()) != null) {
                // Only lines that close a dimen element are rewritten; all other lines are copied
                // without change.
                if (tempString.contains("</dimen>")) {
                    // firstStr keeps everything up to and including the first '>'. lastStr keeps
                    // the two characters before the last '<' plus the closing tag, so the
                    // two-character unit suffix survives and only the number between them is
                    // parsed.
                    String firstStr = tempString.substring(0, tempString.indexOf(">") + 1);
                    String lastStr = tempString.substring(tempString.lastIndexOf("<") - 2);
                    // A number that fails to parse throws NumberFormatException, which the
                    // IOException handler below does not catch.
                    Double numTemp = Double.parseDouble(tempString.substring(tempString.indexOf(">") + 1, tempString.indexOf("</dimen>") - 2));
                    // Scales in proportion: with base 750 and target 1080, a template value of 10
                    // becomes 1080 * 10 / 750 = 14.4.
                    double numResult = genValue * numTemp / baseValue;
                    BigDecimal numResultTemp = new BigDecimal(numResult);
                    // Rounds half up to two decimals, so 14.4567 becomes 14.46. numFinale appears
                    // only in the console line, and the appended line takes numResult.
                    numResultTemp = numResultTemp.setScale(2, BigDecimal.ROUND_HALF_UP);
                    Double numFinale = numResultTemp.doubleValue();
                    System.out.println("-------------gen num * value/baseValue = " + numResult + ", numTemp = " + numFinale + "---------------");
                    builder.append(firstStr).append(numResult).append(lastStr).append("\r\n");
                } else {
                    builder.append(tempString).append("");
                }
            }
            reader.close();
            System.out.println(builder);
            File genFile = new File(path);
            if (!genFile.exists()) {
                // mkdirs also creates any missing parent folders.
                genFile.mkdirs();
            }
            if (isx) {
                writeFile(path + "/dimens_x.xml", builder.toString());
            } else {
                writeFile(path + "/dimens_y.xml", builder.toString());
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // This close handles the case where reading threw before the earlier close; closing a
            // BufferedReader a second time has no effect.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    /**
     * FileWriter truncates an existing file, and println adds a line separator after the content.
     * If opening fails, out stays null, so nothing is written or closed.
     */
    public static void writeFile(String fileName, String content) {
        PrintWriter out = null;
        try {
            out = new PrintWriter(new BufferedWriter(new FileWriter(fileName)));
            out.println(content);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (out != null) {
            out.close();
        }
    }
}
