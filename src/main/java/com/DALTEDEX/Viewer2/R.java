package com.DALTEDEX.Viewer2;

public final class R {

	public static final class anim {

		public static final int arrow_left_down_list = 0x7f040000;

		public static final int arrow_left_up_list = 0x7f040001;

		public static final int arrow_right_down_list = 0x7f040002;

		public static final int arrow_right_up_list = 0x7f040003;

		public static final int fade = 0x7f040004;

		public static final int hold = 0x7f040005;

		public static final int hyperspace_in = 0x7f040006;

		public static final int hyperspace_out = 0x7f040007;

		public static final int my_alpha_action = 0x7f040008;

		public static final int my_scale_action = 0x7f040009;

		public static final int push_down_in = 0x7f04000a;

		public static final int push_left_in = 0x7f04000b;

		public static final int push_left_out = 0x7f04000c;

		public static final int push_right_in = 0x7f04000d;

		public static final int push_right_out = 0x7f04000e;

		public static final int push_up_in = 0x7f04000f;

		public static final int push_up_out = 0x7f040010;

		public static final int scale_rotate = 0x7f040011;

		public static final int scale_translate = 0x7f040012;

		public static final int scale_translate_rotate = 0x7f040013;

		public static final int slide_down_out = 0x7f040014;

		public static final int slide_left = 0x7f040015;

		public static final int slide_right = 0x7f040016;

		public static final int slide_up_in = 0x7f040017;

		public static final int wave_scale = 0x7f040018;

		public static final int welcome_anim = 0x7f040019;

		public static final int zoom_enter = 0x7f04001a;

		public static final int zoom_exit = 0x7f04001b;
	}

	public static final class array {
		public static final int anim_type = 0x7f060001;
		public static final int hero_name = 0x7f060000;
	}

	public static final class attr {

		public static final int switchMinWidth = 0x7f010007;

		public static final int switchPadding = 0x7f010008;

		public static final int switchStyle = 0x7f010000;

		public static final int switchTextAppearance = 0x7f010006;

		public static final int textAllCaps = 0x7f010010;

		public static final int textColor = 0x7f010009;

		public static final int textColorHighlight = 0x7f01000d;

		public static final int textColorHint = 0x7f01000e;

		public static final int textColorLink = 0x7f01000f;

		public static final int textOff = 0x7f010004;

		public static final int textOn = 0x7f010003;

		public static final int textSize = 0x7f01000a;

		public static final int textStyle = 0x7f01000b;

		public static final int thumb = 0x7f010001;

		public static final int thumbTextPadding = 0x7f010005;

		public static final int track = 0x7f010002;

		public static final int typeface = 0x7f01000c;
	}

	public static final class color {

		public static final int black = 0x7f070005;

		public static final int black2 = 0x7f07000c;

		public static final int blue = 0x7f07000b;

		public static final int grey = 0x7f070006;

		public static final int list_bg = 0x7f070001;

		public static final int list_diff = 0x7f070002;

		public static final int list_write = 0x7f070008;

		public static final int littlegrey = 0x7f070007;

		public static final int seekbarcolor = 0x7f070004;

		public static final int switchtextcolor = 0x7f07000d;

		public static final int textcolor = 0x7f07000a;

		public static final int transparent = 0x7f070003;

		public static final int white = 0x7f070000;

		public static final int xiahua = 0x7f070009;
	}

	public static final class drawable {

		public static final int a = 0x7f020000;

		public static final int above_cam = 0x7f020001;

		public static final int above_cam_ebtn = 0x7f020002;

		public static final int above_campress = 0x7f020003;

		public static final int add = 0x7f020004;

		public static final int arcback = 0x7f020005;

		public static final int back = 0x7f020006;

		public static final int boder = 0x7f020007;

		public static final int bottom_bg = 0x7f020008;

		public static final int bottombg = 0x7f020009;

		public static final int capture = 0x7f02000a;

		public static final int capture_ebtn = 0x7f02000b;

		public static final int capture_press = 0x7f02000c;

		public static final int channel = 0x7f02000d;

		public static final int channel_ebtn = 0x7f02000e;

		public static final int channel_press = 0x7f02000f;

		public static final int close = 0x7f020010;

		public static final int control_down = 0x7f020011;

		public static final int control_down_ebtn = 0x7f020012;

		public static final int control_down_press = 0x7f020013;

		public static final int control_up = 0x7f020014;

		public static final int control_up_ebtn = 0x7f020015;

		public static final int control_up_press = 0x7f020016;

		public static final int device_startlive_ellipse_selector = 0x7f020017;

		public static final int direct = 0x7f020018;

		public static final int direct_pressed = 0x7f020019;

		public static final int do_ = 0x7f02001a;

		public static final int do_ebtn = 0x7f02001b;

		public static final int do_press = 0x7f02001c;

		public static final int do_shape = 0x7f02001d;

		public static final int down = 0x7f02001e;

		public static final int down_arrow = 0x7f02001f;

		public static final int download = 0x7f020020;

		public static final int edit_bg = 0x7f020021;

		public static final int edit_focus_bg = 0x7f020022;

		public static final int edit_normal_bg = 0x7f020023;

		public static final int edittext1 = 0x7f020024;

		public static final int eee = 0x7f020025;

		public static final int ellipse_pressed_shape = 0x7f020026;

		public static final int ellipse_shape = 0x7f020027;

		public static final int expand = 0x7f020028;

		public static final int expand_pressed = 0x7f020029;

		public static final int file = 0x7f02002a;

		public static final int focus_minus = 0x7f02002b;

		public static final int focus_plus = 0x7f02002c;

		public static final int folderclose = 0x7f02002d;

		public static final int folderopen = 0x7f02002e;

		public static final int full_screen = 0x7f02002f;

		public static final int full_screen_ebtn = 0x7f020030;

		public static final int full_screen_press = 0x7f020031;

		public static final int groupbackground = 0x7f020032;

		public static final int groupshape = 0x7f020033;

		public static final int help = 0x7f020034;

		public static final int history_color_ebtn = 0x7f020035;

		public static final int ic_menu_search = 0x7f020036;

		public static final int icon = 0x7f020037;

		public static final int icon_large = 0x7f020038;

		public static final int icon_middle = 0x7f020039;

		public static final int icon_small = 0x7f02003a;

		public static final int ig = 0x7f02003b;

		public static final int image_file_icon = 0x7f02003c;

		public static final int image_icon = 0x7f02003d;

		public static final int imageitem = 0x7f02003e;

		public static final int indicator_bg = 0x7f02003f;

		public static final int info = 0x7f020040;

		public static final int info_ebtn = 0x7f020041;

		public static final int info_press = 0x7f020042;

		public static final int iris_minus = 0x7f020043;

		public static final int iris_plus = 0x7f020044;

		public static final int lan = 0x7f020045;

		public static final int lan_pressed = 0x7f020046;

		public static final int land = 0x7f020047;

		public static final int left = 0x7f020048;

		public static final int left_bar = 0x7f020049;

		public static final int left_down = 0x7f02004a;

		public static final int left_down_1 = 0x7f02004b;

		public static final int left_down_2 = 0x7f02004c;

		public static final int left_down_3 = 0x7f02004d;

		public static final int left_scroll = 0x7f02004e;

		public static final int left_scroll_ebtn = 0x7f02004f;

		public static final int left_scroll_press = 0x7f020050;

		public static final int left_up = 0x7f020051;

		public static final int left_up_1 = 0x7f020052;

		public static final int left_up_2 = 0x7f020053;

		public static final int left_up_3 = 0x7f020054;

		public static final int line = 0x7f020055;

		public static final int list = 0x7f020056;

		public static final int list_ebtn = 0x7f020057;

		public static final int list_item_border = 0x7f020058;

		public static final int list_line = 0x7f020059;

		public static final int list_noselect = 0x7f02005a;

		public static final int list_press = 0x7f02005b;

		public static final int list_select = 0x7f02005c;

		public static final int lock = 0x7f02005d;

		public static final int locked = 0x7f02005e;

		public static final int log = 0x7f02005f;

		public static final int loginout_ebtn = 0x7f020060;

		public static final int logout = 0x7f020061;

		public static final int logout_pressed = 0x7f020062;

		public static final int micro_off = 0x7f020063;

		public static final int micro_off_ebtn = 0x7f020064;

		public static final int micro_off_press = 0x7f020065;

		public static final int micro_on = 0x7f020066;

		public static final int micro_on_ebtn = 0x7f020067;

		public static final int micro_on_press = 0x7f020068;

		public static final int mm_title_back_focused = 0x7f020069;

		public static final int mm_title_back_normal = 0x7f02006a;

		public static final int mm_title_back_pressed = 0x7f02006b;

		public static final int mm_title_btn_focused = 0x7f02006c;

		public static final int mm_title_btn_normal = 0x7f02006d;

		public static final int mm_title_btn_pressed = 0x7f02006e;

		public static final int myseekbar = 0x7f02006f;

		public static final int next_cam = 0x7f020070;

		public static final int next_cam_ebtn = 0x7f020071;

		public static final int next_campress = 0x7f020072;

		public static final int no_wifi = 0x7f020073;

		public static final int nonvr = 0x7f020074;

		public static final int noserver = 0x7f020075;

		public static final int nvr = 0x7f020076;

		public static final int offline = 0x7f020077;

		public static final int ok_ebtn = 0x7f020078;

		public static final int online = 0x7f020079;

		public static final int open = 0x7f02007a;

		public static final int openfile = 0x7f02007b;

		public static final int openfile_ebtn = 0x7f02007c;

		public static final int openfile_press = 0x7f02007d;

		public static final int orientation_bg = 0x7f02007e;

		public static final int orientation_bg_ebtn = 0x7f02007f;

		public static final int orientation_press_bg = 0x7f020080;

		public static final int pause = 0x7f020081;

		public static final int pause_ebtn = 0x7f020082;

		public static final int pause_press = 0x7f020083;

		public static final int pbtime_bg = 0x7f020084;

		public static final int pbtime_item_bg = 0x7f020085;

		public static final int platform = 0x7f020086;

		public static final int platform_pressed = 0x7f020087;

		public static final int play = 0x7f020088;

		public static final int play_ebtn = 0x7f020089;

		public static final int play_press = 0x7f02008a;

		public static final int playback = 0x7f02008b;

		public static final int playback_ebtn = 0x7f02008c;

		public static final int playback_press = 0x7f02008d;

		public static final int playreal = 0x7f02008e;

		public static final int playreal_ebtn = 0x7f02008f;

		public static final int playreal_press = 0x7f020090;

		public static final int ptz = 0x7f020091;

		public static final int ptz_bg = 0x7f020092;

		public static final int ptz_bg_ebtn = 0x7f020093;

		public static final int ptz_press = 0x7f020094;

		public static final int ptz_press_bg = 0x7f020095;

		public static final int ptz_pressed = 0x7f020096;

		public static final int push = 0x7f020097;

		public static final int quality = 0x7f020098;

		public static final int quality_ebtn = 0x7f020099;

		public static final int quality_press = 0x7f02009a;

		public static final int record = 0x7f02009b;

		public static final int record_ebtn = 0x7f02009c;

		public static final int record_off_ebtn = 0x7f02009d;

		public static final int record_on = 0x7f02009e;

		public static final int record_on_ebtn = 0x7f02009f;

		public static final int record_press = 0x7f0200a0;

		public static final int reduce = 0x7f0200a1;

		public static final int refresh = 0x7f0200a2;

		public static final int refresh_ebtn = 0x7f0200a3;

		public static final int refresh_press = 0x7f0200a4;

		public static final int right = 0x7f0200a5;

		public static final int right_bar = 0x7f0200a6;

		public static final int right_down = 0x7f0200a7;

		public static final int right_down_1 = 0x7f0200a8;

		public static final int right_down_2 = 0x7f0200a9;

		public static final int right_down_3 = 0x7f0200aa;

		public static final int right_scroll = 0x7f0200ab;

		public static final int right_scroll_ebtn = 0x7f0200ac;

		public static final int right_scroll_press = 0x7f0200ad;

		public static final int right_up = 0x7f0200ae;

		public static final int right_up_1 = 0x7f0200af;

		public static final int right_up_2 = 0x7f0200b0;

		public static final int right_up_3 = 0x7f0200b1;

		public static final int root_icon = 0x7f0200b2;

		public static final int roundcorner_pop = 0x7f0200b3;

		public static final int roundcorner_view = 0x7f0200b4;

		public static final int scanopen = 0x7f0200b5;

		public static final int scanstop = 0x7f0200b6;

		public static final int section_closed = 0x7f0200b7;

		public static final int section_opened = 0x7f0200b8;

		public static final int server = 0x7f0200b9;

		public static final int set = 0x7f0200ba;

		public static final int set_ebtn = 0x7f0200bb;

		public static final int set_press = 0x7f0200bc;

		public static final int set_time = 0x7f0200bd;

		public static final int set_time_press = 0x7f0200be;

		public static final int sound_off = 0x7f0200bf;

		public static final int sound_off_ebtn = 0x7f0200c0;

		public static final int sound_off_press = 0x7f0200c1;

		public static final int sound_on = 0x7f0200c2;

		public static final int sound_on_ebtn = 0x7f0200c3;

		public static final int sound_on_press = 0x7f0200c4;

		public static final int space_favor_item_arrow = 0x7f0200c5;

		public static final int stop = 0x7f0200c6;

		public static final int stop_ebtn = 0x7f0200c7;

		public static final int stop_on = 0x7f0200c8;

		public static final int stop_on_ebtn = 0x7f0200c9;

		public static final int stop_press = 0x7f0200ca;

		public static final int switch_btn = 0x7f0200cb;

		public static final int switch_btn_slipper = 0x7f0200cc;

		public static final int tab_background = 0x7f0200cd;

		public static final int tabbotten = 0x7f0200ce;

		public static final int tabbutten = 0x7f0200cf;

		public static final int tabbutton = 0x7f0200d0;

		public static final int tabbutton_pressed = 0x7f0200d1;

		public static final int table_backgroud_ebtn = 0x7f0200d2;

		public static final int text_view_border = 0x7f0200d3;

		public static final int textview_color_ebtn = 0x7f0200d4;

		public static final int title_back = 0x7f0200d5;

		public static final int title_btn_back = 0x7f0200d6;

		public static final int title_btn_right = 0x7f0200d7;

		public static final int top_bg = 0x7f0200d8;

		public static final int up = 0x7f0200d9;

		public static final int upper_icon = 0x7f0200da;

		public static final int video_file_icon = 0x7f0200db;

		public static final int video_icon = 0x7f0200dc;

		public static final int videotime = 0x7f0200dd;

		public static final int videotime_press = 0x7f0200de;

		public static final int vigo_icon = 0x7f0200df;

		public static final int welcome = 0x7f0200e0;

		public static final int widget_list_item_bg = 0x7f0200e1;

		public static final int widget_list_item_bg_selector = 0x7f0200e2;

		public static final int widget_list_item_text_color = 0x7f0200e3;

		public static final int wifi = 0x7f0200e4;

		public static final int wifi01 = 0x7f0200e5;

		public static final int wifi02 = 0x7f0200e6;

		public static final int wifi03 = 0x7f0200e7;

		public static final int wifi04 = 0x7f0200e8;

		public static final int wifi05 = 0x7f0200e9;

		public static final int wifi_pressed = 0x7f0200ea;

		public static final int wifisetting_ebtn = 0x7f0200eb;

		public static final int zoom_minus = 0x7f0200ec;

		public static final int zoom_plus = 0x7f0200ed;
	}

	public static final class id {

		public static final int aboutBtn = 0x7f0a003a;

		public static final int above = 0x7f0a0045;

		public static final int abovee = 0x7f0a0071;

		public static final int addBtn = 0x7f0a001a;

		public static final int addFps = 0x7f0a004a;

		public static final int addRes = 0x7f0a004e;

		public static final int autoLogin = 0x7f0a00b4;

		public static final int autoPtzBtn = 0x7f0a005c;

		public static final int back = 0x7f0a0007;

		public static final int backBtn = 0x7f0a000d;

		public static final int bold = 0x7f0a0000;

		public static final int btnOK = 0x7f0a0051;

		public static final int button = 0x7f0a0029;

		public static final int button1 = 0x7f0a0072;

		public static final int button3 = 0x7f0a008c;

		public static final int button33 = 0x7f0a008d;

		public static final int cameraName = 0x7f0a0026;

		public static final int cameraStatus = 0x7f0a0028;

		public static final int cameraTag = 0x7f0a0025;

		public static final int cameraTag1 = 0x7f0a0024;

		public static final int cancel = 0x7f0a0022;

		public static final int captureBtn = 0x7f0a0040;

		public static final int channelSpinner = 0x7f0a0043;

		public static final int checkBox = 0x7f0a0039;

		public static final int confirmBtn = 0x7f0a00a7;

		public static final int content = 0x7f0a003f;

		public static final int copy = 0x7f0a00a3;

		public static final int currentCamList = 0x7f0a001e;

		public static final int cursor = 0x7f0a00a0;

		public static final int customIpTxt = 0x7f0a00b1;

		public static final int customNameTxt = 0x7f0a00af;

		public static final int customPortTxt = 0x7f0a00b2;

		public static final int customServerLayout = 0x7f0a00ae;

		public static final int daylist = 0x7f0a0083;

		public static final int direct = 0x7f0a006e;

		public static final int directText = 0x7f0a0070;

		public static final int directView = 0x7f0a006f;

		public static final int doBtn = 0x7f0a0036;

		public static final int doSeekbar = 0x7f0a0034;

		public static final int doTime = 0x7f0a0035;

		public static final int downBtn = 0x7f0a0062;

		public static final int editBPS = 0x7f0a0050;

		public static final int editBtn = 0x7f0a002a;

		public static final int empty = 0x7f0a002e;

		public static final int exep1 = 0x7f0a00b5;

		public static final int exep2 = 0x7f0a00b6;

		public static final int expand = 0x7f0a009d;

		public static final int focusMinusBtn = 0x7f0a005e;

		public static final int focusPlusBtn = 0x7f0a005a;

		public static final int frameLayout = 0x7f0a002c;

		public static final int fullScreenBtn = 0x7f0a0044;

		public static final int getSMSAuthCodeBtn = 0x7f0a00ba;

		public static final int help = 0x7f0a0077;

		public static final int history = 0x7f0a0016;

		public static final int historyBtn = 0x7f0a00b8;

		public static final int historyList = 0x7f0a002d;

		public static final int historyRecords = 0x7f0a0017;

		public static final int home_setting_reward_img = 0x7f0a0076;

		public static final int home_setting_reward_img2 = 0x7f0a0079;

		public static final int home_setting_reward_img3 = 0x7f0a007e;

		public static final int home_setting_reward_img_layout = 0x7f0a0075;

		public static final int home_setting_reward_img_layout2 = 0x7f0a0078;

		public static final int home_setting_reward_img_layout3 = 0x7f0a007d;

		public static final int home_setting_reward_layout3 = 0x7f0a007c;

		public static final int home_setting_reward_n_balance_layout = 0x7f0a0073;

		public static final int home_setting_reward_n_balance_layout3 = 0x7f0a007b;

		public static final int hourlist = 0x7f0a0084;

		public static final int icon = 0x7f0a0081;

		public static final int iframeBtn = 0x7f0a0086;

		public static final int image1 = 0x7f0a0093;

		public static final int image2 = 0x7f0a0094;

		public static final int image3 = 0x7f0a0096;

		public static final int image4 = 0x7f0a0097;

		public static final int infoTextView = 0x7f0a003d;

		public static final int ip = 0x7f0a0011;

		public static final int irisMinusBtn = 0x7f0a0064;

		public static final int irisPlusBtn = 0x7f0a0060;

		public static final int italic = 0x7f0a0001;

		public static final int lan = 0x7f0a006b;

		public static final int lanText = 0x7f0a006d;

		public static final int lanView = 0x7f0a006c;

		public static final int layout = 0x7f0a001d;

		public static final int layout_bottom = 0x7f0a0067;

		public static final int layout_title_bar = 0x7f0a001c;

		public static final int leftBtn = 0x7f0a005b;

		public static final int leftDownBtn = 0x7f0a0061;

		public static final int leftUpBtn = 0x7f0a0055;

		public static final int linear1 = 0x7f0a0092;

		public static final int linear2 = 0x7f0a0095;

		public static final int linearLayout1 = 0x7f0a0006;

		public static final int linearLayout5 = 0x7f0a002b;

		public static final int linearLayout6 = 0x7f0a00b7;

		public static final int linearView = 0x7f0a00a1;

		public static final int list1 = 0x7f0a0065;

		public static final int listBtn = 0x7f0a00a8;

		public static final int listview = 0x7f0a000c;

		public static final int log = 0x7f0a0074;

		public static final int login = 0x7f0a0033;

		public static final int logtext = 0x7f0a00a4;

		public static final int menu1 = 0x7f0a0098;

		public static final int microBtn = 0x7f0a00bd;

		public static final int minutelist = 0x7f0a0085;

		public static final int monospace = 0x7f0a0003;

		public static final int moreMenu = 0x7f0a009e;

		public static final int motionBtn = 0x7f0a0087;

		public static final int mswitch = 0x7f0a0009;

		public static final int mymain = 0x7f0a008b;

		public static final int nameTV = 0x7f0a0038;

		public static final int next = 0x7f0a0046;

		public static final int normal = 0x7f0a0002;

		public static final int off = 0x7f0a000b;

		public static final int ok = 0x7f0a000e;

		public static final int on = 0x7f0a000a;

		public static final int openfileBtn = 0x7f0a0042;

		public static final int other = 0x7f0a008e;

		public static final int panelRow1 = 0x7f0a0053;

		public static final int panelRow2 = 0x7f0a0059;

		public static final int panelRow3 = 0x7f0a005f;

		public static final int password = 0x7f0a0015;

		public static final int pathTxt = 0x7f0a0080;

		public static final int platform = 0x7f0a0068;

		public static final int platformText = 0x7f0a006a;

		public static final int platformView = 0x7f0a0069;

		public static final int playBar = 0x7f0a0099;

		public static final int playBtn = 0x7f0a009a;

		public static final int playbackLinear = 0x7f0a001f;

		public static final int playbackType = 0x7f0a0020;

		public static final int port = 0x7f0a0012;

		public static final int ptz = 0x7f0a00be;

		public static final int ptzTableLayout = 0x7f0a0052;

		public static final int push = 0x7f0a007a;

		public static final int pushLog = 0x7f0a00a5;

		public static final int pwdTxt = 0x7f0a00aa;

		public static final int recordBtn = 0x7f0a0041;

		public static final int reduceFps = 0x7f0a0049;

		public static final int reduceRes = 0x7f0a004d;

		public static final int refreshBtn = 0x7f0a0018;

		public static final int rememberPwd = 0x7f0a00b3;

		public static final int rightBtn = 0x7f0a005d;

		public static final int rightDownBtn = 0x7f0a0063;

		public static final int rightUpBtn = 0x7f0a0057;

		public static final int sans = 0x7f0a0004;

		public static final int scrollView1 = 0x7f0a003c;

		public static final int searchText = 0x7f0a0021;

		public static final int serif = 0x7f0a0005;

		public static final int serverSpin = 0x7f0a00ad;

		public static final int serverSpinParent = 0x7f0a00ab;

		public static final int setting = 0x7f0a00a6;

		public static final int smsAuthCodeTxt = 0x7f0a00b9;

		public static final int soundBtn = 0x7f0a009c;

		public static final int speedSeekBar = 0x7f0a0089;

		public static final int speedTxt = 0x7f0a0088;

		public static final int stopBtn = 0x7f0a009b;

		public static final int switchButton = 0x7f0a007f;

		public static final int tab = 0x7f0a0066;

		public static final int tabhost = 0x7f0a009f;

		public static final int tblistview = 0x7f0a0023;

		public static final int text = 0x7f0a0082;

		public static final int text1 = 0x7f0a0031;

		public static final int text2 = 0x7f0a0032;

		public static final int text3 = 0x7f0a002f;

		public static final int text4 = 0x7f0a0030;

		public static final int textFPS = 0x7f0a0048;

		public static final int textHistory = 0x7f0a000f;

		public static final int textRES = 0x7f0a004c;

		public static final int textSetting = 0x7f0a003b;

		public static final int textView = 0x7f0a00bb;

		public static final int textView1 = 0x7f0a0010;

		public static final int textView2 = 0x7f0a0014;

		public static final int textView4 = 0x7f0a00ac;

		public static final int textView6 = 0x7f0a00b0;

		public static final int timeTxt = 0x7f0a008a;

		public static final int title = 0x7f0a003e;

		public static final int ttt = 0x7f0a0037;

		public static final int tvBPS = 0x7f0a004f;

		public static final int tvFPS = 0x7f0a0047;

		public static final int tvRES = 0x7f0a004b;

		public static final int txt = 0x7f0a0008;

		public static final int upBtn = 0x7f0a0056;

		public static final int user = 0x7f0a0019;

		public static final int userman = 0x7f0a001b;

		public static final int username = 0x7f0a0013;

		public static final int usernameTxt = 0x7f0a00a9;

		public static final int vPager = 0x7f0a00a2;

		public static final int video = 0x7f0a0090;

		public static final int videoSurfaceView = 0x7f0a00bc;

		public static final int videoTableLayout = 0x7f0a0091;

		public static final int vo = 0x7f0a008f;

		public static final int welcome = 0x7f0a00c0;

		public static final int wifiPwd = 0x7f0a00c4;

		public static final int wifiSetting = 0x7f0a00bf;

		public static final int wifiTag = 0x7f0a0027;

		public static final int wifi_channel = 0x7f0a00c5;

		public static final int wifi_level = 0x7f0a00c3;

		public static final int wifi_name = 0x7f0a00c1;

		public static final int wifi_static = 0x7f0a00c2;

		public static final int zoomMinusBtn = 0x7f0a0058;

		public static final int zoomPlusBtn = 0x7f0a0054;
	}

	public static final class layout {

		public static final int activity_wifi_list = 0x7f030000;

		public static final int add_direct_equipment = 0x7f030001;

		public static final int cameralist = 0x7f030002;

		public static final int cameralist_item = 0x7f030003;

		public static final int channelspinner = 0x7f030004;

		public static final int direct_history = 0x7f030005;

		public static final int direct_login = 0x7f030006;

		public static final int do_dialog = 0x7f030007;

		public static final int history = 0x7f030008;

		public static final int history_item = 0x7f030009;

		public static final int info = 0x7f03000a;

		public static final int item = 0x7f03000b;

		public static final int lay1 = 0x7f03000c;

		public static final int lay2 = 0x7f03000d;

		public static final int lay3 = 0x7f03000e;

		public static final int lay4 = 0x7f03000f;

		public static final int localnvr_login = 0x7f030010;

		public static final int login = 0x7f030011;

		public static final int main = 0x7f030012;

		public static final int menu_activity = 0x7f030013;

		public static final int more_activity = 0x7f030014;

		public static final int openfile = 0x7f030015;

		public static final int openfile_item = 0x7f030016;

		public static final int pblay1 = 0x7f030017;

		public static final int pblay2 = 0x7f030018;

		public static final int pblay3 = 0x7f030019;

		public static final int pblay4 = 0x7f03001a;

		public static final int pbtime_item = 0x7f03001b;

		public static final int pbvideoview = 0x7f03001c;

		public static final int program_log_activity = 0x7f03001d;

		public static final int push_activity = 0x7f03001e;

		public static final int setting = 0x7f03001f;

		public static final int smsauth = 0x7f030020;

		public static final int spiner_item_layout = 0x7f030021;

		public static final int spiner_window_layout = 0x7f030022;

		public static final int tabhost = 0x7f030023;

		public static final int twotabhost = 0x7f030024;

		public static final int videobackground = 0x7f030025;

		public static final int videoimage = 0x7f030026;

		public static final int videoview_activity = 0x7f030027;

		public static final int welcome = 0x7f030028;

		public static final int wifi_list_item = 0x7f030029;

		public static final int zero_height_layout = 0x7f03002a;
	}

	public static final class string {

		public static final int Accesstonetworkdata = 2131230886;

		public static final int Accountexpired = 2131230863;

		public static final int Accountlocked = 2131230862;

		public static final int Address = 2131230834;

		public static final int Authenticationing = 2131230887;

		public static final int AutoLogin = 2131230820;

		public static final int CAMERA_URL_INVALID = 2131230972;

		public static final int CAPTURE_ERROR = 2131230916;

		public static final int CONNECT_FAILED = 2131230919;

		public static final int CameraConnectionInformation = 2131230822;

		public static final int CameraNetworkInformation = 2131230823;

		public static final int CloseMic = 2131230877;

		public static final int ConFailed = 2131230981;

		public static final int Connected = 2131230939;

		public static final int ConnectionType = 2131230839;

		public static final int DSVR_ERR_CAM_WRONG = 2131230978;

		public static final int DSVR_ERR_DB_WRONG = 2131230977;

		public static final int DSVR_ERR_NO_ERR = 2131230975;

		public static final int DSVR_ERR_OTHERS = 2131230979;

		public static final int DSVR_ERR_PWD_WRONG = 2131230976;

		public static final int DirectCamera = 2131230806;

		public static final int Directted = 2131230837;

		public static final int Directting = 2131230836;

		public static final int Empty = 2131230965;

		public static final int EmptyString = 2131230771;

		public static final int Experience1 = 2131230817;

		public static final int Experience2 = 2131230818;

		public static final int GET_CAM_LIST_TIMEOUT = 2131230967;

		public static final int GET_SMS_INFO_ERR = 2131230980;

		public static final int GET_TIME_FAILURE = 2131230974;

		public static final int GetFirstData = 2131230888;

		public static final int HavePublicIP = 2131230830;

		public static final int IP_PORT_ILLEGAL = 2131230927;

		public static final int IntranetIP = 2131230829;

		public static final int IntranetUDPport = 2131230828;

		public static final int Ip_port = 2131230741;

		public static final int LANCamera = 2131230804;

		public static final int LOGIN_TIMEOUT = 2131230983;

		public static final int Large = 2131230768;

		public static final int Login = 2131230807;

		public static final int MICRO_OPEN_WARN = 2131230913;

		public static final int MICRO_SWITCH_ERROR = 2131230912;

		public static final int Middle = 2131230769;

		public static final int NOSUCH_ALGORITHM = 2131230971;

		public static final int NO_DITECT_CAMERA = 2131230988;

		public static final int NO_EMPTY = 2131230928;

		public static final int NO_LAN_CAMERA = 2131230985;

		public static final int NVR_NO_ONLINE = 2131230987;

		public static final int Networktype = 2131230833;

		public static final int No_Platform = 2131230986;

		public static final int OPENFILE_ERROR = 2131230918;

		public static final int OPERATION_ERROR = 2131230924;

		public static final int OpenMic = 2131230876;

		public static final int PLAYBACK_ERROR = 2131230923;

		public static final int PLAYBACK_FINISH = 2131230922;

		public static final int PLEASE_FIRST_SELECT_CAMERA = 2131230914;

		public static final int PLEASE_SELECT_ONLINE_CAMERA = 2131230915;

		public static final int Platform = 2131230805;

		public static final int PlatformOfNetworkInformation = 2131230824;

		public static final int PlaybackFinish = 2131230894;

		public static final int Playbackdynamicframe = 2131230890;

		public static final int Protocol = 2131230835;

		public static final int PublicIP = 2131230825;

		public static final int PublicTCPport = 2131230826;

		public static final int PublicUDPport = 2131230827;

		public static final int RECEIVE_DATA_TIMEOUT = 2131230982;

		public static final int RECORD_EMPTY = 2131230921;

		public static final int RECORD_ERROR = 2131230917;

		public static final int RECORD_USING = 2131230925;

		public static final int RefreshList = 2131230874;

		public static final int Refreshing = 2131230809;

		public static final int Remember = 2131230819;

		public static final int SOCKET_CLOSE = 2131230920;

		public static final int SOCKET_CRITICAL = 2131230969;

		public static final int SOCKET_IOEXCEPTION = 2131230968;

		public static final int SOCKET_TIMEOUT = 2131230973;

		public static final int SOUND_OPEN_WARN = 2131230911;

		public static final int SOUND_SWITCH_ERROR = 2131230910;

		public static final int SerialNumber = 2131230821;

		public static final int Small = 2131230770;

		public static final int StartPlayCamera = 2131230878;

		public static final int SuccessfulAuthentication = 2131230872;

		public static final int SuccessfulConnection = 2131230871;

		public static final int Sup = 2131230767;

		public static final int UDPIsAvailable = 2131230831;

		public static final int UDPandIP = 2131230832;

		public static final int UNKNOWN_ERROR = 2131230984;

		public static final int UNSUPPORTED_ENCODING = 2131230970;

		public static final int VideoExpand = 2131230929;

		public static final int VideoPlaybackisLimited = 2131230856;

		public static final int WIFI_CONN_ERR = 2131230926;

		public static final int __ = 2131230744;

		public static final int about = 2131230732;

		public static final int aboutText = 2131230940;

		public static final int account = 2131230726;

		public static final int accountsettings = 2131230802;

		public static final int add = 2131230746;

		public static final int addNewEntry = 2131230955;

		public static final int alreadyBiggst = 2131230930;

		public static final int analysis = 2131230942;

		public static final int app_name = 2131230720;

		public static final int attribute = 2131230810;

		public static final int back = 2131230738;

		public static final int beyondtime = 2131230868;

		public static final int bps = 2131230776;

		public static final int cameraAuthenticationFailure = 2131230854;

		public static final int cameraBeyondLife = 2131230864;

		public static final int cameraConnectionFailed = 2131230846;

		public static final int cameraDisconnect = 2131230853;

		public static final int cameraList = 2131230943;

		public static final int cameraNotAvailable = 2131230866;

		public static final int cameraOperationFailed = 2131230855;

		public static final int cancel = 2131230737;

		public static final int captureSuccess = 2131230752;

		public static final int changeNewPassword = 2131230959;

		public static final int changePasswordAlert = 2131230958;

		public static final int changePasswordFailure = 2131230961;

		public static final int changePasswordSucess = 2131230960;

		public static final int close = 2131230937;

		public static final int confirm = 2131230951;

		public static final int connException = 2131230800;

		public static final int continues = 2131230797;

		public static final int control = 2131230811;

		public static final int copy = 2131230840;

		public static final int copytext = 2131230898;

		public static final int current_camList = 2131230779;

		public static final int date = 2131230761;

		public static final int delete = 2131230736;

		public static final int deleteAlert = 2131230739;

		public static final int deleteTitle = 2131230952;

		public static final int deprecate = 2131230954;

		public static final int directAddr = 2131230781;

		public static final int directList = 2131230780;

		public static final int disallowrelogwatch = 2131230867;

		public static final int doText = 2131230843;

		public static final int done = 2131230734;

		public static final int edit = 2131230735;

		public static final int error = 2131230747;

		public static final int errorCode = 2131230861;

		public static final int exit = 2131230765;

		public static final int exitAlert = 2131230764;

		public static final int exitTitle = 2131230957;

		public static final int failedGetQuality = 2131230858;

		public static final int fileDir = 2131230786;

		public static final int flowAlert = 2131230799;

		public static final int fps = 2131230774;

		public static final int gesturelist = 2131230906;

		public static final int getQulity = 2131230889;

		public static final int getSMSAuthCode = 2131230794;

		public static final int getSMSAuthCodeAgain = 2131230796;

		public static final int getSMSAuthCodeFail = 2131230795;

		public static final int getVideoDay = 2131230895;

		public static final int getVideoMinutes = 2131230896;

		public static final int getVideoTime = 2131230897;

		public static final int getlistfailed = 2131230851;

		public static final int getmess = 2131230933;

		public static final int historyRecords = 2131230730;

		public static final int hour = 2131230762;

		public static final int iframeOnly = 2131230760;

		public static final int imageQuality = 2131230964;

		public static final int info = 2131230731;

		public static final int infoText = 2131230941;

		public static final int infoTitle = 2131230722;

		public static final int inputSMSAuthCode = 2131230793;

		public static final int invalidPassword = 2131230850;

		public static final int invalidPlatformAddress = 2131230852;

		public static final int invalidUsername = 2131230849;

		public static final int ip = 2131230742;

		public static final int landscape = 2131230903;

		public static final int list = 2131230724;

		public static final int listSuccess = 2131230873;

		public static final int localList = 2131230778;

		public static final int log = 2131230841;

		public static final int logging = 2131230808;

		public static final int loginFailure = 2131230963;

		public static final int loginSucess = 2131230962;

		public static final int manage = 2131230953;

		public static final int minute = 2131230763;

		public static final int more = 2131230813;

		public static final int motionOnly = 2131230759;

		public static final int multiChannelsChoice = 2131230725;

		public static final int name = 2131230945;

		public static final int nasList = 2131230784;

		public static final int networksettings = 2131230801;

		public static final int no = 2131230790;

		public static final int noHistory = 2131230740;

		public static final int noNetwork = 2131230757;

		public static final int noPermission = 2131230869;

		public static final int noWifi = 2131230935;

		public static final int nocamera = 2131230902;

		public static final int notAllowedPlay = 2131230865;

		public static final int nvrList = 2131230785;

		public static final int offline = 2131230950;

		public static final int ok = 2131230733;

		public static final int online = 2131230949;

		public static final int open = 2131230936;

		public static final int operation = 2131230812;

		public static final int others = 2131230948;

		public static final int palatformDisconnect = 2131230847;

		public static final int palatformLogin = 2131230870;

		public static final int palatformLoginFailed = 2131230848;

		public static final int password = 2131230728;

		public static final int pause = 2131230892;

		public static final int picQualityErr = 2131230772;

		public static final int picQualitySetErr = 2131230773;

		public static final int picture = 2131230893;

		public static final int platformConnectitonFailed = 2131230845;

		public static final int platformList = 2131230777;

		public static final int play = 2131230815;

		public static final int port = 2131230743;

		public static final int ptzGestureExplain = 2131230909;

		public static final int ptzOrder = 2131230880;

		public static final int ptzgesture = 2131230905;

		public static final int push = 2131230907;

		public static final int quality = 2131230816;

		public static final int qulityinfo = 2131230900;

		public static final int realTimePlayingisLimited = 2131230857;

		public static final int recordFailure = 2131230754;

		public static final int recordStart = 2131230753;

		public static final int recordStop = 2131230755;

		public static final int recoveryVertical = 2131230901;

		public static final int refresh = 2131230723;

		public static final int relay = 2131230838;

		public static final int requestListing = 2131230875;

		public static final int res = 2131230775;

		public static final int resume = 2131230891;

		public static final int rootDir = 2131230787;

		public static final int sdList = 2131230783;

		public static final int search = 2131230842;

		public static final int seek = 2131230956;

		public static final int server = 2131230729;

		public static final int serverList = 2131230782;

		public static final int serverlist = 2131230947;

		public static final int servername = 2131230946;

		public static final int setCamera = 2131230944;

		public static final int settingQuality = 2131230881;

		public static final int settings = 2131230721;

		public static final int settingsucc = 2131230932;

		public static final int smsAuth = 2131230791;

		public static final int smsAuthFail = 2131230792;

		public static final int speed = 2131230758;

		public static final int startAudio = 2131230884;

		public static final int startVideo = 2131230882;

		public static final int stopAudio = 2131230885;

		public static final int stopVideo = 2131230883;

		public static final int stopplay = 2131230879;

		public static final int switchWIFI = 2131230798;

		public static final int switch_off = 2131230990;

		public static final int switch_on = 2131230989;

		public static final int switchaccount = 2131230803;

		public static final int sysGestureExplain = 2131230908;

		public static final int sysgesture = 2131230904;

		public static final int systemError = 2131230844;

		public static final int time = 2131230814;

		public static final int unablegetCameraInfo = 2131230859;

		public static final int upperDir = 2131230788;

		public static final int useCustomServer = 2131230745;

		public static final int username = 2131230727;

		public static final int videoQueryFailed = 2131230860;

		public static final int waitingForCertification = 2131230750;

		public static final int waitingForConnection = 2131230749;

		public static final int waitingForList = 2131230748;

		public static final int waitingForMedia = 2131230751;

		public static final int warn = 2131230766;

		public static final int warnQulity = 2131230899;

		public static final int warntab = 2131230966;

		public static final int watting = 2131230934;

		public static final int wifiSwitch = 2131230938;

		public static final int yes = 2131230789;

		public static final int zoomAlertWhenSingle = 2131230756;

		public static final int zoominvalid = 2131230931;
	}

	public static final class style {

		public static final int Switch = 0x7f090000;

		public static final int dialog2 = 0x7f090001;
	}

	public static final class styleable {

		public static final int SwitchButton_switchMinWidth = 0x00000006;

		public static final int SwitchButton_switchPadding = 0x00000007;

		public static final int SwitchButton_switchTextAppearance = 0x00000005;

		public static final int SwitchButton_textOff = 0x00000003;

		public static final int SwitchButton_textOn = 0x00000002;

		public static final int SwitchButton_thumb = 0x00000000;

		public static final int SwitchButton_thumbTextPadding = 0x00000004;

		public static final int SwitchButton_track = 0x00000001;

		public static final int Switch_Style_switchStyle = 0;

		public static final int TextAppearance_textAllCaps = 0x00000007;

		public static final int TextAppearance_textColor = 0;

		public static final int TextAppearance_textColorHighlight = 0x00000004;

		public static final int TextAppearance_textColorHint = 0x00000005;

		public static final int TextAppearance_textColorLink = 0x00000006;

		public static final int TextAppearance_textSize = 1;

		public static final int TextAppearance_textStyle = 2;

		public static final int TextAppearance_typeface = 3;

		public static final int[] SwitchButton = { 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005,
				0x7f010006, 0x7f010007, 0x7f010008 };

		public static final int[] Switch_Style = { 0x7f010000 };

		public static final int[] TextAppearance = { 0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d,
				0x7f01000e, 0x7f01000f, 0x7f010010 };
	}

	public static final class xml {

		public static final int serverlist = 0x7f050000;
	}
}
