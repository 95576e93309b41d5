package com.ixdetro.adsdk;

public final class R {

    public static final class anim {
        public static final int bottom_sheet_slide_in = 2131034122;
        public static final int bottom_sheet_slide_out = 2131034123;
        public static final int jadsdk_anim_cycle = 2131034128;
        public static final int jadsdk_anim_shake = 2131034129;
    }

    public static final class attr {
        public static final int adSize = 2130772045;
        public static final int adSizes = 2130772046;
        public static final int adUnitId = 2130772047;
        public static final int riv_height = 2130772278;
        public static final int riv_height_to_width_ratio = 2130772275;
        public static final int riv_is_height_fix_drawable_size_ratio = 2130772272;
        public static final int riv_is_width_fix_drawable_size_ratio = 2130772271;
        public static final int riv_max_height_when_height_fix_drawable = 2130772274;
        public static final int riv_max_width_when_width_fix_drawable = 2130772273;
        public static final int riv_width = 2130772277;
        public static final int riv_width_to_height_ratio = 2130772276;
        public static final int siv_border_color = 2130772312;
        public static final int siv_border_size = 2130772311;
        public static final int siv_round_radius = 2130772306;
        public static final int siv_round_radius_leftBottom = 2130772308;
        public static final int siv_round_radius_leftTop = 2130772307;
        public static final int siv_round_radius_rightBottom = 2130772310;
        public static final int siv_round_radius_rightTop = 2130772309;
        public static final int siv_shape = 2130772305;
    }

    public static final class color {
        public static final int colorAccent = 2131558421;
        public static final int colorPrimary = 2131558422;
        public static final int colorPrimaryDark = 2131558423;
        public static final int translucent_black_05 = 2131558479;
        public static final int translucent_black_10 = 2131558480;
        public static final int translucent_black_15 = 2131558481;
        public static final int translucent_black_20 = 2131558482;
        public static final int translucent_black_25 = 2131558483;
        public static final int translucent_black_30 = 2131558484;
        public static final int translucent_black_35 = 2131558485;
        public static final int translucent_black_40 = 2131558486;
        public static final int translucent_black_45 = 2131558487;
        public static final int translucent_black_50 = 2131558488;
        public static final int translucent_black_55 = 2131558489;
        public static final int translucent_black_60 = 2131558490;
        public static final int translucent_black_65 = 2131558491;
        public static final int translucent_black_70 = 2131558492;
        public static final int translucent_black_75 = 2131558493;
        public static final int translucent_black_80 = 2131558494;
        public static final int translucent_black_90 = 2131558495;
        public static final int translucent_black_95 = 2131558496;
    }

    public static final class drawable {
        public static final int sdk_ad_skip_bg = 2130837620;
        public static final int sdk_ad_tag_bg = 2130837621;
        public static final int sdk_bg_install = 2130837622;
        public static final int sdk_rcmd_app_icon = 2130837623;
        public static final int sdk_rcmd_app_star = 2130837624;
        public static final int sdk_rcmd_bg_dialog = 2130837625;
        public static final int sdk_rcmd_dialog_close = 2130837626;
        public static final int thumb16_9_h = 2130837627;
        public static final int timg240x360 = 2130837628;
        public static final int timg720x1280 = 2130837629;
    }

    public static final class id {
        public static final int ad_app_desc = 2131624152;
        public static final int ad_app_image = 2131624147;
        public static final int ad_app_logo = 2131624150;
        public static final int ad_app_title = 2131624151;
        public static final int ad_tag = 2131624148;
        public static final int adView = 2131624149;
        public static final int activity_main = 2131624139;
        public static final int btn_app_install = 2131624144;
        public static final int btn_close = 2131624145;
        public static final int circle = 2131624031;
        public static final int data_app_image = 2131624153;
        public static final int fl_container = 2131624105;
        public static final int iv_app_icon = 2131624140;
        public static final int ll_skip = 2131624155;
        public static final int oval = 2131624032;
        public static final int rect = 2131624033;
        public static final int rootView = 2131624146;
        public static final int tv_app_desc = 2131624143;
        public static final int tv_app_rank = 2131624142;
        public static final int tv_app_title = 2131624141;
        public static final int tv_count = 2131624156;
    }

    public static final class integer {
        public static final int google_play_services_version = 2131492871;
    }

    public static final class layout {
        public static final int sdk_activity_splash = 2130968636;
        public static final int sdk_dialog_ad_rcmd = 2130968637;
        public static final int sdk_item_ad_ratio_2_3 = 2130968638;
        public static final int sdk_item_ad_ratio_9_16 = 2130968639;
        public static final int sdk_item_ad_ratio_match_width = 2130968640;
        public static final int sdk_item_ad_ratio_wrap_width = 2130968641;
        public static final int sdk_item_ad_view = 2130968642;
        public static final int sdk_item_layout_ratio_2_3 = 2130968643;
        public static final int sdk_item_layout_ratio_9_16 = 2130968644;
        public static final int sdk_item_native_fl = 2130968645;
        public static final int sdk_item_square_layout = 2130968646;
        public static final int sdk_view_splash_fl = 2130968647;
    }

    public static final class string {
        public static final int common_google_play_services_unknown_issue = 2131230737;
        public static final int s1 = 2131230738;
        public static final int s2 = 2131230739;
        public static final int s3 = 2131230740;
        public static final int s4 = 2131230741;
        public static final int s5 = 2131230742;
        public static final int s6 = 2131230743;
        public static final int s7 = 2131230744;
        public static final int sdk_download_app_model_error = 2131230747;
        public static final int sdk_download_app_model_prepare = 2131230748;
        public static final int sdk_download_app_model_progress = 2131230749;
        public static final int sdk_download_app_model_success = 2131230750;
        public static final int sdk_native_ad_tag = 2131230751;
        public static final int sdk_permission_denied_forever_message = 2131230752;
        public static final int sdk_permission_install_apk_message = 2131230753;
        public static final int sdk_permission_rationale_message = 2131230754;
        public static final int sdk_rcmd_ad_install = 2131230755;
        public static final int sdk_rcmd_ad_title = 2131230756;
        public static final int sdk_rcmd_dialog_message_download = 2131230757;
        public static final int sdk_rcmd_dialog_message_without_wifi = 2131230758;
        public static final int sdk_skip_btn_count = 2131230759;
        public static final int sdk_skip_btn_text = 2131230760;
    }

    public static final class style {
        public static final int ActivityTranslucent = 2131361850;
        public static final int AppAnimation = 2131361962;
        public static final int AppAnimation_BottomSheet = 2131361963;
        public static final int Theme_IAPTheme = 2131362092;
        public static final int sdk_dialog_fragment = 2131362182;
    }

    public static final class styleable {
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] AdsAttrs = new int[]{2130772045, 2130772046, 2130772047};
        public static final int RatioImageView_riv_height = 7;
        public static final int RatioImageView_riv_height_to_width_ratio = 4;
        public static final int RatioImageView_riv_is_height_fix_drawable_size_ratio = 1;
        public static final int RatioImageView_riv_is_width_fix_drawable_size_ratio = 0;
        public static final int RatioImageView_riv_max_height_when_height_fix_drawable = 3;
        public static final int RatioImageView_riv_max_width_when_width_fix_drawable = 2;
        public static final int RatioImageView_riv_width = 6;
        public static final int RatioImageView_riv_width_to_height_ratio = 5;
        public static final int[] RatioImageView = new int[]{2130772271, 2130772272, 2130772273, 2130772274, 2130772275, 2130772276, 2130772277, 2130772278};
        public static final int ShapeImageView_siv_border_color = 7;
        public static final int ShapeImageView_siv_border_size = 6;
        public static final int ShapeImageView_siv_round_radius = 1;
        public static final int ShapeImageView_siv_round_radius_leftBottom = 3;
        public static final int ShapeImageView_siv_round_radius_leftTop = 2;
        public static final int ShapeImageView_siv_round_radius_rightBottom = 5;
        public static final int ShapeImageView_siv_round_radius_rightTop = 4;
        public static final int ShapeImageView_siv_shape = 0;
        public static final int[] ShapeImageView = new int[]{2130772305, 2130772306, 2130772307, 2130772308, 2130772309, 2130772310, 2130772311, 2130772312};
    }

    public static final class xml {
        public static final int gdt_file_path = 2131165184;
        public static final int provider_path = 2131165185;
    }
}
