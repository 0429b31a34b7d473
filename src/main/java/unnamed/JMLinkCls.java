/*
 * Holds three strings, a link, a name and a type, that can be read and replaced; the copy
 * constructor gives the new object its own copies of all three strings.
 */
package unnamed;

class JMLinkCls {
    private String m_sMLink;
    private String m_sMName;
    private String m_sMType;

    /**
     * All three fields start as empty strings, not null.
     */
    public JMLinkCls() {
        m_sMLink = new String();
        m_sMName = new String();
        m_sMType = new String();
    }

    /**
     * Throws NullPointerException if any field of the source was set to null, because each one is
     * passed to the String copy constructor.
     */
    public JMLinkCls(JMLinkCls cls) {
        m_sMLink = new String(cls.m_sMLink);
        m_sMName = new String(cls.m_sMName);
        m_sMType = new String(cls.m_sMType);
    }

    public String GetLink() {
        return m_sMLink;
    }

    public String GetName() {
        return m_sMName;
    }

    public String GetType() {
        return m_sMType;
    }

    public void SetLink(String s) {
        m_sMLink = s;
    }

    public void SetName(String s) {
        m_sMName = s;
    }

    public void SetType(String s) {
        m_sMType = s;
    }

}
