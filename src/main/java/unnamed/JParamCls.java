package unnamed;

// JParamCls
public class JParamCls
{
	public JOccCls[]		m_JOcc;					// affirmative objects
	public JAttrCls[]		m_JAttr;				// logical attributes
	public JHierCls[]		m_JHier;				// hierarchies
	public JVarCls[]		m_JVar;					// variants
	public JRelCls[]		m_JRel;					// relations
	public JMLinkCls []		m_JMLink;				// own links
	public JExtLinkCls[]	m_JExtLink;				// links to other maps
	private ModelTestFile	m_parent;				// reference to the main class
	private int				m_nAnzAttr;				// number of attributes in the map
	private int				m_nAnzHiers;			// number of hierarchies in the map
	private int				m_nAnzLinks;			// number of links in the map
	private int				m_nAnzOccs;				// number of objects in the map
	private int				m_nAnzRels;				// number of relations in the map
	private int				m_nAnzVars;				// number of variants in the map
	private int				m_nLinkX1;				// x-position of the object in the parent object (only for supermaps)
	private int				m_nLinkX2;
	private int				m_nLinkY1;				// y-position of the object in the parent object (only for supermaps)
	private int				m_nLinkY2;
	private int				m_nMapX1;				// x-size of the map
	private int				m_nMapX2;
	private int				m_nMapY1;				// y-size of the map
	private int				m_nMapY2;
	private String			m_sComObjSite;			// used for internal examination of the selected site (only for com objects)
	private String			m_sMapLAttr;			// used for internal verification of the long description of the map
	private String			m_sMapName;				// name of the map
	private String			m_sMapSAttr;			// used for internal verification of the short description of the map
	private String			m_sObjSite;				// used for internal examination of the selected site (only for affirmative objects)
	private String			m_mLAttr;				// long description of the map
	private String			m_mSAttr;				// short description of the map

	/**
	 * Name and object site start as empty strings. The com object site and both pairs of long and
	 * short texts stay null until set, so their getters can return null.
	 */
	public JParamCls(ModelTestFile parent)
	{
		this.m_parent = parent;
		this.m_sMapName = new String();
		this.m_nAnzOccs = 0;
		this.m_nAnzAttr = 0;
		this.m_nAnzHiers = 0;
		this.m_nAnzVars = 0;
		this.m_nAnzRels = 0;
		this.m_nAnzLinks = 0;
		this.m_nMapX1 = 0;
		this.m_nMapX2 = 0;
		this.m_nMapY1 = 0;
		this.m_nMapY2 = 0;
		this.m_sObjSite = new String();
		this.m_nLinkX1 = 0;
		this.m_nLinkX2 = 0;
		this.m_nLinkY1 = 0;
		this.m_nLinkY2 = 0;
	}

	/* QUERY AREA */
	public int GetAnzAttr()
	{
		return m_nAnzAttr;
	}

	public int GetAnzHiers()
	{
		return m_nAnzHiers;
	}

	public int GetAnzLinks()
	{
		return m_nAnzLinks;
	}

	public int GetAnzOccs()
	{
		return m_nAnzOccs;
	}

	public int GetAnzRels()
	{
		return m_nAnzRels;
	}

	public int GetAnzVars()
	{
		return m_nAnzVars;
	}

	public int GetLinkX1()
	{
		return m_nLinkX1;
	}

	public int GetLinkX2()
	{
		return m_nLinkX2;
	}

	public int GetLinkY1()
	{
		return m_nLinkY1;
	}

	public int GetLinkY2()
	{
		return m_nLinkY2;
	}

	/**
	 * Returns null only when pos is greater than the stored count. Any other index goes straight
	 * to the array, whose length is never checked against the count.
	 */
	public JAttrCls GetMapAttr(int pos)
	{
		if (pos > m_nAnzAttr)
			return null;
		return m_JAttr[pos];
	}

	public String GetMapComObjSite()
	{
		return m_sComObjSite;																// used for com objects
	}

	/**
	 * No count check here. The index goes directly into m_JExtLink.
	 */
	public JExtLinkCls GetMapExtLink(int pos)
	{
		return m_JExtLink[pos];
	}

	public JHierCls GetMapHier(int pos)
	{
		if (pos > m_nAnzHiers)
			return null;
		return m_JHier[pos];
	}

	public String GetMapLAttr()
	{
		return m_sMapLAttr;
	}

	public JMLinkCls GetMapMLink(int pos)
	{
		if (pos > m_nAnzLinks)
			return null;
		return m_JMLink[pos];
	}

	public String GetMapName()
	{
		return m_sMapName;
	}

	public String GetMapObjSite()
	{
		return m_sObjSite;																	// used only for objects
	}

	public JOccCls GetMapOcc(int pos)
	{
		if (pos > m_nAnzOccs)
			return null;
		return m_JOcc[pos];
	}

	public JRelCls GetMapRel(int pos)
	{
		if (pos > m_nAnzRels)
			return null;
		return m_JRel[pos];
	}

	public String GetMapSAttr()
	{
		return m_sMapSAttr;
	}

	public JVarCls GetMapVar(int pos)
	{
		if (pos > m_nAnzVars)
			return null;
		return m_JVar[pos];
	}

	public int GetMapX1()
	{
		return m_nMapX1;
	}

	public int GetMapX2()
	{
		return m_nMapX2;
	}

	public int GetMapY1()
	{
		return m_nMapY1;
	}

	public int GetMapY2()
	{
		return m_nMapY2;
	}

	/* SET AREA */
	public void SetAnzAttr(int anzAttr)
	{
		m_nAnzAttr = anzAttr;
	}

	public void SetAnzHiers(int anzHiers)
	{
		m_nAnzHiers = anzHiers;
	}

	public void SetAnzLinks(int anzLinks)
	{
		m_nAnzLinks = anzLinks;
	}

	public void SetAnzOccs(int anzOccs)
	{
		m_nAnzOccs = anzOccs;
	}

	public void SetAnzRels(int anzRels)
	{
		m_nAnzRels = anzRels;
	}

	public void SetAnzVars(int anzVars)
	{
		m_nAnzVars = anzVars;
	}

	public void SetMapAttr(JAttrCls attr, int nPos)
	{
		m_JAttr[nPos] = attr;
	}

	public void SetMapComObjSite(String site)
	{
		m_sComObjSite = site;
	}

	public void SetMapExtLink(JExtLinkCls extLink, int nPos)
	{
		m_JExtLink[nPos] = extLink;
	}

	public void SetMapHier(JHierCls hier, int nPos)
	{
		m_JHier[nPos] = hier;
	}

	public void SetMapLAttr(String mapLAttr)
	{
		m_sMapLAttr = mapLAttr;
	}

	public void SetMapMLink(JMLinkCls link, int nPos)
	{
		m_JMLink[nPos] = link;
	}

	public void SetMapName(String name)
	{
		m_sMapName = name;
	}

	public void SetMapObjSite(String site)
	{
		m_sObjSite = site;
	}

	public void SetMapOcc(JOccCls occ, int nPos)
	{
		m_JOcc[nPos] = occ;
	}

	public void SetMapRel(JRelCls rel, int nPos)
	{
		m_JRel[nPos] = rel;
	}

	public void SetMapSAttr(String mapSAttr)
	{
		m_sMapSAttr = mapSAttr;
	}

	public void SetMapVar(JVarCls var, int nPos)
	{
		m_JVar[nPos] = var;
	}

	public void SetMapX1(int x1)
	{
		m_nMapX1 = x1;
	}

	public void SetMapX2(int x2)
	{
		m_nMapX2 = x2;
	}

	public void SetMapY1(int y1)
	{
		m_nMapY1 = y1;
	}

	public void SetMapY2(int y2)
	{
		m_nMapY2 = y2;
	}

	/**
	 * Sets both x corners of the symbol. With x = 100 and h_dist = 20, X1 = 100 and X2 = 120. The
	 * parent's imageMap must exist at call time.
	 */
	public void SetSymbolX(int x)
	{
		m_nLinkX1 = x;
		m_nLinkX2 = x + m_parent.imageMap.h_dist;
	}

	public void SetSymbolY(int y)
	{
		m_nLinkY1 = y;
		m_nLinkY2 = y + m_parent.imageMap.h_dist;
	}

	/**
	 * Separate from GetMapLAttr and GetMapSAttr. Setting one pair never changes the other.
	 */
	public String getLAttr()
	{
		return m_mLAttr;
	}

	public String getSAttr()
	{
		return m_mSAttr;
	}

	public void setLAttr(String m_mLAttr)
	{
		this.m_mLAttr = m_mLAttr;
	}

	public void setSAttr(String m_mSAttr)
	{
		this.m_mSAttr = m_mSAttr;
	}
}
