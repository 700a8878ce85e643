package com.cynorix.mobile.android.mirivik;

/**
 * Android resource ids referenced by the today mode module.
 */
public final class MiriVikResIds {

    /**
     * Each field name is its own value written in hex. For example, 2131886135 is 0x7f120037, so a
     * name and its value must always change together.
     */
    public static int res7f120037 = 2131886135;
    public static int res7f120490 = 2131887248;
    public static int res7f120fba = 2131890106;
    public static int res7f12139f = 2131891103;
    public static int res7f120085 = 2131886213;
    public static int res7f120492 = 2131887250;
    public static int res7f12104e = 2131890254;
    public static int res7f1213a0 = 2131891104;
    public static int res7f120115 = 2131886357;
    public static int res7f1204ca = 2131887306;
    public static int res7f1210d7 = 2131890391;
    public static int res7f1213c0 = 2131891136;
    public static int res7f120123 = 2131886371;
    public static int res7f1204cd = 2131887309;
    public static int res7f1210f7 = 2131890423;
    public static int res7f1213c1 = 2131891137;
    public static int res7f12013b = 2131886395;
    public static int res7f120524 = 2131887396;
    public static int res7f121143 = 2131890499;
    public static int res7f1214ab = 2131891371;
    public static int res7f12013c = 2131886396;
    public static int res7f120552 = 2131887442;
    public static int res7f121145 = 2131890501;
    public static int res7f1214c1 = 2131891393;
    public static int res7f120143 = 2131886403;
    public static int res7f120575 = 2131887477;
    public static int res7f121146 = 2131890502;
    public static int res7f121545 = 2131891525;
    public static int res7f120152 = 2131886418;
    public static int res7f12057e = 2131887486;
    public static int res7f121147 = 2131890503;
    public static int res7f12159e = 2131891614;
    public static int res7f120153 = 2131886419;
    public static int res7f120582 = 2131887490;
    public static int res7f121161 = 2131890529;
    public static int res7f1215b3 = 2131891635;
    public static int res7f120154 = 2131886420;
    public static int res7f120583 = 2131887491;
    public static int res7f1211b9 = 2131890617;
    public static int res7f1215ca = 2131891658;
    public static int res7f120157 = 2131886423;
    public static int res7f12058b = 2131887499;
    public static int res7f12122d = 2131890733;
    public static int res7f12161a = 2131891738;
    public static int res7f120158 = 2131886424;
    public static int res7f12059b = 2131887515;
    public static int res7f121248 = 2131890760;
    public static int res7f12015a = 2131886426;
    public static int res7f1205be = 2131887550;
    public static int res7f121257 = 2131890775;
    public static int res7f12015b = 2131886427;
    public static int res7f12061d = 2131887645;
    public static int res7f121258 = 2131890776;
    public static int res7f12015c = 2131886428;
    public static int res7f120703 = 2131887875;
    public static int res7f121259 = 2131890777;
    public static int res7f12023a = 2131886650;
    public static int res7f1207f4 = 2131888116;
    public static int res7f12125a = 2131890778;
    public static int res7f12023e = 2131886654;
    public static int res7f120819 = 2131888153;
    public static int res7f12125b = 2131890779;
    public static int res7f120243 = 2131886659;
    public static int res7f12081a = 2131888154;
    public static int res7f12125e = 2131890782;
    public static int res7f120244 = 2131886660;
    public static int res7f120846 = 2131888198;
    public static int res7f121260 = 2131890784;
    public static int res7f120255 = 2131886677;
    public static int res7f120855 = 2131888213;
    public static int res7f121261 = 2131890785;
    public static int res7f1202ae = 2131886766;
    public static int res7f12088d = 2131888269;
    public static int res7f121262 = 2131890786;
    public static int res7f1202c4 = 2131886788;
    public static int res7f12089a = 2131888282;
    public static int res7f121287 = 2131890823;
    public static int res7f1202fe = 2131886846;
    public static int res7f1208cc = 2131888332;
    public static int res7f121288 = 2131890824;
    public static int res7f1202ff = 2131886847;
    public static int res7f1208f6 = 2131888374;
    public static int res7f121289 = 2131890825;
    public static int res7f120321 = 2131886881;
    public static int res7f1208ff = 2131888383;
    public static int res7f12128a = 2131890826;
    public static int res7f120326 = 2131886886;
    public static int res7f12092e = 2131888430;
    public static int res7f1212a4 = 2131890852;

    /**
     * This second run stays in the same 0x7f12 range. For example, 0x7f120401 is 2131887105. Order
     * within the class carries no meaning, because each field is read by name.
     */
    public static int res7f120401 = 2131887105;
    public static int res7f120934 = 2131888436;
    public static int res7f1212a6 = 2131890854;
    public static int res7f12045c = 2131887196;
    public static int res7f120973 = 2131888499;
    public static int res7f1212a7 = 2131890855;
    public static int res7f120476 = 2131887222;
    public static int res7f120974 = 2131888500;
    public static int res7f1212a8 = 2131890856;
    public static int res7f120477 = 2131887223;
    public static int res7f120976 = 2131888502;
    public static int res7f1212b1 = 2131890865;
    public static int res7f120478 = 2131887224;
    public static int res7f120977 = 2131888503;
    public static int res7f1212b2 = 2131890866;
    public static int res7f120479 = 2131887225;
    public static int res7f120978 = 2131888504;
    public static int res7f121308 = 2131890952;
    public static int res7f12047a = 2131887226;
    public static int res7f120979 = 2131888505;
    public static int res7f121352 = 2131891026;
    public static int res7f12047b = 2131887227;
    public static int res7f120980 = 2131888512;
    public static int res7f121356 = 2131891030;
    public static int res7f12047c = 2131887228;
    public static int res7f120991 = 2131888529;
    public static int res7f121357 = 2131891031;
    public static int res7f12047d = 2131887229;
    public static int res7f120992 = 2131888530;
    public static int res7f12135a = 2131891034;
    public static int res7f12047e = 2131887230;
    public static int res7f120993 = 2131888531;
    public static int res7f12135b = 2131891035;
    public static int res7f120480 = 2131887232;
    public static int res7f12099c = 2131888540;
    public static int res7f121360 = 2131891040;
    public static int res7f120481 = 2131887233;
    public static int res7f1209a3 = 2131888547;
    public static int res7f121361 = 2131891041;
    public static int res7f120482 = 2131887234;
    public static int res7f1209ad = 2131888557;
    public static int res7f121362 = 2131891042;
    public static int res7f120483 = 2131887235;
    public static int res7f1209b3 = 2131888563;
    public static int res7f121363 = 2131891043;
    public static int res7f120485 = 2131887237;
    public static int res7f120ccd = 2131889357;
    public static int res7f121369 = 2131891049;
    public static int res7f120486 = 2131887238;
    public static int res7f120db5 = 2131889589;
    public static int res7f12136b = 2131891051;
    public static int res7f120487 = 2131887239;
    public static int res7f120dc3 = 2131889603;
    public static int res7f121370 = 2131891056;
    public static int res7f120488 = 2131887240;
    public static int res7f120e08 = 2131889672;
    public static int res7f121371 = 2131891057;
    public static int res7f120489 = 2131887241;
    public static int res7f120e53 = 2131889747;
    public static int res7f121372 = 2131891058;
    public static int res7f12048a = 2131887242;
    public static int res7f120e54 = 2131889748;
    public static int res7f121373 = 2131891059;
    public static int res7f12048b = 2131887243;
    public static int res7f120e57 = 2131889751;
    public static int res7f121374 = 2131891060;
    public static int res7f12048c = 2131887244;
    public static int res7f120ee8 = 2131889896;
    public static int res7f121375 = 2131891061;
    public static int res7f12048d = 2131887245;
    public static int res7f120eee = 2131889902;
    public static int res7f121376 = 2131891062;
    public static int res7f12048e = 2131887246;
    public static int res7f120efa = 2131889914;
    public static int res7f121377 = 2131891063;
    public static int res7f12048f = 2131887247;
    public static int res7f120f22 = 2131889954;
    /**
     * Worked check for the last entry: 0x7f121378 is 2130706432 + 1179648 + 4984 = 2131891064. The
     * 16-bit entry field allows ids up to 0x7f12ffff.
     */
    public static int res7f121378 = 2131891064;
}
