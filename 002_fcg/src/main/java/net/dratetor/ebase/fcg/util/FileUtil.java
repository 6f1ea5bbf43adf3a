/*
 * Creates package directory trees, turns dotted package names into slash-separated paths, and
 * copies single files with an Ant Copyfile task. makeDirs(root, package) splits the package with
 * getDirList and creates each segment inside the one made before it. copyFile builds a CopyfileEx,
 * whose constructor gives the task its own initialised Ant project and target so it can run
 * outside a build file.
 */
package net.dratetor.ebase.fcg.util;

import java.io.File;
import java.util.ArrayList;
import java.util.StringTokenizer;

import org.apache.tools.ant.Project;
import org.apache.tools.ant.Target;
import org.apache.tools.ant.taskdefs.Copyfile;

/**
 * 目录生成的相关方法类.
 */
public class FileUtil {
  /** 文件分割符. */
  public static final String FILE_SEPARATOR = "/";

  /** 禁用默认构造器. */
  private FileUtil() {
  }

  /**
   * 创建对应包的目录.
   * @param pRoot 根目录
   * @param pPackage 包名
   */
  public static void makeDirs(final String pRoot, final String pPackage) {
    // Either argument being null ends in a NullPointerException, not a silent skip.
    if (pRoot != null && pPackage != null) {
      File rootFile = new File(pRoot);

      if (!rootFile.isDirectory()) {
        rootFile.mkdirs();
      }

      // For "com.a.b" the list is [com, a, b], and the loop creates root/com, then root/com/a,
      // then root/com/a/b.
      ArrayList dirList = getDirList(pPackage, ".");

      int intLen = dirList.size();
      String strDir = null;
      String strPath = null;

      for (int i = 0; i < intLen; i++) {
        strDir = dirList.get(i).toString();
        strPath = new StringBuffer(rootFile.getPath()).append(
            FILE_SEPARATOR).append(strDir).toString();

        File newPath = new File(strPath);

        if (!newPath.isDirectory()) {
          newPath.mkdirs();
        }

        // Moving rootFile to the new directory is what nests the next segment under this one.
        rootFile = newPath;
      }
    } else {
      throw new NullPointerException("根目录或包名不能为空");
    }
  }

  /**
   * 执行该方法可以将已知的字符串中词汇用分隔符分开并放入列表里.
   * @param strlist
   *          待分割的字符串
   * @param ken
   *          分隔符
   * @return 列表
   */
  public static final ArrayList getDirList(final String strlist, final String ken) {
    StringTokenizer st = new StringTokenizer(strlist, ken);

    if (strlist == null) {
      return new ArrayList();
    }

    if (strlist.equals("")) {
      return new ArrayList();
    }

    int size = st.countTokens();
    ArrayList strv = new ArrayList();

    // Each token is trimmed, and tokens that are blank after trimming, such as the middle of "a.
    // .b", are not added.
    for (int i = 0; i < size; i++) {
      String nextstr = st.nextToken().trim();
      if (!nextstr.equals("")) {
        strv.add(nextstr);
      }
    }

    return strv;
  }

  /**
   * 创建一个指定名称的目录.
   * @param pPath 新建目录的路径.
   * @return true创建成功，false失败.
   */
  public static boolean makeDirs(final String pPath) {
    File rootFile = new File(pPath);

    // mkdirs also returns false when the directory already exists.
    return rootFile.mkdirs();
  }

  /**
   * 将package路径转换文件系统目录.
   * @param pPackage
   *          包全名
   * @return 包对应目录名
   */
  public static String package2Path(final String pPackage) {
    if (pPackage == null) {
      return null;
    }

    String strResult = "";
    StringTokenizer st = new StringTokenizer(pPackage, ".");

    // "com.a.b" builds "com/a/b/", and the trailing separator is cut off below to give "com/a/b".
    while (st.hasMoreTokens()) {
      strResult = new StringBuffer(strResult).append(st.nextToken())
          .append(FILE_SEPARATOR).toString();
    }

    // 空包名没有可去掉的结尾分割符
    if (strResult.length() == 0) {
      return strResult;
    }

    return strResult.substring(0, strResult.length() - 1);
  }
  
  /**
   * 取得当前系统的文件路径分割符.
   * @return 当前系统的分割符.
   */
  public static String getFileSeparator() {
    // Unlike FILE_SEPARATOR, which is always "/", this returns the running platform's separator.
    return System.getProperty("file.separator");
  }
  
  /**
   * 复制File的任务实现.
   */
  private static final class CopyfileEx extends Copyfile {
    public CopyfileEx() {
      // Ant tasks need an owning Project, and init() loads its default properties and task
      // definitions.
      project = new Project();
      project.init();

      taskType = "file";
      taskName = "copyfile";
      
      target = new Target();
    }
  }
  
  /**
   * 复制一个文件.
   * @param pSrc 源文件
   * @param pDest 目标文件
   */
  public static void copyFile(final String pSrc, final String pDest) {
    final CopyfileEx task = new CopyfileEx();
    
    File src = new File(pSrc);
    
    // A missing source file returns quietly without copying anything.
    if (!src.exists()) {
      return;
    }
    
    task.setSrc(src);
    task.setDest(new File(pDest));
    
    // Without forceoverwrite, Copyfile copies only when the source is newer than the destination.
    task.setForceoverwrite(true);
    task.execute();
  }
  
  /**
   * Copies one fixed file to a fixed destination 100 times, printing a counter before each copy.
   */
  public static void main(String[] args) throws Exception {
    for (int i = 0; i < 100; i++) {
      System.out.println(new StringBuffer("copy ").append(i).toString());
      copyFile("e:\\a\\dfi.pdm", "e:\\a\\dfi.pdm.fcgtemp");
    }
  }
}
