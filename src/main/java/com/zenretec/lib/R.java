package com.zenretec.lib;

public final class R {

    private R() {}

    public static final class color {

        private color() {}

        public static final int fineboost_color_black = 0x7f04003b;
        public static final int fineboost_color_gray = 0x7f04003c;
        public static final int fineboost_color_green = 0x7f04003d;
        public static final int fineboost_color_green_2 = 0x7f04003e;
        public static final int fineboost_color_green_3 = 0x7f04003f;
        public static final int fineboost_color_primary = 0x7f040040;
        public static final int fineboost_color_secondary = 0x7f040041;
        public static final int fineboost_color_tertiary = 0x7f040042;
        public static final int fineboost_color_white = 0x7f040043;
    }

    public static final class drawable {

        private drawable() {}
        public static final int fineboost_adlabel_bg = 0x7f060071;
        public static final int fineboost_age_btn_bg = 0x7f060072;
        public static final int fineboost_age_layout_bg = 0x7f060073;
        public static final int fineboost_agree_bg = 0x7f060074;
        public static final int fineboost_birthday_bg = 0x7f060075;
        public static final int fineboost_btn_close = 0x7f060076;
        public static final int fineboost_btn_gray = 0x7f060077;
        public static final int fineboost_btn_green = 0x7f060078;
        public static final int fineboost_btn_green_ing = 0x7f060079;
        public static final int fineboost_btn_red = 0x7f06007a;
        public static final int fineboost_btn_red_ing = 0x7f06007b;
        public static final int fineboost_btn_yes = 0x7f06007c;
        public static final int fineboost_cha_3 = 0x7f06007d;
        public static final int fineboost_checkbox_style = 0x7f06007e;
        public static final int fineboost_disagree_bg = 0x7f06007f;
        public static final int fineboost_download_btn_bg = 0x7f060080;
        public static final int fineboost_duigoukuai = 0x7f060081;
        public static final int fineboost_ic_close = 0x7f060082;
        public static final int fineboost_ic_mute = 0x7f060083;
        public static final int fineboost_privacy_bg = 0x7f060084;
        public static final int fineboost_privacy_bg_l = 0x7f060085;
        public static final int fineboost_privacy_checkbox = 0x7f060086;
        public static final int fineboost_privacy_checkbox_press = 0x7f060087;
        public static final int fineboost_privacy_top_bg_l = 0x7f060088;
        public static final int fineboost_select = 0x7f060089;
        public static final int fineboost_video_btn_bg = 0x7f06008a;
        public static final int fineboost_video_volume = 0x7f06008b;

        public static final int zenretec_adlabel_bg = 0x7f06009e;
        public static final int zenretec_banner_background = 0x7f06009f;
        public static final int zenretec_banner_close = 0x7f0600a0;
        public static final int zenretec_button_close_1 = 0x7f0600a1;
        public static final int zenretec_button_close_2 = 0x7f0600a2;
        public static final int zenretec_button_close_3 = 0x7f0600a3;
        public static final int zenretec_button_gray = 0x7f0600a4;
        public static final int zenretec_button_gray_bg = 0x7f0600a5;
        public static final int zenretec_button_gray_ing = 0x7f0600a6;
        public static final int zenretec_button_green = 0x7f0600a7;
        public static final int zenretec_button_green_bg = 0x7f0600a8;
        public static final int zenretec_button_green_ing = 0x7f0600a9;
        public static final int zenretec_button_green_install = 0x7f0600aa;
        public static final int zenretec_button_green_install_bg = 0x7f0600ab;
        public static final int zenretec_button_green_install_ing = 0x7f0600ac;
        public static final int zenretec_button_replay = 0x7f0600ad;
        public static final int zenretec_button_shap = 0x7f0600ae;
        public static final int zenretec_button_shap_gray = 0x7f0600af;
        public static final int zenretec_button_yellow = 0x7f0600b0;
        public static final int zenretec_button_yellow_bg = 0x7f0600b1;
        public static final int zenretec_button_yellow_ing = 0x7f0600b2;
        public static final int zenretec_exit_ad_bg = 0x7f0600b3;
        public static final int zenretec_exit_no_ad_bg = 0x7f0600b4;
        public static final int zenretec_fb_icon_bg = 0x7f0600b5;
        public static final int zenretec_fbnative_bg = 0x7f0600b6;
        public static final int zenretec_frame_1 = 0x7f0600b7;
        public static final int zenretec_icon_bg = 0x7f0600b8;
        public static final int zenretec_interstitial_no_image_bg = 0x7f0600b9;
        public static final int zenretec_interstitial_title_bg = 0x7f0600ba;
        public static final int zenretec_native_border = 0x7f0600bb;
        public static final int zenretec_native_button_bg_1 = 0x7f0600bc;
        public static final int zenretec_native_button_bg_2 = 0x7f0600bd;
        public static final int zenretec_placeholder = 0x7f0600be;
        public static final int zenretec_star = 0x7f0600bf;
        public static final int zenretec_triangle_1 = 0x7f0600c0;
        public static final int zenretec_triangle_2 = 0x7f0600c1;
        public static final int zenretec_triangle_3 = 0x7f0600c2;
    }

    public static final class id {

        private id() {}

        public static final int fineboost_adLabel = 0x7f07006a;
        public static final int fineboost_agree = 0x7f07006b;
        public static final int fineboost_birthday = 0x7f07006c;
        public static final int fineboost_clickView = 0x7f07006d;
        public static final int fineboost_close = 0x7f07006e;
        public static final int fineboost_closeBtn = 0x7f07006f;
        public static final int fineboost_confim = 0x7f070070;
        public static final int fineboost_countDownTextView = 0x7f070071;
        public static final int fineboost_disagree = 0x7f070072;
        public static final int fineboost_imageView = 0x7f070073;
        public static final int fineboost_numberPickerView = 0x7f070074;
        public static final int fineboost_numberPickerView2 = 0x7f070075;
        public static final int fineboost_progressbar = 0x7f070076;
        public static final int fineboost_rootView = 0x7f070077;
        public static final int fineboost_url = 0x7f070078;
        public static final int fineboost_volumeBtn = 0x7f070079;
        public static final int fineboost_webView = 0x7f07007a;
        public static final int fineboost_yes = 0x7f07007b;

        public static final int zenretec_actionLayout = 0x7f07009f;
        public static final int zenretec_adAction = 0x7f0700a0;
        public static final int zenretec_adChoicesLayout = 0x7f0700a1;
        public static final int zenretec_adDesc = 0x7f0700a2;
        public static final int zenretec_adDescTextView = 0x7f0700a3;
        public static final int zenretec_adIcon = 0x7f0700a4;
        public static final int zenretec_adIconImageView = 0x7f0700a5;
        public static final int zenretec_adImageView = 0x7f0700a6;
        public static final int zenretec_adImageViewL = 0x7f0700a7;
        public static final int zenretec_adImageViewP = 0x7f0700a8;
        public static final int zenretec_adLabel = 0x7f0700a9;
        public static final int zenretec_adLayout = 0x7f0700aa;
        public static final int zenretec_adMedia = 0x7f0700ab;
        public static final int zenretec_adTag = 0x7f0700ac;
        public static final int zenretec_adTagLayout = 0x7f0700ad;
        public static final int zenretec_adTitle = 0x7f0700ae;
        public static final int zenretec_adTitleTextView = 0x7f0700af;
        public static final int zenretec_birthday = 0x7f0700b0;
        public static final int zenretec_bottomLayout = 0x7f0700b1;
        public static final int zenretec_buttonLayout = 0x7f0700b2;
        public static final int zenretec_clickView = 0x7f0700b3;
        public static final int zenretec_close = 0x7f0700b4;
        public static final int zenretec_closeBtn = 0x7f0700b5;
        public static final int zenretec_confim = 0x7f0700b6;
        public static final int zenretec_contentLayout = 0x7f0700b7;
        public static final int zenretec_exitContentTextView = 0x7f0700b8;
        public static final int zenretec_exitLayout = 0x7f0700b9;
        public static final int zenretec_inneractive_ad_layout = 0x7f0700ba;
        public static final int zenretec_installBtn = 0x7f0700bb;
        public static final int zenretec_leftCloseBtn = 0x7f0700bc;
        public static final int zenretec_mediaLayout = 0x7f0700bd;
        public static final int zenretec_mediaLayout_view = 0x7f0700be;
        public static final int zenretec_moreBtn = 0x7f0700bf;
        public static final int zenretec_nativeAdCallToAction = 0x7f0700c0;
        public static final int zenretec_nativeAdClose = 0x7f0700c1;
        public static final int zenretec_nativeAdDesc = 0x7f0700c2;
        public static final int zenretec_nativeAdIcon = 0x7f0700c3;
        public static final int zenretec_nativeAdMedia = 0x7f0700c4;
        public static final int zenretec_nativeAdMediaBig = 0x7f0700c5;
        public static final int zenretec_nativeAdTitle = 0x7f0700c6;
        public static final int zenretec_nativeLayout = 0x7f0700c7;
        public static final int zenretec_noBtn = 0x7f0700c8;
        public static final int zenretec_numberPickerView = 0x7f0700c9;
        public static final int zenretec_numberPickerView2 = 0x7f0700ca;
        public static final int zenretec_rightCloseBtn = 0x7f0700cb;
        public static final int zenretec_rootLayout = 0x7f0700cc;
        public static final int zenretec_titleLayout = 0x7f0700cd;
        public static final int zenretec_top_title = 0x7f0700ce;
        public static final int zenretec_unifiedNativeAdView = 0x7f0700cf;
        public static final int zenretec_url = 0x7f0700d0;
        public static final int zenretec_view = 0x7f0700d1;
        public static final int zenretec_webView = 0x7f0700d2;
        public static final int zenretec_yes = 0x7f0700d3;
        public static final int zenretec_yesBtn = 0x7f0700d4;
        public static final int zenretec_youtubePlayerView = 0x7f0700d5;
    }

    public static final class layout {

        private layout() {}

        public static final int fineboost_ad = 0x7f0a001f;
        public static final int fineboost_dialog_age = 0x7f0a0020;
        public static final int fineboost_dialog_agechoose = 0x7f0a0021;
        public static final int fineboost_protocol_dialog = 0x7f0a0022;
        public static final int zenretec_banner = 0x7f0a0032;
        public static final int zenretec_banner_1 = 0x7f0a0033;
        public static final int zenretec_banner_2 = 0x7f0a0034;
        public static final int zenretec_banner_admob = 0x7f0a0035;
        public static final int zenretec_banner_fb = 0x7f0a0036;
        public static final int zenretec_banner_fb2 = 0x7f0a0037;
        public static final int zenretec_dialog_age = 0x7f0a0038;
        public static final int zenretec_dialog_agechoose = 0x7f0a0039;
        public static final int zenretec_exit_1 = 0x7f0a003a;
        public static final int zenretec_exit_l_p_1 = 0x7f0a003b;
        public static final int zenretec_exit_noad_1 = 0x7f0a003c;
        public static final int zenretec_interstitial_l = 0x7f0a003d;
        public static final int zenretec_interstitial_l_admob = 0x7f0a003e;
        public static final int zenretec_interstitial_l_fb = 0x7f0a003f;
        public static final int zenretec_interstitial_l_fb_ni = 0x7f0a0040;
        public static final int zenretec_interstitial_l_i_1 = 0x7f0a0041;
        public static final int zenretec_interstitial_l_i_2 = 0x7f0a0042;
        public static final int zenretec_interstitial_l_i_3 = 0x7f0a0043;
        public static final int zenretec_interstitial_no_image = 0x7f0a0044;
        public static final int zenretec_interstitial_p = 0x7f0a0045;
        public static final int zenretec_interstitial_p_admob_2 = 0x7f0a0046;
        public static final int zenretec_interstitial_p_admob_4 = 0x7f0a0047;
        public static final int zenretec_interstitial_p_fb_1 = 0x7f0a0048;
        public static final int zenretec_interstitial_p_fb_2 = 0x7f0a0049;
        public static final int zenretec_interstitial_p_fb_3 = 0x7f0a004a;
        public static final int zenretec_interstitial_p_fb_4 = 0x7f0a004b;
        public static final int zenretec_interstitial_p_fb_ni_1 = 0x7f0a004c;
        public static final int zenretec_interstitial_p_fb_ni_2 = 0x7f0a004d;
        public static final int zenretec_interstitial_p_i_1 = 0x7f0a004e;
        public static final int zenretec_interstitial_p_i_2 = 0x7f0a004f;
        public static final int zenretec_interstitial_p_i_3 = 0x7f0a0050;
        public static final int zenretec_interstitial_p_i_4 = 0x7f0a0051;
        public static final int zenretec_interstitial_small = 0x7f0a0052;
        public static final int zenretec_native = 0x7f0a0053;
        public static final int zenretec_native_1 = 0x7f0a0054;
        public static final int zenretec_native_2 = 0x7f0a0055;
        public static final int zenretec_native_admob = 0x7f0a0056;
        public static final int zenretec_native_ia = 0x7f0a0057;
        public static final int zenretec_native_mediaview = 0x7f0a0058;
        public static final int zenretec_video = 0x7f0a0059;
        public static final int zenretec_web = 0x7f0a005a;
    }

    public static final class style {

        private style() {}

        public static final int fineboost_MyDialogStyle = 0x7f0d0167;

        public static final int fineboost_checkbox_style = 0x7f0d0168;

        public static final int zenretec_activity = 0x7f0d0169;
        public static final int zenretec_activity_anim = 0x7f0d016a;
        public static final int zenretec_dialog = 0x7f0d016b;
        public static final int zenretec_dialog_anim = 0x7f0d016c;
    }

    public static final class anim {

        private anim() {}

        public static final int zenretec_dialog_enter = 0x7f010018;
        public static final int zenretec_dialog_exit = 0x7f010019;
    }

    public static final class string {

        private string() {}

        public static final int fineboost_agree = 0x7f0c002f;
        public static final int fineboost_disagree = 0x7f0c0030;
        public static final int fineboost_privacy_tips = 0x7f0c0031;
        public static final int fineboost_privacy_title = 0x7f0c0032;
        public static final int zenretec_adLabel = 0x7f0c0035;
        public static final int zenretec_adTag = 0x7f0c0036;
        public static final int zenretec_cancel = 0x7f0c0037;
        public static final int zenretec_close = 0x7f0c0038;
        public static final int zenretec_do_you_like = 0x7f0c0039;
        public static final int zenretec_download = 0x7f0c003a;
        public static final int zenretec_exit = 0x7f0c003b;
        public static final int zenretec_exit_app = 0x7f0c003c;
        public static final int zenretec_exit_tip_text = 0x7f0c003d;
        public static final int zenretec_follow = 0x7f0c003e;
        public static final int zenretec_install = 0x7f0c003f;
        public static final int zenretec_more = 0x7f0c0040;
        public static final int zenretec_more_app = 0x7f0c0041;
        public static final int zenretec_more_classic_apps = 0x7f0c0042;
        public static final int zenretec_no = 0x7f0c0043;
        public static final int zenretec_offer_complete_action = 0x7f0c0044;
        public static final int zenretec_offer_next = 0x7f0c0045;
        public static final int zenretec_offer_start = 0x7f0c0046;
        public static final int zenretec_offer_tip = 0x7f0c0047;
        public static final int zenretec_offer_tip_earn = 0x7f0c0048;
        public static final int zenretec_offer_tip_free = 0x7f0c0049;
        public static final int zenretec_offer_tip_title = 0x7f0c004a;
        public static final int zenretec_play_now = 0x7f0c004b;
        public static final int zenretec_start_now = 0x7f0c004c;
        public static final int zenretec_yes = 0x7f0c004d;
    }

    public static final class styleable {

        private styleable() {}

        public static final int[] zenretec_RoundLayout = {0x7f0200dd, 0x7f0200de, 0x7f0200df, 0x7f0200e0};
        public static final int zenretec_RoundLayout_roundBottomLeftRadius = 0;
        public static final int zenretec_RoundLayout_roundBottomRightRadius = 1;
        public static final int zenretec_RoundLayout_roundTopLeftRadius = 2;
        public static final int zenretec_RoundLayout_roundTopRightRadius = 3;
    }
}
