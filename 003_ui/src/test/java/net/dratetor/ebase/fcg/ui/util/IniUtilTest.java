package net.dratetor.ebase.fcg.ui.util;

import java.io.File;
import java.util.List;

import junit.framework.TestCase;
import net.dratetor.ebase.fcg.ui.service.PrjFileHistory;
import net.dratetor.ebase.fcg.ui.service.PrjItem;

/**
 * The recent projects kept in fcg.ini, and where the new project's folder chooser starts.
 */
public class IniUtilTest extends TestCase {

    /** Ten at most, newest first; saving again moves a project up; vanished files drop out. */
    public void testHistory() throws Exception {
        File dir = new File("iniUtil").getAbsoluteFile();
        dir.mkdirs();
        File[] prjs = new File[11];
        for (int i = 0; i < prjs.length; i++) {
            prjs[i] = new File(dir, "p" + i + ".fcg");
            prjs[i].createNewFile();
            PrjFileHistory.getInstance().addPrjFile(prjs[i].getPath());
        }
        List history = PrjFileHistory.getInstance().getHistoryPrjs();
        assertEquals(10, history.size());
        assertEquals("p10.fcg", ((PrjItem) history.get(0)).getPrjName());
        assertEquals(prjs[1].getPath(), ((PrjItem) history.get(9)).getPrjPath());

        PrjFileHistory.getInstance().addPrjFile(prjs[5].getPath());
        prjs[10].delete();
        history = PrjFileHistory.getInstance().getHistoryPrjs();
        assertEquals(9, history.size());
        assertEquals("p5.fcg", ((PrjItem) history.get(0)).getPrjName());
        assertEquals("p9.fcg", ((PrjItem) history.get(1)).getPrjName());
    }

    /** The folder chooser starts two levels above the last project file. */
    public void testPrjParentPath() throws Exception {
        File prj = new File("iniUtil/a/b/c.fcg").getAbsoluteFile();
        prj.getParentFile().mkdirs();
        prj.createNewFile();
        IniUtil.savePrjFile(prj.getPath());
        assertEquals(new File("iniUtil/a").getAbsolutePath(), IniUtil.getPrjParentPath());
    }
}
