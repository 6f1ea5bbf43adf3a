/*
 * Prints a color parsed from a hex string, then its packed int RGB value.
 */
package net.dratetor.ebase.fcg.ui.test;

import java.awt.Color;

/**
 * 颜色测试类。<br>
 */
public class ColorTest {
    public static void main(String[] args) {
        Color color = Color.decode("0xC0FFC0");
        System.out.println(color.toString());
        System.out.println(color.getRGB());
    }

}
