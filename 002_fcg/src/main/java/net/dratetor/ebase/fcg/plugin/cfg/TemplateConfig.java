package net.dratetor.ebase.fcg.plugin.cfg;

import net.dratetor.ebase.commons.elang.base.BaseObject;

/**
 * 模板的配置信息
 */
public class TemplateConfig extends BaseObject {
    private String id;
    //模板引擎类别,如Velocity,FreeMarker
    private String type;
    //模板路径,相对于插件目录
    private String path;
    //模板的输入编码
    private String inputEncoding;
    //生成文件的输出编码
    private String outpuEncoding;
    /**
     * @return Returns the id.
     */
    public String getId() {
        return id;
    }
    /**
     * @param id The id to set.
     */
    public void setId(String id) {
        this.id = id;
    }
    /**
     * @return Returns the type.
     */
    public String getType() {
        return type;
    }
    /**
     * @param type The type to set.
     */
    public void setType(String type) {
        this.type = type;
    }
    /**
     * @return Returns the path.
     */
    public String getPath() {
        return path;
    }
    /**
     * @param path The path to set.
     */
    public void setPath(String path) {
        this.path = path;
    }
    /**
     * @return Returns the inputEncoding.
     */
    public String getInputEncoding() {
        return inputEncoding;
    }
    /**
     * @param inputEncoding The inputEncoding to set.
     */
    public void setInputEncoding(String inputEncoding) {
        this.inputEncoding = inputEncoding;
    }
    /**
     * 读方法沿用调用者的拼写getOutpuEncoding,写方法与plugin.xml的outputEncoding属性同名.
     * @return Returns the outputEncoding.
     */
    public String getOutpuEncoding() {
        return outpuEncoding;
    }
    /**
     * @param outputEncoding The outputEncoding to set.
     */
    public void setOutputEncoding(String outputEncoding) {
        this.outpuEncoding = outputEncoding;
    }
}
