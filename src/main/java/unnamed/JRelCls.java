package unnamed;

// JRelCls
class JRelCls
{
	private String m_sRName;		// name of the relation
	private String m_sRType;		// type of the relation


	/* CONSTRUCTOR AREA */
	public JRelCls()
	{
		this.m_sRName = new String();
		this.m_sRType = new String();
	}

	/**
	 * Copies both strings, so the two relations share no String objects. Throws
	 * NullPointerException if the source name or type was set to null.
	 */
	public JRelCls(JRelCls rel)
	{
		this.m_sRName = new String(rel.m_sRName);
		this.m_sRType = new String(rel.m_sRType);
	}

	/* QUERY AREA */
	public String GetName()
	{
		return m_sRName;
	}

	public String GetType()
	{
		return m_sRType;
	}

	/* SET AREA */
	public void SetName(String temp)
	{
		m_sRName = temp;
	}

	public void SetType(String temp)
	{
		m_sRType = temp;
	}
}
