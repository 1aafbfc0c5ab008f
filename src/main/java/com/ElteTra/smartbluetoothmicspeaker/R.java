package com.ElteTra.smartbluetoothmicspeaker;

public final class R {
  private R() {}

  public static final class anim {
    private anim() {}

    public static final int alert_dismiss = 2130771980;

    public static final int alert_present = 2130771981;

    public static final int anima = 2130771982;

    public static final int dialog_dismiss_bottom = 2130771999;

    public static final int dialog_dismiss_center = 2130772000;

    public static final int dialog_dismiss_top = 2130772001;

    public static final int dialog_present_bottom = 2130772002;

    public static final int dialog_present_center = 2130772003;

    public static final int dialog_present_top = 2130772004;

    public static final int interpolator_acceleration_1_5 = 2130772006;

    public static final int interpolator_deceleration_1_5 = 2130772007;

    public static final int interpolator_deceleration_3 = 2130772008;

    public static final int interpolator_overshoot_1 = 2130772009;

    public static final int interpolator_overshoot_1_2 = 2130772010;
  }

  public static final class attr {
    private attr() {}

    public static final int backgroundColor = 2130968652;

    public static final int direction = 2130968962;

    public static final int labelBottomPadding = 2130969200;

    public static final int labelCenterPadding = 2130969201;

    public static final int labelTopPadding = 2130969203;

    public static final int num = 2130969453;

    public static final int numColor = 2130969454;

    public static final int numSize = 2130969455;

    public static final int numStyle = 2130969456;

    public static final int pulse_color = 2130969512;

    public static final int pulse_count = 2130969513;

    public static final int pulse_duration = 2130969514;

    public static final int pulse_interpolator = 2130969515;

    public static final int pulse_maxScale = 2130969516;

    public static final int pulse_repeat = 2130969517;

    public static final int pulse_startFromScratch = 2130969518;

    public static final int text = 2130969701;

    public static final int textColor = 2130969745;

    public static final int textSize = 2130969763;

    public static final int textStyle = 2130969765;
  }

  public static final class color {
    private color() {}

    public static final int black = 2131099681;

    public static final int cfdialog_button_black_text_color = 2131099700;

    public static final int cfdialog_button_drawable_stroke = 2131099701;

    public static final int cfdialog_button_white_text_color = 2131099702;

    public static final int cfdialog_default_background_color = 2131099703;

    public static final int cfdialog_default_button_text_color = 2131099704;

    public static final int cfdialog_default_card_background_color = 2131099705;

    public static final int cfdialog_desc_font_color = 2131099706;

    public static final int cfdialog_negative_button_color = 2131099707;

    public static final int cfdialog_negative_button_pressed_color = 2131099708;

    public static final int cfdialog_neutral_button_color = 2131099709;

    public static final int cfdialog_neutral_button_pressed_color = 2131099710;

    public static final int cfdialog_positive_button_color = 2131099711;

    public static final int cfdialog_positive_button_pressed_color = 2131099712;

    public static final int cfdialog_title_font_color = 2131099713;

    public static final int colorAccent = 2131099714;

    public static final int colorError = 2131099715;

    public static final int colorInfo = 2131099716;

    public static final int colorPrimary = 2131099717;

    public static final int colorPrimaryDark = 2131099718;

    public static final int colorSuccess = 2131099719;

    public static final int colorWarning = 2131099720;

    public static final int colorWhite = 2131099721;

    public static final int gray = 2131099787;

    public static final int off_white = 2131100416;

    public static final int pink = 2131100417;

    public static final int purple_200 = 2131100426;

    public static final int purple_500 = 2131100427;

    public static final int purple_700 = 2131100428;

    public static final int secondary = 2131100431;

    public static final int switch_dark = 2131100436;

    public static final int teal_200 = 2131100443;

    public static final int teal_700 = 2131100444;

    public static final int transparent = 2131100447;

    public static final int white = 2131100448;
  }

  public static final class dimen {
    private dimen() {}

    public static final int cfdialog_button_corner_radius = 2131165271;

    public static final int cfdialog_button_padding = 2131165272;

    public static final int cfdialog_button_text_font_size = 2131165273;

    public static final int cfdialog_card_corner_radius = 2131165274;

    public static final int cfdialog_card_elevation = 2131165275;

    public static final int cfdialog_description_font_size = 2131165276;

    public static final int cfdialog_footer_top_margin_half = 2131165277;

    public static final int cfdialog_header_bottom_margin_half = 2131165278;

    public static final int cfdialog_icon_dimen = 2131165279;

    public static final int cfdialog_imageview_top_margin = 2131165280;

    public static final int cfdialog_internal_spacing = 2131165281;

    public static final int cfdialog_internal_spacing_half = 2131165282;

    public static final int cfdialog_maxwidth = 2131165283;

    public static final int cfdialog_outer_margin = 2131165284;

    public static final int cfdialog_padding = 2131165285;

    public static final int cfdialog_padding_half = 2131165286;

    public static final int cfdialog_title_font_size = 2131165287;
  }

  public static final class drawable {
    private drawable() {}

    public static final int a11 = 2131230761;

    public static final int a2 = 2131230762;

    public static final int a3 = 2131230763;

    public static final int a4 = 2131230764;

    public static final int a5 = 2131230765;

    public static final int a6 = 2131230766;

    public static final int adbloack = 2131230846;

    public static final int audio = 2131230850;

    public static final int back = 2131230853;

    public static final int border = 2131230854;

    public static final int button1 = 2131230863;

    public static final int button2 = 2131230864;

    public static final int button3 = 2131230865;

    public static final int camera_close = 2131230866;

    public static final int camera_setting = 2131230867;

    public static final int cash1 = 2131230868;

    public static final int cfdialog_buttons_spacing = 2131230869;

    public static final int cfdialog_content_spacing_horizontal = 2131230870;

    public static final int cfdialog_content_spacing_vertical = 2131230871;

    public static final int cfdialog_default_button_background_drawable = 2131230872;

    public static final int cfdialog_negative_button_background_drawable = 2131230873;

    public static final int cfdialog_positive_button_background_drawable = 2131230874;

    public static final int connected_button = 2131230894;

    public static final int custom_toast_error_background = 2131230895;

    public static final int custom_toast_info_background = 2131230896;

    public static final int custom_toast_success_background = 2131230897;

    public static final int custom_toast_warn_background = 2131230898;

    public static final int flash_off = 2131230983;

    public static final int flash_on = 2131230984;

    public static final int fonticon = 2131230985;

    public static final int ic_ads_btn = 2131230988;

    public static final int ic_antenna = 2131230989;

    public static final int ic_audio_device = 2131230991;

    public static final int ic_baseline_access_time_24 = 2131230992;

    public static final int ic_baseline_arrow_back_24 = 2131230993;

    public static final int ic_baseline_arrow_forward_ios_24 = 2131230994;

    public static final int ic_baseline_battery_4_bar_24 = 2131230995;

    public static final int ic_baseline_bluetooth_audio_24 = 2131230996;

    public static final int ic_baseline_close_24 = 2131230997;

    public static final int ic_baseline_delete_24 = 2131230998;

    public static final int ic_baseline_find_in_page_24 = 2131230999;

    public static final int ic_baseline_flip_camera_android_24 = 2131231000;

    public static final int ic_baseline_linked_camera_24 = 2131231001;

    public static final int ic_baseline_location_on_24 = 2131231002;

    public static final int ic_baseline_more_vert_24 = 2131231003;

    public static final int ic_baseline_play_arrow_24 = 2131231004;

    public static final int ic_baseline_record_voice_over_24 = 2131231005;

    public static final int ic_baseline_settings_bluetooth_24 = 2131231006;

    public static final int ic_baseline_share_24 = 2131231007;

    public static final int ic_baseline_video_library_24 = 2131231008;

    public static final int ic_bluetooth_camera = 2131231009;

    public static final int ic_bluetooth_radar = 2131231010;

    public static final int ic_camera_setting = 2131231017;

    public static final int ic_check_circle_white_24dp = 2131231018;

    public static final int ic_computer = 2131231021;

    public static final int ic_distance = 2131231022;

    public static final int ic_error_white_24dp = 2131231023;

    public static final int ic_group_1000005489 = 2131231024;

    public static final int ic_health_device = 2131231025;

    public static final int ic_imaging_device = 2131231026;

    public static final int ic_info_white_24dp = 2131231027;

    public static final int ic_keyboard_backarrow = 2131231028;

    public static final int ic_launcher_background = 2131231030;

    public static final int ic_launcher_foreground = 2131231031;

    public static final int ic_mic = 2131231035;

    public static final int ic_mic_svgrepo_com = 2131231036;

    public static final int ic_networking_device = 2131231041;

    public static final int ic_noise = 2131231042;

    public static final int ic_pause_button = 2131231043;

    public static final int ic_peripheral_device = 2131231044;

    public static final int ic_phone = 2131231045;

    public static final int ic_photo_camera_svgrepo_com = 2131231046;

    public static final int ic_pin = 2131231047;

    public static final int ic_play__1_ = 2131231048;

    public static final int ic_signal_level_4 = 2131231050;

    public static final int ic_speaker_69 = 2131231051;

    public static final int ic_stop_svgrepo_com = 2131231052;

    public static final int ic_toy_device = 2131231053;

    public static final int ic_uncategorized_device = 2131231054;

    public static final int ic_volume_up = 2131231055;

    public static final int ic_warning_white_24dp = 2131231056;

    public static final int ic_wearable_device = 2131231057;

    public static final int listbgshape1 = 2131231058;

    public static final int ovalshape = 2131231132;

    public static final int ovalshape2 = 2131231133;

    public static final int phone1 = 2131231134;

    public static final int phone2 = 2131231135;

    public static final int phone3 = 2131231136;

    public static final int phone4 = 2131231137;

    public static final int phone5 = 2131231138;

    public static final int roundedbutton = 2131231139;

    public static final int shape1 = 2131231140;

    public static final int shape2 = 2131231141;

    public static final int shape3 = 2131231142;

    public static final int shape5 = 2131231143;

    public static final int shape6 = 2131231144;

    public static final int signal1 = 2131231145;

    public static final int signal2 = 2131231146;

    public static final int signal4 = 2131231147;

    public static final int signal5 = 2131231148;

    public static final int srtss = 2131231149;

    public static final int video = 2131231153;

    public static final int videos = 2131231154;

    public static final int vtticon = 2131231155;

    public static final int whitebgdesign = 2131231156;
  }

  public static final class id {
    private id() {}

    public static final int Accelerate = 2131361793;

    public static final int AccelerateDecelerate = 2131361794;

    public static final int Decelerate = 2131361798;

    public static final int Linear = 2131361800;

    public static final int Permissoninfo = 2131361803;

    public static final int RSSIinfo = 2131361804;

    public static final int a1 = 2131361812;

    public static final int a11 = 2131361813;

    public static final int a11ss = 2131361814;

    public static final int a2 = 2131361815;

    public static final int a22 = 2131361816;

    public static final int a22ddd = 2131361817;

    public static final int a3 = 2131361818;

    public static final int a33 = 2131361819;

    public static final int adViewContainer = 2131361877;

    public static final int adsblock = 2131361881;

    public static final int adslayout = 2131361882;

    public static final int alert_body_container = 2131361884;

    public static final int alert_buttons_container = 2131361885;

    public static final int alert_footer_container = 2131361886;

    public static final int alert_header_container = 2131361887;

    public static final int alert_selection_items_container = 2131361888;

    public static final int anim = 2131361893;

    public static final int anim1 = 2131361894;

    public static final int anim2 = 2131361895;

    public static final int anim3 = 2131361896;

    public static final int anim4 = 2131361897;

    public static final int anim5 = 2131361898;

    public static final int animLayout = 2131361899;

    public static final int audio = 2131361907;

    public static final int audiolist = 2131361908;

    public static final int back = 2131361914;

    public static final int banner_container = 2131361915;

    public static final int battery = 2131361918;

    public static final int batterylayout = 2131361919;

    public static final int batterylevel = 2131361920;

    public static final int batterytxt = 2131361921;

    public static final int bluetooth = 2131361926;

    public static final int bluetoothlayout = 2131361927;

    public static final int bluetoothmicrecordingdevice = 2131361928;

    public static final int bluetoothmicrecordinglayout = 2131361929;

    public static final int bluetoothmicrecordingtxt = 2131361930;

    public static final int bluetoothpermission = 2131361931;

    public static final int bluetoothpermissionlayout = 2131361932;

    public static final int bluetoothstatus = 2131361933;

    public static final int bluetoothswitch = 2131361934;

    public static final int bluetoothvideo = 2131361935;

    public static final int bluetoothvideolayout = 2131361936;

    public static final int bluetoothvideotxt = 2131361937;

    public static final int bold = 2131361938;

    public static final int bottomLayout = 2131361940;

    public static final int bt_img = 2131361950;

    public static final int bt_img_pair = 2131361951;

    public static final int btnClose = 2131361952;

    public static final int cameraicon = 2131361956;

    public static final int cameralyout = 2131361957;

    public static final int camerasetting = 2131361958;

    public static final int cancelsub = 2131361961;

    public static final int centerImage = 2131361965;

    public static final int cfdialog_background = 2131361969;

    public static final int cfdialog_cardview = 2131361970;

    public static final int cfdialog_container = 2131361971;

    public static final int cfdialog_icon_imageview = 2131361972;

    public static final int cfdialog_imageview_content = 2131361973;

    public static final int cfdialog_multi_select_item_checkbox = 2131361974;

    public static final int cfdialog_scrollview = 2131361975;

    public static final int cfdialog_selectable_item_textview = 2131361976;

    public static final int cfstage_single_select_radio_group = 2131361977;

    public static final int clock = 2131361988;

    public static final int close = 2131361990;

    public static final int closebutton = 2131361991;

    public static final int closeexit = 2131361992;

    public static final int connect = 2131361997;

    public static final int connectionlayout = 2131361998;

    public static final int current = 2131362009;

    public static final int dInfo1 = 2131362014;

    public static final int dInfo10 = 2131362015;

    public static final int dInfo11 = 2131362016;

    public static final int dInfo12 = 2131362017;

    public static final int dInfo2 = 2131362018;

    public static final int dInfo3 = 2131362019;

    public static final int dInfo4 = 2131362020;

    public static final int dInfo5 = 2131362021;

    public static final int dInfo6 = 2131362022;

    public static final int dInfo7 = 2131362023;

    public static final int dInfo8 = 2131362024;

    public static final int dInfo9 = 2131362025;

    public static final int delete = 2131362032;

    public static final int detail1 = 2131362040;

    public static final int detail2 = 2131362041;

    public static final int detail3 = 2131362042;

    public static final int detailsLayout = 2131362043;

    public static final int deviceMac = 2131362044;

    public static final int deviceName = 2131362045;

    public static final int deviceStrength = 2131362046;

    public static final int deviceType = 2131362047;

    public static final int device_info = 2131362048;

    public static final int deviceinfo = 2131362049;

    public static final int deviceinfolayout = 2131362050;

    public static final int devicemeterValue = 2131362051;

    public static final int devices = 2131362052;

    public static final int discoverbtdevice = 2131362060;

    public static final int discoverbtdevicelayout = 2131362061;

    public static final int discoverbtdevicetxt = 2131362062;

    public static final int distance_img = 2131362064;

    public static final int eight = 2131362080;

    public static final int eightlayout = 2131362081;

    public static final int feedback = 2131362142;

    public static final int findDevice = 2131362147;

    public static final int findbtdevice = 2131362148;

    public static final int findbtdevicelayout = 2131362149;

    public static final int findbtdevicetxt = 2131362150;

    public static final int finddevicelist = 2131362151;

    public static final int first = 2131362152;

    public static final int firsttitle = 2131362153;

    public static final int firsttitle1 = 2131362154;

    public static final int flashlayout = 2131362164;

    public static final int flashonoff = 2131362165;

    public static final int flashtxt = 2131362166;

    public static final int flip = 2131362167;

    public static final int fliplayout = 2131362168;

    public static final int fliptxt = 2131362169;

    public static final int flroot = 2131362171;

    public static final int foundDevice = 2131362173;

    public static final int foundDevice2 = 2131362174;

    public static final int foundDevice3 = 2131362175;

    public static final int foundDevice4 = 2131362176;

    public static final int foundDevice5 = 2131362177;

    public static final int foundDevice6 = 2131362178;

    public static final int foundbtn = 2131362179;

    public static final int foundedanim = 2131362180;

    public static final int icon = 2131362200;

    public static final int icon1 = 2131362201;

    public static final int icon11 = 2131362202;

    public static final int icon12 = 2131362203;

    public static final int icon2 = 2131362204;

    public static final int icon3 = 2131362205;

    public static final int iconLayout = 2131362206;

    public static final int icon_title_container = 2131362209;

    public static final int iconsignal = 2131362210;

    public static final int info = 2131362218;

    public static final int info_txt = 2131362219;

    public static final int infotxt = 2131362220;

    public static final int italic = 2131362223;

    public static final int knownList = 2131362227;

    public static final int knownlayout = 2131362228;

    public static final int l1 = 2131362229;

    public static final int l2 = 2131362230;

    public static final int laySettingsItems = 2131362232;

    public static final int layexp = 2131362233;

    public static final int layout1 = 2131362235;

    public static final int layout2 = 2131362236;

    public static final int layout3 = 2131362237;

    public static final int layout4 = 2131362238;

    public static final int layoutoption = 2131362239;

    public static final int layoutsetting = 2131362240;

    public static final int layoutsetting1 = 2131362241;

    public static final int layzoomout = 2131362242;

    public static final int leftTop = 2131362245;

    public static final int line1 = 2131362248;

    public static final int line2 = 2131362249;

    public static final int line3 = 2131362250;

    public static final int linelayout = 2131362252;

    public static final int location_deisgn = 2131362255;

    public static final int locationonoff = 2131362256;

    public static final int locationonofflayout = 2131362257;

    public static final int locationpermission = 2131362258;

    public static final int locationpermissionlayout = 2131362259;

    public static final int mainLayout = 2131362262;

    public static final int mainlayout = 2131362263;

    public static final int miclayout = 2131362292;

    public static final int miconoff = 2131362293;

    public static final int micpercentage = 2131362294;

    public static final int mictospeaker = 2131362295;

    public static final int mictospeakerlayout = 2131362296;

    public static final int mictospeakertxt = 2131362297;

    public static final int mictxt = 2131362298;

    public static final int more = 2131362307;

    public static final int moreapps = 2131362308;

    public static final int mp3seekBar = 2131362310;

    public static final int name = 2131362335;

    public static final int nextButton = 2131362346;

    public static final int noiseswitch = 2131362349;

    public static final int normal = 2131362351;

    public static final int notes = 2131362353;

    public static final int one = 2131362363;

    public static final int oneone444 = 2131362364;

    public static final int oneoness = 2131362365;

    public static final int onoffanim = 2131362366;

    public static final int onoffmic = 2131362367;

    public static final int onofftxt = 2131362368;

    public static final int option1 = 2131362369;

    public static final int option2 = 2131362370;

    public static final int option3 = 2131362371;

    public static final int pairDevice = 2131362376;

    public static final int pairedunpairTxt = 2131362377;

    public static final int pairtextbg = 2131362378;

    public static final int parentlayout = 2131362384;

    public static final int permissionInfo1 = 2131362390;

    public static final int permissionLayout = 2131362391;

    public static final int permissioninfo = 2131362392;

    public static final int play_pauseButton = 2131362394;

    public static final int playcurrent = 2131362395;

    public static final int player = 2131362396;

    public static final int previewcamera = 2131362400;

    public static final int price1 = 2131362401;

    public static final int price2 = 2131362402;

    public static final int price3 = 2131362403;

    public static final int progress = 2131362404;

    public static final int qualityswitch = 2131362407;

    public static final int rateus = 2131362409;

    public static final int recordinganim = 2131362411;

    public static final int recordinglayout = 2131362412;

    public static final int recordplay = 2131362413;

    public static final int recordswitch = 2131362414;

    public static final int rel_btn_connected = 2131362416;

    public static final int rel_top_heading = 2131362417;

    public static final int rightTop = 2131362423;

    public static final int rssiInfo1 = 2131362428;

    public static final int rssiInfo10 = 2131362429;

    public static final int rssiInfo2 = 2131362430;

    public static final int rssiInfo3 = 2131362431;

    public static final int rssiInfo4 = 2131362432;

    public static final int rssiInfo5 = 2131362433;

    public static final int rssiInfo6 = 2131362434;

    public static final int rssiInfo7 = 2131362435;

    public static final int rssiInfo8 = 2131362436;

    public static final int rssiInfo9 = 2131362437;

    public static final int rssiInfoLayout = 2131362438;

    public static final int rssi_info = 2131362439;

    public static final int rssiinfo = 2131362440;

    public static final int scan_rec_info = 2131362445;

    public static final int scanninganim = 2131362446;

    public static final int scroll = 2131362448;

    public static final int second = 2131362477;

    public static final int selectionlayout = 2131362481;

    public static final int setting = 2131362482;

    public static final int settinglayout = 2131362483;

    public static final int settingmain1 = 2131362484;

    public static final int settingmain2 = 2131362485;

    public static final int settingtxt = 2131362486;

    public static final int seven = 2131362487;

    public static final int sevenlayout = 2131362488;

    public static final int share = 2131362489;

    public static final int signal_img = 2131362496;

    public static final int simpleSeekBar = 2131362497;

    public static final int six = 2131362499;

    public static final int six22 = 2131362500;

    public static final int sixlayout = 2131362501;

    public static final int speaker = 2131362512;

    public static final int spinner1 = 2131362515;

    public static final int spinner2 = 2131362516;

    public static final int spinner3 = 2131362517;

    public static final int spinner4 = 2131362518;

    public static final int start = 2131362529;

    public static final int startmic = 2131362533;

    public static final int startstop = 2131362534;

    public static final int startstoptxt = 2131362535;

    public static final int tablayout = 2131362546;

    public static final int temp = 2131362560;

    public static final int text = 2131362561;

    public static final int textView = 2131362568;

    public static final int third = 2131362579;

    public static final int three = 2131362580;

    public static final int threethree = 2131362581;

    public static final int timer = 2131362583;

    public static final int timertxt = 2131362584;

    public static final int title = 2131362585;

    public static final int toolbar = 2131362589;

    public static final int topbar = 2131362592;

    public static final int total = 2131362593;

    public static final int tv_dialog_content_desc = 2131362603;

    public static final int tv_dialog_title = 2131362604;

    public static final int two = 2131362605;

    public static final int twotwo = 2131362606;

    public static final int txt = 2131362607;

    public static final int txt1 = 2131362608;

    public static final int txt11 = 2131362609;

    public static final int txt2 = 2131362610;

    public static final int txt3 = 2131362611;

    public static final int txt4 = 2131362612;

    public static final int txtAudio = 2131362613;

    public static final int txtSeek = 2131362614;

    public static final int txtZoom = 2131362615;

    public static final int txt_pair_device = 2131362616;

    public static final int unknowblayout = 2131362619;

    public static final int unknownList = 2131362620;

    public static final int use = 2131362623;

    public static final int videoView = 2131362626;

    public static final int videoViewWrapper = 2131362627;

    public static final int videoaudiolayout = 2131362629;

    public static final int videolist = 2131362630;

    public static final int videos = 2131362631;

    public static final int videothumb = 2131362632;

    public static final int volume = 2131362641;

    public static final int volumesetting = 2131362642;

    public static final int zoomSeekBar = 2131362655;
  }

  public static final class integer {
    private integer() {}

    public static final int cfdialog_animation_duration = 2131427333;

    public static final int cfdialog_animation_duration_200 = 2131427334;

    public static final int cfdialog_animation_duration_400 = 2131427335;

    public static final int cfdialog_animation_duration_500 = 2131427336;
  }

  public static final class layout {
    private layout() {}

    public static final int audio = 2131558429;

    public static final int audioadapter = 2131558430;

    public static final int audiolist = 2131558431;

    public static final int bluetoothpermission = 2131558432;

    public static final int cfalert_layout = 2131558435;

    public static final int cfdialog_imageview_header = 2131558436;

    public static final int cfdialog_multi_select_item_layout = 2131558437;

    public static final int cfdialog_selectable_item_layout = 2131558438;

    public static final int cfdialog_single_select_item_layout = 2131558439;

    public static final int cfdialog_single_select_radio_button_layout = 2131558440;

    public static final int closedialog = 2131558441;

    public static final int custom_toast_container = 2131558443;

    public static final int infodialog = 2131558470;

    public static final int locationonoffpermission = 2131558471;

    public static final int locationpermission = 2131558472;

    public static final int lostadapter = 2131558473;

    public static final int losts = 2131558474;

    public static final int lostsdetails = 2131558475;

    public static final int main = 2131558481;

    public static final int mic = 2131558496;

    public static final int normaladapter = 2131558529;

    public static final int payment = 2131558546;

    public static final int permission = 2131558547;

    public static final int player = 2131558548;

    public static final int playerdialogs = 2131558549;

    public static final int scan = 2131558550;

    public static final int scandetails = 2131558551;

    public static final int splash = 2131558555;

    public static final int start = 2131558556;

    public static final int startdialog = 2131558557;

    public static final int video = 2131558559;

    public static final int videolist = 2131558560;

    public static final int videospinner = 2131558561;

    public static final int vidoeadapter = 2131558562;
  }

  public static final class menu {
    private menu() {}

    public static final int mainscreenmenu = 2131689472;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int ic_launcher = 2131755008;
  }

  public static final class raw {
    private raw() {}

    public static final int animation1 = 2131886080;

    public static final int animation4 = 2131886081;

    public static final int animation6 = 2131886082;

    public static final int audiorecording = 2131886083;

    public static final int banim1 = 2131886084;

    public static final int bluetoothonoff = 2131886085;

    public static final int cameramic = 2131886086;

    public static final int cameramobile = 2131886087;

    public static final int cong = 2131886090;

    public static final int discoverbt = 2131886091;

    public static final int micbluetooth = 2131886093;

    public static final int micrecording = 2131886094;

    public static final int microphonanim = 2131886095;

    public static final int moving = 2131886096;

    public static final int playjson = 2131886097;

    public static final int speaker = 2131886098;

    public static final int speakeranim = 2131886099;

    public static final int startmic = 2131886100;
  }

  public static final class string {
    private string() {}

    public static final int adsopen = 2131951643;

    public static final int alert_placeholder_message = 2131951644;

    public static final int alert_placeholder_title = 2131951645;

    public static final int app_name = 2131951647;

    public static final int banner = 2131951649;

    public static final int default_message = 2131951686;

    public static final int facebook_banner = 2131951746;

    public static final int facebook_intrestial = 2131951747;

    public static final int header_device_info = 2131951751;

    public static final int initiliaze = 2131951754;

    public static final int intrestial = 2131951755;

    public static final int no_known_services = 2131951859;

    public static final int turn_on_bluetooth = 2131951890;
  }

  public static final class style {
    private style() {}

    public static final int CFDialog = 2132017433;

    public static final int CFDialog_Animation = 2132017434;

    public static final int CFDialog_Button = 2132017435;

    public static final int CFDialog_ButtonsContainer = 2132017436;

    public static final int CFDialog_Card = 2132017437;

    public static final int CFDialog_ContentImageView = 2132017438;

    public static final int CFDialog_IconImage = 2132017439;

    public static final int CFDialog_Message = 2132017440;

    public static final int CFDialog_MultiSelectItemCheckbox = 2132017441;

    public static final int CFDialog_SelectableItemTextview = 2132017442;

    public static final int CFDialog_SelectionContainer = 2132017443;

    public static final int CFDialog_SingleSelectItemRadioButton = 2132017444;

    public static final int CFDialog_Title = 2132017445;

    public static final int SCBSwitch = 2132017533;

    public static final int Theme_Mic = 2132017821;

    public static final int TransparentBackground = 2132017933;

    public static final int roundedImageViewRounded = 2132018308;
  }

  public static final class styleable {
    private styleable() {}

    public static final int[] LabelTextView = new int[] {
      2130968652, 2130968962, 2130969200, 2130969201, 2130969203, 2130969453, 2130969454, 2130969455, 2130969456, 2130969701,
      2130969745, 2130969763, 2130969765
    };

    public static final int LabelTextView_backgroundColor = 0;

    public static final int LabelTextView_direction = 1;

    public static final int LabelTextView_labelBottomPadding = 2;

    public static final int LabelTextView_labelCenterPadding = 3;

    public static final int LabelTextView_labelTopPadding = 4;

    public static final int LabelTextView_num = 5;

    public static final int LabelTextView_numColor = 6;

    public static final int LabelTextView_numSize = 7;

    public static final int LabelTextView_numStyle = 8;

    public static final int LabelTextView_text = 9;

    public static final int LabelTextView_textColor = 10;

    public static final int LabelTextView_textSize = 11;

    public static final int LabelTextView_textStyle = 12;

    public static final int[] Pulsator4Droid = new int[] {
      2130969512, 2130969513, 2130969514, 2130969515, 2130969516, 2130969517, 2130969518
    };

    public static final int Pulsator4Droid_pulse_color = 0;

    public static final int Pulsator4Droid_pulse_count = 1;

    public static final int Pulsator4Droid_pulse_duration = 2;

    public static final int Pulsator4Droid_pulse_interpolator = 3;

    public static final int Pulsator4Droid_pulse_maxScale = 4;

    public static final int Pulsator4Droid_pulse_repeat = 5;

    public static final int Pulsator4Droid_pulse_startFromScratch = 6;
  }

  public static final class xml {
    private xml() {}

    public static final int backup_rules = 2132148224;

    public static final int data_extraction_rules = 2132148226;

    public static final int provider_paths = 2132148229;
  }
}
