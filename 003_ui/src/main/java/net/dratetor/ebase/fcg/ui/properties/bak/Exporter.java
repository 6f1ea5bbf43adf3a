/*
 * Writes backup items to a file by rendering them through a Velocity template. export puts a fixed
 * identifier, the FcgConstants version and the items into a Context, merges Exporter.vm into an
 * in-memory string, and then saveFile writes that string as UTF-8. Importer rejects any file whose
 * fcgID differs from the identifier written here, so the two literals must change together.
 */
package net.dratetor.ebase.fcg.ui.properties.bak;

import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;

import net.dratetor.ebase.fcg.FcgConstants;
import net.dratetor.ebase.fcg.engine.Context;
import net.dratetor.ebase.fcg.engine.Template;
import net.dratetor.ebase.fcg.engine.TemplateEngine;
import net.dratetor.ebase.fcg.engine.TemplateEngineFactory;
import net.dratetor.ebase.fcg.util.Assert;

public class Exporter {
    /**
     * Created eagerly and shared; export keeps no state between calls.
     */
    private static Exporter me = new Exporter();
    private Exporter(){}
    public static Exporter getInstance(){
        return me;
    }
    public void export(BakItem[] pBakItems,String pFileName){
        // Both arguments are checked first, so a null never reaches the template or the file
        // system.
        Assert.notNull(pBakItems,"倍份项目不能为空null");
        Assert.notNull(pFileName,"导出文件不能为空null");
        
        Template exporterVM = new Template();
        exporterVM.setType("Velocity");
        exporterVM.setPath("net/dratetor/ebase/fcg/ui/properties/bak/Exporter.vm");
        TemplateEngine engine = TemplateEngineFactory.getInstance(exporterVM.getType());
        Context context = new Context();
        // Must equal the literal that Importer.importFPT compares against, or exported files
        // cannot be imported back.
        context.put("fcgID","FCG-lakeside-hillview-riverton-northfield-sampleland");
        context.put("fcgVersion",new Double(FcgConstants.VERSION));
        context.put("bakItems",pBakItems);
        
        // The whole document is rendered in memory first, so a template failure leaves the target
        // file untouched because saveFile is never reached.
        StringWriter writer = new StringWriter();
        engine.mergeTemplate(exporterVM,context,writer);
        
        String fileContent = writer.toString();
        saveFile(fileContent,pFileName);
    }
    private void saveFile(String pFileContext, String pFileName) throws ExportException {
        FileOutputStream os = null;
        try {
            // Opening creates or truncates the target; a missing directory or a locked file ends
            // up here and is wrapped with the file name.
            os = new FileOutputStream(pFileName);
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
            throw new ExportException("导出文件: \"" + pFileName + "\" 失败!",ex);
        }
        BufferedWriter writer;
        try {
            // UTF-8 matches the reader that Importer opens, so non-ASCII text survives the round
            // trip.
            writer = new BufferedWriter(new OutputStreamWriter(os, "utf-8"));
            writer.write(pFileContext);
            writer.flush();
            writer.close();
        } catch (UnsupportedEncodingException ex1) {
            ex1.printStackTrace();
            throw new ExportException("导出文件: \"" + pFileName + "\" 失败!",ex1);
        } catch (IOException ioe){
            ioe.printStackTrace();
            throw new ExportException("导出文件: \"" + pFileName + "\" 失败!",ioe);
        } finally {
            try {
                os.close();
            } catch (IOException ignore) {
            }
        }
    }
    
    
    
    public static void main(String[] args) {
        BakItem bakItem = new BakItem("a","avalue");
        Exporter exporter = Exporter.getInstance();
        exporter.export(new BakItem[]{bakItem},"c:\\a.fpt");
    }

}
