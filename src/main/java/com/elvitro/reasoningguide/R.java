package com.elvitro.reasoningguide;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int black_bg=0x7f040003;
        public static final int dots_background=0x7f040000;
        public static final int highlight=0x7f040002;
        public static final int moreapps_black_bg=0x7f040004;
        public static final int userlinecolor=0x7f040001;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
    }
    public static final class drawable {
        public static final int aptitude=0x7f020000;
        public static final int arrow=0x7f020001;
        public static final int background=0x7f020002;
        public static final int background_image=0x7f020003;
        public static final int background_pupup_btn=0x7f020004;
        public static final int bg=0x7f020005;
        public static final int book=0x7f020006;
        public static final int bookmark=0x7f020007;
        public static final int border_style=0x7f020008;
        public static final int button_bg=0x7f020009;
        public static final int canvasbg_color=0x7f02000a;
        public static final int clocks=0x7f02000b;
        public static final int cubes=0x7f02000c;
        public static final int down=0x7f02000d;
        public static final int explaination=0x7f02000e;
        public static final int explanation_border=0x7f02000f;
        public static final int file=0x7f020010;
        public static final int finish=0x7f020011;
        public static final int folder=0x7f020012;
        public static final int formula=0x7f020013;
        public static final int formulass=0x7f020014;
        public static final int fractions=0x7f020015;
        public static final int go=0x7f020016;
        public static final int headerstyle1=0x7f020017;
        public static final int headerstyle2=0x7f020018;
        public static final int ic_launcher=0x7f020019;
        public static final int icon_rsng=0x7f02001a;
        public static final int info=0x7f02001b;
        public static final int keyicon=0x7f02001c;
        public static final int layoutstyle1=0x7f02001d;
        public static final int links_icon=0x7f02001e;
        public static final int mail=0x7f02001f;
        public static final int mainbackground=0x7f020020;
        public static final int more_info=0x7f020021;
        public static final int next=0x7f020022;
        public static final int nextss=0x7f020023;
        public static final int nexttt=0x7f020024;
        public static final int popupbackground=0x7f020025;
        public static final int prev=0x7f020026;
        public static final int prevv=0x7f020027;
        public static final int radiobg_color=0x7f020028;
        public static final int radiobg_wrong=0x7f020029;
        public static final int refresh=0x7f02002a;
        public static final int settings_icon=0x7f02002b;
        public static final int share=0x7f02002c;
        public static final int sms=0x7f02002d;
        public static final int solutions=0x7f02002e;
        public static final int unmark=0x7f02002f;
        public static final int up=0x7f020030;
        public static final int ur=0x7f020031;
        public static final int work=0x7f020032;
    }
    public static final class id {
        public static final int action_settings=0x7f09005a;
        public static final int adView=0x7f09003c;
        public static final int ad_holder=0x7f09003e;
        public static final int canvas=0x7f09003b;
        public static final int framelayout=0x7f090000;
        public static final int gridView=0x7f090028;
        public static final int home_layout=0x7f09003d;
        public static final int ivBookMarkIcon=0x7f090023;
        public static final int ivExplain=0x7f09002c;
        public static final int ivFormula=0x7f09002a;
        public static final int ivGo=0x7f09002b;
        public static final int ivWork=0x7f09002d;
        public static final int ivnextques=0x7f090033;
        public static final int ivprevques=0x7f090032;
        public static final int ivreset=0x7f090031;
        public static final int ivsendpop=0x7f09003a;
        public static final int lBookmark=0x7f090022;
        public static final int lMail=0x7f090026;
        public static final int lSMS=0x7f090027;
        public static final int lShare=0x7f090025;
        public static final int llmainlayout=0x7f09002f;
        public static final int lmain=0x7f09004d;
        public static final int lpickateam=0x7f09001d;
        public static final int lvbookmark=0x7f09001c;
        public static final int radioOptions=0x7f090034;
        public static final int rbAoption=0x7f090035;
        public static final int rbBoption=0x7f090036;
        public static final int rbCoption=0x7f090037;
        public static final int rbDoption=0x7f090038;
        public static final int svmain=0x7f09002e;
        public static final int tvAnalogies=0x7f09003f;
        public static final int tvAnalyzingArguments=0x7f090040;
        public static final int tvAptitude=0x7f090020;
        public static final int tvArguments=0x7f09004b;
        public static final int tvArtificialLanguage=0x7f090041;
        public static final int tvBookMark=0x7f090002;
        public static final int tvCauseandEffect=0x7f090042;
        public static final int tvConclusions=0x7f09004c;
        public static final int tvCourseofAction=0x7f090043;
        public static final int tvDeleteBookMark=0x7f090024;
        public static final int tvEssentialPart=0x7f090044;
        public static final int tvExplanation=0x7f090039;
        public static final int tvFinish=0x7f090059;
        public static final int tvFormulas=0x7f09001f;
        public static final int tvHeaderText=0x7f090001;
        public static final int tvHeading=0x7f09004e;
        public static final int tvIncorrectAns=0x7f090053;
        public static final int tvInterest=0x7f09000b;
        public static final int tvLetterandsymbol=0x7f090045;
        public static final int tvLogicalGames=0x7f090046;
        public static final int tvLogicalProblems=0x7f090047;
        public static final int tvMakingJudgments=0x7f090048;
        public static final int tvMatchingdefns=0x7f090049;
        public static final int tvNextQus=0x7f090058;
        public static final int tvNumberSeries=0x7f09004a;
        public static final int tvPrevQus=0x7f090057;
        public static final int tvQuestion=0x7f090030;
        public static final int tvQuestionsskipped=0x7f090052;
        public static final int tvReasoning=0x7f090021;
        public static final int tvTest1=0x7f09001a;
        public static final int tvTest2=0x7f09001b;
        public static final int tvTimeLeft=0x7f090056;
        public static final int tvTimeLeftHeading=0x7f090055;
        public static final int tvTimeTaken=0x7f090051;
        public static final int tvTimeUpHeading=0x7f09004f;
        public static final int tvages=0x7f090003;
        public static final int tvareas=0x7f090004;
        public static final int tvaverages=0x7f090005;
        public static final int tvboatstreams=0x7f090006;
        public static final int tvcalendar=0x7f090007;
        public static final int tvclocks=0x7f090008;
        public static final int tvformulaConcepts=0x7f09001e;
        public static final int tvfractions=0x7f090009;
        public static final int tvhcmlcf=0x7f09000a;
        public static final int tvmixtures=0x7f09000c;
        public static final int tvnumbers=0x7f09000d;
        public static final int tvpartnerships=0x7f09000e;
        public static final int tvpercentages=0x7f09000f;
        public static final int tvpermutations=0x7f090010;
        public static final int tvpipes=0x7f090011;
        public static final int tvprobability=0x7f090012;
        public static final int tvprofitloss=0x7f090013;
        public static final int tvquestionnumber=0x7f090029;
        public static final int tvraces=0x7f090014;
        public static final int tvratios=0x7f090015;
        public static final int tvreview=0x7f090054;
        public static final int tvscore=0x7f090050;
        public static final int tvseries=0x7f090016;
        public static final int tvtimedistance=0x7f090017;
        public static final int tvtimework=0x7f090018;
        public static final int tvtrains=0x7f090019;
    }
    public static final class layout {
        public static final int allquestions=0x7f030000;
        public static final int aptitudelist=0x7f030001;
        public static final int bookmarkpopup=0x7f030002;
        public static final int formulas=0x7f030003;
        public static final int menu=0x7f030004;
        public static final int options=0x7f030005;
        public static final int quespop=0x7f030006;
        public static final int questions=0x7f030007;
        public static final int reasoninglist=0x7f030008;
        public static final int score=0x7f030009;
        public static final int tests=0x7f03000a;
        public static final int text=0x7f03000b;
    }
    public static final class menu {
        public static final int main=0x7f080000;
    }
    public static final class string {
        public static final int action_settings=0x7f060001;
        public static final int app_name=0x7f060000;
        public static final int hello_world=0x7f060002;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
        public static final int Theme_CustomAlertDialog=0x7f070002;
    }
}
