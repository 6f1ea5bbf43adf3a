/*
 * Keeps the tool's persistent settings in an ini file named fcg.ini, which the static initializer
 * opens once through IniFile with an AsciiDao. The code uses two sections. historyPrjFiles stores
 * recently used project files as key_<path> to path entries, and baseInfo holds the current
 * project file under prjFile. Every method that writes changes the IniFile data, then calls
 * updateFile at once and prints any IOException instead of throwing it. The path getters read
 * prjFile and fall back to the working directory when it is missing or unusable.
 */
package net.dratetor.ebase.fcg.ui.util;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Stack;

import net.dratetor.ebase.commons.elang.ini.AsciiDao;
import net.dratetor.ebase.commons.elang.ini.IniFile;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * ini文件工具类
 *
 */
public class IniUtil {

    private static final Log log = LogFactory.getLog(IniUtil.class);

    private static IniFile iniFile;

    /**
     * 最大项目个数
     */
    private static final int MAX_PRJ = 10;

    static {
        iniFile = new IniFile("fcg.ini",new AsciiDao());
    }

    private IniUtil(){}

    /**
     * <code>保存项目历史记录</code>
     * 保存项目历史记录。项目历史记录以绝对路径全名作为键值。
     * 为防止历史记录项过多，负责固定最大条数为10条。
     *
     * @param pPrjFile a <code>String</code> 项目文件
     */
    public static void savePrjFileHistory(String pPrjFile){
        String section = "historyPrjFiles";
        // The key embeds the full path, so each distinct project path gets exactly one entry.
        String key = new StringBuffer("key_").append(pPrjFile).toString();

        // Removing an existing entry first means a re-opened project is written as a new entry
        // rather than updated in place.
        if(iniFile.isExistsKey(section,key)){
            iniFile.removeKey(section,key);
        }
        iniFile.writeString(section,key,pPrjFile);


        //防止过多,只保留最新的10条
        String[] keys = iniFile.readKeys(section);
        // This call drops at most one entry, the first key returned. For example, 10 stored
        // entries plus a new one give 11 keys, the first is removed and 10 remain. If the section
        // already held more than MAX_PRJ entries, it stays above the limit.
        String firstKey = keys[0];
        if(keys.length > MAX_PRJ ){
            iniFile.removeKey(section,firstKey);
        }

        //保存文件
        try {
            iniFile.updateFile();
        }
        catch (IOException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * <code>获取项目历史记录</code>
     *
     * @return a <code>List</code> 项目历史记录
     */
    public static List getHistoryPrjFiles(){
        // Stale entries are pruned first, so the returned history only lists files that exist at
        // the time of the call.
        checkPrjFiles();
        String[] values = iniFile.readValues("historyPrjFiles");
        
        if(values == null){
            return new Stack();
        }
        // Values are pushed in the order readValues returns them, so the last value read ends up
        // on top of the Stack.
        Stack result = new Stack();
        for (int i = 0; i < values.length; i++) {
            result.push(values[i]);
        }
        return result;

    }

    /**
     * <code>检查项目历史记录有效性(检查项目文件是否存在)</code>
     * 检查项目历史记录有效性,即检查项目文件是否存在;对于那些已经不存在的项目文件清除
     */
    private static void checkPrjFiles() {
        // A missing section gives null, and the method then has nothing to check.
        String[] values = iniFile.readValues("historyPrjFiles");

        if(values == null){
            return;
        }

        String section = "historyPrjFiles";
        for (int i = 0; i < values.length; i++) {
            String prj = values[i];
            File file = new File(prj);
            // Each missing file gets its own removal and its own updateFile call, so three missing
            // projects cause three writes to disk.
            if(!file.exists()){
                iniFile.removeKey(section,new StringBuffer("key_").append(prj).toString());
                if(log.isInfoEnabled()){
                    log.info(new StringBuffer("项目文件：").append(prj).append(" 不存在.已从项目历史记录中删除.").toString());
                }
                try {
                    iniFile.updateFile();
                }
                catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }


    /**
     * <code>保存项目文件</code>
     *
     * @param pPrjFile a <code>String</code> 项目文件名
     */
    public static void savePrjFile(String pPrjFile){
        // Overwrites the single current-project entry, so only the latest project file is kept.
        iniFile.writeString("baseInfo","prjFile",pPrjFile);
        try {
            iniFile.updateFile();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * <code>得到当前工作路径</code>
     *
     * @return a <code>String</code> 当前工作路径
     */
    private static String getUserDir(){
        return System.getProperty("user.dir");
    }

    /**
     * <code>获取项目相对路径的父路径</code>
     *
     * @return a <code>String</code> 得到项目相对路径的父路径
     */
    public static String getPrjParentPath(){
        String result = iniFile.readString("baseInfo","prjFile",null);
        if(result == null){
            //程序刚启动,项目刚开始
            return getUserDir();
        }
        else{
            File file = new File(result);
            // A saved path that does not name an existing regular file also falls back to the
            // working directory.
            if(!file.isFile()){
                return getUserDir();
            }
            File parentFile = file.getParentFile();
            if(parentFile == null){
                //已是根目录
                return getUserDir();
            }
            File p2File = parentFile.getParentFile();
            if(p2File == null){
                //已是根目录
                return getUserDir();
            }
            // Returns the grandparent directory's path. For d:/proj/fcg1/fcg1.pro the result is
            // d:/proj.
            return p2File.getPath();
        }
    }

    /**
     * <code>获取项目路径</code>
     * 获取当前正在操作的项目路径,绝对路径表示
     *
     * @return a <code>String</code> 项目路径
     */
    public static String getPrjPath(){
        String result = iniFile.readString("baseInfo","prjFile",null);
        if(result == null){
            //程序刚启动,项目刚开始
            return getUserDir();
        }
        else{
            File file = new File(result);
            // Unlike getPrjParentPath, this does not check that the file itself exists; its parent
            // only has to be a directory.
            if(file.getParentFile().isDirectory()){
                return file.getParent();
            }
            else{
                return getUserDir();
            }
        }
    }

    /**
     * <code>获取项目文件名</code>
     * 本方法只返回文件名称，不包含项目文件的路径信息
     *
     * @return a <code>String</code> 项目文件名
     */
    public static String getPrjFileName(){
        String result = iniFile.readString("baseInfo","prjFile",null);
        if(result == null){
            return null;
        }
        File file = new File(result);
        // Returns null both when nothing is saved and when the saved path is not an existing file.
        if(file.isFile()){
            return file.getName();
        }
        return null;
    }
    
    /**
     * Prints every JVM system property, including user.dir, which the getters above use as their
     * fallback.
     */
    public static void main(String[] args) {
        System.getProperties().list(System.out);
    }

    
}
