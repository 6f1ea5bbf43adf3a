/*
 * Describes how one table is drawn on a diagram: position, line width, line and fill colours, and
 * the table it stands for. Equality and hash code follow the referenced table, so two symbols for
 * the same table compare equal, and a symbol with no table equals only itself. clone copies every
 * field, sharing the table and Color objects. toString renders the symbol as XML through a
 * Velocity template.
 */
package net.dratetor.ebase.fcg.metadata;

import java.awt.Color;

import net.dratetor.ebase.fcg.util.StringUtils;

import org.apache.velocity.VelocityContext;

public class TableSymbol implements Cloneable{
    private String oid;
    private Table table;
    
    private double lineWidth = 1d;    
    /**
     * A new Color built from red's packed value: equal to Color.RED but a separate object.
     */
    private Color lineColor = new Color(Color.RED.getRGB() );
    /**
     * Built from a packed RGB value with no alpha given, so the colour is opaque.
     */
    private Color fillColor = new Color(0XFFFFCC);
    
    /**
     * Coordinates default to 0.
     */
    private double x;
    private double y;
    
    public TableSymbol(){
        
    }
    
    public TableSymbol(String pOid){
        this.oid = pOid;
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
    public String getOid() {
        return oid;
    }
    public void setOid(String oid) {
        this.oid = oid;
    }
   
    public Table getTable() {
        return table;
    }
    public void setTable(Table table) {
        this.table = table;
    }
    public double getX() {
        return x;
    }
    public void setX(double x) {
        this.x = x;
    }
    public double getY() {
        return y;
    }
    public void setY(double y) {
        this.y = y;
    }
    
    public int hashCode(){
        // With no table the identity hash is used, matching equals, which then accepts only the
        // same instance.
        if(table == null){
            return super.hashCode();
        }
        
        return table.hashCode();        
    }
    
    public boolean equals(Object pObj){
        if(!(pObj instanceof TableSymbol) ){
            return false;
        }
        
        TableSymbol tableSymbol = (TableSymbol)pObj;
        Table objTable = tableSymbol.getTable();
        
        // The other symbol has no table, so only the same instance matches.
        if(objTable == null){
            return pObj == this;
        }
        
        return objTable.equals(table);        
    }
    
    public Object clone(){
        TableSymbol tableSymbol = null;
        
        try {
            tableSymbol = (TableSymbol)super.clone();
        } catch (CloneNotSupportedException ex) {
            ex.printStackTrace();
            tableSymbol = new TableSymbol();
        }
                
        // Fields are shared by reference. Setters replace rather than change the colours and
        // table, so later setter calls on one copy leave the other alone, but changes inside the
        // shared Table show in both.
        tableSymbol.oid = this.oid;
        tableSymbol.fillColor = this.fillColor;
        tableSymbol.lineColor = this.lineColor;
        tableSymbol.lineWidth = this.lineWidth;
        tableSymbol.x = this.x;
        tableSymbol.y = this.y;
        tableSymbol.table = this.table;
            
        return tableSymbol;
    }
    
    public String toString(){
        final String ENTER="\n";
        
        // Colours are written as getRGB ints, which include the alpha byte, so opaque red
        // (0xFFFF0000) prints as -65536. With no table set, Velocity prints the table oid
        // reference as its own text.
        final String TMP = new StringBuffer()
        .append("<${tableSymbol_elm} ${oid_attr}=\"${tableSymbol.oid}\">").append(ENTER)
        .append("<${lineColor_elm}>${tableSymbol.getLineColor().getRGB()}</${lineColor_elm}>").append(ENTER)
        .append("<${lineWidth_elm}>${tableSymbol.lineWidth}</${lineWidth_elm}>").append(ENTER)
        .append("<${x_elm}>${tableSymbol.x}</${x_elm}>").append(ENTER)
        .append("<${y_elm}>${tableSymbol.y}</${y_elm}>").append(ENTER)
        .append("<${fillColor_elm}>${tableSymbol.getFillColor().getRGB()}</${fillColor_elm}>")
                                                                .append(ENTER)
        
        .append("<${table_elm} ${ref_attr}=\"${tableSymbol.table.oid}\" />").append(ENTER)
        
        .append("</${tableSymbol_elm}>")
            .append(ENTER)
        .toString();

        VelocityContext cxt = new VelocityContext();
        cxt.put("tableSymbol",this);
        cxt.put("oid_attr","oid");
        
        cxt.put("tableSymbol_elm","tableSymbol");
        cxt.put("lineColor_elm","lineColor");
        cxt.put("lineWidth_elm","lineWidth");
        cxt.put("x_elm","x");
        cxt.put("y_elm","y");
        cxt.put("fillColor_elm","fillColor");
        cxt.put("table_elm","table");
        cxt.put("ref_attr","ref");        
        
        // Every element name used by the template is bound above; an unbound ${...} would print as
        // written.
        return StringUtils.getText(cxt,TMP);
    }
    
    public static void main(String[] argv){
        TableSymbol tableSymbol = new TableSymbol();
        tableSymbol.setOid("TS01");
        tableSymbol.setFillColor(new Color(0XFFFFCC) );
        tableSymbol.setLineColor(Color.RED);
        tableSymbol.setLineWidth(1);
        tableSymbol.setX(0);
        tableSymbol.setY(0);
        
        Table table = new Table();
        table.setOid("t0001");
        tableSymbol.setTable(table);
        
        System.out.println(tableSymbol);
    }
}
