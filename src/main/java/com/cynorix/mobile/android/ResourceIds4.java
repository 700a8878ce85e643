package com.cynorix.mobile.android;

/**
 * Resource ids as raw numbers.
 */
public final class ResourceIds4 {
    /**
     * These fields are public and static but not final, so any class can overwrite one at run
     * time, and every later read sees the new number. Because they are not constant expressions,
     * none of them can be a case label in a switch statement; compare them with == instead.
     */
    public static int resourceIdA = 2131230923;
    public static int resourceIdA0 = 2131231097;
    public static int resourceIdA1 = 2131231312;
    public static int resourceIdA2 = 2131231368;
    public static int resourceIdA3 = 2131231858;
    public static int resourceIdA4 = 2131232145;
    public static int resourceIdA5 = 2131232320;
    public static int resourceIdA6 = 2131232447;
    /**
     * Neighbouring letters without a digit are not one apart: resourceIdA is 2131230923 and
     * resourceIdB is 2131230926, a gap of 3. Within one letter the digits follow the numbers, so
     * resourceIdB < resourceIdB0 < resourceIdB1 and so on up to resourceIdB6.
     */
    public static int resourceIdB = 2131230926;
    public static int resourceIdB0 = 2131231102;
    public static int resourceIdB1 = 2131231313;
    public static int resourceIdB2 = 2131231371;
    public static int resourceIdB3 = 2131231859;
    public static int resourceIdB4 = 2131232146;
    public static int resourceIdB5 = 2131232321;
    public static int resourceIdB6 = 2131232448;
    public static int resourceIdC = 2131230939;
    public static int resourceIdC0 = 2131231138;
    public static int resourceIdC1 = 2131231314;
    public static int resourceIdC2 = 2131231373;
    public static int resourceIdC3 = 2131231860;
    public static int resourceIdC4 = 2131232147;
    public static int resourceIdC5 = 2131232324;
    public static int resourceIdC6 = 2131232449;
    public static int resourceIdD = 2131230940;
    public static int resourceIdD0 = 2131231140;
    public static int resourceIdD1 = 2131231315;
    public static int resourceIdD2 = 2131231384;
    public static int resourceIdD3 = 2131231861;
    public static int resourceIdD4 = 2131232161;
    public static int resourceIdD5 = 2131232325;
    public static int resourceIdD6 = 2131232450;
    public static int resourceIdE = 2131230941;
    public static int resourceIdE0 = 2131231146;
    public static int resourceIdE1 = 2131231316;
    public static int resourceIdE2 = 2131231385;
    public static int resourceIdE3 = 2131231862;
    public static int resourceIdE4 = 2131232163;
    public static int resourceIdE5 = 2131232326;
    public static int resourceIdE6 = 2131232451;
    public static int resourceIdF = 2131230944;
    public static int resourceIdF0 = 2131231157;
    public static int resourceIdF1 = 2131231317;
    public static int resourceIdF2 = 2131231389;
    public static int resourceIdF3 = 2131231863;
    public static int resourceIdF4 = 2131232170;
    public static int resourceIdF5 = 2131232329;
    public static int resourceIdF6 = 2131232452;
    public static int resourceIdG = 2131230950;
    public static int resourceIdG0 = 2131231158;
    public static int resourceIdG1 = 2131231318;
    public static int resourceIdG2 = 2131231394;
    public static int resourceIdG3 = 2131231864;
    public static int resourceIdG4 = 2131232173;
    public static int resourceIdG5 = 2131232350;
    public static int resourceIdG6 = 2131232453;
    public static int resourceIdH = 2131230955;
    public static int resourceIdH0 = 2131231163;
    public static int resourceIdH1 = 2131231319;
    public static int resourceIdH2 = 2131231395;
    public static int resourceIdH3 = 2131231865;
    public static int resourceIdH4 = 2131232188;
    public static int resourceIdH5 = 2131232351;
    public static int resourceIdH6 = 2131232454;
    public static int resourceIdI = 2131230956;
    public static int resourceIdI0 = 2131231164;
    public static int resourceIdI1 = 2131231320;
    public static int resourceIdI2 = 2131231396;
    public static int resourceIdI3 = 2131231868;
    public static int resourceIdI4 = 2131232189;
    public static int resourceIdI5 = 2131232360;
    public static int resourceIdI6 = 2131232455;
    public static int resourceIdJ = 2131230957;
    public static int resourceIdJ0 = 2131231165;
    public static int resourceIdJ1 = 2131231321;
    public static int resourceIdJ2 = 2131231397;
    public static int resourceIdJ3 = 2131231874;
    public static int resourceIdJ4 = 2131232190;
    public static int resourceIdJ5 = 2131232363;
    public static int resourceIdJ6 = 2131232456;
    public static int resourceIdK = 2131230960;
    public static int resourceIdK0 = 2131231166;
    public static int resourceIdK1 = 2131231322;
    public static int resourceIdK2 = 2131231405;
    public static int resourceIdK3 = 2131231913;
    public static int resourceIdK4 = 2131232194;
    public static int resourceIdK5 = 2131232364;
    public static int resourceIdK6 = 2131232457;
    public static int resourceIdL = 2131230965;
    public static int resourceIdL0 = 2131231182;
    public static int resourceIdL1 = 2131231323;
    public static int resourceIdL2 = 2131231406;
    public static int resourceIdL3 = 2131231914;
    public static int resourceIdL4 = 2131232195;
    public static int resourceIdL5 = 2131232365;
    public static int resourceIdL6 = 2131232458;
    public static int resourceIdM = 2131230966;
    public static int resourceIdM0 = 2131231189;
    public static int resourceIdM1 = 2131231324;
    public static int resourceIdM2 = 2131231420;
    public static int resourceIdM3 = 2131231915;
    public static int resourceIdM4 = 2131232197;
    public static int resourceIdM5 = 2131232366;
    public static int resourceIdM6 = 2131232459;
    public static int resourceIdN = 2131230969;
    public static int resourceIdN0 = 2131231218;
    public static int resourceIdN1 = 2131231325;
    public static int resourceIdN2 = 2131231421;
    public static int resourceIdN3 = 2131231917;
    public static int resourceIdN4 = 2131232198;
    public static int resourceIdN5 = 2131232367;
    public static int resourceIdN6 = 2131232460;
    public static int resourceIdO = 2131230970;
    public static int resourceIdO0 = 2131231219;
    public static int resourceIdO1 = 2131231326;
    public static int resourceIdO2 = 2131231423;
    public static int resourceIdO3 = 2131231924;
    public static int resourceIdO4 = 2131232199;
    public static int resourceIdO5 = 2131232368;
    public static int resourceIdO6 = 2131232461;
    public static int resourceIdP = 2131230971;
    public static int resourceIdP0 = 2131231221;
    public static int resourceIdP1 = 2131231327;
    public static int resourceIdP2 = 2131231430;
    public static int resourceIdP3 = 2131231952;
    public static int resourceIdP4 = 2131232201;
    public static int resourceIdP5 = 2131232369;
    public static int resourceIdP6 = 2131232462;
    public static int resourceIdQ = 2131230972;
    public static int resourceIdQ0 = 2131231222;
    public static int resourceIdQ1 = 2131231328;
    public static int resourceIdQ2 = 2131231439;
    public static int resourceIdQ3 = 2131231953;
    public static int resourceIdQ4 = 2131232202;
    public static int resourceIdQ5 = 2131232370;
    public static int resourceIdQ6 = 2131232463;
    public static int resourceIdR = 2131230973;
    public static int resourceIdR0 = 2131231224;
    /**
     * The digit-1 column steps by exactly one from resourceIdA1 (2131231312) to resourceIdQ1
     * (2131231328), but resourceIdR1 is 2131231330, not 2131231329. So resourceIdA1 plus a letter
     * offset gives the wrong number from R1 onward; read each field by name.
     */
    public static int resourceIdR1 = 2131231330;
    public static int resourceIdR2 = 2131231442;
    public static int resourceIdR3 = 2131231954;
    public static int resourceIdR4 = 2131232203;
    public static int resourceIdR5 = 2131232371;
    public static int resourceIdR6 = 2131232464;
    public static int resourceIdS = 2131230974;
    public static int resourceIdS0 = 2131231228;
    public static int resourceIdS1 = 2131231331;
    public static int resourceIdS2 = 2131231443;
    public static int resourceIdS3 = 2131231955;
    public static int resourceIdS4 = 2131232204;
    public static int resourceIdS5 = 2131232372;
    public static int resourceIdS6 = 2131232465;
    public static int resourceIdT = 2131230975;
    public static int resourceIdT0 = 2131231229;
    public static int resourceIdT1 = 2131231332;
    public static int resourceIdT2 = 2131231447;
    public static int resourceIdT3 = 2131231956;
    public static int resourceIdT4 = 2131232208;
    public static int resourceIdT5 = 2131232373;
    /**
     * The digit-6 column runs one apart from resourceIdA6 (2131232447) to resourceIdS6
     * (2131232465). Then resourceIdT6 is 2131232467, and resourceIdY6 jumps to 2131232480 after
     * resourceIdX6 at 2131232471, so no fixed offset from A6 holds across the column.
     */
    public static int resourceIdT6 = 2131232467;
    public static int resourceIdU = 2131230976;
    public static int resourceIdU0 = 2131231232;
    public static int resourceIdU1 = 2131231333;
    public static int resourceIdU2 = 2131231459;
    public static int resourceIdU3 = 2131231957;
    public static int resourceIdU4 = 2131232209;
    public static int resourceIdU5 = 2131232374;
    public static int resourceIdU6 = 2131232468;
    public static int resourceIdV = 2131230977;
    public static int resourceIdV0 = 2131231233;
    public static int resourceIdV1 = 2131231334;
    public static int resourceIdV2 = 2131231460;
    public static int resourceIdV3 = 2131231958;
    public static int resourceIdV4 = 2131232213;
    public static int resourceIdV5 = 2131232386;
    public static int resourceIdV6 = 2131232469;
    /**
     * resourceIdW (2131231011) is 34 above resourceIdV (2131230977), the widest step among the
     * uppercase fields with no digit.
     */
    public static int resourceIdW = 2131231011;
    public static int resourceIdW0 = 2131231247;
    public static int resourceIdW1 = 2131231335;
    public static int resourceIdW2 = 2131231465;
    public static int resourceIdW3 = 2131231959;
    public static int resourceIdW4 = 2131232214;
    public static int resourceIdW5 = 2131232389;
    public static int resourceIdW6 = 2131232470;
    public static int resourceIdX = 2131231012;
    public static int resourceIdX0 = 2131231249;
    public static int resourceIdX1 = 2131231336;
    public static int resourceIdX2 = 2131231480;
    public static int resourceIdX3 = 2131231961;
    public static int resourceIdX4 = 2131232215;
    public static int resourceIdX5 = 2131232390;
    public static int resourceIdX6 = 2131232471;
    public static int resourceIdY = 2131231048;
    public static int resourceIdY0 = 2131231262;
    public static int resourceIdY1 = 2131231337;
    public static int resourceIdY2 = 2131231498;
    public static int resourceIdY3 = 2131231962;
    public static int resourceIdY4 = 2131232216;
    public static int resourceIdY5 = 2131232391;
    public static int resourceIdY6 = 2131232480;
    public static int resourceIdZ = 2131231049;
    public static int resourceIdZ0 = 2131231268;
    public static int resourceIdZ1 = 2131231338;
    public static int resourceIdZ2 = 2131231503;
    public static int resourceIdZ3 = 2131231963;
    public static int resourceIdZ4 = 2131232217;
    public static int resourceIdZ5 = 2131232393;
    /**
     * resourceIdZ6 (2131232483) is the largest uppercase value, one below resourceIdLowerA7
     * (2131232484). The class spans 2131230863 at resourceIdLowerA to 2131232488 at
     * resourceIdLowerE7, a range of 1625, all inside int.
     */
    public static int resourceIdZ6 = 2131232483;

    /**
     * The lowercase set interleaves with the uppercase one when fields are read by digit (none
     * first), then letter. Every lowercase field with a given digit sits below every uppercase
     * field with that digit, and above the uppercase fields with the digit before it. For example,
     * resourceIdLowerZ is 2131230920 and resourceIdA is 2131230923, while resourceIdZ is
     * 2131231049 and resourceIdLowerA0 is 2131231051. Taken in that order each value is larger
     * than the one before, so no two fields in the class share a number. A new entry whose value
     * falls strictly between its neighbours in this order cannot collide with an existing one.
     */
    public static int resourceIdLowerA = 2131230863;
    public static int resourceIdLowerA0 = 2131231051;
    public static int resourceIdLowerA1 = 2131231269;
    public static int resourceIdLowerA2 = 2131231339;
    public static int resourceIdLowerA3 = 2131231504;
    public static int resourceIdLowerA4 = 2131231964;
    public static int resourceIdLowerA5 = 2131232229;
    public static int resourceIdLowerA6 = 2131232404;
    /**
     * Only resourceIdLowerA7 through resourceIdLowerE7 carry the digit 7. Lowercase F to Z stop at
     * 6 and no uppercase field goes past 6, so a walk over digits 0 to 7 finds no field for most
     * letters at 7.
     */
    public static int resourceIdLowerA7 = 2131232484;
    public static int resourceIdLowerB = 2131230864;
    public static int resourceIdLowerB0 = 2131231056;
    public static int resourceIdLowerB1 = 2131231277;
    public static int resourceIdLowerB2 = 2131231340;
    public static int resourceIdLowerB3 = 2131231505;
    public static int resourceIdLowerB4 = 2131231965;
    public static int resourceIdLowerB5 = 2131232243;
    public static int resourceIdLowerB6 = 2131232405;
    public static int resourceIdLowerB7 = 2131232485;
    public static int resourceIdLowerC = 2131230868;
    public static int resourceIdLowerC0 = 2131231057;
    public static int resourceIdLowerC1 = 2131231278;
    public static int resourceIdLowerC2 = 2131231341;
    public static int resourceIdLowerC3 = 2131231511;
    public static int resourceIdLowerC4 = 2131231966;
    public static int resourceIdLowerC5 = 2131232244;
    public static int resourceIdLowerC6 = 2131232406;
    public static int resourceIdLowerC7 = 2131232486;
    public static int resourceIdLowerD = 2131230870;
    public static int resourceIdLowerD0 = 2131231058;
    public static int resourceIdLowerD1 = 2131231283;
    public static int resourceIdLowerD2 = 2131231342;
    public static int resourceIdLowerD3 = 2131231512;
    public static int resourceIdLowerD4 = 2131231967;
    public static int resourceIdLowerD5 = 2131232245;
    public static int resourceIdLowerD6 = 2131232409;
    public static int resourceIdLowerD7 = 2131232487;
    public static int resourceIdLowerE = 2131230877;
    public static int resourceIdLowerE0 = 2131231059;
    /**
     * From resourceIdLowerE1 (2131231289) to resourceIdLowerZ1 (2131231310) each letter is one
     * above the last. resourceIdLowerA1 to resourceIdLowerD1 (2131231269, 2131231277, 2131231278,
     * 2131231283) are not.
     */
    public static int resourceIdLowerE1 = 2131231289;
    public static int resourceIdLowerE2 = 2131231343;
    public static int resourceIdLowerE3 = 2131231513;
    public static int resourceIdLowerE4 = 2131231968;
    public static int resourceIdLowerE5 = 2131232246;
    public static int resourceIdLowerE6 = 2131232410;
    public static int resourceIdLowerE7 = 2131232488;
    public static int resourceIdLowerF = 2131230881;
    public static int resourceIdLowerF0 = 2131231060;
    public static int resourceIdLowerF1 = 2131231290;
    public static int resourceIdLowerF2 = 2131231344;
    public static int resourceIdLowerF3 = 2131231514;
    public static int resourceIdLowerF4 = 2131231970;
    public static int resourceIdLowerF5 = 2131232247;
    public static int resourceIdLowerF6 = 2131232411;
    public static int resourceIdLowerG = 2131230882;
    public static int resourceIdLowerG0 = 2131231063;
    public static int resourceIdLowerG1 = 2131231291;
    public static int resourceIdLowerG2 = 2131231345;
    public static int resourceIdLowerG3 = 2131231515;
    public static int resourceIdLowerG4 = 2131231975;
    public static int resourceIdLowerG5 = 2131232248;
    public static int resourceIdLowerG6 = 2131232412;
    public static int resourceIdLowerH = 2131230883;
    public static int resourceIdLowerH0 = 2131231068;
    public static int resourceIdLowerH1 = 2131231292;
    public static int resourceIdLowerH2 = 2131231346;
    public static int resourceIdLowerH3 = 2131231518;
    public static int resourceIdLowerH4 = 2131231977;
    public static int resourceIdLowerH5 = 2131232249;
    public static int resourceIdLowerH6 = 2131232413;
    public static int resourceIdLowerI = 2131230884;
    public static int resourceIdLowerI0 = 2131231069;
    public static int resourceIdLowerI1 = 2131231293;
    public static int resourceIdLowerI2 = 2131231347;
    public static int resourceIdLowerI3 = 2131231519;
    public static int resourceIdLowerI4 = 2131231980;
    public static int resourceIdLowerI5 = 2131232250;
    public static int resourceIdLowerI6 = 2131232414;
    public static int resourceIdLowerJ = 2131230885;
    public static int resourceIdLowerJ0 = 2131231070;
    public static int resourceIdLowerJ1 = 2131231294;
    public static int resourceIdLowerJ2 = 2131231348;
    public static int resourceIdLowerJ3 = 2131231520;
    public static int resourceIdLowerJ4 = 2131231981;
    public static int resourceIdLowerJ5 = 2131232251;
    public static int resourceIdLowerJ6 = 2131232424;
    public static int resourceIdLowerK = 2131230889;
    public static int resourceIdLowerK0 = 2131231071;
    public static int resourceIdLowerK1 = 2131231295;
    public static int resourceIdLowerK2 = 2131231349;
    public static int resourceIdLowerK3 = 2131231525;
    public static int resourceIdLowerK4 = 2131231982;
    public static int resourceIdLowerK5 = 2131232252;
    public static int resourceIdLowerK6 = 2131232431;
    public static int resourceIdLowerL = 2131230891;
    public static int resourceIdLowerL0 = 2131231072;
    public static int resourceIdLowerL1 = 2131231296;
    public static int resourceIdLowerL2 = 2131231350;
    public static int resourceIdLowerL3 = 2131231530;
    public static int resourceIdLowerL4 = 2131231983;
    public static int resourceIdLowerL5 = 2131232253;
    public static int resourceIdLowerL6 = 2131232432;
    public static int resourceIdLowerM = 2131230892;
    public static int resourceIdLowerM0 = 2131231073;
    public static int resourceIdLowerM1 = 2131231297;
    public static int resourceIdLowerM2 = 2131231351;
    public static int resourceIdLowerM3 = 2131231536;
    public static int resourceIdLowerM4 = 2131231987;
    public static int resourceIdLowerM5 = 2131232254;
    public static int resourceIdLowerM6 = 2131232433;
    public static int resourceIdLowerN = 2131230893;
    public static int resourceIdLowerN0 = 2131231074;
    public static int resourceIdLowerN1 = 2131231298;
    public static int resourceIdLowerN2 = 2131231352;
    public static int resourceIdLowerN3 = 2131231539;
    public static int resourceIdLowerN4 = 2131231988;
    public static int resourceIdLowerN5 = 2131232255;
    public static int resourceIdLowerN6 = 2131232434;
    public static int resourceIdLowerO = 2131230894;
    public static int resourceIdLowerO0 = 2131231075;
    public static int resourceIdLowerO1 = 2131231299;
    public static int resourceIdLowerO2 = 2131231353;
    /**
     * The lowercase digit-3 column jumps from resourceIdLowerN3 (2131231539) to resourceIdLowerO3
     * (2131231760), a gap of 221. The digit-4 column jumps from resourceIdLowerN4 (2131231988) to
     * resourceIdLowerO4 (2131232069), a gap of 81, so spacing early in a column says nothing about
     * spacing later.
     */
    public static int resourceIdLowerO3 = 2131231760;
    public static int resourceIdLowerO4 = 2131232069;
    public static int resourceIdLowerO5 = 2131232256;
    public static int resourceIdLowerO6 = 2131232435;
    public static int resourceIdLowerP = 2131230895;
    public static int resourceIdLowerP0 = 2131231080;
    public static int resourceIdLowerP1 = 2131231300;
    public static int resourceIdLowerP2 = 2131231354;
    public static int resourceIdLowerP3 = 2131231832;
    public static int resourceIdLowerP4 = 2131232073;
    public static int resourceIdLowerP5 = 2131232257;
    public static int resourceIdLowerP6 = 2131232436;
    public static int resourceIdLowerQ = 2131230897;
    public static int resourceIdLowerQ0 = 2131231081;
    public static int resourceIdLowerQ1 = 2131231301;
    public static int resourceIdLowerQ2 = 2131231355;
    public static int resourceIdLowerQ3 = 2131231843;
    public static int resourceIdLowerQ4 = 2131232082;
    public static int resourceIdLowerQ5 = 2131232258;
    public static int resourceIdLowerQ6 = 2131232437;
    public static int resourceIdLowerR = 2131230898;
    public static int resourceIdLowerR0 = 2131231082;
    public static int resourceIdLowerR1 = 2131231302;
    public static int resourceIdLowerR2 = 2131231356;
    public static int resourceIdLowerR3 = 2131231844;
    public static int resourceIdLowerR4 = 2131232087;
    public static int resourceIdLowerR5 = 2131232259;
    public static int resourceIdLowerR6 = 2131232438;
    public static int resourceIdLowerS = 2131230899;
    public static int resourceIdLowerS0 = 2131231086;
    public static int resourceIdLowerS1 = 2131231303;
    public static int resourceIdLowerS2 = 2131231357;
    public static int resourceIdLowerS3 = 2131231845;
    public static int resourceIdLowerS4 = 2131232091;
    public static int resourceIdLowerS5 = 2131232260;
    public static int resourceIdLowerS6 = 2131232439;
    public static int resourceIdLowerT = 2131230900;
    public static int resourceIdLowerT0 = 2131231088;
    public static int resourceIdLowerT1 = 2131231304;
    public static int resourceIdLowerT2 = 2131231358;
    public static int resourceIdLowerT3 = 2131231846;
    public static int resourceIdLowerT4 = 2131232092;
    public static int resourceIdLowerT5 = 2131232261;
    public static int resourceIdLowerT6 = 2131232440;
    public static int resourceIdLowerU = 2131230901;
    public static int resourceIdLowerU0 = 2131231091;
    public static int resourceIdLowerU1 = 2131231305;
    public static int resourceIdLowerU2 = 2131231359;
    public static int resourceIdLowerU3 = 2131231847;
    public static int resourceIdLowerU4 = 2131232094;
    public static int resourceIdLowerU5 = 2131232269;
    public static int resourceIdLowerU6 = 2131232441;
    public static int resourceIdLowerV = 2131230902;
    public static int resourceIdLowerV0 = 2131231092;
    public static int resourceIdLowerV1 = 2131231306;
    public static int resourceIdLowerV2 = 2131231360;
    public static int resourceIdLowerV3 = 2131231848;
    public static int resourceIdLowerV4 = 2131232095;
    public static int resourceIdLowerV5 = 2131232272;
    public static int resourceIdLowerV6 = 2131232442;
    public static int resourceIdLowerW = 2131230904;
    public static int resourceIdLowerW0 = 2131231093;
    public static int resourceIdLowerW1 = 2131231307;
    /**
     * resourceIdLowerW2 is 2131231362, two above resourceIdLowerV2 at 2131231360. This breaks the
     * run of single steps that starts at resourceIdLowerA2 (2131231339).
     */
    public static int resourceIdLowerW2 = 2131231362;
    public static int resourceIdLowerW3 = 2131231850;
    public static int resourceIdLowerW4 = 2131232096;
    public static int resourceIdLowerW5 = 2131232276;
    public static int resourceIdLowerW6 = 2131232443;
    public static int resourceIdLowerX = 2131230905;
    public static int resourceIdLowerX0 = 2131231094;
    public static int resourceIdLowerX1 = 2131231308;
    public static int resourceIdLowerX2 = 2131231363;
    public static int resourceIdLowerX3 = 2131231854;
    public static int resourceIdLowerX4 = 2131232099;
    public static int resourceIdLowerX5 = 2131232279;
    public static int resourceIdLowerX6 = 2131232444;
    public static int resourceIdLowerY = 2131230916;
    public static int resourceIdLowerY0 = 2131231095;
    public static int resourceIdLowerY1 = 2131231309;
    public static int resourceIdLowerY2 = 2131231364;
    public static int resourceIdLowerY3 = 2131231856;
    public static int resourceIdLowerY4 = 2131232100;
    public static int resourceIdLowerY5 = 2131232284;
    public static int resourceIdLowerY6 = 2131232445;
    public static int resourceIdLowerZ = 2131230920;
    public static int resourceIdLowerZ0 = 2131231096;
    public static int resourceIdLowerZ1 = 2131231310;
    public static int resourceIdLowerZ2 = 2131231366;
    public static int resourceIdLowerZ3 = 2131231857;
    public static int resourceIdLowerZ4 = 2131232109;
    public static int resourceIdLowerZ5 = 2131232285;
    public static int resourceIdLowerZ6 = 2131232446;
}
