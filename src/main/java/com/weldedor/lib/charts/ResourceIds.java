/*
 * Collects color resource ids as public static final int constants in the nested ColorIds class;
 * the heat map view passes its heat_map_ entries to Resources.getColor to color cells and empty
 * grids.
 */
package com.weldedor.lib.charts;

/**
 * Final and holding only a nested class, so it acts as a namespace, reached as
 * ResourceIds.ColorIds.
 */
public final class ResourceIds {

    /**
     * Every field is a compile-time constant, so javac copies its value into each class that reads
     * it, and a changed value reaches a caller only once that caller is recompiled. An id that
     * names no color resource makes getColor throw Resources.NotFoundException.
     */
    public static final class  ColorIds
    {
        /**
         * Entries are sorted by name, not by value, so neighbouring lines need not hold
         * neighbouring numbers; copy each value exactly as given.
         */
        public static final int abc_background_cache_hint_selector_material_dark = 0x7f0f009d;
        public static final int abc_background_cache_hint_selector_material_light = 0x7f0f009e;
        public static final int abc_color_highlight_material = 0x7f0f00a1;
        public static final int abc_input_method_navigation_guard = 0x7f0f0002;
        public static final int abc_primary_text_disable_only_material_dark = 0x7f0f00a4;
        public static final int abc_primary_text_disable_only_material_light = 0x7f0f00a5;
        public static final int abc_primary_text_material_dark = 0x7f0f00a6;
        public static final int abc_primary_text_material_light = 0x7f0f00a7;
        public static final int abc_search_url_text = 0x7f0f00a8;
        public static final int abc_search_url_text_normal = 0x7f0f0003;
        public static final int abc_search_url_text_pressed = 0x7f0f0004;
        public static final int abc_search_url_text_selected = 0x7f0f0005;
        public static final int abc_secondary_text_material_dark = 0x7f0f00a9;
        public static final int abc_secondary_text_material_light = 0x7f0f00aa;
        public static final int accent_material_dark = 0x7f0f0006;
        public static final int accent_material_light = 0x7f0f0007;
        public static final int background_floating_material_dark = 0x7f0f0008;
        public static final int background_floating_material_light = 0x7f0f0009;
        public static final int background_material_dark = 0x7f0f000a;
        public static final int background_material_light = 0x7f0f000b;
        public static final int bright_foreground_disabled_material_dark = 0x7f0f001a;
        public static final int bright_foreground_disabled_material_light = 0x7f0f001b;
        public static final int bright_foreground_inverse_material_dark = 0x7f0f001c;
        public static final int bright_foreground_inverse_material_light = 0x7f0f001d;
        public static final int bright_foreground_material_dark = 0x7f0f001e;
        public static final int bright_foreground_material_light = 0x7f0f001f;
        public static final int button_material_dark = 0x7f0f0020;
        public static final int button_material_light = 0x7f0f0021;
        public static final int dim_foreground_disabled_material_dark = 0x7f0f0044;
        public static final int dim_foreground_disabled_material_light = 0x7f0f0045;
        public static final int dim_foreground_material_dark = 0x7f0f0046;
        public static final int dim_foreground_material_light = 0x7f0f0047;
        public static final int foreground_material_dark = 0x7f0f0049;
        public static final int foreground_material_light = 0x7f0f004a;
        /**
         * colorFor picks among heat_map_0 to heat_map_10 by thresholds. It uses 0 for values at
         * most -2, then 1 through 9 with upper bounds -1.5, -1, -0.5, -0.25, 0, 0.25, 0.5, 1 and
         * 1.5, and 10 for values above 1.5.
         */
        public static final int heat_map_0 = 0x7f0f004e;
        public static final int heat_map_1 = 0x7f0f004f;
        /**
         * Sorted here by name only; it is the highest bucket, used for values above 1.5, not a
         * bucket between 1 and 2.
         */
        public static final int heat_map_10 = 0x7f0f0050;
        public static final int heat_map_2 = 0x7f0f0051;
        public static final int heat_map_3 = 0x7f0f0052;
        public static final int heat_map_4 = 0x7f0f0053;
        public static final int heat_map_5 = 0x7f0f0054;
        public static final int heat_map_6 = 0x7f0f0055;
        public static final int heat_map_7 = 0x7f0f0056;
        public static final int heat_map_8 = 0x7f0f0057;
        public static final int heat_map_9 = 0x7f0f0058;
        public static final int heat_map_bg = 0x7f0f0059;
        /**
         * Returned by colorFor for every cell while values or normalizedValues is null, including
         * after setValues met a zero spread or a zero maximum.
         */
        public static final int heat_map_empty = 0x7f0f005a;
        public static final int highlighted_text_material_dark = 0x7f0f005c;
        public static final int highlighted_text_material_light = 0x7f0f005d;
        public static final int material_blue_grey_800 = 0x7f0f006f;
        public static final int material_blue_grey_900 = 0x7f0f0070;
        public static final int material_blue_grey_950 = 0x7f0f0071;
        public static final int material_deep_teal_200 = 0x7f0f0072;
        public static final int material_deep_teal_500 = 0x7f0f0073;
        public static final int material_grey_100 = 0x7f0f0074;
        public static final int material_grey_300 = 0x7f0f0075;
        /**
         * String sorting places grey_50 after grey_300, just as it places heat_map_10 before
         * heat_map_2.
         */
        public static final int material_grey_50 = 0x7f0f0076;
        public static final int material_grey_600 = 0x7f0f0077;
        public static final int material_grey_800 = 0x7f0f0078;
        public static final int material_grey_850 = 0x7f0f0079;
        public static final int material_grey_900 = 0x7f0f007a;
        public static final int primary_dark_material_dark = 0x7f0f007f;
        public static final int primary_dark_material_light = 0x7f0f0080;
        public static final int primary_material_dark = 0x7f0f0081;
        public static final int primary_material_light = 0x7f0f0082;
        public static final int primary_text_default_material_dark = 0x7f0f0083;
        public static final int primary_text_default_material_light = 0x7f0f0084;
        public static final int primary_text_disabled_material_dark = 0x7f0f0085;
        public static final int primary_text_disabled_material_light = 0x7f0f0086;
        public static final int ripple_material_dark = 0x7f0f0089;
        public static final int ripple_material_light = 0x7f0f008a;
        public static final int secondary_text_default_material_dark = 0x7f0f008b;
        public static final int secondary_text_default_material_light = 0x7f0f008c;
        public static final int secondary_text_disabled_material_dark = 0x7f0f008d;
        public static final int secondary_text_disabled_material_light = 0x7f0f008e;
        public static final int switch_thumb_disabled_material_dark = 0x7f0f0096;
        public static final int switch_thumb_disabled_material_light = 0x7f0f0097;
        public static final int switch_thumb_material_dark = 0x7f0f00b8;
        public static final int switch_thumb_material_light = 0x7f0f00b9;
        public static final int switch_thumb_normal_material_dark = 0x7f0f0098;
        public static final int switch_thumb_normal_material_light = 0x7f0f0099;
    }
}
