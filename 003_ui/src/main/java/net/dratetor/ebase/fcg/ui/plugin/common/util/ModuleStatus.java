/*
 * Maps the module status codes "0", "1" and "2" to red, green and yellow through a static table
 * filled once when the class loads. Any other code gets black.
 */
package net.dratetor.ebase.fcg.ui.plugin.common.util;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>功能描述:模块状态管理器，目前可以管理的状态有：新建、修改、代码已生成。
 * 每种状态对应一种显示颜色，未知状态使用黑色。
 */

public class ModuleStatus {

    private final static Log log = LogFactory.getLog(ModuleStatus.class);
    /**
     * Codes are strings matched through map lookup, so "0" matches but "00" does not.
     */
    public final static String NEW = "0"; //新状态，表示代码还未生成
    public final static String MODIFIED = "1"; //修改过的状态，表示代码未生成
    public final static String GENERATED = "2"; //代码生成的状态

    private final static Color UNKNOW_COLOR;
    private final static Map statusColors;

    static {
        UNKNOW_COLOR = Color.BLACK;

        statusColors = new HashMap();
        statusColors.put(ModuleStatus.NEW, Color.RED);
        statusColors.put(ModuleStatus.MODIFIED, Color.GREEN);
        statusColors.put(ModuleStatus.GENERATED, Color.YELLOW);
    }

    //~ Constructors ===========================================================

    private ModuleStatus() {
    }

    //~ Methods ================================================================

    /**
     * <p>功能描述:取得颜色</p>
     *
     * @param pStatus 状态
     * @return a Color object.
     */
    public static Color getColor(String pStatus) {
        // An unknown code, such as "3", or null returns black instead of a missing entry.
        if (!statusColors.containsKey(pStatus)) {
            return UNKNOW_COLOR;
        }

        return (Color) statusColors.get(pStatus);
    }
}
