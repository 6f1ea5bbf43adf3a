package net.dratetor.ebase.fcg.util;

/**
 * 断言工具.<br>
 * 断言失败时抛出IllegalArgumentException。
 */
public class Assert {

    private Assert() {
        super();
    }

    /**
     * 断言对象不为null.
     * @param pObj 对象
     */
    public static void notNull(Object pObj) {
        notNull(pObj, "对象不能为null.");
    }

    /**
     * 断言对象不为null.
     * @param pObj 对象
     * @param pMessage 失败时的信息
     */
    public static void notNull(Object pObj, String pMessage) {
        if (pObj == null) {
            throw new IllegalArgumentException(pMessage);
        }
    }
}
