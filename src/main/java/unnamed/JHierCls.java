/*
 * Holds a pair of strings, a name and a type, that can be read and replaced; the copy constructor
 * gives the new object its own copies of both strings.
 */
package unnamed;

class JHierCls {
    private String m_sHName;
    private String m_sHType;

    /**
     * Both fields start as empty strings, not null.
     */
    public JHierCls() {
        m_sHName = new String();
        m_sHType = new String();
    }

    /**
     * Throws NullPointerException if either field of the source was set to null.
     */
    public JHierCls(JHierCls cls) {
        m_sHName = new String(cls.m_sHName);
        m_sHType = new String(cls.m_sHType);
    }

    public String GetName() {
        return m_sHName;
    }

    public String GetType() {
        return m_sHType;
    }

    public void SetName(String s) {
        m_sHName = s;
    }

    public void SetType(String s) {
        m_sHType = s;
    }

}
