package com.media.hindinewstv.hindinewstv;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int animation_leave = 2130837516;
        public static int left_to_right = 2130837534;
        public static int right = 2130837535;
        public static int right_leave = 2130837536;
        public static int slide_down = 2130837537;
        public static int slide_down_hold = 2130837538;
        public static int slide_up = 2130837539;
        public static int slide_up_hold = 2130837540;

        private anim() {
        }
    }

    public static final class color {
        public static int colorAccent = 2131034163;
        public static int colorPrimary = 2131034164;
        public static int colorPrimaryDark = 2131034165;
        public static int gray = 2131034200;
        public static int green = 2131034201;
        public static int progress = 2131034253;

        private color() {
        }
    }

    public static final class drawable {
        public static int aajtak = 2131165190;
        public static int abp = 2131165270;
        public static int ad_loader = 2131165271;
        public static int amar_ujala_logo = 2131165275;
        public static int audio_grey_icon = 2131165276;
        public static int back_icon = 2131165279;
        public static int bbc_hindi = 2131165280;
        public static int cnbc_awaaz = 2131165289;
        public static int dailyhindinews_logo = 2131165309;
        public static int dainikbhaskar_logo = 2131165310;
        public static int dainiktribuneonline_logo = 2131165311;
        public static int dd_hindi = 2131165312;
        public static int delhi_aaj_tak_tv = 2131165313;
        public static int deshbandu_logo = 2131165314;
        public static int deshdoot_logo = 2131165315;
        public static int divya_himachal_logo = 2131165322;
        public static int favourite_radio = 2131165351;
        public static int favourite_tv = 2131165352;
        public static int feedback_iocn = 2131165353;
        public static int fm_backword_icon = 2131165354;
        public static int fm_bookmark_icon = 2131165355;
        public static int fm_close = 2131165356;
        public static int fm_next_icon = 2131165357;
        public static int fm_pause_icon = 2131165358;
        public static int fm_play_icon = 2131165359;
        public static int fm_unbookmark_icon = 2131165360;
        public static int google_news = 2131165361;
        public static int hari_logo = 2131165364;
        public static int hindimilap_logo = 2131165365;
        public static int hindustan_logo = 2131165366;
        public static int home = 2131165367;
        public static int home_news_paper = 2131165368;
        public static int ic_action_newspaper = 2131165369;
        public static int ic_action_search = 2131165370;
        public static int ic_av_pause_dark = 2131165371;
        public static int ic_fullscreen_expand = 2131165378;
        public static int ic_fullscreen_skrink = 2131165379;
        public static int ic_lock_icon = 2131165380;
        public static int ic_player_play = 2131165384;
        public static int india_today = 2131165385;
        public static int india_tv = 2131165386;
        public static int jagran = 2131165387;
        public static int janata_tv = 2131165388;
        public static int jantv = 2131165389;
        public static int khas_khabar_logo = 2131165390;
        public static int local = 2131165391;
        public static int lok_sabha_tv = 2131165392;
        public static int lok_tej_logo = 2131165393;
        public static int nav_bharat_logo = 2131165396;
        public static int nav_logo = 2131165397;
        public static int navbharat_timees_logo = 2131165398;
        public static int ndtv_hindi = 2131165400;
        public static int news18_hindi = 2131165401;
        public static int news_nation = 2131165402;
        public static int news_two_four = 2131165403;
        public static int news_world_india = 2131165404;
        public static int notification = 2131165405;
        public static int one_india_hindi = 2131165421;
        public static int option_icon = 2131165422;
        public static int patrika_logo = 2131165423;
        public static int play_icon = 2131165424;
        public static int play_video = 2131165425;
        public static int prabhasakshi_logo = 2131165426;
        public static int prabhatkhabar_logo = 2131165427;
        public static int pratahkal_logo = 2131165428;
        public static int publisher_contact = 2131165429;
        public static int punjab_kesari_logo = 2131165430;
        public static int radio_icon = 2131165431;
        public static int radio_icon_white = 2131165432;
        public static int rajya_sabha_tv = 2131165433;
        public static int ranchiexpress_logo = 2131165434;
        public static int rashtriyasahara_logo = 2131165435;
        public static int rectangale_shape = 2131165436;
        public static int review = 2131165437;
        public static int ripple = 2131165438;
        public static int samacharjagat_logo = 2131165439;
        public static int sandhy_prakash_logo = 2131165440;
        public static int sandhya_pravakta_logo = 2131165441;
        public static int sanjiveenitoday_logo = 2131165442;
        public static int share_icon = 2131165443;
        public static int side_image = 2131165444;
        public static int sidemenu_timer = 2131165445;
        public static int splash = 2131165446;
        public static int sudarsan_tv = 2131165447;
        public static int tehelka_hindi_logo = 2131165448;
        public static int tez = 2131165450;
        public static int uttamhindu_logo = 2131165453;
        public static int waterfall = 2131165454;
        public static int zee_news = 2131165455;

        private drawable() {
        }
    }

    public static final class id {
        public static int Main_banner_container = 2131230724;
        public static int action_search = 2131230777;
        public static int ad_load = 2131230781;
        public static int address = 2131230783;
        public static int app_critical = 2131230789;
        public static int app_image = 2131230790;
        public static int app_update = 2131230791;
        public static int audio_icon = 2131230793;
        public static int audio_relative = 2131230794;
        public static int audio_text = 2131230795;
        public static int back = 2131230797;
        public static int backword = 2131230798;
        public static int banner_container = 2131230799;
        public static int bookmark = 2131230803;
        public static int breaking_news_icon = 2131230805;
        public static int breaking_news_relative = 2131230806;
        public static int breaking_news_text = 2131230807;
        public static int cancel_time = 2131230815;
        public static int card_view = 2131230816;
        public static int card_view1 = 2131230817;
        public static int card_view_image = 2131230818;
        public static int certain = 2131230822;
        public static int channel_name = 2131230824;
        public static int circleView = 2131230828;
        public static int circler_text = 2131230829;
        public static int close = 2131230832;
        public static int contact_icon = 2131230834;
        public static int contact_rating_text = 2131230835;
        public static int contact_us = 2131230836;
        public static int continu = 2131230840;
        public static int date_text = 2131230845;
        public static int drawer = 2131230857;
        public static int english_back = 2131230862;
        public static int english_card_view = 2131230863;
        public static int english_imageview = 2131230864;
        public static int english_liner = 2131230865;
        public static int english_liner_adapter = 2131230866;
        public static int english_news_icon = 2131230867;
        public static int english_news_relative = 2131230868;
        public static int english_news_text = 2131230869;
        public static int english_progress = 2131230870;
        public static int english_recycler_view = 2131230871;
        public static int english_title = 2131230872;
        public static int english_txtview = 2131230873;
        public static int exo_fullscreen_button = 2131230885;
        public static int exo_fullscreen_icon = 2131230886;
        public static int favorite_fm_relative = 2131230902;
        public static int favorite_live_relative = 2131230903;
        public static int flash_img = 2131230912;
        public static int fm_circle = 2131230913;
        public static int fm_circle_adView = 2131230914;
        public static int fm_home_adView = 2131230915;
        public static int fm_home_parent = 2131230916;
        public static int fm_name = 2131230917;
        public static int fm_radio = 2131230918;
        public static int fm_radio_relative = 2131230919;
        public static int forword = 2131230921;
        public static int full_news = 2131230923;
        public static int gmail = 2131230926;
        public static int hindu_icon = 2131230931;
        public static int hindu_text = 2131230932;
        public static int holy_icon = 2131230933;
        public static int holy_relative = 2131230934;
        public static int holy_text = 2131230935;
        public static int home_icon = 2131230938;
        public static int home_live_back = 2131230939;
        public static int home_relative = 2131230940;
        public static int home_text = 2131230941;
        public static int home_title = 2131230942;
        public static int image = 2131230947;
        public static int imageview = 2131230948;
        public static int later = 2131230955;
        public static int line = 2131230959;
        public static int liner = 2131230962;
        public static int linerStartAppBanner = 2131230963;
        public static int linerlayout = 2131230964;
        public static int live_adView = 2131230967;
        public static int live_icon = 2131230968;
        public static int live_imageview = 2131230969;
        public static int live_linear = 2131230970;
        public static int live_progress_fm = 2131230971;
        public static int live_recycler_view = 2131230972;
        public static int live_text = 2131230973;
        public static int live_tv = 2131230974;
        public static int loader = 2131230975;
        public static int local_icon = 2131230976;
        public static int local_image = 2131230977;
        public static int local_relative = 2131230978;
        public static int local_text = 2131230979;
        public static int logo = 2131230980;
        public static int logo_image = 2131230981;
        public static int lv_channel = 2131230982;
        public static int main_adView = 2131230983;
        public static int music_icon = 2131230992;
        public static int music_text = 2131230993;
        public static int navigation_view = 2131230995;
        public static int news_paper = 2131230997;
        public static int next = 2131230998;
        public static int no_favorite_item = 2131230999;
        public static int noti_icon = 2131231002;
        public static int noti_text = 2131231003;
        public static int notyt_title = 2131231007;
        public static int pager = 2131231016;
        public static int pause = 2131231021;
        public static int play = 2131231024;
        public static int player_cntin = 2131231025;
        public static int player_view = 2131231026;
        public static int privacy_policy_icon = 2131231027;
        public static int privacy_policy_relative = 2131231028;
        public static int privacy_policy_text = 2131231029;
        public static int progress = 2131231030;
        public static int progress1 = 2131231031;
        public static int progressBar = 2131231032;
        public static int progress_fm = 2131231034;
        public static int radio = 2131231036;
        public static int rating_icon = 2131231037;
        public static int rating_relative = 2131231038;
        public static int rating_text = 2131231039;
        public static int recent_back = 2131231040;
        public static int recent_icon = 2131231041;
        public static int recent_liner = 2131231042;
        public static int recent_progress = 2131231043;
        public static int recent_recycler_view = 2131231044;
        public static int recent_title = 2131231045;
        public static int recent_video = 2131231046;
        public static int recent_web_view = 2131231047;
        public static int recycler_view = 2131231048;
        public static int rel = 2131231049;
        public static int relative = 2131231050;
        public static int root = 2131231055;
        public static int set_reamainder = 2131231077;
        public static int shorr_back = 2131231078;
        public static int sleeper_icon = 2131231083;
        public static int sleeper_relative = 2131231084;
        public static int sleeper_text = 2131231085;
        public static int station = 2131231101;
        public static int sub_title = 2131231104;
        public static int swit = 2131231108;
        public static int tab_layout = 2131231110;
        public static int text_min = 2131231130;
        public static int text_news = 2131231131;
        public static int text_update = 2131231132;
        public static int text_view = 2131231133;
        public static int timePicker = 2131231139;
        public static int time_liner = 2131231140;
        public static int timer_time = 2131231141;
        public static int title = 2131231142;
        public static int title_txt = 2131231145;
        public static int toolbar = 2131231146;
        public static int txt = 2131231155;
        public static int txtview = 2131231156;
        public static int unbookmark = 2131231157;
        public static int update_now = 2131231162;
        public static int video_icon = 2131231164;
        public static int view_soruce = 2131231166;
        public static int web_view = 2131231173;
        public static int website = 2131231174;
        public static int webview = 2131231175;
        public static int youtube_back = 2131231180;
        public static int youtube_player_fragment = 2131231181;
        public static int youtube_player_view = 2131231182;
        public static int youtube_view = 2131231183;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_main = 2131427356;
        public static int channel_home = 2131427360;
        public static int contact_us = 2131427361;
        public static int english_news_paper = 2131427377;
        public static int english_news_paper_adapter = 2131427378;
        public static int exo_playback_control_view = 2131427380;
        public static int fm__circle_item = 2131427385;
        public static int fm_home_page = 2131427386;
        public static int fm_layout = 2131427387;
        public static int fm_notification_layout = 2131427388;
        public static int header_layout = 2131427389;
        public static int home = 2131427390;
        public static int home_item = 2131427391;
        public static int home_live_news = 2131427392;
        public static int list_of_fragemnet_item = 2131427395;
        public static int live = 2131427396;
        public static int live_activity = 2131427397;
        public static int live_news = 2131427398;
        public static int live_news_fragment = 2131427399;
        public static int live_news_paper = 2131427400;
        public static int music = 2131427403;
        public static int music_tv_item = 2131427404;
        public static int notfication_firebase = 2131427405;
        public static int playlist_item = 2131427422;
        public static int push_youtube = 2131427423;
        public static int recent_videos_hindi = 2131427424;
        public static int short_news = 2131427428;
        public static int sleeper_timer = 2131427429;
        public static int splash = 2131427430;
        public static int start_live_tv = 2131427431;
        public static int vertical_menu = 2131427433;
        public static int video_web_view = 2131427434;
        public static int web_view_activity = 2131427435;
        public static int youtube_player_item = 2131427436;
        public static int youtube_webview = 2131427437;
        public static int youtubeplayer = 2131427438;

        private layout() {
        }
    }

    public static final class menu {
        public static int searchview = 2131492864;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131558400;

        private mipmap() {
        }
    }

    public static final class raw {
        public static int audio = 2131623936;
        public static int ayp_youtube_player = 2131623937;

        private raw() {
        }
    }

    public static final class string {
        public static int adUnit = 2131689499;
        public static int app_name = 2131689501;
        public static int autoplay = 2131689503;
        public static int clear_reminder = 2131689514;
        public static int closeDrawer = 2131689515;
        public static int default_notification_channel_id = 2131689535;
        public static int default_web_client_id = 2131689536;
        public static int english_news = 2131689537;
        public static int english_news_paper = 2131689538;
        public static int favourite_fm_radio = 2131689576;
        public static int favourite_local_tv = 2131689577;
        public static int feed_back = 2131689579;
        public static int firebase_database_url = 2131689580;
        public static int fm_favorite = 2131689581;
        public static int fm_radio_live = 2131689582;
        public static int fm_sleeper_timer = 2131689583;
        public static int fm_sleeping_timer_stop = 2131689584;
        public static int gcm_defaultSenderId = 2131689585;
        public static int google_api_key = 2131689586;
        public static int google_app_id = 2131689587;
        public static int google_crash_reporting_api_key = 2131689588;
        public static int google_storage_bucket = 2131689589;
        public static int home = 2131689591;
        public static int live_tv = 2131689592;
        public static int local_live_tv = 2131689593;
        public static int no_favourite_item = 2131689598;
        public static int notification = 2131689599;
        public static int off = 2131689603;
        public static int on = 2131689612;
        public static int openDrawer = 2131689613;
        public static int privacy_policy = 2131689619;
        public static int project_id = 2131689620;
        public static int recent_news_videos = 2131689621;
        public static int review_app = 2131689622;
        public static int set_reminder = 2131689631;
        public static int share_app = 2131689632;
        public static int short_news = 2131689633;
        public static int sleeper_timer = 2131689634;
        public static int station_offline = 2131689635;
        public static int view_source = 2131689637;
        public static int youtubeEmbedded = 2131689639;

        private string() {
        }
    }

    public static final class style {
        public static int AppTheme = 2131755014;
        public static int AppThemeswe = 2131755015;
        public static int MyCustomTabTextMain = 2131755216;
        public static int RedTheme = 2131755231;
        public static int TimePicker = 2131755404;

        private style() {
        }
    }

    public static final class xml {
        public static int remote_config_defaults = 2131886082;

        private xml() {
        }
    }
}
