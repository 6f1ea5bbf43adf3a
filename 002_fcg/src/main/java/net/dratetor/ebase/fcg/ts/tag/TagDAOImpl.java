/*
 * Reads a text file into a TagMap that groups every line under the id of the latest tag line above
 * it, and writes such a map back one entry per line. Loading seeds the map with EMPTY_TAG's id, so
 * lines before any tag line land in that first group. That group's element 0 is the id string
 * itself, not a file line. Saving walks the groups in insertion order and skips only that one
 * leading element, so tag lines, which each open their own group, are written back in place.
 */
package net.dratetor.ebase.fcg.ts.tag;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import net.dratetor.ebase.commons.elog.Log;
import net.dratetor.ebase.commons.elog.LogFactory;
import net.dratetor.ebase.fcg.FcgException;
import net.dratetor.ebase.fcg.util.FileUtil;

/**
 * <p>
 * TagDAO's implements
 * </p>
 */
public class TagDAOImpl implements TagDAO {

	/**
	 * Its id keys the group for lines that come before the first tag line of a file.
	 */
	static final Tag EMPTY_TAG = new Tag("@FCG_TAG_ID:152513a_10a32098b38_80f8cac1e092ca14301921951cf77f91");

	private final Log log = LogFactory.getInstance(TagDAOImpl.class);

	public TagDAOImpl() {
		this.encoding = null;
	}

	public TagDAOImpl(String pEncoding) {
		this.encoding = null;
		this.encoding = pEncoding;
	}

	public TagMap load(String pFileName) throws FcgException {
		if (pFileName == null) {
			log.error("文件名为空");
			throw new NullPointerException("文件名为空");
		}
		TagMap result = new TagMap();

		// 在每个文件的开始加入一个空的TAG
		Tag currTag = EMPTY_TAG;
		result.put(currTag.getId(), currTag.getId());

		BufferedReader in = null;
		try {
			in = new BufferedReader(new InputStreamReader(new FileInputStream(
					pFileName), this.getEncoding()));
			String strLine = null;
			// 文件当前行是否是一个Tag
			boolean isTag = false;
			while ((strLine = in.readLine()) != null) {
				Tag tag = new Tag(strLine);
				isTag = tag.isValidTag();
				if (isTag) {
					currTag = tag;
				}
				// A tag line is stored in the group it opens, so it becomes element 0 there. If
				// the same id appears again later, that line and the lines after it are appended
				// to the earlier group.
				String tagId = currTag.getId();
				// 写到索引数据中去
				result.put(tagId, strLine);
			}
		} catch (Exception ex) {
			String MSG = new StringBuffer().append("导入文件：").append(pFileName)
					.append("失败!").toString();
			log.error(MSG, ex);
			// Any failure, including an unknown encoding name, is rethrown as FcgException
			// carrying the file name.
			throw new FcgException(MSG, ex);
		} finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (IOException ex) {
				log.error("关闭输入流失败", ex);
			}
		}
		return result;
	}

	public void save(String pFileName, TagMap pData) throws FcgException {
		if (pFileName == null) {
			String MSG = "保存Tag文件出错,文件名为空";
			log.error(MSG);
			throw new NullPointerException(MSG);
		}
		if (pData == null) {
			String MSG = "保存Tag文件时出错,索引数据为空";
			log.error(MSG);
			throw new NullPointerException(MSG);
		}
		// 首先备份Tag数据文件
		FileUtil.copyFile(pFileName, new StringBuffer().append(pFileName)
				.append(".fcgbak").toString());
		// The backup above is requested before FileOutputStream below truncates the original file.
		BufferedWriter out = null;
		try {
			out = new BufferedWriter(new OutputStreamWriter(
					new FileOutputStream(pFileName), this.getEncoding()));
			Collection dataList = pData.values();
			if (dataList == null) {
				String MSG = "保存Tag文件时出错,不存在索引数据";
				log.error(MSG);
				throw new NullPointerException(MSG);
			}
			Iterator aIterator = dataList.iterator();
			List data = null;
			Object temp = null;
			// first is set once for the whole walk, not once per group, so only the placeholder at
			// the head of the first group is dropped.
			boolean first = true;
			while (aIterator.hasNext()) {
				temp = aIterator.next();
				if (!(temp instanceof List)) {
					continue;
				}
				data = (List) temp;
				// 跳过加载时在文件开头加入的空白Tag
				for (int j = 0; j < data.size(); j++) {
					if (first) {
						first = false;
						continue;
					}
					temp = data.get(j);
					out.write(temp.toString());
					// Lines always end with CRLF, whatever terminators the source file had, since
					// readLine stripped them on load.
					out.write(ENTER);
				}
			}
			out.flush();
			out.close();
		} catch (Exception ex) {
			String MSG = new StringBuffer().append("保存索引信息文件[")
					.append(pFileName).append("]时出错").toString();
			log.error(MSG);
			throw new FcgException(MSG, ex);
		} finally {
			try {
				if (out != null) {
					out.close();
				}
			} catch (IOException ex) {
				log.error("关闭输出流失败", ex);
			}
		}
	}

	private static final String DEFAULT_ENCODING = "GBK";

	private String encoding;

	/**
	 * 返回读写流使用的编码，未设置时使用默认编码
	 */
	public String getEncoding() {
		// With no encoding set, both load and save use GBK.
		if (this.encoding == null) {
			return DEFAULT_ENCODING;
		} else {
			return this.encoding;
		}
	}

	public void setEncoding(String encoding) {
		this.encoding = encoding;
	}

	/**
	 * 换行的常量
	 */
	private static final String ENTER = "\r\n";
}
