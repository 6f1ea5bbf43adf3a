/*
 * Holds how a module is drawn: position x/y, line width, line colour and fill colour, plus a
 * reference to the Module it stands for. Equality and hashing are delegated to that Module, so two
 * symbols match when their modules match by oid. clone is shallow and keeps the same Module.
 * toString writes a moduleSymbol XML element through a Velocity template: colours become getRGB
 * integers, and the module appears only as a ref to its oid.
 */
package net.dratetor.ebase.fcg.metadata;

import java.awt.Color;

import net.dratetor.ebase.fcg.util.StringUtils;

import org.apache.velocity.VelocityContext;

/**
 * <p>模块符号</p>
 * 
 * @see net.dratetor.ebase.fcg.metadata.Module
 */
public class ModuleSymbol implements Cloneable{

    /** 内部唯一标识 */
    private String oid;

    /** 模块符号对应的模块元素 */
    private Module module;

    /** 线宽 */
    private double lineWidth = 1.0;

    /** 线颜色 */
    private Color lineColor = new Color(0xFFFF0000);

    /** 填充颜色 */
    private Color fillColor = new Color(0xFFFFFFCC);

    /** X坐标 */
    private double x;

    /** Y坐标 */
    private double y;

    /**
     * Leaves oid and module null, with x and y at 0 and the default line width and colours.
     */
    public ModuleSymbol() {
    }

    /**
     * 
     * @param pOid
     *            模块oid
     */
    public ModuleSymbol(String pOid) {
        // Sets only the symbol's own oid; the module reference stays null until setModule is
        // called.
        oid = pOid;
    }

    public Color getFillColor() {
        return fillColor;
    }

    public void setFillColor(Color fillColor) {
        this.fillColor = fillColor;
    }

    public Color getLineColor() {
        return lineColor;
    }

    public void setLineColor(Color lineColor) {
        this.lineColor = lineColor;
    }

    public double getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(double lineWidth) {
        this.lineWidth = lineWidth;
    }

    /**
     * @return oid
     */
    public String getOid() {
        return oid;
    }

    /**
     * @param pOid
     *            要设置的 oid
     */
    public void setOid(String pOid) {
        oid = pOid;
    }

    /**
     * @return Returns the x.
     */
    public double getX() {
        return x;
    }

    /**
     * @param pX
     *            The x to set.
     */
    public void setX(double pX) {
        x = pX;
    }

    /**
     * @return Returns the y.
     */
    public double getY() {
        return y;
    }

    /**
     * @param pY
     *            The y to set.
     */
    public void setY(double pY) {
        y = pY;
    }

    /**
     * 
     * @return @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        // Uses the module's hash so it agrees with equals, which compares modules; with no module
        // it falls back to the identity hash.
        if (module == null) {
            return super.hashCode();
        }
        return module.hashCode();
    }

    /**
     * 
     * @param pObj
     * @return @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object pObj) {
        // A symbol whose module is null equals nothing, not even itself. A null module on the
        // other side returns false below, and a null module here ends in Module.equals(null),
        // which is false.
        if (!(pObj instanceof ModuleSymbol)) {
            return false;
        }
        ModuleSymbol moduleSymbol = (ModuleSymbol) pObj;
        Module objModule = moduleSymbol.getModule();

        if (objModule == null) {
            return false;
        }

        return objModule.equals(module);
    }

    /**
     * 
     * @return @see java.lang.Object#clone()
     */
    public Object clone() {
        // The copy is shallow: it shares the same Module and Color objects, so the clone equals
        // the original and tracks changes made to that Module.
        ModuleSymbol moduleSymbol = null;

        try {
            moduleSymbol = (ModuleSymbol) super.clone();
        } catch (CloneNotSupportedException ex) {
            ex.printStackTrace();
            // Fallback when super.clone fails; the assignments below then copy every field onto
            // it.
            moduleSymbol = new ModuleSymbol();
        }

        moduleSymbol.oid = this.oid;
        moduleSymbol.fillColor = this.fillColor;
        moduleSymbol.lineColor = this.lineColor;
        moduleSymbol.lineWidth = this.lineWidth;
        moduleSymbol.x = this.x;
        moduleSymbol.y = this.y;
        moduleSymbol.module = this.module;

        return moduleSymbol;
    }

    /**
     * 
     * @return @see java.lang.Object#toString()
     */
    public String toString() {
		final String ENTER = "\n";
		// Colours are written as getRGB integers with the alpha byte on top, so Color.RED gives
		// -65536. Reading the module's oid goes through Module.getOid, which generates one if the
		// module has none.
		final String TMP = "<${moduleSymbol_elm} ${oid_attr}=\"${moduleSymbol.oid}\">" + ENTER +
				   "<${lineColor_elm}>${moduleSymbol.getLineColor().getRGB()}</${lineColor_elm}>" + ENTER +
				   "<${lineWidth_elm}>${moduleSymbol.lineWidth}</${lineWidth_elm}>" + ENTER + 
				   "<${x_elm}>${moduleSymbol.x}</${x_elm}>" + ENTER +
				   "<${y_elm}>${moduleSymbol.y}</${y_elm}>" + ENTER +
				   "<${fillColor_elm}>${moduleSymbol.getFillColor().getRGB()}</${fillColor_elm}>" + ENTER + 
				   "<${module_elm} ${ref_attr}=\"${moduleSymbol.module.oid}\" />" + ENTER +
				   "</${moduleSymbol_elm}>" + ENTER;

		VelocityContext cxt = new VelocityContext();
		cxt.put("moduleSymbol", this);
		cxt.put("oid_attr", "oid");
		cxt.put("moduleSymbol_elm", "moduleSymbol");
		cxt.put("lineColor_elm", "lineColor");
		cxt.put("lineWidth_elm", "lineWidth");
		cxt.put("x_elm","x");
		cxt.put("y_elm", "y");
		cxt.put("fillColor_elm", "fillColor");
		cxt.put("module_elm", "module");
		cxt.put("ref_attr", "ref");
		return StringUtils.getText(cxt, TMP);
    }

    /**
     * @param args
     */
    public static void main(String[] args) {
        // Color(int) ignores the top byte, so 0x00FFFFCC still gives an opaque colour.
        ModuleSymbol ModuleSymbol1 = new ModuleSymbol();
        ModuleSymbol1.setOid("TS01");
        ModuleSymbol1.setFillColor(new Color(0x00FFFFCC));
        ModuleSymbol1.setLineColor(Color.RED);
        ModuleSymbol1.setLineWidth(1);
        ModuleSymbol1.setX(0);
        ModuleSymbol1.setY(0);

        Module module = new Module();
        module.setOid("t0001");

        ModuleSymbol1.setModule(module);

        System.out.println(ModuleSymbol1);
    }

    /**
     * @return
     * @uml.property  name="module"
     */
    public Module getModule() {
        return module;
    }

    /**
     * @param module
     * @uml.property  name="module"
     */
    public void setModule(Module module) {
        // Replacing the module changes this symbol's hashCode and which symbols it equals.
        this.module = module;
    }

}
