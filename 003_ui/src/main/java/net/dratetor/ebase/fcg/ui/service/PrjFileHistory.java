/*
 * Recent-project list stored through IniUtil: adding delegates straight to IniUtil, and reading
 * turns each stored path that still names an existing regular file into a PrjItem holding the file
 * name and full path.
 */
package net.dratetor.ebase.fcg.ui.service;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.dratetor.ebase.fcg.ui.util.IniUtil;

public class PrjFileHistory {
    private static PrjFileHistory me = new PrjFileHistory();

    public static PrjFileHistory getInstance() {
        return me;
    }

    public void addPrjFile(String pPrjFile) {
        IniUtil.savePrjFileHistory(pPrjFile);
    }

    /**
     * 获取最近的工程，最近的排在前面
     */
    public List getHistoryPrjs() {
        List result = new ArrayList();
        List prjFiles = IniUtil.getHistoryPrjFiles();
        // Walks the stored list backwards, so the last stored entry is first in the result.
        for (int i = prjFiles.size() - 1; i >= 0; i--) {
            String prjFile = (String) prjFiles.get(i);
            String prjName = getPrjName(prjFile);
            if (prjName != null) {
                PrjItem item = new PrjItem();
                item.setPrjName(prjName);
                item.setPrjPath(prjFile);
                result.add(item);
            }
        }
        return result;
    }

    private String getPrjName(String pPrjFile) {
        File file = new File(pPrjFile);
        // isFile is false for missing paths and directories, so such entries are silently left
        // out, e.g. a deleted project file.
        if (file.isFile())
            return file.getName();
        return null;
    }

    public static void main(String[] args) throws Exception {
        List historyPrjs = PrjFileHistory.getInstance().getHistoryPrjs();
        for (int i = 0; i < historyPrjs.size(); i++) {
            PrjItem item = (PrjItem) historyPrjs.get(i);
            System.out.println(item.getPrjName() + "," + item.getPrjPath());
        }
    }
}
