package com.RenmeRix.TalesOfVampikid;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    public static final class attr {
    }
    public static final class bool {
        public static final int ga_autoActivityTracking=0x7f060000;
        public static final int ga_reportUncaughtExceptions=0x7f060001;
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020000;
        public static final int loadingscreen=0x7f020001;
        public static final int tex_empty=0x7f020002;
        public static final int texture_fonts_matrix_1=0x7f020003;
        public static final int texture_fonts_matrix_style_1=0x7f020004;
        public static final int textures_gameover_bg=0x7f020005;
        public static final int textures_instructions=0x7f020006;
        public static final int textures_screen_winningscreen_bg=0x7f020007;
        public static final int textures_sheets_101=0x7f020008;
        public static final int textures_sheets_110=0x7f020009;
        public static final int textures_sheets_111=0x7f02000a;
        public static final int textures_sheets_113=0x7f02000b;
        public static final int textures_sheets_113_desert=0x7f02000c;
        public static final int textures_sheets_113_swamp=0x7f02000d;
        public static final int textures_sheets_113_winter=0x7f02000e;
        public static final int textures_sheets_bg_big_tree=0x7f02000f;
        public static final int textures_sheets_bg_big_tree_desert=0x7f020010;
        public static final int textures_sheets_bg_big_tree_swamp=0x7f020011;
        public static final int textures_sheets_bg_big_tree_winter=0x7f020012;
        public static final int textures_sheets_bg_gs_floor_cover=0x7f020013;
        public static final int textures_sheets_bg_gs_fog=0x7f020014;
        public static final int textures_sheets_bg_gs_moon_stars=0x7f020015;
        public static final int textures_sheets_bg_gs_trees=0x7f020016;
        public static final int textures_sheets_blocks_1=0x7f020017;
        public static final int textures_sheets_coffins=0x7f020018;
        public static final int textures_sheets_effects_1=0x7f020019;
        public static final int textures_sheets_effects_2=0x7f02001a;
        public static final int textures_sheets_portal=0x7f02001b;
        public static final int textures_sheets_visual_components=0x7f02001c;
    }
    public static final class id {
        public static final int menu_settings=0x7f080000;
    }
    public static final class menu {
        public static final int activity_run=0x7f070000;
    }
    public static final class raw {
        public static final int fsh_animated_object_simple=0x7f030000;
        public static final int fsh_animated_object_with_1_light_source_1=0x7f030001;
        public static final int fsh_point=0x7f030002;
        public static final int game_effects=0x7f030003;
        public static final int music_factory=0x7f030004;
        public static final int music_gunma=0x7f030005;
        public static final int music_level_selection=0x7f030006;
        public static final int music_marco_1=0x7f030007;
        public static final int music_marco_2=0x7f030008;
        public static final int music_marco_3=0x7f030009;
        public static final int music_marco_4=0x7f03000a;
        public static final int music_marco_5=0x7f03000b;
        public static final int music_promo=0x7f03000c;
        public static final int music_silly8bit=0x7f03000d;
        public static final int music_simple_loop=0x7f03000e;
        public static final int music_soul_star=0x7f03000f;
        public static final int music_sunny_paradise=0x7f030010;
        public static final int music_sunny_paradise_2=0x7f030011;
        public static final int music_why_even_go=0x7f030012;
        public static final int smb_stomp=0x7f030013;
        public static final int sound_effect_attack_1=0x7f030014;
        public static final int sound_effect_bamf=0x7f030015;
        public static final int sound_effect_block_smash=0x7f030016;
        public static final int sound_effect_cherry=0x7f030017;
        public static final int sound_effect_jump=0x7f030018;
        public static final int sound_effect_stomp=0x7f030019;
        public static final int sound_effect_vampikid_ouch=0x7f03001a;
        public static final int sound_effects_vampiscream=0x7f03001b;
        public static final int vsh_animated_object_simple=0x7f03001c;
        public static final int vsh_animated_object_with_1_light_source_1=0x7f03001d;
        public static final int vsh_point=0x7f03001e;
        public static final int world_space_export=0x7f03001f;
    }
    public static final class string {
        public static final int app_name=0x7f040000;
        public static final int ga_trackingId=0x7f040001;
        public static final int hello_world=0x7f040002;
        public static final int menu_settings=0x7f040003;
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
