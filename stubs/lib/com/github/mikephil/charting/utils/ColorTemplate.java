/* Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart v3.1.0, not served by Maven Central): only the members this app calls. */
package com.github.mikephil.charting.utils;

/** Colour palettes for data sets that bring none of their own. */
public class ColorTemplate {
    public static final int[] JOYFUL_COLORS = {0xFFD64550, 0xFFF2A541, 0xFFF6E27F, 0xFF4CB944, 0xFF3A86FF};
    public static final int[] VORDIPLOM_COLORS = {0xFFB5E48C, 0xFFFFD6A5, 0xFFFDFFB6, 0xFFA0C4FF, 0xFFFFADAD};
}
