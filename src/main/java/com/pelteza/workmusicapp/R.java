package com.pelteza.workmusicapp;

@SuppressWarnings("all")
public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int black=0x7f050000;
        public static final int blue=0x7f050001;
        public static final int red=0x7f050002;
    }
    public static final class dimen {
        public static final int padding_large=0x7f060002;
        public static final int padding_medium=0x7f060001;
        public static final int padding_small=0x7f060000;
    }
    public static final class drawable {
        public static final int androidicon=0x7f020000;
        public static final int background=0x7f020001;
        public static final int backgroundrelax=0x7f020002;
        public static final int backgroundrelaxbig=0x7f020003;
        public static final int ic_action_search=0x7f020004;
        public static final int ic_launcher=0x7f020005;
        public static final int waterfall=0x7f020006;
    }
    public static final class id {
        public static final int applybutton=0x7f0a0009;
        public static final int beachnoisebutton=0x7f0a0008;
        public static final int brownnoisebutton=0x7f0a000d;
        public static final int forevercheckbox=0x7f0a0002;
        public static final int forrestbirdsbutton=0x7f0a0003;
        public static final int imageView1=0x7f0a0000;
        public static final int menu_settings=0x7f0a000f;
        public static final int oneminutecheckbox=0x7f0a0001;
        public static final int pinknoisebutton=0x7f0a000e;
        public static final int porchrelaxation=0x7f0a0004;
        public static final int rainbutton=0x7f0a0005;
        public static final int stopbutton=0x7f0a000a;
        public static final int summernightrainbutton=0x7f0a0007;
        public static final int tribaldrumsbutton=0x7f0a0006;
        public static final int waterfallbutton=0x7f0a000b;
        public static final int whitenoisebutton=0x7f0a000c;
    }
    public static final class layout {
        public static final int activity_start_page=0x7f030000;
    }
    public static final class menu {
        public static final int activity_main=0x7f090000;
        public static final int activity_settings_page=0x7f090001;
        public static final int activity_start_page=0x7f090002;
    }
    public static final class raw {
        public static final int beachsongshortwavfinal=0x7f040000;
        public static final int brownnoise=0x7f040001;
        public static final int forrestbirdsshortwav=0x7f040002;
        public static final int pinknoiseshortwavfinal=0x7f040003;
        public static final int porchrelaxationshortfinal=0x7f040004;
        public static final int rainshortfinal=0x7f040005;
        public static final int summernightrainshortfinal=0x7f040006;
        public static final int tribaldrumsshortwavfinal=0x7f040007;
        public static final int waterfallwavshortfinal=0x7f040008;
        public static final int whitenoiseshortwavfinal=0x7f040009;
    }
    public static final class string {
        public static final int app_name=0x7f070000;
        public static final int hello_world=0x7f070001;
        public static final int menu_settings=0x7f070002;
        public static final int title_activity_main=0x7f070003;
        public static final int title_activity_settings_page=0x7f070005;
        public static final int title_activity_start_page=0x7f070004;
    }
    public static final class style {
        public static final int AppTheme=0x7f080000;
    }
}
