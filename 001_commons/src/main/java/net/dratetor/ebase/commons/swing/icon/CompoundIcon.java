package net.dratetor.ebase.commons.swing.icon;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * 组合的Icon图标类，就是把左右两个Icon组合成一个Icon.<br>
 */
public class CompoundIcon implements Icon
{
    /**
     * These hold the position where this CompoundIcon last painted. isOverIcon tests against
     * that position.
     */
    private int lastX = 0;
    private int lastY = 0;

    protected Icon right;
    protected int iconGap = 2;
    protected Icon left;

    /**
     * 构造compound icon，这个Icon由两个Icon组成（左的和右的）。.<br>
     * @param leftIcon 源左的Icon
     * @param rightIcon 源右的Icon
     */
    public CompoundIcon(Icon leftIcon, Icon rightIcon)
    {
        left = leftIcon;
        right = rightIcon;
    }

    /**
     * 绘制Icon，绘制的对象根据组合Icon的内容不同，有可能没有任何效果.<br>
     * 左边的Icon画在起点，右边的Icon画在左边Icon之后并隔开iconGap.<br>
     * @param c     这个Icon用于的控件组件
     * @param g     在这个组件上的一个绘图对象
     * @param x        用于绘图的绘图起点的X坐标
     * @param y        用于绘图的绘图起点的Y坐标
     * @see javax.swing.Icon#paintIcon(java.awt.Component, java.awt.Graphics, int, int)
     */
    public void paintIcon(Component c, Graphics g, int x, int y)
    {
        lastX = x;
        lastY = y;
        // 左边的Icon
        if (left != null)
        {
            left.paintIcon(c, g, x, y);
        }
        // 右边的Icon
        if (right != null)
        {
            // With a left icon 16 wide and iconGap 2, the right icon starts at x + 18. With no
            // left icon, there is no gap.
            int l = (left == null) ? 0 : left.getIconWidth() + iconGap;
            right.paintIcon(c, g, x + l, y);
        }
    }

    /**
     * 返回两个Icon的宽度之和再加上间隔.
     *
     * @return 组合Icon的宽度
     */
    public int getIconWidth()
    {
        int l = (left  == null) ? 0 : left.getIconWidth();
        int r = (right == null) ? 0 : right.getIconWidth();
        // The gap is counted even when an icon is null. With both icons null, the width is 2.
        return l + r + iconGap;
    }

    /**
     * 返回两个Icon中较大的高度.
     *
     * @return 组合Icon的高度
     */
    public int getIconHeight()
    {
        int l = (left == null) ? 0 : left.getIconHeight();
        int r = (right == null) ? 0 : right.getIconHeight();
        return Math.max(r, l);
    }

    public Icon getRightIcon()
    {
        return right;
    }

    public Icon getLeftIcon()
    {
        return left;
    }

    public void setRightIcon(Icon icon)
    {
        right = icon;
    }

    public void setLeftIcon(Icon icon)
    {
        left = icon;
    }

    /**
     * 判断X,Y坐标是否在图标的绘画区域内.<br>
     * 图标是用左边的图标长度和高度来计算的.<br>
     * @param x X坐标点
     * @param y Y坐标点
     * @return 如果控制在图标区域内，则返回true，否则返回false
     */
    public boolean isOverIcon(int x, int y)
    {
        // Only the left icon's area is tested, with inclusive bounds. For a 16x16 left icon
        // painted at (10,5), hits are x 10..26 and y 5..21.
        int w = (left == null) ? 0 : left.getIconWidth();
        int h = (left == null) ? 0 : left.getIconHeight();
        if (x >= lastX && x <= lastX + w)
        {
            if (y >= lastY && y <= lastY + h)
            {
                return true;
            }
            return false;
        }
        return false;
    }
}
