package com.dorrarix.chalupyachaty;

public final class R {
	public static final class anim {
		public static final int slide_in_top=0x7f040000;
		public static final int slide_out_top=0x7f040001;
	}
	public static final class attr {
		public static final int abstractWheelViewStyle=0x7f01000b;
		public static final int behindOffset=0x7f01000f;
		public static final int behindScrollScale=0x7f010011;
		public static final int behindWidth=0x7f010010;
		public static final int fadeDegree=0x7f010017;
		public static final int fadeEnabled=0x7f010016;
		public static final int isAllVisible=0x7f010001;
		public static final int isCyclic=0x7f010008;
		public static final int itemOffsetPercent=0x7f010002;
		public static final int itemsDimmedAlpha=0x7f010007;
		public static final int itemsPadding=0x7f010003;
		public static final int mode=0x7f01000c;
		public static final int selectionDivider=0x7f010006;
		public static final int selectionDividerActiveAlpha=0x7f010005;
		public static final int selectionDividerDimmedAlpha=0x7f010004;
		public static final int selectionDividerHeight=0x7f010009;
		public static final int selectionDividerWidth=0x7f01000a;
		public static final int selectorDrawable=0x7f010019;
		public static final int selectorEnabled=0x7f010018;
		public static final int shadowDrawable=0x7f010014;
		public static final int shadowWidth=0x7f010015;
		public static final int touchModeAbove=0x7f010012;
		public static final int touchModeBehind=0x7f010013;
		public static final int viewAbove=0x7f01000d;
		public static final int viewBehind=0x7f01000e;
		public static final int visibleItems=0x7f010000;
	}
	public static final class color {
		public static final int brown_dark=0x7f080000;
		public static final int brown_darkest=0x7f080003;
		public static final int brown_light=0x7f080001;
		public static final int brown_lightest=0x7f080002;
		public static final int grey_dark=0x7f080004;
		public static final int grey_light=0x7f080005;
	}
	public static final class dimen {
		public static final int activity_horizontal_margin=0x7f090000;
		public static final int activity_vertical_margin=0x7f090001;
		public static final int shadow_width=0x7f090002;
		public static final int slidingmenu_offset=0x7f090003;
	}
	public static final class drawable {
		public static final int animals_no=0x7f020000;
		public static final int animals_yes=0x7f020001;
		public static final int btn_menu=0x7f020002;
		public static final int dashed=0x7f020003;
		public static final int favorites_add=0x7f020004;
		public static final int favorites_remove=0x7f020005;
		public static final int gallery=0x7f020006;
		public static final int home=0x7f020007;
		public static final int ic_launcher=0x7f020008;
		public static final int list_item_bg=0x7f020009;
		public static final int logo=0x7f02000a;
		public static final int mail=0x7f02000b;
		public static final int man=0x7f02000c;
		public static final int map=0x7f02000d;
		public static final int no_image=0x7f02000e;
		public static final int selector_button_transparent=0x7f02000f;
		public static final int selector_menu_button_dark=0x7f020010;
		public static final int selector_menu_button_light=0x7f020011;
		public static final int shadow_left=0x7f020012;
		public static final int smiley=0x7f020013;
		public static final int smoking_no=0x7f020014;
		public static final int smoking_yes=0x7f020015;
		public static final int star=0x7f020016;
		public static final int star_gray=0x7f020017;
		public static final int txt_header_bg=0x7f020018;
		public static final int txt_header_bottom_line_bg=0x7f020019;
		public static final int web=0x7f02001a;
		public static final int wheel_bg_hor=0x7f02001b;
		public static final int wheel_bg_ver=0x7f02001c;
		public static final int wheel_val=0x7f02001d;
		public static final int wifi_no=0x7f02001e;
		public static final int wifi_yes=0x7f02001f;
		public static final int world=0x7f020020;
	}
	public static final class id {
		public static final int btnAboutApp=0x7f07006a;
		public static final int btnAction=0x7f070064;
		public static final int btnAddObject=0x7f070069;
		public static final int btnBeskydy=0x7f07006b;
		public static final int btnBileKarpaty=0x7f07006c;
		public static final int btnCeskeSvicarsko=0x7f07006d;
		public static final int btnCeskyRaj=0x7f07006e;
		public static final int btnContest=0x7f070068;
		public static final int btnEmail=0x7f070021;
		public static final int btnFavorite=0x7f070007;
		public static final int btnFavorites=0x7f070067;
		public static final int btnJavorniky=0x7f070080;
		public static final int btnJeseniky=0x7f07006f;
		public static final int btnJizerskeHory=0x7f070070;
		public static final int btnJizniCechy=0x7f070071;
		public static final int btnJizniMorava=0x7f070072;
		public static final int btnJizniSlovensko=0x7f070081;
		public static final int btnKrkonose=0x7f070073;
		public static final int btnKrusneHory=0x7f070074;
		public static final int btnLastMinute=0x7f070065;
		public static final int btnLuzickeHory=0x7f070075;
		public static final int btnMalaFatra=0x7f070082;
		public static final int btnNizkeTatry=0x7f070083;
		public static final int btnOkoliPrahy=0x7f070076;
		public static final int btnOpenGallery=0x7f070027;
		public static final int btnOpenWebDetail=0x7f070025;
		public static final int btnOrava=0x7f070084;
		public static final int btnOrlickeHory=0x7f070077;
		public static final int btnSend=0x7f070059;
		public static final int btnSeverniCechy=0x7f070078;
		public static final int btnSeverniMoravaASlezsko=0x7f070079;
		public static final int btnShowOnMap=0x7f070029;
		public static final int btnStredniCechy=0x7f07007a;
		public static final int btnStredniMorava=0x7f07007b;
		public static final int btnSumava=0x7f07007c;
		public static final int btnToggleMenu=0x7f070005;
		public static final int btnVelkaFarta=0x7f070085;
		public static final int btnVychodniCechy=0x7f07007d;
		public static final int btnVysocina=0x7f07007e;
		public static final int btnVysokeTatry=0x7f070086;
		public static final int btnWebDetailExt=0x7f070023;
		public static final int btnWeekends=0x7f070066;
		public static final int btnZapadniCechy=0x7f07007f;
		public static final int calendar=0x7f070009;
		public static final int etxtAnswer=0x7f070058;
		public static final int etxtCity=0x7f070056;
		public static final int etxtEmail=0x7f070055;
		public static final int etxtName=0x7f070054;
		public static final int etxtPhone=0x7f070057;
		public static final int etxtSurname=0x7f070053;
		public static final int fullscreen=0x7f070003;
		public static final int imgAnimals=0x7f07005e;
		public static final int imgCabinImage=0x7f07000a;
		public static final int imgInternet=0x7f070060;
		public static final int imgSmoking=0x7f07005f;
		public static final int imgThumb=0x7f07005a;
		public static final int layoutAnimals=0x7f070017;
		public static final int layoutBasicInfo=0x7f07000c;
		public static final int layoutBath=0x7f070037;
		public static final int layoutBedroom=0x7f070031;
		public static final int layoutBonfire=0x7f070042;
		public static final int layoutButtons=0x7f070063;
		public static final int layoutChildrenBed=0x7f070039;
		public static final int layoutContacts=0x7f07001d;
		public static final int layoutContent=0x7f070008;
		public static final int layoutContest=0x7f070051;
		public static final int layoutCoordinates=0x7f07002a;
		public static final int layoutEmail=0x7f070020;
		public static final int layoutExterier=0x7f07003f;
		public static final int layoutGardenBig=0x7f07004c;
		public static final int layoutGardenSmall=0x7f07004a;
		public static final int layoutGrill=0x7f070044;
		public static final int layoutInnerFireplace=0x7f07003d;
		public static final int layoutInterier=0x7f07002c;
		public static final int layoutInternet=0x7f070019;
		public static final int layoutKitchen=0x7f07002d;
		public static final int layoutLivingRoom=0x7f07002f;
		public static final int layoutLongDesc=0x7f070011;
		public static final int layoutOpenGallery=0x7f070026;
		public static final int layoutOpenWebDetail=0x7f070024;
		public static final int layoutOuterFireplace=0x7f070040;
		public static final int layoutParkingSlots=0x7f07004e;
		public static final int layoutPeopleCapacity=0x7f070013;
		public static final int layoutPhone=0x7f07001e;
		public static final int layoutPriceCategory=0x7f07001b;
		public static final int layoutRating=0x7f07005d;
		public static final int layoutSauna=0x7f070048;
		public static final int layoutShortDesc=0x7f07000f;
		public static final int layoutShowOnMap=0x7f070028;
		public static final int layoutShower=0x7f070035;
		public static final int layoutSmoking=0x7f070015;
		public static final int layoutStars=0x7f07001c;
		public static final int layoutSwimmingPool=0x7f070046;
		public static final int layoutTelevision=0x7f07003b;
		public static final int layoutToilet=0x7f070033;
		public static final int layoutWebDetailExt=0x7f070022;
		public static final int left=0x7f070000;
		public static final int margin=0x7f070002;
		public static final int right=0x7f070001;
		public static final int selected_view=0x7f070004;
		public static final int slidingmenumain=0x7f070087;
		public static final int txtAnimals=0x7f070018;
		public static final int txtBath=0x7f070038;
		public static final int txtBedroom=0x7f070032;
		public static final int txtBonfire=0x7f070043;
		public static final int txtCabinName=0x7f07000b;
		public static final int txtChildrenBed=0x7f07003a;
		public static final int txtCoordinates=0x7f07002b;
		public static final int txtEmpty=0x7f070050;
		public static final int txtGardenBig=0x7f07004d;
		public static final int txtGardenSmall=0x7f07004b;
		public static final int txtGrill=0x7f070045;
		public static final int txtHeader=0x7f070006;
		public static final int txtInnerFireplace=0x7f07003e;
		public static final int txtInternet=0x7f07001a;
		public static final int txtKitchen=0x7f07002e;
		public static final int txtLivingRoom=0x7f070030;
		public static final int txtLongDesc=0x7f070012;
		public static final int txtName=0x7f07005b;
		public static final int txtOuterFireplace=0x7f070041;
		public static final int txtParkingSlots=0x7f07004f;
		public static final int txtPeopleCapacity=0x7f070014;
		public static final int txtPhone=0x7f07001f;
		public static final int txtQuestion=0x7f070052;
		public static final int txtRegion=0x7f07000d;
		public static final int txtRegionName=0x7f07005c;
		public static final int txtSauna=0x7f070049;
		public static final int txtShortDesc=0x7f070010;
		public static final int txtShower=0x7f070036;
		public static final int txtSmoking=0x7f070016;
		public static final int txtSwimmingPool=0x7f070047;
		public static final int txtTelevision=0x7f07003c;
		public static final int txtToilet=0x7f070034;
		public static final int txtType=0x7f07000e;
		public static final int wheelHrs=0x7f070061;
		public static final int wheelMins=0x7f070062;
	}
	public static final class layout {
		public static final int action_bar_main=0x7f030000;
		public static final int activity_main=0x7f030001;
		public static final int dialog_calendar=0x7f030002;
		public static final int fragment_about_app=0x7f030003;
		public static final int fragment_cabin_detail=0x7f030004;
		public static final int fragment_cabin_list=0x7f030005;
		public static final int fragment_contest=0x7f030006;
		public static final int list_header=0x7f030007;
		public static final int list_item_cabin=0x7f030008;
		public static final int preferences_dialog_timepicker=0x7f030009;
		public static final int sliding_menu=0x7f03000a;
		public static final int slidingmenumain=0x7f03000b;
	}
	public static final class string {
		public static final int app_name=0x7f050000;
		public static final int upper_h=0x7f050001;
		public static final int upper_m=0x7f050002;
	}
	public static final class style {
		public static final int AppBaseTheme=0x7f060000;
		public static final int AppTheme=0x7f060001;
		public static final int MyActionBar = 0x7F060002;
		public static final int MyActionBarTitleText = 0x7F060003;
	}
	public static final class styleable {
		
		public static final int AbstractWheelView_visibleItems=0;
		public static final int AbstractWheelView_isAllVisible=1;
		public static final int AbstractWheelView_itemOffsetPercent=2;
		public static final int AbstractWheelView_itemsPadding=3;
		public static final int AbstractWheelView_selectionDividerDimmedAlpha=4;
		public static final int AbstractWheelView_selectionDividerActiveAlpha=5;
		public static final int AbstractWheelView_selectionDivider=6;
		public static final int AbstractWheelView_itemsDimmedAlpha=7;
		public static final int AbstractWheelView_isCyclic=8;
		public static final int[]AbstractWheelView=new int[]{
			0x7f010000,
			0x7f010001,
			0x7f010002,
			0x7f010003,
			0x7f010004,
			0x7f010005,
			0x7f010006,
			0x7f010007,
			0x7f010008
		};
		public static final int WheelHorizontalView_selectionDividerWidth=0;
		public static final int[]WheelHorizontalView=new int[]{
			0x7f01000a
		};
		public static final int WheelVerticalView_selectionDividerHeight=0;
		public static final int[]WheelVerticalView=new int[]{
			0x7f010009
		};
        public static final int[] SlidingMenu= {0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016, 0x7f010017, 0x7f010018, 0x7f010019};
		public static final int SlidingMenu_mode=0;
		public static final int SlidingMenu_viewAbove=1;
		public static final int SlidingMenu_viewBehind=2;
		public static final int SlidingMenu_behindOffset=3;
		public static final int SlidingMenu_behindWidth=4;
		public static final int SlidingMenu_behindScrollScale=5;
		public static final int SlidingMenu_touchModeAbove=6;
		public static final int SlidingMenu_touchModeBehind=7;
		public static final int SlidingMenu_shadowDrawable=8;
		public static final int SlidingMenu_shadowWidth=9;
		public static final int SlidingMenu_fadeEnabled=10;
		public static final int SlidingMenu_fadeDegree=11;
		public static final int SlidingMenu_selectorEnabled=12;
		public static final int SlidingMenu_selectorDrawable=13;
		
	}
}
