/*
 * Parses one text line for a marker: @FCG_TAG_ID, optional tabs or blanks, a colon, optional tabs
 * or blanks, then an id of letters, digits, underscores or hyphens. One precompiled pattern is
 * shared by every instance. The constructor tests the line against it and, on a match, stores the
 * captured id; otherwise id stays null. Tags compare and hash by id alone.
 */
package net.dratetor.ebase.fcg.ts.tag;

import java.io.Serializable;

import net.dratetor.ebase.commons.elog.Log;
import net.dratetor.ebase.commons.elog.LogFactory;

import org.apache.regexp.RE;
import org.apache.regexp.RESyntaxException;

/**
 * <p>
 * TagID
 * </p>
 * 一个有效的标记必须有如下的格式 [空白]*@FCG_TAG_ID:[空白]*(tagId) [空白]*
 */
public class Tag implements Serializable {
	private static final long serialVersionUID = 1L;
	static final private Log log = LogFactory.getInstance(Tag.class);

	/**
	 * 标记为空白的正则表达式字符串
	 */
	private static final String SKIP = "((\t|[:blank:])*)";

	/**
	 * 默认的构造的标记的正则表达式对象
	 */
	private static final RE validateRE = initRE();

	/**
	 * 构造默认的标记的正则表达式对象
	 */
	private static RE initRE() {
		// A syntax error in the pattern becomes ExceptionInInitializerError, so the class fails to
		// load rather than leaving validateRE null.
		try {
			RE result = new RE("@FCG_TAG_ID" + SKIP + ":" + SKIP
					+ "(([:digit:]|[:alnum:]|_|-)+)");
			return result;
		} catch (RESyntaxException rese) {
			log.error("构造正则表达式出错!", rese);
			throw new ExceptionInInitializerError("构造正则表达式出错!");
		}
	}

	/**
	 * 根据一行文本构造标记，若为有效标记则解析出其id
	 */
	public Tag(String pTagInfo) {
		if (pTagInfo == null) {
			log.error("tagInfo为空null");
			throw new NullPointerException("tagInfo为空null");
		}
		this.tagInfo = pTagInfo;
		if (this.isValidTag()) {
			// The id is parsed only here; setTagInfo later does not recompute it.
			this.id = this.getTagId();
		}
	}

	/**
	 * 获得tagInfo对象中Tag标记的id
	 */
	private String getTagId() {
		// The match is run again because the shared pattern object keeps the groups of its last
		// match only. Groups 1 to 4 come from the two SKIP copies, so group 5 is the id.
		validateRE.match(this.tagInfo);
		// match()的时候就把正则表达式中的第五个元素匹配出来了
		String result = validateRE.getParen(5);
		return result;
	}

	/**
	 * 判断TagInfo中给出的Tag是否是一个有效的标记
	 */
	public boolean isValidTag() {
		boolean result = validateRE.match(this.tagInfo);
		return result;
	}

	private String id;

	private String tagInfo;

	public String getId() {
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTagInfo() {
		return this.tagInfo;
	}

	public void setTagInfo(String tagInfo) {
		this.tagInfo = tagInfo;
	}

	/**
	 * 判单两个Tag的Id是否相等
	 */
	public boolean equals(Object obj) {
		if (!(obj instanceof Tag)) {
			return false;
		}
		if (this.id == null) {
			return false;
		}
		Tag objTag = (Tag) obj;
		return this.id.equals(objTag.id);
	}

	public int hashCode() {
		if (this.id == null) {
			return super.hashCode();
		} else {
			return this.id.hashCode();
		}
	}

	public String toString() {
		final String ENTER = "\n";
		StringBuffer sb = new StringBuffer();
		sb.append("class:").append(Tag.class.getName()).append(ENTER);
		sb.append("Id").append(id).append(ENTER);
		sb.append("tagInfo:").append(tagInfo).append(ENTER);
		return sb.toString();
	}

	public static void main(String[] args) {
		// The first candidate lacks the @, so the unanchored match finds the second one. The
		// blanks around the colon are skipped and the id stops at the space, so this prints 007.
		Tag aTag = new Tag("aFCG_TAG_ID|003aa@FCG_TAG_ID  :  007 vvvvv");
		System.out.println(aTag.getId());
	}

}
