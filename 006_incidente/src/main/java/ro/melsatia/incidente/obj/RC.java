/*
 * Holds one yearly indicator record for a year and a type as a mutable bean. It carries who last
 * changed it and when, and sixty numeric values c1 to c60. Every field has a getter and setter
 * that store and return the value as given, with no conversion, rounding or range check. The class
 * keeps no derived state, so callers fill and read each value by its own accessor.
 */
package ro.melsatia.incidente.obj;

import java.sql.Timestamp;

/**
 * Yearly indicator record (AN, TIP) with the values C1..C60; read by RCBuilder, saved by RCAccessDB.
 */
public class RC {

    // -1 until saved: RCAccessDB.save inserts an entry with id -1 and updates the others
    private long id = -1;
    /**
     * Plain int with no range check. It is 0 until setAn is called.
     */
    private int an;
    /**
     * An int here, unlike the string tip of SetValue. It is 0 until set.
     */
    private int tip;
    /**
     * Null until set. Nothing in this class fills it or dataUpdate when a value changes, so the
     * code that saves the record sets them.
     */
    private String userUpdate;
    /**
     * Null until set, like userUpdate.
     */
    private Timestamp dataUpdate;
    /**
     * The sixty values are primitive doubles and start at 0.0. An unset value therefore reads the
     * same as a stored zero, and none can be null.
     */
    private double c1;
    private double c2;
    private double c3;
    private double c4;
    private double c5;
    private double c6;
    private double c7;
    private double c8;
    private double c9;
    private double c10;
    private double c11;
    private double c12;
    private double c13;
    private double c14;
    private double c15;
    private double c16;
    private double c17;
    private double c18;
    private double c19;
    private double c20;
    private double c21;
    private double c22;
    private double c23;
    private double c24;
    private double c25;
    private double c26;
    private double c27;
    private double c28;
    private double c29;
    private double c30;
    private double c31;
    private double c32;
    private double c33;
    private double c34;
    private double c35;
    private double c36;
    private double c37;
    private double c38;
    private double c39;
    private double c40;
    private double c41;
    private double c42;
    private double c43;
    private double c44;
    private double c45;
    private double c46;
    private double c47;
    private double c48;
    private double c49;
    private double c50;
    private double c51;
    private double c52;
    private double c53;
    private double c54;
    private double c55;
    private double c56;
    private double c57;
    private double c58;
    private double c59;
    private double c60;

    /**
     * Stays -1 from construction until setId is called, since no other code in this class writes
     * id.
     */
    public long getId() {
        return id;
    }

    /**
     * Accepts any value, negatives and 0 included.
     */
    public void setId(long id) {
        this.id = id;
    }

    public int getAn() {
        return an;
    }

    public void setAn(int an) {
        this.an = an;
    }

    public int getTip() {
        return tip;
    }

    public void setTip(int tip) {
        this.tip = tip;
    }

    public String getUserUpdate() {
        return userUpdate;
    }

    public void setUserUpdate(String userUpdate) {
        this.userUpdate = userUpdate;
    }

    /**
     * Returns the stored reference itself. Timestamp is mutable, so changing the returned object
     * changes this record.
     */
    public Timestamp getDataUpdate() {
        return dataUpdate;
    }

    /**
     * Keeps the passed reference, not a copy. Later changes to that Timestamp show through
     * getDataUpdate.
     */
    public void setDataUpdate(Timestamp dataUpdate) {
        this.dataUpdate = dataUpdate;
    }

    /**
     * Each getC method returns its field unchanged. A value never set gives 0.0.
     */
    public double getC1() {
        return c1;
    }

    /**
     * Each setC method stores any double as given, including negatives, NaN and infinities, and
     * rounds nothing.
     */
    public void setC1(double c1) {
        this.c1 = c1;
    }

    public double getC2() {
        return c2;
    }

    public void setC2(double c2) {
        this.c2 = c2;
    }

    public double getC3() {
        return c3;
    }

    public void setC3(double c3) {
        this.c3 = c3;
    }

    public double getC4() {
        return c4;
    }

    public void setC4(double c4) {
        this.c4 = c4;
    }

    public double getC5() {
        return c5;
    }

    public void setC5(double c5) {
        this.c5 = c5;
    }

    public double getC6() {
        return c6;
    }

    public void setC6(double c6) {
        this.c6 = c6;
    }

    public double getC7() {
        return c7;
    }

    public void setC7(double c7) {
        this.c7 = c7;
    }

    public double getC8() {
        return c8;
    }

    public void setC8(double c8) {
        this.c8 = c8;
    }

    public double getC9() {
        return c9;
    }

    public void setC9(double c9) {
        this.c9 = c9;
    }

    public double getC10() {
        return c10;
    }

    public void setC10(double c10) {
        this.c10 = c10;
    }

    public double getC11() {
        return c11;
    }

    public void setC11(double c11) {
        this.c11 = c11;
    }

    public double getC12() {
        return c12;
    }

    public void setC12(double c12) {
        this.c12 = c12;
    }

    public double getC13() {
        return c13;
    }

    public void setC13(double c13) {
        this.c13 = c13;
    }

    public double getC14() {
        return c14;
    }

    public void setC14(double c14) {
        this.c14 = c14;
    }

    public double getC15() {
        return c15;
    }

    public void setC15(double c15) {
        this.c15 = c15;
    }

    public double getC16() {
        return c16;
    }

    public void setC16(double c16) {
        this.c16 = c16;
    }

    public double getC17() {
        return c17;
    }

    public void setC17(double c17) {
        this.c17 = c17;
    }

    public double getC18() {
        return c18;
    }

    public void setC18(double c18) {
        this.c18 = c18;
    }

    public double getC19() {
        return c19;
    }

    public void setC19(double c19) {
        this.c19 = c19;
    }

    public double getC20() {
        return c20;
    }

    public void setC20(double c20) {
        this.c20 = c20;
    }

    public double getC21() {
        return c21;
    }

    public void setC21(double c21) {
        this.c21 = c21;
    }

    public double getC22() {
        return c22;
    }

    public void setC22(double c22) {
        this.c22 = c22;
    }

    public double getC23() {
        return c23;
    }

    public void setC23(double c23) {
        this.c23 = c23;
    }

    public double getC24() {
        return c24;
    }

    public void setC24(double c24) {
        this.c24 = c24;
    }

    public double getC25() {
        return c25;
    }

    public void setC25(double c25) {
        this.c25 = c25;
    }

    public double getC26() {
        return c26;
    }

    public void setC26(double c26) {
        this.c26 = c26;
    }

    public double getC27() {
        return c27;
    }

    public void setC27(double c27) {
        this.c27 = c27;
    }

    public double getC28() {
        return c28;
    }

    public void setC28(double c28) {
        this.c28 = c28;
    }

    public double getC29() {
        return c29;
    }

    public void setC29(double c29) {
        this.c29 = c29;
    }

    /**
     * c30 has the same plain accessor pair as every other value. The numbers only name the fields,
     * and no code here relates one value to another.
     */
    public double getC30() {
        return c30;
    }

    public void setC30(double c30) {
        this.c30 = c30;
    }

    public double getC31() {
        return c31;
    }

    public void setC31(double c31) {
        this.c31 = c31;
    }

    public double getC32() {
        return c32;
    }

    public void setC32(double c32) {
        this.c32 = c32;
    }

    public double getC33() {
        return c33;
    }

    public void setC33(double c33) {
        this.c33 = c33;
    }

    public double getC34() {
        return c34;
    }

    public void setC34(double c34) {
        this.c34 = c34;
    }

    public double getC35() {
        return c35;
    }

    public void setC35(double c35) {
        this.c35 = c35;
    }

    public double getC36() {
        return c36;
    }

    public void setC36(double c36) {
        this.c36 = c36;
    }

    public double getC37() {
        return c37;
    }

    public void setC37(double c37) {
        this.c37 = c37;
    }

    public double getC38() {
        return c38;
    }

    public void setC38(double c38) {
        this.c38 = c38;
    }

    public double getC39() {
        return c39;
    }

    public void setC39(double c39) {
        this.c39 = c39;
    }

    public double getC40() {
        return c40;
    }

    public void setC40(double c40) {
        this.c40 = c40;
    }

    public double getC41() {
        return c41;
    }

    public void setC41(double c41) {
        this.c41 = c41;
    }

    public double getC42() {
        return c42;
    }

    public void setC42(double c42) {
        this.c42 = c42;
    }

    public double getC43() {
        return c43;
    }

    public void setC43(double c43) {
        this.c43 = c43;
    }

    public double getC44() {
        return c44;
    }

    public void setC44(double c44) {
        this.c44 = c44;
    }

    public double getC45() {
        return c45;
    }

    public void setC45(double c45) {
        this.c45 = c45;
    }

    public double getC46() {
        return c46;
    }

    public void setC46(double c46) {
        this.c46 = c46;
    }

    public double getC47() {
        return c47;
    }

    public void setC47(double c47) {
        this.c47 = c47;
    }

    public double getC48() {
        return c48;
    }

    public void setC48(double c48) {
        this.c48 = c48;
    }

    public double getC49() {
        return c49;
    }

    public void setC49(double c49) {
        this.c49 = c49;
    }

    public double getC50() {
        return c50;
    }

    public void setC50(double c50) {
        this.c50 = c50;
    }

    public double getC51() {
        return c51;
    }

    public void setC51(double c51) {
        this.c51 = c51;
    }

    public double getC52() {
        return c52;
    }

    public void setC52(double c52) {
        this.c52 = c52;
    }

    public double getC53() {
        return c53;
    }

    public void setC53(double c53) {
        this.c53 = c53;
    }

    public double getC54() {
        return c54;
    }

    public void setC54(double c54) {
        this.c54 = c54;
    }

    public double getC55() {
        return c55;
    }

    public void setC55(double c55) {
        this.c55 = c55;
    }

    public double getC56() {
        return c56;
    }

    public void setC56(double c56) {
        this.c56 = c56;
    }

    public double getC57() {
        return c57;
    }

    public void setC57(double c57) {
        this.c57 = c57;
    }

    public double getC58() {
        return c58;
    }

    public void setC58(double c58) {
        this.c58 = c58;
    }

    public double getC59() {
        return c59;
    }

    public void setC59(double c59) {
        this.c59 = c59;
    }

    /**
     * There is no indexed accessor such as get(int). Reaching a value by its number means calling
     * the matching named accessor, c60 being the last.
     */
    public double getC60() {
        return c60;
    }

    /**
     * Like every setter here it returns nothing and triggers no other update on the record.
     */
    public void setC60(double c60) {
        this.c60 = c60;
    }
}
