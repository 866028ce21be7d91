/* Stand-in for Minecraft's Stat (stat/Stat): one statistic, made by its type for one key. */
package net.minecraft;

public class class_3445<T> {
    protected class_3445() { }
}
