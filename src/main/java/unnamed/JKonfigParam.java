/*
 * Stores six integer settings and three string settings in two fixed-size arrays, and each getter
 * and setter pair reads or writes one fixed slot.
 */
package unnamed;

class JKonfigParam {
    /**
     * The arrays are created here, so the integers start at 0 and the strings start as null until
     * they are set.
     */
    public JKonfigParam() {
        kParam = new int[6];
        sParam = new String[3];
    }

    public int getCLevel() {
        return kParam[0];
    }

    public int getDLM() {
        return kParam[4];
    }

    public int getDRM() {
        return kParam[5];
    }

    public String getLAttr() {
        return sParam[0];
    }

    public int getLM() {
        return kParam[2];
    }

    public int getOverview() {
        return kParam[1];
    }

    public int getRM() {
        return kParam[3];
    }

    public String getSAttr() {
        return sParam[1];
    }

    public String getSName() {
        return sParam[2];
    }

    public void setCLevel(int i) {
        kParam[0] = i;
    }

    public void setDLM(int i) {
        kParam[4] = i;
    }

    public void setDRM(int i) {
        kParam[5] = i;
    }

    public void setLAttr(String s) {
        sParam[0] = s;
    }

    public void setLM(int i) {
        kParam[2] = i;
    }

    public void setOverview(int i) {
        kParam[1] = i;
    }

    public void setRM(int i) {
        kParam[3] = i;
    }

    public void setSAttr(String s) {
        sParam[1] = s;
    }

    public void setSName(String s) {
        sParam[2] = s;
    }

    /**
     * Slot order: 0 CLevel, 1 Overview, 2 LM, 3 RM, 4 DLM, 5 DRM.
     */
    private int kParam[];
    /**
     * Slot order: 0 LAttr, 1 SAttr, 2 SName.
     */
    private String sParam[];
}
