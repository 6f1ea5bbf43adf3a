/*
 * Opens, creates and saves project files as XML in the charset set on Project. Opening parses the
 * file with DefaultProjectReader and, for a version "2.0" project, moves it to the current version
 * in memory and adds default project properties. Creating refuses an existing path, makes the
 * empty file, builds a named project with a new id and writes it at once. Saving and creating
 * share writeFile, which writes Project.toString into the file and turns write failures into
 * CreateProjectException.
 */
package net.dratetor.ebase.fcg.metadata;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.UnsupportedEncodingException;

import net.dratetor.ebase.commons.elog.Log;
import net.dratetor.ebase.commons.elog.LogFactory;
import net.dratetor.ebase.fcg.FcgConstants;
import net.dratetor.ebase.fcg.metadata.reader.ProjectReader;
import net.dratetor.ebase.fcg.metadata.reader.support.DefaultProjectReader;
import net.dratetor.ebase.fcg.ui.util.UIUtil;
import net.dratetor.ebase.fcg.util.Assert;
import net.dratetor.ebase.fcg.util.StringUtils;
import net.dratetor.ebase.fcg.util.UUIDGenerator;

public class ProjectManager
{
    private final Log log = LogFactory.getInstance(ProjectManager.class);

    public ProjectManager()
	{

	}

	/**
	 * 打开指定路径的项目，读取失败时返回null
	 *
	 * @param pPrjFile 项目文件路径
	 * @return 项目的实例
	 */
	public Project openProject(String pPrjFile)
	{
		// Stays null when the file is missing or the charset is unsupported; those errors are only
		// logged, so callers must check for null.
		Project result  = null;
		Reader reader = null;
		try
		{
			reader = new BufferedReader(new InputStreamReader(new FileInputStream(pPrjFile), Project.PROJECT_FILE_ENCODING));
			ProjectReader projectReader = new DefaultProjectReader();
			result = projectReader.read(reader);
		}
		catch (UnsupportedEncodingException e)
		{
			log.error(e.getMessage(), e);
		}
		catch (FileNotFoundException e)
		{
			log.error(e.getMessage(), e);
		}
		finally
		{
			// The reader is closed in every case, and a failure to close is only logged.
			try
			{
				if(null != reader)
				{
					reader.close();
				}
			} catch (IOException e)
			{
				log.error(e.getMessage(), e);
			}
		}

		// Only a version "2.0" project is upgraded: its version becomes FcgConstants.VERSION and
		// default properties for this path are added. The file on disk stays unchanged until the
		// project is saved.
		if(null != result && "2.0".equals(result.getVersion()))
		{
			result.setVersion(String.valueOf(FcgConstants.VERSION));
			ExtendedAttribute prjAttr = UIUtil.getDefaultPrjProperties(result, pPrjFile);
			result.getExtendedAttributes().addExtendedAttribute(prjAttr);
		}
		return result;
	}

	/**
	 * 创建新的项目
	 *
	 * @param pProjectFile 文件路径
	 * @return
	 */
	public Project newProject(String pProjectFile)
	{
		Assert.notNull(pProjectFile, "项目文件路径不能为空null");

		File file = new File(pProjectFile);
		// An existing file is never overwritten; the caller gets a CreateProjectException instead.
		if(file.exists())
		{
			String MSG = new StringBuffer("项目已经存在,请选择其他位置").append(pProjectFile).toString();
			log.error(MSG);
			throw new CreateProjectException(MSG);
		}
		try
		{
			// Parent folders are made first, so createNewFile can succeed for a path into folders
			// that do not exist yet.
			file.getParentFile().mkdirs();
			file.createNewFile();
		}
		catch(java.io.IOException ex)
		{
			String MSG = new StringBuffer("创建项目文件失败,请尝试重新创建.").append(pProjectFile).toString();
			log.error(MSG, ex);
			throw new CreateProjectException(MSG);
		}

		Project result = new Project();
		result.setName(getProjectName(pProjectFile));
		// A newly generated key id is set, so every new project gets its own id.
		result.setProjectId(UUIDGenerator.getKeyId());

		result.setVersion(String.valueOf(FcgConstants.VERSION));
		ExtendedAttribute prjAttr = UIUtil.getDefaultPrjProperties(result, pProjectFile);
		result.getExtendedAttributes().addExtendedAttribute(prjAttr);
		writeFile(result, pProjectFile);
		return result;
	}

	private void writeFile(Project pProject, String pProjectFile)
	{
		// A file that cannot be opened or written becomes a CreateProjectException. Charset
		// errors are printed and the method returns normally.
		try
		{
			// Opening the stream truncates any existing file, so saveProject replaces the whole
			// file.
			FileOutputStream os = new FileOutputStream(pProjectFile);
			try
			{
				BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, Project.PROJECT_FILE_ENCODING));
				writer.write(pProject.toString());
				writer.flush();
				// Closing the writer also closes os. The finally block closes os again, which also
				// covers the case where write or flush throws before this line.
				writer.close();
			}
			catch (UnsupportedEncodingException ex1)
			{
				ex1.printStackTrace();
			}
			catch (IOException ioe)
			{
				String MSG = new StringBuffer("保存项目失败!").append(pProjectFile).toString();
				log.error(MSG, ioe);
				throw new CreateProjectException(MSG, ioe);
			}
			finally
			{
				try
				{
					os.close();
				}
				catch (IOException ioe)
				{
					log.error(ioe.getMessage(), ioe);
				}
			}

		}
		catch(FileNotFoundException ex)
		{
			String MSG = new StringBuffer("保存项目失败!").append(pProjectFile).toString();
			log.error(MSG, ex);
			throw new CreateProjectException(MSG, ex);
		}
	}

	private String getProjectName(String pProjectFile)
	{
		String file = StringUtils.replaceSeparator(pProjectFile);
		// After separators are replaced, the name is the text between the last slash and the last
		// dot. For "/work/demo.prj", beginIndex is 5, endIndex is 10 and substring(6, 10) is
		// "demo". A path with no slash or no dot throws IllegalArgumentException; if the last dot
		// comes before the last slash, substring throws.
		int beginIndex = file.lastIndexOf("/");
		if(-1 == beginIndex)
		{
			throw new IllegalArgumentException(new StringBuffer("非法项目名:").append(pProjectFile).toString());
		}
		int endIndex = file.lastIndexOf(".");
		if(-1 == endIndex)
		{
			throw new IllegalArgumentException(new StringBuffer("非法项目名:").append(pProjectFile).toString());
		}
		return file.substring(beginIndex+1, endIndex);
	}

	/**
	 * 保存Project
	 *
	 * @param pProject
	 * @return
	 */
	public Project saveProject(Project pProject, String pProjectFile)
	{
		// Both arguments must be non-null; the same instance comes back after the file is
		// rewritten.
		Assert.notNull(pProject);
		Assert.notNull(pProjectFile);
		writeFile(pProject, pProjectFile);
		return pProject;
	}

	public static void main(String[] args)
	{

	}
}
