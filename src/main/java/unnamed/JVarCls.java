package unnamed;

// JVarCls
class JVarCls
{
	private String m_sVName;	// name of the variant
	private String m_sVType;	// type of the variant


	/* CONSTRUCTOR AREA */
	public JVarCls()
	{
		this.m_sVName = new String();
		this.m_sVType = new String();
	}

	/**
	 * Copies both strings, so the two variants share no String objects. Throws
	 * NullPointerException if the source name or type was set to null.
	 */
	public JVarCls(JVarCls var)
	{
		this.m_sVName = new String(var.m_sVName);
		this.m_sVType = new String(var.m_sVType);
	}

	/* QUERY AREA */
	public String GetName()
	{
		return m_sVName;
	}

	public String GetType()
	{
		return m_sVType;
	}

	/* SET AREA */
	public void SetName(String temp)
	{
		m_sVName = temp;
	}

	public void SetType(String temp)
	{
		m_sVType = temp;
	}
}
