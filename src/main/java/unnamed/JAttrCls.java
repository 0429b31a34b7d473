/*
 * Holds a pair of strings, a name and a type, that can be read and replaced; the copy constructor
 * gives the new object its own copies of both strings.
 */
package unnamed;

class JAttrCls {
    private String m_sAName;
    private String m_sAType;

    /**
     * Both fields start as empty strings, not null.
     */
    public JAttrCls() {
        m_sAName = new String();
        m_sAType = new String();
    }

    /**
     * Throws NullPointerException if either field of the source was set to null.
     */
    public JAttrCls(JAttrCls cls) {
        m_sAName = new String(cls.m_sAName);
        m_sAType = new String(cls.m_sAType);
    }

    public String GetName() {
        return m_sAName;
    }

    public String GetType() {
        return m_sAType;
    }

    public void SetName(String s) {
        m_sAName = s;
    }

    public void SetType(String s) {
        m_sAType = s;
    }

}
