package unnamed;

/**
 * Name and type pair. Fields start as empty strings.
 */
class JOccCls {
    private String m_sOName;
    private String m_sOType;

    public JOccCls() {
        m_sOName = new String();
        m_sOType = new String();
    }

    public JOccCls(JOccCls cls) {
        // A null field in the source makes this throw.
        m_sOName = new String(cls.m_sOName);
        m_sOType = new String(cls.m_sOType);
    }

    public String GetName() {
        return m_sOName;
    }

    public String GetType() {
        return m_sOType;
    }

    public void SetName(String s) {
        // The reference is stored as given; null is accepted.
        m_sOName = s;
    }

    public void SetType(String s) {
        m_sOType = s;
    }

}
