/*
 * Runs whole-file tag operations on top of TagService through one shared instance. copy takes
 * lines from a source tag, or from the range between two tags, and places them in the destination
 * file right after a destination tag line. cut does the same and then clears those lines in the
 * source, and remove clears lines in one file. Each call loads its files fresh into separate
 * TagService objects and saves them before returning, so nothing is kept between calls. A null
 * second tag id selects the single-tag form of each operation.
 */
package net.dratetor.ebase.fcg.ts.tag;

import java.util.List;

/**
 * <p>
 * TagHelper
 * </p>
 */
public class TagHelper {
    
    private static TagHelper me = new TagHelper();
    
    private TagHelper() {}
    
    public static TagHelper getInstance() {
        return me;
    }
    
    
    /**
     * 将源文件中标记的内容复制到目标文件的指定标记下
     * @param pSourceFile
     * @param pSrcTagId1
     * @param pSrcTagId2
     * @param pDestFile
     * @param pDestTagId
     */
    public void copy(String pSourceFile, String pSrcTagId1, String pSrcTagId2, String pDestFile, String pDestTagId) {
        if (pSourceFile == null) throw new NullPointerException();
        if (pSrcTagId1 == null) throw new NullPointerException();
        if (pDestFile == null) throw new NullPointerException();
        if (pDestTagId == null) throw new NullPointerException();
        
        TagService sourceInfoFile = new TagService(pSourceFile);
        
        List temp = null;
        // With two ids, the lines span from the earlier tag up to but not including the later one,
        // whichever order the ids are given in.
        if (pSrcTagId2 == null) {
            temp = sourceInfoFile.copy(pSrcTagId1);
        }
        else {
            temp = sourceInfoFile.copy(pSrcTagId1,pSrcTagId2);
        }
        
        TagService destInfoFile = new TagService(pDestFile);

        destInfoFile.insert(pDestTagId,temp);
        destInfoFile.saveToFile();
    }
    
    /**
     * 将源文件中标记的内容移动到目标文件的指定标记下
     * @param pSourceFile
     * @param pSrcTagId1
     * @param pSrcTagId2 有可能为null
     * @param pDestFile
     * @param pDestTagId
     */
    public void cut(String pSourceFile, String pSrcTagId1, String pSrcTagId2, String pDestFile, String pDestTagId) {
        if (pSourceFile == null) throw new NullPointerException();
        if (pSrcTagId1 == null) throw new NullPointerException();
        if (pDestFile == null) throw new NullPointerException();
        if (pDestTagId == null) throw new NullPointerException();
        
        TagService sourceInfoFile = new TagService(pSourceFile);
        
        List temp = null;
        if (pSrcTagId2 == null) {
            temp = sourceInfoFile.copy(pSrcTagId1);
        }
        else {
            temp = sourceInfoFile.copy(pSrcTagId1,pSrcTagId2);
        }
        
        TagService destInfoFile = new TagService(pDestFile);

        destInfoFile.insert(pDestTagId,temp);
        destInfoFile.saveToFile();
        
        // The source is cleared only after the destination has been saved, so a failure while
        // inserting or saving leaves the source file unchanged.
        if (pSrcTagId2 == null) {
            sourceInfoFile.remove(pSrcTagId1);
        }
        else {
            sourceInfoFile.remove(pSrcTagId1, pSrcTagId2);
        }
        sourceInfoFile.saveToFile();
    }
    
    
    /**
     * 删除文件中标记的内容
     * @param pFileName 文件名字
     * @param pTagId1  标记起始ID
     * @param pTagId2  标记结束ID
     */
    public void remove(String pFileName, String pTagId1, String pTagId2) {
        // An id that is not in the file throws IllegalArgumentException from TagService before
        // anything is saved.
        if (pFileName == null) throw new NullPointerException();
        if (pTagId1 == null) throw new NullPointerException();
       
        TagService infoFile = new TagService(pFileName);
        
        if (pTagId2 == null) {
            infoFile.remove(pTagId1);
        }
        else {
            infoFile.remove(pTagId1,pTagId2);
        }
        infoFile.saveToFile();
    }
    

    public static void main(String[] args) throws Exception{
        
    }
    
}
