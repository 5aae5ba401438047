package com.RenmeRix.TLELibraryAn;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    public static final class drawable {
        public static final int ic_launcher=0x7f020000;
        public static final int loadingscreen=0x7f020001;
        public static final int texture_fonts_matrix_1=0x7f020003;
        public static final int texture_fonts_matrix_style_1=0x7f020004;
    }
    public static final class raw {
        public static final int fsh_animated_object_simple=0x7f030000;
        public static final int fsh_animated_object_with_1_light_source_1=0x7f030001;
        public static final int fsh_point=0x7f030002;
        public static final int vsh_animated_object_simple=0x7f03001c;
        public static final int vsh_animated_object_with_1_light_source_1=0x7f03001d;
        public static final int vsh_point=0x7f03001e;
    }
    public static final class string {
        public static final int app_name=0x7f040000;
    }
    public static final class style {
        /**

            Base application theme, dependent on API level. This theme is replaced
    by AppBaseTheme from res/values-vXX/styles.xml on newer devices.

         */
        public static final int AppBaseTheme=0x7f050000;
        /**

            Application theme.
    All customizations that are NOT specific to a particular API-level can go here.

         */
        public static final int AppTheme=0x7f050001;
    }
}
