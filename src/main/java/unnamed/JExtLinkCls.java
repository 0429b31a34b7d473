/*
 * Holds a pair of strings, a title and a link, that can be read and replaced; the copy constructor
 * gives the new object its own copies of both strings.
 */
package unnamed;

class JExtLinkCls {
    private String m_sTitle;
    private String m_sExtLink;

    /**
     * Both fields start as empty strings, not null.
     */
    public JExtLinkCls() {
        m_sTitle = new String();
        m_sExtLink = new String();
    }

    /**
     * Throws NullPointerException if either field of the source was set to null.
     */
    public JExtLinkCls(JExtLinkCls cls) {
        m_sTitle = new String(cls.m_sTitle);
        m_sExtLink = new String(cls.m_sExtLink);
    }

    public String GetLink() {
        return m_sExtLink;
    }

    public String GetTitle() {
        return m_sTitle;
    }

    public void SetLink(String s) {
        m_sExtLink = s;
    }

    public void SetTitle(String s) {
        m_sTitle = s;
    }

}
