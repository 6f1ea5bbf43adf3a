/*
 * Holds one project's metadata and turns it into the XML text of a project file. The constructor
 * builds empty extended attributes, an entity model and a business model, and links both models
 * back to this project, so a fresh instance is ready to fill. The project id is created on first
 * read. toString writes the header, version, name and extended attributes, then appends whatever
 * the two models render.
 */
package net.dratetor.ebase.fcg.metadata;

import net.dratetor.ebase.fcg.util.UUIDGenerator;

public class Project
{
	/**
	 * Charset named in the XML declaration written by toString; ProjectManager also reads and
	 * writes project files with it.
	 */
	public final static String PROJECT_FILE_ENCODING = "utf-8";

	public final static String DEFAULT_OUT_ENCODING = "GBK";


	/** 项目文件版本信息  */
	private String version = "2.0";

	/** 项目名称   */
	private String name;

	/** 实体模型  */
	private EntityModel entityModel;

	/** 业务模型  */
	private BusinessModel businessModel;

	/** 项目id  */
	private String projectId = null;

	/** 项目的扩展属性  */
	private ExtendedAttributes extendedAttributes;

	public Project()
	{
		extendedAttributes = new ExtendedAttributes();
		entityModel        = new EntityModel();
		businessModel      = new BusinessModel();
		// Both models get setProject(this), so each can reach its owning project from the start.
		this.entityModel.setProject(this);
		this.businessModel.setProject(this);
	}

	public void setName(String pName)
	{
		name = pName;
	}

	public String getName()
	{
		return name;
	}

	public String getProjectId()
	{
		// The first call, including one made by toString, fixes a generated id, and every later
		// call returns that same id.
		if(null == projectId)
		{
			projectId = UUIDGenerator.getKeyId();
		}
		return projectId;
	}

	public void setProjectId(String pProjectId)
	{
		projectId = pProjectId;
	}

	public String toString()
	{
		String ENTER="\n";
		StringBuffer sb = new StringBuffer();
		sb.append("<?xml version=").append("\"").append("1.0").append("\"")
		  .append(" encoding=").append("\"").append(PROJECT_FILE_ENCODING).append("\"").append("?>").append(ENTER);
		// The id is read through getProjectId, so serializing a project without an id gives it one
		// that stays.
		sb.append("<project prjId=").append("\"").append(this.getProjectId()).append("\"").append(">").append(ENTER);
		sb.append("<version>").append(this.version).append("</version>").append(ENTER);
		sb.append("<name><![CDATA[").append(this.name).append("]]></name>").append(ENTER);

		// A null set, possible through setExtendedAttributes(null), is left out of the output.
		if(null != extendedAttributes)
		{
			sb.append(extendedAttributes.toString()).append(ENTER);
		}

		sb.append(this.entityModel.toString());

		sb.append(this.businessModel.toString());

		sb.append("</project>").append(ENTER);
		return sb.toString();
	}

	public String getVersion()
	{
		return this.version;
	}

	public void setVersion(String pVersion)
	{
		this.version = pVersion;
	}

	public ExtendedAttributes getExtendedAttributes()
	{
		return this.extendedAttributes;
	}

	public void setExtendedAttributes(ExtendedAttributes pExtendedAttributes)
	{
		this.extendedAttributes = pExtendedAttributes;
	}

	public static void main(String[] args)
	{
		// Demo that builds a project with two extended attributes and prints its XML.
		Project prj = new Project();
		prj.setName("EBASE平台");
		prj.getExtendedAttributes().addExtendedAttribute(new ExtendedAttribute("test", "testvalue"));
		prj.getExtendedAttributes().addExtendedAttribute(new ExtendedAttribute("tesx", "testvaluex"));

		Module module = new Module();
		module.setAuthor("jdoe");
		module.setCreateDatetime("2005-10-10 20:20");
		module.setInPackage("net.dratetor.owk");
		module.setModuleCode("samples_user");
		module.setModuleName("学生管理");
		module.getExtendedAttributes().addExtendedAttribute(new ExtendedAttribute("tesx", "testvaluex"));

		System.out.println(prj);

	}

	/**
	 * 获取系统中的实体模型
	 * @return 实体模型
	 */
	public EntityModel getEntityModel()
	{
		return this.entityModel;
	}

	/**
	 * 获取系统中的业务模型
	 * @return 业务模型
	 */
	public BusinessModel getBusinessModel()
	{
		return this.businessModel;
	}
	/**
	 * 设置元数据中的实体模型
	 *
	 * @param pEntityModel 元数据中的实体模型
	 */
	public void setEntityModel(EntityModel pEntityModel)
	{
		// A non-null model is linked back to this project; null is stored without linking.
		this.entityModel = pEntityModel;
		if(null != this.entityModel)
		{
			this.entityModel.setProject(this);
		}
	}

	public void setBusinessModel(BusinessModel pBusinessModel)
	{
		this.businessModel = pBusinessModel;
	}

}
