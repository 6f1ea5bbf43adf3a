/*
 * Holds one file in memory as a TagMap loaded through a TagDAO at construction, and offers copy,
 * insert, remove, update and get on the groups of lines keyed by tag id. Edits change only the
 * in-memory lists. saveToFile writes the whole map back through the same DAO, and it refuses if
 * the file was not writable when the service was built. In every group, element 0 is the tag line,
 * or the placeholder in the first group, and each operation keeps it: copy leaves it out, insert
 * adds after it, and remove clears only what follows it.
 */
package net.dratetor.ebase.fcg.ts.tag;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.dratetor.ebase.commons.elog.Log;
import net.dratetor.ebase.commons.elog.LogFactory;

/**
 * <p>
 * 标记控制服务类
 * </p>
 * <ul>
 * <li>将文件的内容加载到一个Map中去,将内容加载到内存中</li>
 * <li>可以通过key（tagId）的值来对于value的值进行强control，包括add insert
 * query remove...</li>
 * </ul>
 * @see TagDAOImpl
 */
public class TagService {

    /**
     * 数据内容对象
     */
    private TagDAO dao = null;

    /**
     * 将Tag加载到内存中去
     * 
     * @see TagDAOImpl#load
     */
    private TagMap datas = null;

    /**
     * 是否可写
     * 
     * @see #isCanWrite
     */
    private boolean isCanWrite = false;

    /**
     * 存储数据的文件名字
     * 
     * @see #TagService
     */
    private String fileName = null;

    /**
     * 日志文件
     */
    private final Log log = LogFactory.getInstance(TagService.class);

    /**
     * 构造服务
     * 
     * @param pFileName
     *            要读取的文件的名字
     * @param pTagDAO
     *            具体的dao层接口的实现
     * @see #TagService(String)
     */
    public TagService(String pFileName, TagDAO pTagDAO) {
        this.dao = new TagDAOImpl();
        if (pFileName == null) {
            String MSG = "文件名为空null";
            log.error(MSG);
            throw new NullPointerException(MSG);
        }
        this.fileName = pFileName;

        /* 测试参数dao是否合法 */
        if (pTagDAO == null) {
            String MSG = "TagDAO对象为空";
            log.error(MSG);
            throw new NullPointerException(MSG);
        }

        // Loading and the writability check both run once, right after this. A missing or
        // unreadable file fails the constructor, and later permission changes are not seen by
        // saveToFile.
        this.dao = pTagDAO;

        /* 加载文件 */
        this.datas = this.dao.load(pFileName);

        /* 是否可写 */
        this.isCanWrite = this.isCanWrite(pFileName);
    }

    /**
     * 构造服务
     * 
     * @param pFileName
     *            要读取的文件的名字 使用默认的构造
     */
    public TagService(String pFileName) {
        // Uses TagDAOImpl with its default encoding, GBK.
        this(pFileName, new TagDAOImpl());
    }

    // *******************************************************************
    // Line 指的是tagMap中的一个行
    // *******************************************************************
    // **************************Copy 方法**************************************

    /**
     * 获取从pTagId1和pTagId2之间的标记信息 包括位置靠前的标记，不包括位置靠后的标记
     */
    public List copy(String pTagId1, String pTagId2) {

        if (pTagId1 == null || pTagId2 == null) {
            String MSG = new StringBuffer().append("文件：").append(this.fileName)
                    .append(" call method copy()时出错,tagId为空").toString();
            log.error(MSG);
            throw new NullPointerException(MSG);
        }
        // Both ids are checked before any index is read, so getKeyIndex never returns -1 below.
        if (!this.isExistTagId(pTagId1)) {
            String MSG = new StringBuffer().append("文件：").append(this.fileName)
                    .append(" Tag标记:[").append(pTagId1).append("]不存在")
                    .toString();
            log.error(MSG);
            throw new IllegalArgumentException(MSG);
        }
        if (!this.isExistTagId(pTagId2)) {
            String MSG = new StringBuffer().append("文件：").append(this.fileName)
                    .append(" Tag标记:[").append(pTagId2).append("]不存在")
                    .toString();
            log.error(MSG);
            throw new IllegalArgumentException(MSG);
        }

        /* 当前的TagId占的行号的位置 */
        int intIndex1 = this.datas.getKeyIndex(pTagId1);
        int intIndex2 = this.datas.getKeyIndex(pTagId2);
        // 保证第一个值小于第二个值
        int min = Math.min(intIndex1, intIndex2);
        int max = Math.max(intIndex1, intIndex2);

        List result = new ArrayList();
        // loop 获取所有从intIndex1到intIndex2的行的数据
        List temp = null;
        List tempClone = null;
        for (int i = min; i < max; i++) {
            temp = (List) this.datas.getValue(i);
            /* 首项的值为空的Tag */
            tempClone = new ArrayList(temp.subList(1, temp.size()));
            result.addAll(tempClone);
        }
        return result;
    }

    /**
     * 获取指定tagId的内容 该内容为一个List, 其中的每个项以制定Tag#{pTagId}为标记
     */
    public List copy(String pTagId) {
        // A null id is not among the keys, so it ends here with IllegalArgumentException rather
        // than NullPointerException.
        if (!this.isExistTagId(pTagId)) {
            String MSG = new StringBuffer().append("文件：").append(this.fileName)
                    .append("tagId:").append(pTagId).append("不存在").toString();
            log.error(MSG);
            throw new IllegalArgumentException(MSG);
        }

        List source = this.datas.get(pTagId);
        List result = new ArrayList(source);
        // Index 0 is the tag line and is dropped from the copy; the map's own group is not
        // touched.
        result.remove(0);
        return result;
    }

    // **************************Insert方法
    // 在指定的Tag出插入该内容**************************************

    /**
     * 在指定Tag的下方插入制定的数据
     * 
     * @param pTagId
     *            指定的TagId
     * @param pList
     *            要插入的数据
     */
    public void insert(String pTagId, List pList) {
        if (!this.isExistTagId(pTagId)) {
            String MSG = new StringBuffer().append("文件：").append(this.fileName)
                    .append(" tagId:").append(pTagId).append("不存在").toString();
            log.error(MSG);
            throw new IllegalArgumentException(MSG);
        }

        // The group list is live, so the map changes in place. Given group [tag, a, b] and pList
        // [x, y], the group becomes [tag, x, y, a, b]. A null pList throws from addAll.
        List temp = this.datas.get(pTagId);
        // 首项为Tag标记所以需要从第二项开始插入
        temp.addAll(1, pList);
    }

    /**
     * 删除在指定Tag中的所有内容
     * 
     * @param pTagId
     *            指定的TagId
     */
    public void remove(String pTagId) {
        if (!this.isExistTagId(pTagId)) {
            String MSG = new StringBuffer().append("文件：").append(this.fileName)
                    .append(" tagId:").append(pTagId).append("不存在").toString();
            log.error(MSG);
            throw new IllegalArgumentException(MSG);
        }

        List data = this.datas.get(pTagId);

        // Clearing the subList view removes elements 1 to the end from the group itself, leaving
        // only the tag line.
        data.subList(1, data.size()).clear();

    }

    /**
     * 更新Tag中的数据
     * 
     * @param pTagId
     *            标记ID
     * @param pList
     *            更新成为的值
     */
    public void update(String pTagId, List pList) {
        if (!this.isExistTagId(pTagId)) {
            String MSG = new StringBuffer().append("文件：").append(this.fileName)
                    .append(" tagId:").append(pTagId).append("不存在").toString();
            log.error(MSG);
            throw new IllegalArgumentException(MSG);
        }
        // Removing first and then inserting replaces the body with pList while keeping the tag
        // line.
        this.remove(pTagId);
        this.insert(pTagId, pList);
    }

    /**
     * 查看指定的tagId是否存在
     * 
     * @param pTagId
     *            tagID
     */
    public boolean isExistTagId(String pTagId) {
        // Linear search over the keys; a null id returns false.
        return this.datas.containsKey(pTagId);
    }

    /**
     * 将Map中内存回写回到文件中去
     * 
     * @see TagDAO#save
     */
    public void saveToFile() {
        if (!this.isCanWrite) {
            String MSG = new StringBuffer().append("文件[").append(this.fileName)
                    .append("]是只读的，不能写").toString();
            log.error(MSG);
            throw new IllegalStateException(MSG);
        }
        // Writes through whichever DAO the constructor received.
        this.dao.save(this.fileName, this.datas);
    }

    private boolean isCanWrite(String pFileName) {
        File file = new File(pFileName);
        // Evaluated only once, from the constructor.
        return file.canWrite();
    }

    /**
     * 删除pTagId1和pTagId2之间的标记内容
     * 
     * @param pTagId1
     * @param pTagId2
     */
    public void remove(String pTagId1, String pTagId2) {
        if (pTagId1 == null || pTagId2 == null) {
            String MSG = new StringBuffer().append("文件：").append(this.fileName)
                    .append(" call method copy()时出错,tagId为空").toString();
            log.error(MSG);
            throw new NullPointerException(MSG);
        }
        if (!this.isExistTagId(pTagId1)) {
            String MSG = new StringBuffer().append("文件：").append(this.fileName)
                    .append(" Tag标记:[").append(pTagId1).append("]不存在")
                    .toString();
            log.error(MSG);
            throw new IllegalArgumentException(MSG);
        }
        if (!this.isExistTagId(pTagId2)) {
            String MSG = new StringBuffer().append("文件：").append(this.fileName)
                    .append(" Tag标记:[").append(pTagId2).append("]不存在")
                    .toString();
            log.error(MSG);
            throw new IllegalArgumentException(MSG);
        }

        /* 当前的TagId占的行号的位置 */
        int intIndex1 = this.datas.getKeyIndex(pTagId1);
        int intIndex2 = this.datas.getKeyIndex(pTagId2);
        // 保证第一个值小于第二个值
        int min = Math.min(intIndex1, intIndex2);
        int max = Math.max(intIndex1, intIndex2);

        /* Loop 清空每个Tag的内容，只保留首项 */
        List temp = null;
        for (int i = min; i < max; i++) {
            temp = (List) this.datas.getValue(i);
            /* 首项的值为空的Tag */
            temp.subList(1, temp.size()).clear();
        }
    }

    /**
     * 获取指定Tag的内容
     * 
     * @return a List value
     */
    public List get(String pTagId) {
        // Returns the live group including its tag line, or the immutable empty list for an
        // unknown id.
        Object obj = datas.get(pTagId);
        List result = (List) obj;
        return result;
    }

    public static void main(String[] args) {
        TagService service = new TagService("E:\\a.txt");

        System.err.println(service.copy("003", "004"));
    }

}
