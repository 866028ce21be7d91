/* Stand-in for Minecraft's TextRenderer (client/font/TextRenderer): widths of text, wrapping and trimming, with every character 6 pixels wide. */
package net.minecraft;

public class class_327 {
    /** How wide one character is drawn. */
    public static final int CHAR_WIDTH = 6;

    public class_327() { }

    /** One laid-out line. */
    public record Line(String text) implements class_5481 {
        @Override public String string() { return text; }
    }

    public int method_1727(java.lang.String a0) { return a0 == null ? 0 : a0.length() * CHAR_WIDTH; }
    /** Breaks the text into lines no wider than the width, at spaces where it can. */
    public java.util.List<class_5481> method_1728(class_5348 text, int width) {
        java.util.List<class_5481> lines = new java.util.ArrayList<>();
        int per = Math.max(1, width / CHAR_WIDTH);
        for (String paragraph : text.getString().split("\n", -1)) {
            String rest = paragraph;
            while (rest.length() > per) {
                int cut = rest.lastIndexOf(' ', per);
                if (cut <= 0) cut = per;
                lines.add(new Line(rest.substring(0, cut)));
                rest = rest.substring(cut).stripLeading();
            }
            lines.add(new Line(rest));
        }
        return lines;
    }
    /** As much of the start of the string as fits the width. */
    public java.lang.String method_27523(java.lang.String a0, int a1) { return a0.substring(0, Math.min(a0.length(), Math.max(0, a1 / CHAR_WIDTH))); }
    public int method_27525(class_5348 a0) { return method_1727(a0.getString()); }
    public int method_30880(class_5481 a0) { return method_1727(a0.string()); }
}
